/*
 * Attaches a RegisterInDetailActivity to its layout: the constructor resolves every widget the
 * registration form uses, including the four generic text fields, their container rows, the photo
 * grid, the consent box and the buttons, and writes them into the activity's fields, while unbind
 * clears them. Construction must happen before the activity touches any of these fields, and
 * unbind may run only once, since a second call throws.
 */
package com.lorvavik.faku.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;

public class RegisterInDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterInDetailActivity target;

  /**
   * Must run on the UI thread; source is the root view under which every id below has to exist.
   */
  @UiThread
  public RegisterInDetailActivity_ViewBinding(RegisterInDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: if an id is absent from source or its view is not the expected
    // class, construction fails with an error built from the quoted field text.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'registerPhone'", EditText.class);
    target.registerNoteCode = Utils.findRequiredViewAsType(source, R.id.register_et_note_code, "field 'registerNoteCode'", EditText.class);
    target.registerPwd = Utils.findRequiredViewAsType(source, R.id.register_et_pwd, "field 'registerPwd'", EditText.class);
    target.registerIsPwd = Utils.findRequiredViewAsType(source, R.id.register_et_is_pwd, "field 'registerIsPwd'", EditText.class);
    target.registerEMail = Utils.findRequiredViewAsType(source, R.id.register_et_email, "field 'registerEMail'", EditText.class);
    target.prvEvidencePhoto = Utils.findRequiredViewAsType(source, R.id.register_add_photo, "field 'prvEvidencePhoto'", BGASortableNinePhotoLayout.class);
    target.registerLogin = Utils.findRequiredViewAsType(source, R.id.register_court_login, "field 'registerLogin'", TextView.class);
    target.registerLGainCode = Utils.findRequiredViewAsType(source, R.id.register_gain_code, "field 'registerLGainCode'", TextView.class);
    target.etOne = Utils.findRequiredViewAsType(source, R.id.register_et_one, "field 'etOne'", EditText.class);
    target.etTwo = Utils.findRequiredViewAsType(source, R.id.register_et_two, "field 'etTwo'", EditText.class);
    target.etThree = Utils.findRequiredViewAsType(source, R.id.register_et_three, "field 'etThree'", EditText.class);
    target.etFour = Utils.findRequiredViewAsType(source, R.id.register_et_four, "field 'etFour'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title_name, "field 'registerTitle'", TextView.class);
    // The row containers are bound as well so the activity can hide a row; it tests rlOne's
    // visibility to decide which register call to make.
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.register_rl_one, "field 'rlOne'", RelativeLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.register_rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.register_rl_three, "field 'rlThree'", RelativeLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.register_rl_four, "field 'rlFour'", RelativeLayout.class);
    target.textPhoto = Utils.findRequiredViewAsType(source, R.id.legal_person_tv_photo, "field 'textPhoto'", TextView.class);
    target.tremsService = Utils.findRequiredViewAsType(source, R.id.register_terms_of_service, "field 'tremsService'", TextView.class);
    target.cbConsent = Utils.findRequiredViewAsType(source, R.id.cb_consent, "field 'cbConsent'", CheckBox.class);
  }

  /**
   * Marked CallSuper, so an override must still call this method to release the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterInDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above turns a second unbind into an
    // IllegalStateException.
    this.target = null;

    // Afterwards every view field of the activity is null, so dereferencing any of them later
    // throws a NullPointerException.
    target.registerPhone = null;
    target.registerNoteCode = null;
    target.registerPwd = null;
    target.registerIsPwd = null;
    target.registerEMail = null;
    target.prvEvidencePhoto = null;
    target.registerLogin = null;
    target.registerLGainCode = null;
    target.etOne = null;
    target.etTwo = null;
    target.etThree = null;
    target.etFour = null;
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.registerTitle = null;
    target.rlOne = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
    target.textPhoto = null;
    target.tremsService = null;
    target.cbConsent = null;
  }
}
