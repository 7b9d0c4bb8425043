/*
 * Hosts an AllSaveFromDamageFragment inside this screen's container layout. initViews is the only
 * hook with work in it; the other base-class callbacks are empty, report no refresh layout, or opt
 * out of the event bus.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.fragment.AllSaveFromDamageFragment;

//全部诉前保全界面
public class AllSaveFromDamageActivity extends BaseActivity {
  @Override protected int getLayoutId() {
    return R.layout.activity_all_save_from_damage;
  }

  @Override protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

  }

  @Override protected void initData(Bundle savedInstanceState) {

  }

  @Override protected void handleSuccess(Object success, String tag) {

  }

  @Override protected void handleEvent(String tag, Bundle bundle) {

  }

  @Override protected void initViews() {

    // The container id must exist in the layout returned by getLayoutId, or the add fails when the
    // transaction runs. commit queues the transaction for the main thread instead of executing it
    // immediately.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Fragment firstFragment = new AllSaveFromDamageFragment();
    transaction.add(R.id.fl_all_save_from_damage,firstFragment);
    transaction.commit();

  }

  @Override protected void handleFail(Object error, String tag) {

  }

  @Override protected void initListeners() {

  }

  @Override protected void loadData() {

  }

  @Override protected SwipeRefreshLayout findRefreshLayout() {
    return null;
  }

  @Override protected void onRefreshData() {

  }

  @Override protected boolean useEventBus() {
    // false keeps this screen off the event bus.
    return false;
  }

  @Override protected void releaseResources() {

  }
}
