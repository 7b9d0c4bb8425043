/*
 * Binds IndustrySearchActivity's fields to views found in a source view, attaches its two click
 * handlers, and undoes both in unbind. The constructor looks up each id with ButterKnife's Utils,
 * which throws with the quoted field description if a view is missing or of the wrong type. The
 * back and search-cancel buttons get debouncing listeners that call goBack and searchContentClean.
 * unbind clears target before anything else, so it works once and throws IllegalStateException on
 * a second call.
 */
package com.lorvavik.faku.activity.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class IndustrySearchActivity_ViewBinding implements Unbinder {
  private IndustrySearchActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View goBackView;

  private View searchCancelView;

  @UiThread
  public IndustrySearchActivity_ViewBinding(final IndustrySearchActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses.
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
    target.etIndustrySearch = Utils.findRequiredViewAsType(source, R.id.et_industry_search, "field 'etIndustrySearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_search_cancel, "field 'ibnSearchCancel' and method 'searchContentClean'");
    target.ibnSearchCancel = Utils.castView(view, R.id.ib_search_cancel, "field 'ibnSearchCancel'", ImageButton.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchContentClean();
      }
    });
    target.rlSearchList = Utils.findRequiredViewAsType(source, R.id.rl_search_list, "field 'rlSearchList'", RelativeLayout.class);
    target.lvSearchContent = Utils.findRequiredViewAsType(source, R.id.lv_search_content, "field 'lvSearchContent'", ListView.class);
    target.tvClearSearch = Utils.findRequiredViewAsType(source, R.id.tv_clear_search, "field 'tvClearSearch'", TextView.class);
    target.rvIndustrySearch = Utils.findRequiredViewAsType(source, R.id.rv_industry_search, "field 'rvIndustrySearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustrySearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.etIndustrySearch = null;
    target.ibnSearchCancel = null;
    target.rlSearchList = null;
    target.lvSearchContent = null;
    target.tvClearSearch = null;
    target.rvIndustrySearch = null;

    // Removing the listener drops its reference to the activity held by the view.
    goBackView.setOnClickListener(null);
    goBackView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
