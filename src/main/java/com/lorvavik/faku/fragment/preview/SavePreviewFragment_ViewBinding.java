/*
 * Binds the seventeen views of SavePreviewFragment from an inflated view and releases them in
 * unbind(): sixteen PreviewItemView rows and the savePreview photo layout. Every lookup is
 * required, so the constructor needs a source view that already holds all these ids. unbind() is
 * the teardown and throws if it is called a second time.
 */
package com.lorvavik.faku.fragment.preview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.PreviewItemView;

public class SavePreviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state marks the binding as released.
   */
  private SavePreviewFragment target;

  @UiThread
  public SavePreviewFragment_ViewBinding(SavePreviewFragment target, View source) {
    this.target = target;

    // Lookups throw on a missing id or a wrong view type, with the quoted field name in the
    // message. For example, a source lacking piv_bei_sq throws at that line, and the fields after
    // it stay unset.
    target.pivName = Utils.findRequiredViewAsType(source, R.id.piv_name, "field 'pivName'", PreviewItemView.class);
    target.pivGender = Utils.findRequiredViewAsType(source, R.id.piv_gender, "field 'pivGender'", PreviewItemView.class);
    target.pivBirth = Utils.findRequiredViewAsType(source, R.id.piv_birth, "field 'pivBirth'", PreviewItemView.class);
    target.pivNation = Utils.findRequiredViewAsType(source, R.id.piv_nation, "field 'pivNation'", PreviewItemView.class);
    target.pivWorkUnit = Utils.findRequiredViewAsType(source, R.id.piv_work_unit, "field 'pivWorkUnit'", PreviewItemView.class);
    target.pivWorkJob = Utils.findRequiredViewAsType(source, R.id.piv_work_job, "field 'pivWorkJob'", PreviewItemView.class);
    target.pivAddress = Utils.findRequiredViewAsType(source, R.id.piv_address, "field 'pivAddress'", PreviewItemView.class);
    target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PreviewItemView.class);
    target.pivFdDali = Utils.findRequiredViewAsType(source, R.id.piv_fd_dali, "field 'pivFdDali'", PreviewItemView.class);
    target.pivWtDali = Utils.findRequiredViewAsType(source, R.id.piv_wt_dali, "field 'pivWtDali'", PreviewItemView.class);
    target.pivBeiSq = Utils.findRequiredViewAsType(source, R.id.piv_bei_sq, "field 'pivBeiSq'", PreviewItemView.class);
    target.pivReqTitle = Utils.findRequiredViewAsType(source, R.id.piv_req_title, "field 'pivReqTitle'", PreviewItemView.class);
    target.pivReqApply = Utils.findRequiredViewAsType(source, R.id.piv_req_apply, "field 'pivReqApply'", PreviewItemView.class);
    target.pivFactReason = Utils.findRequiredViewAsType(source, R.id.piv_fact_reason, "field 'pivFactReason'", PreviewItemView.class);
    target.pivBqMoney = Utils.findRequiredViewAsType(source, R.id.piv_bq_money, "field 'pivBqMoney'", PreviewItemView.class);
    target.pivSqDanBao = Utils.findRequiredViewAsType(source, R.id.piv_sq_dan_bao, "field 'pivSqDanBao'", PreviewItemView.class);
    target.savePreview = Utils.findRequiredViewAsType(source, R.id.save_preview, "field 'savePreview'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The guard makes unbind() single-use: the first call nulls this.target, so a second call
    // reaches the IllegalStateException.
    SavePreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, one line per lookup, so both lists must
    // change together whenever a bound view is added or removed.
    target.pivName = null;
    target.pivGender = null;
    target.pivBirth = null;
    target.pivNation = null;
    target.pivWorkUnit = null;
    target.pivWorkJob = null;
    target.pivAddress = null;
    target.pivPhone = null;
    target.pivFdDali = null;
    target.pivWtDali = null;
    target.pivBeiSq = null;
    target.pivReqTitle = null;
    target.pivReqApply = null;
    target.pivFactReason = null;
    target.pivBqMoney = null;
    target.pivSqDanBao = null;
    target.savePreview = null;
  }
}
