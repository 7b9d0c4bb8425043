/*
 * Abstract base for list screens built on a RecyclerView and a BaseQuickAdapter. A subclass
 * assigns recyclerView and adapter before onStart. onStart then picks a grid or vertical list,
 * attaches the adapter, and registers paging unless isLoadMoreDisabled says not to. Each load-more
 * request increments the inherited page number and calls loadNextPage. The subclass returns
 * results through appendData.
 */
package com.lorvavik.faku.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.view.widget.GridSpacingItemDecoration;

import java.util.List;

public abstract class LoadAdapterActivity<T> extends BaseActivity {
    /**
     * Both fields are set by the subclass. If either is still null at onStart, setup and paging
     * are skipped completely.
     */
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;

    protected abstract boolean isLoadMoreDisabled();
    protected abstract void loadNextPage();
    protected abstract int getSpanCount();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if ((adapter != null) && (recyclerView != null)) {
            setupRecyclerView();
            // The listener is registered on each onStart unless the subclass disables paging.
            if (!isLoadMoreDisabled()) {
                adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
            }
        }
    }

    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The pre-increment updates pageNumber before loadNextPage runs. For example, page 1
            // becomes 2, and the subclass fetches page 2.
            setPageNumber(++pageNumber);
            loadNextPage();
        }
    };

    private void setupRecyclerView() {


        // A span count of 3 gives a three-column grid with 2dp spacing. A count of 1 or less gives
        // a vertical list.
        if (getSpanCount() > 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, getSpanCount()));
            if (recyclerView.getItemDecorationCount() == 0) // onStart runs this again
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(utils.dp2px(2)));
        } else
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    protected void appendData(List<T> list) {

        // Data that arrives before the subclass assigns its views is dropped.
        if ((adapter == null) || (recyclerView == null))
            return;

        // A null list only ends the load-more state and adds no rows.
        if (list == null)
            adapter.loadMoreEnd();
        else {
            // For a non-null list, rows are appended, the pending load is marked complete, the end
            // state is set, and then the whole list is redrawn.
            adapter.addData(list);
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
            adapter.notifyDataSetChanged();
        }
    }
}
