/*
 * Binds AssistantEditActivity's @BindView fields for Butter Knife. The constructor looks up each
 * id in the source view and assigns the typed view to the activity. unbind later clears every
 * field once, so views are not kept after teardown.
 */
package com.lorvavik.faku.activity.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class AssistantEditActivity_ViewBinding implements Unbinder {
  private AssistantEditActivity target;

  @UiThread
  public AssistantEditActivity_ViewBinding(AssistantEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name only labels that error.
    target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.flAssistantContain = Utils.findRequiredViewAsType(source, R.id.fl_assistant_contain, "field 'flAssistantContain'", FrameLayout.class);
    target.btnAddAssistant = Utils.findRequiredViewAsType(source, R.id.btn_add_assistant, "field 'btnAddAssistant'", Button.class);
    target.btnDeleteAssistant = Utils.findRequiredViewAsType(source, R.id.btn_delete_assistant, "field 'btnDeleteAssistant'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantEditActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibnGoBack = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.flAssistantContain = null;
    target.btnAddAssistant = null;
    target.btnDeleteAssistant = null;
  }
}
