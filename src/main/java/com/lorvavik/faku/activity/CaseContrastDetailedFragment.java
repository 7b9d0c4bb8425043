/*
 * Fragment form of the case list, showing search results in a RecyclerView handled by
 * LoadAdapterFragment. initViews gives rvContent to the base class through its recyclerView field,
 * then parses the JSON string from the "bundleData" argument and appends the items with
 * appendItems. getSpanCount returns 1, loadMore does nothing, and loadData turns off up-fetch on
 * the adapter.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.bean.CaseSearchBean;
import com.lorvavik.faku.fragment.LoadAdapterFragment;

import java.util.List;

public class CaseContrastDetailedFragment extends LoadAdapterFragment {

    @BindView(R.id.rv_case_search_content)
    RecyclerView rvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.item_case_contrastdetailed;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void handleSuccess(Object o, String tag) {
    }

    /*
     * 案例列表内容
     */
    public void showCaseList(String bean) {
        Gson gson = new Gson();
        // Expects a JSON array of CaseSearchList objects; the TypeToken keeps the list's element
        // type for Gson.
        List<CaseSearchBean.CaseSearchList> caseList = gson.fromJson(bean, new TypeToken<List<CaseSearchBean.CaseSearchList>>() {
        }.getType());
        // The items are added to whatever the base adapter already holds rather than replacing it.
        appendItems(caseList);
    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void initViews() {
        // Assigned before showCaseList so the base class's recyclerView refers to this layout's
        // list when items are appended.
        this.recyclerView = rvContent;
        // The fragment must be created with an arguments bundle that holds "bundleData"; without
        // arguments, getArguments returns null and this line throws.
        showCaseList(getArguments().getString("bundleData"));
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void handleFail(Object o, String tag) {

    }

    @Override
    protected void initListeners() {
        // Items are given a click listener whose callback does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void loadData() {
        adapter.setUpFetchEnable(false);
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
        return false;
    }

    @Override
    protected void releaseResources() {

    }

}
