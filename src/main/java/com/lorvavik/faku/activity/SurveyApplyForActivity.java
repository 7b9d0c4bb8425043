/*
 * Hosts a SurveyApplyForFragment, which initViews adds with no arguments to the fl_survey_applyfor
 * container. The activity does nothing else: its other base-class hooks are empty, it has no
 * refresh layout and it does not subscribe to the event bus.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.fragment.SurveyApplyForFragment;

/**
 * 立案调研提交单
 */

public class SurveyApplyForActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_apply_for;
    }

    @Override
    protected void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        // A new fragment instance is created each time this runs and goes into the container from
        // the layout that getLayoutId returns.
        transaction.add(R.id.fl_survey_applyfor, new SurveyApplyForFragment());
        // commit only schedules the transaction, so the fragment is attached after initViews
        // returns, not during it.
        transaction.commit();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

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

}
