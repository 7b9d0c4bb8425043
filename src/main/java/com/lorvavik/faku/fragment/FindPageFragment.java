/*
 * Shows discovery content in a grid: initData requests it from DiscoveryNewsApi, and handleSuccess
 * parses the JSON string for tag getDiscoveryContent into FindPageBean.FindPageBeanList items.
 * Each successful response builds a new FindPageAdapter and sets it on the GridView instead of
 * updating an existing one. Every other lifecycle hook of LoadAdapterFragment is left empty or
 * returns a fixed value, and the event bus is off.
 */
package com.lorvavik.faku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.adapter.FindPageAdapter;
import com.lorvavik.faku.api.lawsuit.impl.DiscoveryNewsApi;
import com.lorvavik.faku.bean.FindPageBean;

import java.util.List;

/**
 * Description: 发现页面展示
 *
 */
public class FindPageFragment extends LoadAdapterFragment implements View.OnClickListener {
    /**
     * Holds the latest parsed response; it is replaced, not merged, on each success.
     */
    private List<FindPageBean.FindPageBeanList> discoveryList;
    private FindPageAdapter discoveryAdapter;
    @BindView(R.id.gv_find)
    GridView gvFind;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new DiscoveryNewsApi().getDiscoveryContent(this);
    }

    @Override
    protected void handleSuccess(Object title, String tag) {
        if ("getDiscoveryContent".equals(tag)) {
            Gson gson = new Gson();
            // The payload must be a JSON array string. The TypeToken keeps the element type, so
            // Gson yields FindPageBean.FindPageBeanList objects.
            discoveryList = gson.fromJson((String) title, new TypeToken<List<FindPageBean.FindPageBeanList>>() {
            }.getType());
            // A fresh adapter is created per response, so the grid always shows exactly the latest
            // list.
            discoveryAdapter = new FindPageAdapter(getActivity(),discoveryList);
            gvFind.setAdapter(discoveryAdapter);

        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleFail(Object title, String tag) {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View view) {
        // No click listener is registered in initListeners, and every id falls to default, so
        // clicks have no effect.
        switch (view.getId()) {
            default:
                break;
        }

    }

    @Override
    protected void loadData() {
    }
    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {
    }

    @Override
    protected boolean useEventBus() {
        // The event bus is off, which matches the empty handleEvent.
        return false;
    }

    @Override
    protected void handleEvent(String eventTag, Bundle bundle) {

    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected int getSpanCount() {
        return 3;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissionResult, int[] results) {

    }




}
