/*
 * Binds the views of IdentityEditActivity by id. The constructor finds each required view in
 * source, casts it, stores it in the matching field, and wires the back button to goBack through a
 * debouncing listener. unbind reverses this: it nulls every bound field, detaches the click
 * listener and clears target, so a second call throws. The activity's view fields are usable only
 * between these two calls.
 */
package com.lorvavik.faku.activity.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class IdentityEditActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null marks the bindings as cleared.
   */
  private IdentityEditActivity target;

  /**
   * Kept so that unbind can detach the listener after the target's ibnGoBack field has been
   * nulled.
   */
  private View goBackView;

  @UiThread
  public IdentityEditActivity_ViewBinding(final IdentityEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    goBackView = view;
    // The debouncing listener drops clicks that follow one just handled, so quick repeated taps
    // reach goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // Each remaining view is found and cast in one call, which fails if the view is missing or has
    // the wrong type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.tvIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'tvIdentityType'", TextView.class);
    target.flIdentityContain = Utils.findRequiredViewAsType(source, R.id.fl_identity_contain, "field 'flIdentityContain'", FrameLayout.class);
    target.llIdentityState = Utils.findRequiredViewAsType(source, R.id.ll_identity_state, "field 'llIdentityState'", LinearLayout.class);
    target.btnPersonalInfo = Utils.findRequiredViewAsType(source, R.id.btn_personal_info, "field 'btnPersonalInfo'", Button.class);
    target.btnLegalInfo = Utils.findRequiredViewAsType(source, R.id.btn_legal_info, "field 'btnLegalInfo'", Button.class);
    target.btnOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.btn_organize_info, "field 'btnOrganizeInfo'", Button.class);
    target.rlAddPlaintiff = Utils.findRequiredViewAsType(source, R.id.rl_add_plaintiff, "field 'rlAddPlaintiff'", RelativeLayout.class);
    target.btnAddPlaintiff = Utils.findRequiredViewAsType(source, R.id.btn_add_plaintiff, "field 'btnAddPlaintiff'", Button.class);
    target.btnAddPlaintiffAgent = Utils.findRequiredViewAsType(source, R.id.btn_add_plaintiff_agent, "field 'btnAddPlaintiffAgent'", Button.class);
    target.llAddDefendant = Utils.findRequiredViewAsType(source, R.id.ll_add_defendant, "field 'llAddDefendant'", LinearLayout.class);
    target.btnAddDefendant = Utils.findRequiredViewAsType(source, R.id.btn_add_defendant, "field 'btnAddDefendant'", Button.class);
    target.btnAddThirdParty = Utils.findRequiredViewAsType(source, R.id.btn_add_third_party, "field 'btnAddThirdParty'", Button.class);
    target.btnAddWitness = Utils.findRequiredViewAsType(source, R.id.btn_add_witness, "field 'btnAddWitness'", Button.class);
    target.btnDeleteIdentity = Utils.findRequiredViewAsType(source, R.id.btn_delete_identity, "field 'btnDeleteIdentity'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityEditActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.tvIdentityType = null;
    target.flIdentityContain = null;
    target.llIdentityState = null;
    target.btnPersonalInfo = null;
    target.btnLegalInfo = null;
    target.btnOrganizeInfo = null;
    target.rlAddPlaintiff = null;
    target.btnAddPlaintiff = null;
    target.btnAddPlaintiffAgent = null;
    target.llAddDefendant = null;
    target.btnAddDefendant = null;
    target.btnAddThirdParty = null;
    target.btnAddWitness = null;
    target.btnDeleteIdentity = null;

    // Detaching the listener stops later taps from calling goBack on an unbound activity.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
