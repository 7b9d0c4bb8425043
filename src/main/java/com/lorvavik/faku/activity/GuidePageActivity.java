/*
 * Screen that only inflates activity_guide_page. Every hook is empty, findRefreshLayout returns
 * null, and useEventBus returns false, so the screen loads no data, handles no events and answers
 * no clicks.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;

/**
 * @description: 引导页
 */

public class GuidePageActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page;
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
    protected void handleSuccess(Object response, String method) {

    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleFail(Object error, String method) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        // Returns null, so no pull-to-refresh layout is supplied to the base class.
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected boolean useEventBus() {
        // Returns false because handleEvent is empty and this screen has nothing to receive.
        return false;
    }

    @Override
    protected void releaseResources() {

    }
}
