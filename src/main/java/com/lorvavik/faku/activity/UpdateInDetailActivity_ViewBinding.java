/*
 * Connects the views of UpdateInDetailActivity to its annotated fields and later disconnects them.
 * The constructor looks up each view id in the given root view and assigns it to the matching
 * activity field. unbind clears every one of those fields and may run only once per binding.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class UpdateInDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; being null marks the bindings as already cleared.
   */
  private UpdateInDetailActivity target;

  @UiThread
  public UpdateInDetailActivity_ViewBinding(UpdateInDetailActivity target, View source) {
    this.target = target;

    // Looks up the id inside source and casts the view to the given class; the text names the
    // field in the exception thrown when the view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.lyUpdate = Utils.findRequiredViewAsType(source, R.id.jud_update_indetail, "field 'lyUpdate'", LinearLayout.class);
    target.goUpdate = Utils.findRequiredViewAsType(source, R.id.go_update, "field 'goUpdate'", TextView.class);
    target.llAmendGroup = Utils.findRequiredViewAsType(source, R.id.ll_amend_group, "field 'llAmendGroup'", LinearLayout.class);
    target.upComments = Utils.findRequiredViewAsType(source, R.id.update_in_detail_comments, "field 'upComments'", TextView.class);
    target.upName = Utils.findRequiredViewAsType(source, R.id.update_in_detail_name, "field 'upName'", TextView.class);
    target.upStatus = Utils.findRequiredViewAsType(source, R.id.update_in_detail_status, "field 'upStatus'", TextView.class);
    target.upTitle = Utils.findRequiredViewAsType(source, R.id.update_tv_title, "field 'upTitle'", TextView.class);
    // viewLine is a plain View, so the lookup needs no cast.
    target.viewLine = Utils.findRequiredView(source, R.id.update_view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInDetailActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to views after unbinding.
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.lyUpdate = null;
    target.goUpdate = null;
    target.llAmendGroup = null;
    target.upComments = null;
    target.upName = null;
    target.upStatus = null;
    target.upTitle = null;
    target.viewLine = null;
  }
}
