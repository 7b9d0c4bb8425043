/*
 * Connects SelfFilingActivity's annotated view fields and its goBack handler to views in the
 * inflated layout. The constructor finds each view by id in source and casts it to the field's
 * type. A view that is missing or of the wrong type fails with a message naming that field. The
 * back button's view is kept in goBackView so unbind can later detach its listener.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class SelfFilingActivity_ViewBinding implements Unbinder {
  private SelfFilingActivity target;

  private View goBackView;

  @UiThread
  public SelfFilingActivity_ViewBinding(final SelfFilingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    goBackView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has already
    // handled, so a double tap does not run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.llTypeGroup = Utils.findRequiredViewAsType(source, R.id.ll_type_group, "field 'llTypeGroup'", LinearLayout.class);
    target.btnLawsuitTitle = Utils.findRequiredViewAsType(source, R.id.btn_lawsuit_title, "field 'btnLawsuitTitle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfFilingActivity target = this.target;
    // The first call clears target, so a second call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.llTypeGroup = null;
    target.btnLawsuitTitle = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
