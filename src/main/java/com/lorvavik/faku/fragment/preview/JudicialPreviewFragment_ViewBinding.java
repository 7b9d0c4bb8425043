/*
 * Binds the five preview widgets of JudicialPreviewFragment from an inflated view and clears them
 * again, as a butterknife Unbinder: the constructor fills the fragment's fields, and unbind() is
 * the matching teardown, usable once.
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

public class JudicialPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind() sets this to null, which is how a second
   * unbind() is detected.
   */
  private JudicialPreviewFragment target;

  @UiThread
  public JudicialPreviewFragment_ViewBinding(JudicialPreviewFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view is not the given type, so binding stops at the first such line and later fields stay
    // unset.
    target.pivJudicialTitle = Utils.findRequiredViewAsType(source, R.id.piv_judicial_title, "field 'pivJudicialTitle'", PreviewItemView.class);
    target.pivJudicialName = Utils.findRequiredViewAsType(source, R.id.piv_judicial_name, "field 'pivJudicialName'", PreviewItemView.class);
    target.pivJudicialNum = Utils.findRequiredViewAsType(source, R.id.piv_judicial_num, "field 'pivJudicialNum'", PreviewItemView.class);
    target.pivJudicialContent = Utils.findRequiredViewAsType(source, R.id.piv_judicial_content, "field 'pivJudicialContent'", PreviewItemView.class);
    target.judicialPreview = Utils.findRequiredViewAsType(source, R.id.judicial_preview, "field 'judicialPreview'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudicialPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pivJudicialTitle = null;
    target.pivJudicialName = null;
    target.pivJudicialNum = null;
    target.pivJudicialContent = null;
    target.judicialPreview = null;
  }
}
