/*
 * Binds the eleven views of LawsuitPreviewFragment from an inflated view and unbinds them: a suit
 * type row and label, six LinearLayout sections, two EditText fields and an evidence photo layout.
 * The constructor sets each field by a required lookup on the UI thread. unbind() must then be
 * called exactly once, since a second call throws.
 */
package com.lorvavik.faku.fragment.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;

public class LawsuitPreviewFragment_ViewBinding implements Unbinder {
  private LawsuitPreviewFragment target;

  @UiThread
  public LawsuitPreviewFragment_ViewBinding(LawsuitPreviewFragment target, View source) {
    this.target = target;

    // Lookups run in field order; the first id missing from source, or a view of another type,
    // throws and leaves the remaining fields unset.
    target.rlSuitType = Utils.findRequiredViewAsType(source, R.id.rl_suit_type, "field 'rlSuitType'", RelativeLayout.class);
    target.tvSuitType = Utils.findRequiredViewAsType(source, R.id.tv_suit_type, "field 'tvSuitType'", TextView.class);
    target.llLawsuitPreview = Utils.findRequiredViewAsType(source, R.id.ll_lawsuit_preview, "field 'llLawsuitPreview'", LinearLayout.class);
    target.llPlaintiffPreview = Utils.findRequiredViewAsType(source, R.id.ll_plaintiff_preview, "field 'llPlaintiffPreview'", LinearLayout.class);
    target.llAgentPreview = Utils.findRequiredViewAsType(source, R.id.ll_agent_preview, "field 'llAgentPreview'", LinearLayout.class);
    target.llDefendantPreview = Utils.findRequiredViewAsType(source, R.id.ll_defendant_preview, "field 'llDefendantPreview'", LinearLayout.class);
    target.llThirdPartyPreview = Utils.findRequiredViewAsType(source, R.id.ll_third_party_preview, "field 'llThirdPartyPreview'", LinearLayout.class);
    target.llWitnessPreview = Utils.findRequiredViewAsType(source, R.id.ll_witness_preview, "field 'llWitnessPreview'", LinearLayout.class);
    target.etReqMatterPreview = Utils.findRequiredViewAsType(source, R.id.et_req_matter_preview, "field 'etReqMatterPreview'", EditText.class);
    target.etFactReasonPreview = Utils.findRequiredViewAsType(source, R.id.et_fact_reason_preview, "field 'etFactReasonPreview'", EditText.class);
    target.prvEvidencePreview = Utils.findRequiredViewAsType(source, R.id.prv_evidence_preview, "field 'prvEvidencePreview'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing this.target, so the fields can still be nulled
    // after the binding itself is marked as cleared.
    LawsuitPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree; code that
    // reads these fields afterwards gets null, not stale views.
    target.rlSuitType = null;
    target.tvSuitType = null;
    target.llLawsuitPreview = null;
    target.llPlaintiffPreview = null;
    target.llAgentPreview = null;
    target.llDefendantPreview = null;
    target.llThirdPartyPreview = null;
    target.llWitnessPreview = null;
    target.etReqMatterPreview = null;
    target.etFactReasonPreview = null;
    target.prvEvidencePreview = null;
  }
}
