/*
 * Supplies a placeholder case-analysis page. It names only its layout, fragment_caseanalysis, and
 * declines the event bus, a refresh layout and a grid span. Every lifecycle, result, click,
 * refresh and load hook is left empty, so the page loads no data and reacts to no input.
 */
package com.lorvavik.faku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lorvavik.faku.R;

public class NewsCaseAnalysisFragment extends LoadAdapterFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_caseanalysis;
    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    /**
     * Returns false, so unlike MinePageFragment this page takes no bus events; handleEvent is
     * empty in any case.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleSuccess(Object data, String tag) {

    }

    @Override
    protected void handleFail(Object data, String tag) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {

    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
