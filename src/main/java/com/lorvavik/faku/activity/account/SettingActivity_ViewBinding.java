/*
 * Fills SettingActivity's annotated view fields by looking each id up in the given root view, and
 * nulls them all again on unbind. Each lookup fails with an exception if its view is missing or
 * has a different type, so the layout must contain every bound id. After unbind, code in the
 * activity that touches these fields sees null.
 */
package com.lorvavik.faku.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.SetItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup uses the same id as the field's @BindView. The quoted text names the field in
    // the exception if the lookup fails.
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvSave'", TextView.class);
    target.sivPortrait = Utils.findRequiredViewAsType(source, R.id.siv_portrait, "field 'sivPortrait'", SetItemView.class);
    target.sivNickname = Utils.findRequiredViewAsType(source, R.id.siv_nickname, "field 'sivNickname'", SetItemView.class);
    target.sivLoginType = Utils.findRequiredViewAsType(source, R.id.siv_login_type, "field 'sivLoginType'", SetItemView.class);
    target.llNaturalGroup = Utils.findRequiredViewAsType(source, R.id.ll_natural_group, "field 'llNaturalGroup'", LinearLayout.class);
    target.sivNaturalIdentity = Utils.findRequiredViewAsType(source, R.id.siv_natural_identity, "field 'sivNaturalIdentity'", SetItemView.class);
    target.sivNaturalPhone = Utils.findRequiredViewAsType(source, R.id.siv_natural_phone, "field 'sivNaturalPhone'", SetItemView.class);
    target.sivNaturalAddress = Utils.findRequiredViewAsType(source, R.id.siv_natural_address, "field 'sivNaturalAddress'", SetItemView.class);
    target.sivNaturalApprove = Utils.findRequiredViewAsType(source, R.id.siv_natural_approve, "field 'sivNaturalApprove'", TextView.class);
    target.llAttorneyGroup = Utils.findRequiredViewAsType(source, R.id.ll_attorney_group, "field 'llAttorneyGroup'", LinearLayout.class);
    target.sivAttorneyProve = Utils.findRequiredViewAsType(source, R.id.siv_attorney_prove, "field 'sivAttorneyProve'", SetItemView.class);
    target.sivAttorneyOffice = Utils.findRequiredViewAsType(source, R.id.siv_attorney_office, "field 'sivAttorneyOffice'", SetItemView.class);
    target.sivAttorneyAddress = Utils.findRequiredViewAsType(source, R.id.siv_attorney_work_address, "field 'sivAttorneyAddress'", SetItemView.class);
    target.sivAttorneyApprove = Utils.findRequiredViewAsType(source, R.id.siv_attorney_approve, "field 'sivAttorneyApprove'", TextView.class);
    target.llLegalGroup = Utils.findRequiredViewAsType(source, R.id.ll_legal_group, "field 'llLegalGroup'", LinearLayout.class);
    target.sivLegalWorkName = Utils.findRequiredViewAsType(source, R.id.siv_legal_work_name, "field 'sivLegalWorkName'", SetItemView.class);
    target.sivLegalBLN = Utils.findRequiredViewAsType(source, R.id.siv_legal_bln, "field 'sivLegalBLN'", SetItemView.class);
    target.sivLegalWorkAddress = Utils.findRequiredViewAsType(source, R.id.siv_legal_work_address, "field 'sivLegalWorkAddress'", SetItemView.class);
    target.sivLegalApprove = Utils.findRequiredViewAsType(source, R.id.siv_legal_approve, "field 'sivLegalApprove'", TextView.class);
    target.prvCredentialShow = Utils.findRequiredViewAsType(source, R.id.prv_credential_show, "field 'prvCredentialShow'", BGASortableNinePhotoLayout.class);
    target.tvLogOut = Utils.findRequiredViewAsType(source, R.id.tv_log_out, "field 'tvLogOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views, so it no longer
    // holds the view tree after unbind.
    target.ibnGoBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.sivPortrait = null;
    target.sivNickname = null;
    target.sivLoginType = null;
    target.llNaturalGroup = null;
    target.sivNaturalIdentity = null;
    target.sivNaturalPhone = null;
    target.sivNaturalAddress = null;
    target.sivNaturalApprove = null;
    target.llAttorneyGroup = null;
    target.sivAttorneyProve = null;
    target.sivAttorneyOffice = null;
    target.sivAttorneyAddress = null;
    target.sivAttorneyApprove = null;
    target.llLegalGroup = null;
    target.sivLegalWorkName = null;
    target.sivLegalBLN = null;
    target.sivLegalWorkAddress = null;
    target.sivLegalApprove = null;
    target.prvCredentialShow = null;
    target.tvLogOut = null;
  }
}
