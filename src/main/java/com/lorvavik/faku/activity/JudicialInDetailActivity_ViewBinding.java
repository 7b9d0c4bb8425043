/*
 * Butter Knife binding for JudicialInDetailActivity. The constructor looks up every annotated view
 * id in the given root view and assigns it to the matching activity field, and unbind sets those
 * fields back to null.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;

/**
 * Keeps the activity only until unbind; a null target means the bindings are already cleared.
 */
public class JudicialInDetailActivity_ViewBinding implements Unbinder {
  private JudicialInDetailActivity target;

  @UiThread
  public JudicialInDetailActivity_ViewBinding(JudicialInDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent from the
    // layout or the view's class does not match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.lotteryTitle = Utils.findRequiredViewAsType(source, R.id.lottery_title, "field 'lotteryTitle'", TextView.class);
    target.lotteryName = Utils.findRequiredViewAsType(source, R.id.lottery_name, "field 'lotteryName'", TextView.class);
    target.lotteryNumber = Utils.findRequiredViewAsType(source, R.id.lottery_number, "field 'lotteryNumber'", TextView.class);
    target.lotteryContent = Utils.findRequiredViewAsType(source, R.id.lottery_content, "field 'lotteryContent'", TextView.class);
    target.lotteryTime = Utils.findRequiredViewAsType(source, R.id.lottery_time, "field 'lotteryTime'", TextView.class);
    target.lotteryAccountNumber = Utils.findRequiredViewAsType(source, R.id.lottery_account_number, "field 'lotteryAccountNumber'", TextView.class);
    target.lotteryPwd = Utils.findRequiredViewAsType(source, R.id.lottery_pwd, "field 'lotteryPwd'", TextView.class);
    target.judicialUrl = Utils.findRequiredViewAsType(source, R.id.judicial_url, "field 'judicialUrl'", TextView.class);
    // The judicial_preview view in the layout must be a BGASortableNinePhotoLayout, or this lookup
    // throws.
    target.judicialPreview = Utils.findRequiredViewAsType(source, R.id.judicial_preview, "field 'judicialPreview'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudicialInDetailActivity target = this.target;
    // A repeated unbind throws. target is cleared before the fields, so every call after the first
    // is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibnGoBack = null;
    target.lotteryTitle = null;
    target.lotteryName = null;
    target.lotteryNumber = null;
    target.lotteryContent = null;
    target.lotteryTime = null;
    target.lotteryAccountNumber = null;
    target.lotteryPwd = null;
    target.judicialUrl = null;
    target.judicialPreview = null;
  }
}
