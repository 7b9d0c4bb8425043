/*
 * Fills the fragment's six bound view fields from the layout by id and clears them on unbind. A
 * missing or mistyped view makes findRequiredViewAsType throw, naming the field.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class AllSaveFromDamageFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private AllSaveFromDamageFragment target;

  @UiThread
  public AllSaveFromDamageFragment_ViewBinding(AllSaveFromDamageFragment target, View source) {
    this.target = target;

    target.rvAllSaveFromDamage = Utils.findRequiredViewAsType(source, R.id.rv_all_save_from_damage, "field 'rvAllSaveFromDamage'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.all_save_from_damage_status, "field 'tvStatus'", TextView.class);
    target.newsStatus = Utils.findRequiredViewAsType(source, R.id.news_status_spinner, "field 'newsStatus'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSaveFromDamageFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field of the fragment is null, so any fragment code that touches
    // them must run only while the view is bound.
    target.rvAllSaveFromDamage = null;
    target.tvTitle = null;
    target.ivCalendar = null;
    target.ibnGoBack = null;
    target.tvStatus = null;
    target.newsStatus = null;
  }
}
