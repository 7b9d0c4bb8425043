/*
 * Shows a detail page whose title comes from the "title" extra of the launching intent.
 * SuitForInDetailActivity_ViewBinding fills the two view fields. initListeners registers the
 * activity as the back button's click listener, which sends those clicks to onClick. The activity
 * does not use the event bus, and its other base-class hooks do nothing.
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

public class SuitForInDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_suit_for_in_detail;
    }

    @Override
    protected void initViews() {
        // A missing extra gives null here, and TextView shows a null text as empty.
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // ibnGoBack must already be bound when this runs; its clicks then reach onClick.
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
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
