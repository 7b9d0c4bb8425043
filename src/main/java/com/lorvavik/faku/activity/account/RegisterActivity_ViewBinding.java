/*
 * Connects a RegisterActivity to the views in its layout: the constructor looks up each widget by
 * resource id under the given root view and stores it in the activity's fields, and unbind drops
 * those references again. Construction must come first, and unbind may run only once, because a
 * second call throws.
 */
package com.lorvavik.faku.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.CategoryItemView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the binding as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails at once, with the
    // quoted text naming the field in the error.
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.civLegalPerson = Utils.findRequiredViewAsType(source, R.id.civ_legal_person, "field 'civLegalPerson'", CategoryItemView.class);
    target.civNaturalPerson = Utils.findRequiredViewAsType(source, R.id.civ_natural_person, "field 'civNaturalPerson'", CategoryItemView.class);
    target.civLawFirm = Utils.findRequiredViewAsType(source, R.id.civ_law_firm, "field 'civLawFirm'", CategoryItemView.class);
    target.civBarrister = Utils.findRequiredViewAsType(source, R.id.civ_barrister, "field 'civBarrister'", CategoryItemView.class);
    target.btnLoginPage = Utils.findRequiredViewAsType(source, R.id.btn_login_page, "field 'btnLoginPage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.civLegalPerson = null;
    target.civNaturalPerson = null;
    target.civLawFirm = null;
    target.civBarrister = null;
    target.btnLoginPage = null;
  }
}
