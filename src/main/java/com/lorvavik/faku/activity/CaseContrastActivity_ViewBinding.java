/*
 * Connects CaseContrastActivity's eight view fields to views in a source view, and disconnects
 * them. The constructor looks up each ID with Utils.findRequiredViewAsType, which fails when a
 * view is missing or has another type. unbind sets every field and the stored target to null.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

public class CaseContrastActivity_ViewBinding implements Unbinder {
  private CaseContrastActivity target;

  @UiThread
  public CaseContrastActivity_ViewBinding(CaseContrastActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.case_et_type, "field 'etType'", DatumItemView.class);
    target.divType = Utils.findRequiredViewAsType(source, R.id.case_et_cause_of_type, "field 'divType'", DatumItemView.class);
    target.divDetail = Utils.findRequiredViewAsType(source, R.id.case_et_cause_of_detail, "field 'divDetail'", DatumItemView.class);
    target.etTreeitory = Utils.findRequiredViewAsType(source, R.id.case_et_territory, "field 'etTreeitory'", DatumItemView.class);
    target.etAntistop = Utils.findRequiredViewAsType(source, R.id.case_et_antistop, "field 'etAntistop'", DatumItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseContrastActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be released once the bindings are gone.
    this.target = null;

    target.tvTitle = null;
    target.ibnGoBack = null;
    target.btnSearch = null;
    target.etType = null;
    target.divType = null;
    target.divDetail = null;
    target.etTreeitory = null;
    target.etAntistop = null;
  }
}
