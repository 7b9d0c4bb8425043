/*
 * Stand-in for BRVAH's BaseQuickAdapter 2.x API (only 3.x/4.x are served, with another API), written
 * from the app's callers (adapter/*, LoadAdapterActivity/Fragment and their subclasses): a
 * RecyclerView adapter over a list, one row per item inflated from layoutResId and bound by
 * convert(); whole-row item clicks; and a load-more callback asked for when the last row is bound.
 * The app only uses it raw, so rows are plain BaseViewHolders.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The context of the RecyclerView the rows are made for; set when the first row is created. */
    protected Context mContext;

    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreView;
    private boolean loadMoreEnabled;
    private boolean loading;
    private boolean loadMoreEnded;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    /** The live list: changes made to it show after the next notify. */
    public List<T> getData() {
        return data;
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Puts these items in place of the current ones (null clears); a new list may load more again. */
    public void replaceData(Collection<? extends T> items) {
        if (items != data) {
            data.clear();
            if (items != null) {
                data.addAll(items);
            }
        }
        loading = false;
        loadMoreEnded = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Turns load-more on: binding the last row then asks the listener (posted to recyclerView) for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreView = recyclerView;
        loadMoreEnabled = true;
    }

    /** The asked-for page arrived: the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** There are no more pages: nothing is asked for until replaceData brings a new list. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
    }

    /** Turns load-more off when the rows shown so far do not fill recyclerView (all of them are visible). */
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || getItemCount() == 0
                || ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition() == 0
                && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() == getItemCount() - 1) {
            loadMoreEnabled = false;
        }
    }

    /** Does nothing: the app sets no up-fetch listener, so there is never anything to fetch. */
    public void setUpFetchEnable(boolean enable) {
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
        if (position == data.size() - 1 && loadMoreListener != null && loadMoreEnabled && !loading && !loadMoreEnded) {
            loading = true;
            loadMoreView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }
}
