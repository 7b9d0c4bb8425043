/*
 * Attaches SuitForFragment's view fields to the views of an inflated layout and later detaches
 * them. The constructor looks up each id in source, checks the view's type and assigns it to the
 * matching field of target. unbind drops the target and nulls those fields, so the fragment keeps
 * no view references.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class SuitForFragment_ViewBinding implements Unbinder {
  private SuitForFragment target;

  @UiThread
  public SuitForFragment_ViewBinding(SuitForFragment target, View source) {
    this.target = target;

    target.suitLayout = Utils.findRequiredViewAsType(source, R.id.suit_layout, "field 'suitLayout'", LinearLayout.class);
    target.rvSuitFor = Utils.findRequiredViewAsType(source, R.id.rv_suit_for, "field 'rvSuitFor'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.ivCalendarNew = Utils.findRequiredViewAsType(source, R.id.iv_calendar_new, "field 'ivCalendarNew'", ImageView.class);
    target.trialView = Utils.findRequiredView(source, R.id.suit_trial_view, "field 'trialView'");
    target.suitStatus = Utils.findRequiredViewAsType(source, R.id.news_status_spinner, "field 'suitStatus'", Spinner.class);
    target.suitType = Utils.findRequiredViewAsType(source, R.id.news_type_spinner, "field 'suitType'", Spinner.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.suit_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.suit_for_tv_type, "field 'tvType'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_news_share, "field 'llShare'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_news_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and nulled before the fields are cleared, so a second unbind finds null
    // and throws instead of running twice. @CallSuper makes any override call this method.
    SuitForFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suitLayout = null;
    target.rvSuitFor = null;
    target.tvTitle = null;
    target.ibnGoBack = null;
    target.ivCalendar = null;
    target.ivCalendarNew = null;
    target.trialView = null;
    target.suitStatus = null;
    target.suitType = null;
    target.tvStatus = null;
    target.tvType = null;
    target.llShare = null;
    target.rlShare = null;
  }
}
