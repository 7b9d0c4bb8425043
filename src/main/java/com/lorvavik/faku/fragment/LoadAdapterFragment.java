/*
 * Base for fragments that show a RecyclerView with a BaseQuickAdapter: a subclass assigns the
 * protected adapter and recyclerView fields, and onStart then picks a grid or linear layout from
 * getSpanCount, attaches the adapter and, unless isLoadMoreDisabled returns true, registers a
 * listener that raises the page number and calls loadMore. Subclasses deliver fetched pages
 * through appendItems.
 */
package com.lorvavik.faku.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavik.faku.base.BaseFragment;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.widget.GridSpacingItemDecoration;

import java.util.List;

/**
 * description: 加载Adapter的Fragment，
 * 需要加载RecyclerView的Fragment均可继承自该Fragment
 */
public abstract class LoadAdapterFragment<T> extends BaseFragment {

    /**
     * Both fields must be set by the subclass before onStart; while either is null, neither the
     * setup in onStart nor appendItems does anything.
     */
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;

    /**
     * 判断是否禁止加载更多
     *
     * @return true:禁止加载更多
     */
    protected abstract boolean isLoadMoreDisabled();

    /**
     * 获取spanCount
     *
     * @return 列数，大于1时使用网格布局
     */
    protected abstract int getSpanCount();

    /**
     * loadMore，加载更多
     */
    protected abstract void loadMore();

    /**
     * 配置RecyclerView
     */
    private void setupRecyclerView() {
        // A span count above 1 gives a grid with 2 dp spacing, added once although onStart runs
        // this again. A count of 0 or 1 gives a vertical linear list.
        if (getSpanCount() > 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, getSpanCount()));
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(AppUtils.dp2px(2)));
            }
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 装载数据
     *
     * @param items 装载的数据列表
     */
    protected void appendItems(List<T> items) {
        if (adapter != null && recyclerView != null) {
            // A null page only ends load-more.
            if (items == null) {
                adapter.loadMoreEnd();
            } else {
                // Data is added, the pending load is marked complete and load-more is then ended,
                // so each appended page is treated as the last.
                adapter.addData(items);
                adapter.loadMoreComplete();
                adapter.loadMoreEnd();
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * “加载更多”监听器
     */
    private BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // The page number is incremented before being stored: with pageNumber 1, setPageNumber
            // receives 2, then loadMore runs.
            setPageNumber(++pageNumber);
            loadMore();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null && recyclerView != null) {
            setupRecyclerView();
            if (!isLoadMoreDisabled()) {
                // The listener is registered again on every onStart while load-more is enabled.
                adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
            }
        }
    }


}
