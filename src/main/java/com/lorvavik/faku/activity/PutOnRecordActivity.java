/*
 * Screen that only gives BaseActivity its layout. Every lifecycle, result, permission, event and
 * network hook is left empty, so it shows activity_put_on_record and has no behaviour of its own
 * beyond that.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;

public class PutOnRecordActivity extends BaseActivity {

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_on_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Null means this screen hands the base class no SwipeRefreshLayout.
     */
    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void handleEvent(String eventTag, Bundle bundle) {

    }

    @Override
    protected void handleSuccess(Object data, String url) {

    }

    @Override
    protected void handleFail(Object data, String url) {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Event bus use is switched off here, and handleEvent is empty as well.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void releaseResources() {

    }
}
