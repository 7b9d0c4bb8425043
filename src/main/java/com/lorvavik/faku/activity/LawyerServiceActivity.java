/*
 * Shows the lawyer-service screen from R.layout.activity_lawyer_service and hands clicks on its
 * two bound TextViews to this activity's onClick. The BaseActivity callbacks for results,
 * permissions, data loading, events and refresh do no work here. findRefreshLayout returns null
 * and useEventBus returns false.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;

/**
 * @describe:律师服务的主页面
 */

public class LawyerServiceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * LawyerServiceActivity_ViewBinding fills both fields from their layout ids and sets them back
     * to null in unbind. initListeners dereferences them, so it depends on binding having run
     * first.
     */
    @BindView(R.id.tv_lawyer_service_apply_for)
    TextView tvApplyfor;
    @BindView(R.id.tv_lawyer_service_lottery)
    TextView tvLottery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_service;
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
    protected void handleSuccess(Object obj, String api) {

    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleFail(Object obj, String api) {

    }

    @Override
    protected void initListeners() {
        // Both views share this activity as their listener, so onClick has to tell them apart by
        // view id.
        tvApplyfor.setOnClickListener(this);
        tvLottery.setOnClickListener(this);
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
        return false;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so a click on either view currently leads to no action.
        switch (v.getId()) {
        }
    }
}
