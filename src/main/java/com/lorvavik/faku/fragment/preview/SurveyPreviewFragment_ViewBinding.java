/*
 * Binds the eleven views of SurveyPreviewFragment from an inflated view and releases them in
 * unbind(): ten PreviewItemView rows and the surveyPreview photo layout. The constructor sets each
 * field by a required lookup, and unbind() nulls each one again. unbind() works only once.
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

public class SurveyPreviewFragment_ViewBinding implements Unbinder {
  private SurveyPreviewFragment target;

  @UiThread
  public SurveyPreviewFragment_ViewBinding(SurveyPreviewFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field name in the message,
    // and binding stops at that line.
    target.pivSurveyName = Utils.findRequiredViewAsType(source, R.id.piv_survey_name, "field 'pivSurveyName'", PreviewItemView.class);
    target.pivLawNumber = Utils.findRequiredViewAsType(source, R.id.piv_law_number, "field 'pivLawNumber'", PreviewItemView.class);
    target.pivLawName = Utils.findRequiredViewAsType(source, R.id.piv_law_name, "field 'pivLawName'", PreviewItemView.class);
    target.pivSurveyMsg = Utils.findRequiredViewAsType(source, R.id.piv_survey_msg, "field 'pivSurveyMsg'", PreviewItemView.class);
    target.pivSurveyWork = Utils.findRequiredViewAsType(source, R.id.piv_survey_work, "field 'pivSurveyWork'", PreviewItemView.class);
    target.pivApply = Utils.findRequiredViewAsType(source, R.id.piv_apply, "field 'pivApply'", PreviewItemView.class);
    target.pivGender = Utils.findRequiredViewAsType(source, R.id.piv_gender, "field 'pivGender'", PreviewItemView.class);
    target.pivPerformNum = Utils.findRequiredViewAsType(source, R.id.piv_perform_num, "field 'pivPerformNum'", PreviewItemView.class);
    target.pivWorkUnit = Utils.findRequiredViewAsType(source, R.id.piv_work_unit, "field 'pivWorkUnit'", PreviewItemView.class);
    target.pivAddress = Utils.findRequiredViewAsType(source, R.id.piv_address, "field 'pivAddress'", PreviewItemView.class);
    target.surveyPreview = Utils.findRequiredViewAsType(source, R.id.survey_preview, "field 'surveyPreview'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyPreviewFragment target = this.target;
    // Reaching the throw means unbind() already ran, because that first call set this.target to
    // null; the exception makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pivSurveyName = null;
    target.pivLawNumber = null;
    target.pivLawName = null;
    target.pivSurveyMsg = null;
    target.pivSurveyWork = null;
    target.pivApply = null;
    target.pivGender = null;
    target.pivPerformNum = null;
    target.pivWorkUnit = null;
    target.pivAddress = null;
    target.surveyPreview = null;
  }
}
