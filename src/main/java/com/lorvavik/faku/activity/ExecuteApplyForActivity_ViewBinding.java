/*
 * Butter Knife binding for ExecuteApplyForActivity. The constructor looks up each view by id in
 * the given root view and stores it in the activity's matching field. findRequiredViewAsType
 * throws when a view is absent or of the wrong class, and it uses the quoted field description in
 * that message. unbind nulls every one of those fields and drops the target, so a second unbind
 * throws.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

public class ExecuteApplyForActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ExecuteApplyForActivity target;

  @UiThread
  public ExecuteApplyForActivity_ViewBinding(ExecuteApplyForActivity target, View source) {
    this.target = target;

    // Lookups run in the constructor, so every field is set before any listener code in the
    // activity touches it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvSave'", TextView.class);
    target.etExecutorCause = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_cause, "field 'etExecutorCause'", EditText.class);
    target.etExecutorLabel = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_label, "field 'etExecutorLabel'", EditText.class);
    target.divByName = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_name, "field 'divByName'", DatumItemView.class);
    target.divLegalName = Utils.findRequiredViewAsType(source, R.id.execute_et_legal_name, "field 'divLegalName'", DatumItemView.class);
    target.divLegalDuty = Utils.findRequiredViewAsType(source, R.id.execute_et_legal_duty, "field 'divLegalDuty'", DatumItemView.class);
    target.divName = Utils.findRequiredViewAsType(source, R.id.execute_et_name, "field 'divName'", DatumItemView.class);
    target.divSex = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_sex, "field 'divSex'", DatumItemView.class);
    target.divBirthday = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_birthday, "field 'divBirthday'", DatumItemView.class);
    target.divNation = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_nation, "field 'divNation'", DatumItemView.class);
    target.divWork = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_work, "field 'divWork'", DatumItemView.class);
    target.divDuty = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_duty, "field 'divDuty'", DatumItemView.class);
    target.divAddress = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_address, "field 'divAddress'", DatumItemView.class);
    target.divPhone = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_phone, "field 'divPhone'", DatumItemView.class);
    target.btnEnterComputer = Utils.findRequiredViewAsType(source, R.id.btn_enter_computer, "field 'btnEnterComputer'", Button.class);
    target.divExecuteInterest = Utils.findRequiredViewAsType(source, R.id.div_execute_interest, "field 'divExecuteInterest'", DatumItemView.class);
    target.divDefaultInterest = Utils.findRequiredViewAsType(source, R.id.div_default_interest, "field 'divDefaultInterest'", DatumItemView.class);
    target.divAmountInTotal = Utils.findRequiredViewAsType(source, R.id.div_amount_in_total, "field 'divAmountInTotal'", DatumItemView.class);
    target.divTitle = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_title, "field 'divTitle'", DatumItemView.class);
    target.divWritNumber = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_writ_number, "field 'divWritNumber'", DatumItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExecuteApplyForActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so the second one reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled; the local copy is still used to reach
    // the fields.
    this.target = null;

    // Every field bound in the constructor is reset here, so the activity no longer holds its
    // views after unbind.
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.tvSave = null;
    target.etExecutorCause = null;
    target.etExecutorLabel = null;
    target.divByName = null;
    target.divLegalName = null;
    target.divLegalDuty = null;
    target.divName = null;
    target.divSex = null;
    target.divBirthday = null;
    target.divNation = null;
    target.divWork = null;
    target.divDuty = null;
    target.divAddress = null;
    target.divPhone = null;
    target.btnEnterComputer = null;
    target.divExecuteInterest = null;
    target.divDefaultInterest = null;
    target.divAmountInTotal = null;
    target.divTitle = null;
    target.divWritNumber = null;
  }
}
