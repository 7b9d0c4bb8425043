/*
 * Connects LoginActivity's eight view fields to its layout and routes taps on the back button to
 * goBack. The constructor looks up each view by id and casts it to the field's type. It keeps the
 * back button in goBackView so that unbind can detach its listener. unbind clears the fields and
 * that listener, and a binding can be cleared only once.
 */
package com.lorvavik.faku.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listener, because the back button has no field on the
   * activity.
   */
  private View goBackView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is missing from the layout
    // or the view is of another type.
    target.courtLogin = Utils.findRequiredViewAsType(source, R.id.court_login, "field 'courtLogin'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_login, "field 'etPwd'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.Login_forget_pwd, "field 'forgetPwd'", TextView.class);
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_pwd_is_show, "field 'ivPwdShow'", ImageView.class);
    target.registerLogin = Utils.findRequiredViewAsType(source, R.id.court_registered, "field 'registerLogin'", TextView.class);
    target.loginService = Utils.findRequiredViewAsType(source, R.id.court_login_terms_of_service, "field 'loginService'", TextView.class);
    // The error text names the method, so a layout without ibn_go_back fails with a message
    // pointing at goBack.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "method 'goBack'");
    goBackView = view;
    // DebouncingOnClickListener drops taps that follow the first too quickly, so a fast double tap
    // does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courtLogin = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvTitle = null;
    target.forgetPwd = null;
    target.ivPwdShow = null;
    target.registerLogin = null;
    target.loginService = null;

    // Removing the listener drops the button's reference to the anonymous listener, which in turn
    // holds the activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
