/*
 * Binds AgentActivity's fields to views found in a source view and clears them again in unbind.
 * The constructor resolves each id with ButterKnife's Utils, which throws with the quoted field
 * description when a view is missing or has the wrong type. Most fields are plain lookups: a title
 * bar, a column of DatumItemView rows for the agent's details, and five document sections that
 * each pair a layout and a label with a BGASortableNinePhotoLayout. Only the back button gets a
 * click listener, which calls goBack. unbind works once, then nulls every bound field and detaches
 * that listener.
 */
package com.lorvavik.faku.activity.lawapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

public class AgentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up.
   */
  private AgentActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View goBackView;

  @UiThread
  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    this.target = target;

    View view;
    // The description mentions both field and method because this one view feeds ibnGoBack and the
    // goBack handler.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    goBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling goBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    // These DatumItemView rows are cast to that widget type; a layout using any other view type
    // for these ids fails here.
    target.divAgentType = Utils.findRequiredViewAsType(source, R.id.div_agent_type, "field 'divAgentType'", DatumItemView.class);
    target.divName = Utils.findRequiredViewAsType(source, R.id.div_name, "field 'divName'", DatumItemView.class);
    target.divIDType = Utils.findRequiredViewAsType(source, R.id.div_id_type, "field 'divIDType'", DatumItemView.class);
    target.divIDNumber = Utils.findRequiredViewAsType(source, R.id.div_id_number, "field 'divIDNumber'", DatumItemView.class);
    target.divExecuteNumber = Utils.findRequiredViewAsType(source, R.id.div_execute_number, "field 'divExecuteNumber'", DatumItemView.class);
    target.divLawOfficeName = Utils.findRequiredViewAsType(source, R.id.div_law_office_name, "field 'divLawOfficeName'", DatumItemView.class);
    target.divPhoneNumber = Utils.findRequiredViewAsType(source, R.id.div_phone_number, "field 'divPhoneNumber'", DatumItemView.class);
    // From here each document section binds three views in the same order: its container, its
    // label and its photo layout.
    target.llPowerAttorney = Utils.findRequiredViewAsType(source, R.id.ll_power_attorney, "field 'llPowerAttorney'", LinearLayout.class);
    target.tvPowerAttorney = Utils.findRequiredViewAsType(source, R.id.tv_power_attorney, "field 'tvPowerAttorney'", TextView.class);
    // The photo layout type is BGASortableNinePhotoLayout from the bingoogolapple photopicker
    // library.
    target.prvPowerAttorney = Utils.findRequiredViewAsType(source, R.id.prv_power_attorney, "field 'prvPowerAttorney'", BGASortableNinePhotoLayout.class);
    // The relationship-proof section uses a RelativeLayout container where the other sections use
    // LinearLayout.
    target.rlRelationshipProof = Utils.findRequiredViewAsType(source, R.id.rl_relationship_proof, "field 'rlRelationshipProof'", RelativeLayout.class);
    target.tvRelationshipProof = Utils.findRequiredViewAsType(source, R.id.tv_relationship_proof, "field 'tvRelationshipProof'", TextView.class);
    target.prvRelationshipProof = Utils.findRequiredViewAsType(source, R.id.prv_relationship_proof, "field 'prvRelationshipProof'", BGASortableNinePhotoLayout.class);
    target.llLawLetter = Utils.findRequiredViewAsType(source, R.id.ll_law_letter, "field 'llLawLetter'", LinearLayout.class);
    target.tvLawLetter = Utils.findRequiredViewAsType(source, R.id.tv_law_letter, "field 'tvLawLetter'", TextView.class);
    target.prvLawLetter = Utils.findRequiredViewAsType(source, R.id.prv_law_letter, "field 'prvLawLetter'", BGASortableNinePhotoLayout.class);
    target.llLawCopy = Utils.findRequiredViewAsType(source, R.id.ll_law_copy, "field 'llLawCopy'", LinearLayout.class);
    target.tvLawCopy = Utils.findRequiredViewAsType(source, R.id.tv_law_copy, "field 'tvLawCopy'", TextView.class);
    target.prvLawCopy = Utils.findRequiredViewAsType(source, R.id.prv_law_copy, "field 'prvLawCopy'", BGASortableNinePhotoLayout.class);
    target.llTrusteeID = Utils.findRequiredViewAsType(source, R.id.ll_trustee_id, "field 'llTrusteeID'", LinearLayout.class);
    target.tvTrusteeID = Utils.findRequiredViewAsType(source, R.id.tv_trustee_id, "field 'tvTrusteeID'", TextView.class);
    target.prvTrusteeID = Utils.findRequiredViewAsType(source, R.id.prv_trustee_id, "field 'prvTrusteeID'", BGASortableNinePhotoLayout.class);
    // The two buttons are bound as fields only; this binding gives them no click listener.
    target.btnAddPlaintiffAgent = Utils.findRequiredViewAsType(source, R.id.btn_add_plaintiff_agent, "field 'btnAddPlaintiffAgent'", Button.class);
    target.btnDeleteApply = Utils.findRequiredViewAsType(source, R.id.btn_delete_apply, "field 'btnDeleteApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity holding views after unbind.
    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.divAgentType = null;
    target.divName = null;
    target.divIDType = null;
    target.divIDNumber = null;
    target.divExecuteNumber = null;
    target.divLawOfficeName = null;
    target.divPhoneNumber = null;
    target.llPowerAttorney = null;
    target.tvPowerAttorney = null;
    target.prvPowerAttorney = null;
    target.rlRelationshipProof = null;
    target.tvRelationshipProof = null;
    target.prvRelationshipProof = null;
    target.llLawLetter = null;
    target.tvLawLetter = null;
    target.prvLawLetter = null;
    target.llLawCopy = null;
    target.tvLawCopy = null;
    target.prvLawCopy = null;
    target.llTrusteeID = null;
    target.tvTrusteeID = null;
    target.prvTrusteeID = null;
    target.btnAddPlaintiffAgent = null;
    target.btnDeleteApply = null;

    // The back button is the only view whose listener needs removing, since it is the only one
    // this binding attached.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
