/*
 * Assigns the fragment's seven @BindView fields from views found by id in the inflated layout,
 * then nulls them again in unbind. Utils.findRequiredViewAsType throws if a view is missing or has
 * the wrong type, and the field description names the field in the error.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class AllExecuteApplyForFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment. Setting it to null marks this binding as already
   * used.
   */
  private AllExecuteApplyForFragment target;

  @UiThread
  public AllExecuteApplyForFragment_ViewBinding(AllExecuteApplyForFragment target, View source) {
    this.target = target;

    target.allExecuteLayout = Utils.findRequiredViewAsType(source, R.id.all_execute_layout, "field 'allExecuteLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.rvAllExeAppFor = Utils.findRequiredViewAsType(source, R.id.rv_all_execute_apply_for, "field 'rvAllExeAppFor'", RecyclerView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.newsStatus = Utils.findRequiredViewAsType(source, R.id.news_status_spinner, "field 'newsStatus'", Spinner.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.all_execute_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllExecuteApplyForFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views after its view hierarchy is
    // torn down.
    target.allExecuteLayout = null;
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.rvAllExeAppFor = null;
    target.ivCalendar = null;
    target.newsStatus = null;
    target.tvStatus = null;
  }
}
