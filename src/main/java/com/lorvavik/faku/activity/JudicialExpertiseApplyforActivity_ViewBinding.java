/*
 * Butter Knife binding for JudicialExpertiseApplyforActivity. The constructor looks up each
 * annotated view id in the given root view and stores the result in the matching activity field,
 * and unbind sets those fields back to null.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class JudicialExpertiseApplyforActivity_ViewBinding implements Unbinder {
  private JudicialExpertiseApplyforActivity target;

  @UiThread
  public JudicialExpertiseApplyforActivity_ViewBinding(JudicialExpertiseApplyforActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is missing
    // from the layout or the view has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.lotteryTitle = Utils.findRequiredViewAsType(source, R.id.lottery_title, "field 'lotteryTitle'", EditText.class);
    target.lotteryName = Utils.findRequiredViewAsType(source, R.id.lottery_name, "field 'lotteryName'", EditText.class);
    target.lotteryNumber = Utils.findRequiredViewAsType(source, R.id.lottery_number, "field 'lotteryNumber'", EditText.class);
    target.lotteryContent = Utils.findRequiredViewAsType(source, R.id.lottery_content, "field 'lotteryContent'", EditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_judge_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_judge_name, "field 'rlName'", RelativeLayout.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_judge_number, "field 'rlNumber'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_judge_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudicialExpertiseApplyforActivity target = this.target;
    // A second unbind call throws. target is nulled before the fields are cleared, so the check
    // catches every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the layout be garbage-collected even while the activity
    // object is still referenced.
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.tvRightDetail = null;
    target.lotteryTitle = null;
    target.lotteryName = null;
    target.lotteryNumber = null;
    target.lotteryContent = null;
    target.rlTitle = null;
    target.rlName = null;
    target.rlNumber = null;
    target.rlContent = null;
  }
}
