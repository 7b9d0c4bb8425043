/*
 * Connects SaveFromDamageApplyForActivity's nineteen view fields to the views under a layout root,
 * and later clears them. The constructor looks up each view by id, checks its type and writes it
 * into the target's field. The activity then reads these fields in initViews, initListeners,
 * loadData, validateAndSubmit and submit. unbind forgets the target and nulls the same fields, and
 * it can run only once.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

public class SaveFromDamageApplyForActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  private SaveFromDamageApplyForActivity target;

  /**
   * Runs on the UI thread once the layout exists under source. Each lookup throws with the quoted
   * field name if its id is missing or the view has another type, so the layout must contain all
   * nineteen ids.
   */
  @UiThread
  public SaveFromDamageApplyForActivity_ViewBinding(SaveFromDamageApplyForActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoback = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoback'", ImageButton.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    // The DatumItemView fields are used by the activity only through getEditText.
    target.divName = Utils.findRequiredViewAsType(source, R.id.execute_et_name, "field 'divName'", DatumItemView.class);
    target.divSex = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_sex, "field 'divSex'", DatumItemView.class);
    target.divBirthday = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_birthday, "field 'divBirthday'", DatumItemView.class);
    target.divNation = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_nation, "field 'divNation'", DatumItemView.class);
    target.divWork = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_work, "field 'divWork'", DatumItemView.class);
    target.divDuty = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_duty, "field 'divDuty'", DatumItemView.class);
    target.divAddress = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_address, "field 'divAddress'", DatumItemView.class);
    target.divPhone = Utils.findRequiredViewAsType(source, R.id.execute_et_executor_phone, "field 'divPhone'", DatumItemView.class);
    // execute_et_legal_agent goes to divAgent and execute_et_legal_name goes to divLegalName. The
    // activity sends these two as the statutory agent and the entrusted agent.
    target.divAgent = Utils.findRequiredViewAsType(source, R.id.execute_et_legal_agent, "field 'divAgent'", DatumItemView.class);
    target.divLegalName = Utils.findRequiredViewAsType(source, R.id.execute_et_legal_name, "field 'divLegalName'", DatumItemView.class);
    target.divByName = Utils.findRequiredViewAsType(source, R.id.execute_et_by_name, "field 'divByName'", DatumItemView.class);
    target.divReqHeader = Utils.findRequiredViewAsType(source, R.id.execute_et_request_header, "field 'divReqHeader'", DatumItemView.class);
    target.divSaveMoney = Utils.findRequiredViewAsType(source, R.id.execute_et_save_from_money, "field 'divSaveMoney'", DatumItemView.class);
    target.etReqApplyFor = Utils.findRequiredViewAsType(source, R.id.execute_et_request_applyfor, "field 'etReqApplyFor'", EditText.class);
    target.etFactAndReason = Utils.findRequiredViewAsType(source, R.id.execute_et_factandreason, "field 'etFactAndReason'", EditText.class);
    target.etToProtect = Utils.findRequiredViewAsType(source, R.id.execute_et_to_protect, "field 'etToProtect'", EditText.class);
  }

  /**
   * Overrides must call super. After the target is detached its fields are nulled so the activity
   * no longer holds the views, and a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SaveFromDamageApplyForActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibnGoback = null;
    target.tvRightDetail = null;
    target.divName = null;
    target.divSex = null;
    target.divBirthday = null;
    target.divNation = null;
    target.divWork = null;
    target.divDuty = null;
    target.divAddress = null;
    target.divPhone = null;
    target.divAgent = null;
    target.divLegalName = null;
    target.divByName = null;
    target.divReqHeader = null;
    target.divSaveMoney = null;
    target.etReqApplyFor = null;
    target.etFactAndReason = null;
    target.etToProtect = null;
  }
}
