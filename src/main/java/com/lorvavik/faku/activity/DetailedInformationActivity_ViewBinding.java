/*
 * Connects DetailedInformationActivity's seven text and button fields to views found by ID in a
 * source view, and clears them again. The constructor uses Utils.findRequiredViewAsType for each
 * field, which fails with a message naming the field when a view is absent or of another type.
 * unbind clears the stored target first and then sets each field to null.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class DetailedInformationActivity_ViewBinding implements Unbinder {
  private DetailedInformationActivity target;

  @UiThread
  public DetailedInformationActivity_ViewBinding(DetailedInformationActivity target, View source) {
    this.target = target;

    // The title and back button IDs are the same as in the other case screens, so the layout must
    // contain those views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.caseName = Utils.findRequiredViewAsType(source, R.id.case_name, "field 'caseName'", TextView.class);
    target.caseNum = Utils.findRequiredViewAsType(source, R.id.case_num, "field 'caseNum'", TextView.class);
    target.caseContent = Utils.findRequiredViewAsType(source, R.id.case_content, "field 'caseContent'", TextView.class);
    target.caseResult = Utils.findRequiredViewAsType(source, R.id.case_result, "field 'caseResult'", TextView.class);
    target.caseGo = Utils.findRequiredViewAsType(source, R.id.case_tv_go, "field 'caseGo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedInformationActivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibnGoBack = null;
    target.caseName = null;
    target.caseNum = null;
    target.caseContent = null;
    target.caseResult = null;
    target.caseGo = null;
  }
}
