/*
 * Binds the title text, article frame and progress bar of an ArticleShowActivity by id, and wires
 * the back button to goBack through a debounced click listener. unbind clears those fields and the
 * listener, and it throws if called a second time.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class ArticleShowActivity_ViewBinding implements Unbinder {
  private ArticleShowActivity target;

  private View goBackView;

  @UiThread public ArticleShowActivity_ViewBinding(final ArticleShowActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget class throws here.
    target.tvTitleName =
        Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'",
            TextView.class);
    target.flSHowArticle =
        Utils.findRequiredViewAsType(source, R.id.fl_show_article, "field 'flSHowArticle'",
            FrameLayout.class);
    target.pbShowLoad =
        Utils.findRequiredViewAsType(source, R.id.pb_show_load, "field 'pbShowLoad'",
            ProgressBar.class);
    // The back button has no field in the activity, so only the view is kept, for detaching its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "method 'goBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ArticleShowActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.flSHowArticle = null;
    target.pbShowLoad = null;

    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
