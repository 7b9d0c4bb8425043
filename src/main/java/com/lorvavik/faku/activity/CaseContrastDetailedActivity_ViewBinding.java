/*
 * Connects CaseContrastDetailedActivity's title text, back button and case ListView to views found
 * by ID in a source view, and clears them in unbind. Each lookup uses
 * Utils.findRequiredViewAsType, which fails when a view is absent or has another type. The target
 * is released on the first unbind, and a second call throws.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class CaseContrastDetailedActivity_ViewBinding implements Unbinder {
  private CaseContrastDetailedActivity target;

  @UiThread
  public CaseContrastDetailedActivity_ViewBinding(CaseContrastDetailedActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.lvCaseContrast = Utils.findRequiredViewAsType(source, R.id.lv_case_contrast, "field 'lvCaseContrast'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseContrastDetailedActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibnGoBack = null;
    target.lvCaseContrast = null;
  }
}
