/*
 * Binds CaseReasonActivity's views for Butter Knife and routes clicks on the back button to
 * goBack. The constructor looks up each required id in the source view and stores the typed view
 * in the activity. unbind clears those fields and detaches the click listener, and works only
 * once.
 */
package com.lorvavik.faku.activity.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

public class CaseReasonActivity_ViewBinding implements Unbinder {
  private CaseReasonActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View ibnGoBackView;

  @UiThread
  public CaseReasonActivity_ViewBinding(final CaseReasonActivity target, View source) {
    this.target = target;

    View view;
    // The view is found first and then cast. This keeps the plain View for the listener, and the
    // message names both the field and the method in case the lookup fails.
    target.ibnGoBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'"), R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    ibnGoBackView = view;
    // Butter Knife's debouncing listener drops a second click that comes within the same frame, so
    // goBack is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.divType = Utils.findRequiredViewAsType(source, R.id.div_case_type, "field 'divType'", DatumItemView.class);
    target.divDetail = Utils.findRequiredViewAsType(source, R.id.div_case_detail, "field 'divDetail'", DatumItemView.class);
    target.divCourt = Utils.findRequiredViewAsType(source, R.id.div_court, "field 'divCourt'", DatumItemView.class);
    target.etCaseReason = Utils.findRequiredViewAsType(source, R.id.et_case_reason, "field 'etCaseReason'", EditText.class);
    target.rlRequestMatter = Utils.findRequiredViewAsType(source, R.id.rl_request_matter, "field 'rlRequestMatter'", RelativeLayout.class);
    target.etRequestMatter = Utils.findRequiredViewAsType(source, R.id.et_request_matter, "field 'etRequestMatter'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseReasonActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.divType = null;
    target.divDetail = null;
    target.divCourt = null;
    target.etCaseReason = null;
    target.rlRequestMatter = null;
    target.etRequestMatter = null;

    // Detaching the listener stops the back button from calling into an activity whose bindings
    // are gone.
    ibnGoBackView.setOnClickListener(null);
    ibnGoBackView = null;
  }
}
