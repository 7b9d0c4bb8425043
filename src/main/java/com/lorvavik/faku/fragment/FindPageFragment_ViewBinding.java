/*
 * Binds gvFind to the GridView with id gv_find, throwing if it is missing or has the wrong type,
 * and nulls it on unbind.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class FindPageFragment_ViewBinding implements Unbinder {
  private FindPageFragment target;

  @UiThread
  public FindPageFragment_ViewBinding(FindPageFragment target, View source) {
    this.target = target;

    target.gvFind = Utils.findRequiredViewAsType(source, R.id.gv_find, "field 'gvFind'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPageFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvFind = null;
  }
}
