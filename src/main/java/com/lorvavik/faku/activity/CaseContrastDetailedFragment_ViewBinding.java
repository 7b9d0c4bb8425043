/*
 * Connects CaseContrastDetailedFragment's RecyclerView field to the rv_case_search_content view of
 * a source view, and clears it again in unbind. The lookup fails when the view is missing or is
 * not a RecyclerView. unbind throws if it is called a second time.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class CaseContrastDetailedFragment_ViewBinding implements Unbinder {
  private CaseContrastDetailedFragment target;

  @UiThread
  public CaseContrastDetailedFragment_ViewBinding(CaseContrastDetailedFragment target,
      View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_case_search_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseContrastDetailedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the fragment's reference to the view hierarchy.
    target.rvContent = null;
  }
}
