/*
 * Marked deprecated, this fragment provides just a layout id; all remaining BaseFragment hooks
 * have empty bodies or constant results, so the screen is a static layout with no data or event
 * handling.
 */
package com.lorvavik.faku.fragment.identity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseFragment;

@Deprecated
public class OrganizeInfoFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        // All visible content comes from this one layout resource.
        return R.layout.fragment_organize_info;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleSuccess(Object tag, String flag) {

    }

    @Override
    protected void handleEvent(String tag, Bundle args) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleFail(Object tag, String flag) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        // No SwipeRefreshLayout is offered to the base class.
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected boolean useEventBus() {
        // Answers false, consistent with the empty handleEvent.
        return false;
    }

    @Override
    protected void releaseResources() {

    }
}
