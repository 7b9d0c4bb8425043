/*
 * Container screen that shows a JudicialAppraisalLotteryFragment in the fl_jud_app_lot frame.
 * initViews reuses a fragment that is already in the frame, or else adds a new one. The field
 * keeps a reference to whichever instance ends up shown. Every other hook is empty.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.fragment.JudicialAppraisalLotteryFragment;

public class JudicialAppraisalLotteryActivity extends BaseActivity {

    /**
     * Set only in initViews, either to the existing fragment or to the newly added one.
     */
    JudicialAppraisalLotteryFragment lotteryFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_judicial_appraisal_lottery;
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
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, FragmentManager restores the earlier fragment into the
        // container, so reusing it here avoids stacking a second copy on top.
        if (fragmentManager.findFragmentById(R.id.fl_jud_app_lot) instanceof JudicialAppraisalLotteryFragment) {
            lotteryFragment = (JudicialAppraisalLotteryFragment) fragmentManager.findFragmentById(R.id.fl_jud_app_lot);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A new fragment instance is created and added only when the container holds none. The
        // field keeps a reference to the one shown.
        lotteryFragment = new JudicialAppraisalLotteryFragment();
        fragmentTransaction.add(R.id.fl_jud_app_lot,lotteryFragment);

        // commit schedules the transaction asynchronously, so the fragment is attached after
        // initViews returns rather than at once.
        fragmentTransaction.commit();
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
