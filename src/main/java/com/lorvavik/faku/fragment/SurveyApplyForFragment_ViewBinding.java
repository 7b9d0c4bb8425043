/*
 * Attaches SurveyApplyForFragment's six view fields to views found by id in an inflated layout and
 * releases them again. The constructor fills each field through a required, type-checked lookup.
 * unbind drops the target first, so a repeated call throws, then nulls every field.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class SurveyApplyForFragment_ViewBinding implements Unbinder {
  private SurveyApplyForFragment target;

  @UiThread
  public SurveyApplyForFragment_ViewBinding(SurveyApplyForFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the message names the quoted field.
    target.rvSurveyApply = Utils.findRequiredViewAsType(source, R.id.rv_surveyapply, "field 'rvSurveyApply'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.newsStatus = Utils.findRequiredViewAsType(source, R.id.news_status_spinner, "field 'newsStatus'", Spinner.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.survey_apply_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyApplyForFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSurveyApply = null;
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.ivCalendar = null;
    target.newsStatus = null;
    target.tvStatus = null;
  }
}
