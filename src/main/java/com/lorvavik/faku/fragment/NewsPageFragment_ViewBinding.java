/*
 * Attaches NewsPageFragment's single container field to the fl_show_news view on construction and
 * clears it on unbind. The lookup throws if that id is missing or is not a FrameLayout. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class NewsPageFragment_ViewBinding implements Unbinder {
    private NewsPageFragment target;

    @UiThread
    public NewsPageFragment_ViewBinding(NewsPageFragment target, View source) {
        this.target = target;

        target.flShowNews = Utils.findRequiredViewAsType(source, R.id.fl_show_news, "field 'flShowNews'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewsPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.flShowNews = null;
    }
}
