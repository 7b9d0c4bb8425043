/*
 * Hosts a SuitForFragment and passes it the "type" string from the launching intent. initViews
 * creates the fragment, puts the type into an arguments bundle under the same key, and adds the
 * fragment to the suit_for_fl container in one transaction. The activity keeps a reference to the
 * fragment, leaves its other base-class hooks empty and does not use the event bus.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.fragment.SuitForFragment;

/**
 * 适用于
 */
public class SuitForActivity extends BaseActivity {

    private SuitForFragment fragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_suit_for;
    }

    @Override
    protected void initViews() {
        // Null when the intent has no "type" extra; the fragment then gets a bundle whose "type"
        // entry is null.
        String type=getIntent().getStringExtra("type");
        FragmentManager manager=getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        fragment=new SuitForFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        // The arguments are attached before the transaction adds the fragment, so they are in
        // place when the fragment reads them.
        fragment.setArguments(bundle);
        transaction.add(R.id.suit_for_fl,fragment);
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // yet attached when initViews returns.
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
