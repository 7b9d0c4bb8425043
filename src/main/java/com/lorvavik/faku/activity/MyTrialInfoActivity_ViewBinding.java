/*
 * Connects MyTrialInfoActivity's view fields to the views under a given layout root, and later
 * releases them. The constructor looks up each view by id under the source view, checks its type
 * and stores it in the matching field of the target. unbind drops the target and nulls the same
 * fields, so it can run only once for each binding.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.PreviewItemView;

public class MyTrialInfoActivity_ViewBinding implements Unbinder {
  private MyTrialInfoActivity target;

  /**
   * Runs on the UI thread. Each lookup throws an exception whose message carries the quoted field
   * name if the id is absent under source or the view has another type, so the layout must contain
   * all ten ids.
   */
  @UiThread
  public MyTrialInfoActivity_ViewBinding(MyTrialInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.trialName = Utils.findRequiredViewAsType(source, R.id.trial_name, "field 'trialName'", PreviewItemView.class);
    target.trialPlaintiff = Utils.findRequiredViewAsType(source, R.id.trial_plaintiff, "field 'trialPlaintiff'", PreviewItemView.class);
    target.trialDefendant = Utils.findRequiredViewAsType(source, R.id.trial_defendant, "field 'trialDefendant'", PreviewItemView.class);
    target.trialAddress = Utils.findRequiredViewAsType(source, R.id.trial_address, "field 'trialAddress'", PreviewItemView.class);
    target.trialTime = Utils.findRequiredViewAsType(source, R.id.trial_time, "field 'trialTime'", PreviewItemView.class);
    target.trialJudge = Utils.findRequiredViewAsType(source, R.id.trial_judge, "field 'trialJudge'", PreviewItemView.class);
    target.trialCourtClerk = Utils.findRequiredViewAsType(source, R.id.trial_court_clerk, "field 'trialCourtClerk'", PreviewItemView.class);
    target.trialMaterials = Utils.findRequiredViewAsType(source, R.id.trial_materials, "field 'trialMaterials'", PreviewItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so any second unbind
    // call reaches the null check and throws instead of touching the activity again.
    MyTrialInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibnGoBack = null;
    target.trialName = null;
    target.trialPlaintiff = null;
    target.trialDefendant = null;
    target.trialAddress = null;
    target.trialTime = null;
    target.trialJudge = null;
    target.trialCourtClerk = null;
    target.trialMaterials = null;
  }
}
