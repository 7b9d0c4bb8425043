/*
 * Shows the court service screen, which sets its title and closes when the back button is pressed.
 * initListeners registers the activity itself as the back button's click listener, and onClick
 * dispatches on the clicked view's id. The screen does not subscribe to the event bus, and the
 * other base-class hooks do nothing.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title_name) TextView tvTitle;
    @BindView(R.id.ibn_go_back) ImageButton ibnGoBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews() {
        // Relies on tvTitle having been filled by ServiceActivity_ViewBinding; the field is null
        // until that binding runs.
        tvTitle.setText(R.string.court_service);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleSuccess(Object result, String tag) {

    }

    @Override
    protected void handleFail(Object result, String tag) {

    }

    @Override
    protected void handleEvent(String tag, Bundle result) {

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

    @Override
    public void onClick(View v) {
        // Only the back button's id has a case; clicks from any other view fall through the switch
        // and are ignored.
        switch (v.getId()) {
            case R.id.ibn_go_back:
                finish();
                break;
        }
    }

}
