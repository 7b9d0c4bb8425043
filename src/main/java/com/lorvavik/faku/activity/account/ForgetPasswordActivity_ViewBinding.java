/*
 * Connects ForgetPasswordActivity's eight view fields to the views of its layout and later
 * disconnects them. The constructor looks up each view by id in the source view and casts it to
 * the field's type; unbind sets every field back to null. Each binding is cleared at most once.
 */
package com.lorvavik.faku.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in the message if an id is missing from
    // the layout or has the wrong view type, so the layout must contain all eight ids.
    target.forgetOk = Utils.findRequiredViewAsType(source, R.id.forget_ok, "field 'forgetOk'", TextView.class);
    target.forgetGainCode = Utils.findRequiredViewAsType(source, R.id.forget_gain_code, "field 'forgetGainCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_login, "field 'etPwd'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_pwd_is_show, "field 'ivPwdShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetOk = null;
    target.forgetGainCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.ivPwdShow = null;
  }
}
