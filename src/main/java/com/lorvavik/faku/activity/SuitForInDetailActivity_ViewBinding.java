/*
 * Binds SuitForInDetailActivity's title text view and back button by id from source, casting each
 * to its field type and throwing with the field's name if a view is missing. unbind clears both
 * fields and its own target reference, so a second call throws IllegalStateException instead of
 * running again.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class SuitForInDetailActivity_ViewBinding implements Unbinder {
  private SuitForInDetailActivity target;

  @UiThread
  public SuitForInDetailActivity_ViewBinding(SuitForInDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuitForInDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibnGoBack = null;
  }
}
