/*
 * Connects an ApplyActPreviewActivity to the views of its inflated layout. The constructor looks
 * up each required view in source, casts it to the declared widget type and stores it in the
 * activity's field, and it attaches a click listener to the back button that calls goBack. unbind
 * reverses this by clearing every field and detaching the listener, and it may be called only once
 * per binding.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;

public class ApplyActPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the binding knows which activity to clear; null afterwards marks the
   * binding as released.
   */
  private ApplyActPreviewActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back button.
   */
  private View goBackView;

  /**
   * Must run on the UI thread with source already containing every id below, since each lookup is
   * required.
   */
  @UiThread public ApplyActPreviewActivity_ViewBinding(final ApplyActPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is looked up as a plain View first so the same reference serves both the
    // field cast and the listener. The description string appears in the exception message if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    goBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // Each findRequiredViewAsType throws if the id is missing or the view has a different class,
    // so the layout and the field types must stay in step.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.btnActContrast = Utils.findRequiredViewAsType(source, R.id.btn_act_contrast, "field 'btnActContrast'", Button.class);
    target.etBtnLawType = Utils.findRequiredViewAsType(source, R.id.et_btn_law_type, "field 'etBtnLawType'", EditText.class);
    target.btnLawTypeChange = Utils.findRequiredViewAsType(source, R.id.btn_law_type_change, "field 'btnLawTypeChange'", Button.class);
    target.llApplyGroup = Utils.findRequiredViewAsType(source, R.id.ll_apply_group, "field 'llApplyGroup'", LinearLayout.class);
    target.llPlaintiffGroup = Utils.findRequiredViewAsType(source, R.id.ll_plaintiff_group, "field 'llPlaintiffGroup'", LinearLayout.class);
    target.llPlaintiffAgentGroup = Utils.findRequiredViewAsType(source, R.id.ll_plaintiff_agent_group, "field 'llPlaintiffAgentGroup'", LinearLayout.class);
    target.llDefendantGroup = Utils.findRequiredViewAsType(source, R.id.ll_defendant_group, "field 'llDefendantGroup'", LinearLayout.class);
    target.llThirdPartyGroup = Utils.findRequiredViewAsType(source, R.id.ll_third_party_group, "field 'llThirdPartyGroup'", LinearLayout.class);
    target.llWitnessGroup = Utils.findRequiredViewAsType(source, R.id.ll_witness_group, "field 'llWitnessGroup'", LinearLayout.class);
    target.btnReasonChange = Utils.findRequiredViewAsType(source, R.id.btn_reason_change, "field 'btnReasonChange'", Button.class);
    target.btnReqMatterChange = Utils.findRequiredViewAsType(source, R.id.btn_req_matter_change, "field 'btnReqMatterChange'", Button.class);
    target.btnFactReasonChange = Utils.findRequiredViewAsType(source, R.id.btn_fact_reason_change, "field 'btnFactReasonChange'", Button.class);
    target.btnAttachPictureChange = Utils.findRequiredViewAsType(source, R.id.btn_attach_picture_change, "field 'btnAttachPictureChange'", Button.class);
    target.prvEvidenceShow = Utils.findRequiredViewAsType(source, R.id.prv_evidence_show, "field 'prvEvidenceShow'", BGASortableNinePhotoLayout.class);
    target.btnAttestInfoChange = Utils.findRequiredViewAsType(source, R.id.btn_attest_info_change, "field 'btnAttestInfoChange'", Button.class);
    target.ivAttestInfo = Utils.findRequiredViewAsType(source, R.id.iv_attest_info, "field 'ivAttestInfo'", ImageView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etReqMatter = Utils.findRequiredViewAsType(source, R.id.et_req_matter, "field 'etReqMatter'", EditText.class);
    target.etFactReason = Utils.findRequiredViewAsType(source, R.id.et_fact_reason, "field 'etFactReason'", EditText.class);
  }

  @Override @CallSuper public void unbind() {
    ApplyActPreviewActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.btnActContrast = null;
    target.etBtnLawType = null;
    target.btnLawTypeChange = null;
    target.llApplyGroup = null;
    target.llPlaintiffGroup = null;
    target.llPlaintiffAgentGroup = null;
    target.llDefendantGroup = null;
    target.llThirdPartyGroup = null;
    target.llWitnessGroup = null;
    target.btnReasonChange = null;
    target.btnReqMatterChange = null;
    target.btnFactReasonChange = null;
    target.btnAttachPictureChange = null;
    target.prvEvidenceShow = null;
    target.btnAttestInfoChange = null;
    target.ivAttestInfo = null;
    target.etReason = null;
    target.etReqMatter = null;
    target.etFactReason = null;

    // Removing the listener drops the button's reference to the anonymous class, which captured
    // target.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
