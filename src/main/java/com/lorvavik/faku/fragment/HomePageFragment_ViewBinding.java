/*
 * Connects a HomePageFragment to its inflated layout: the constructor looks up the banner and its
 * title view, stores them in the fragment's fields, and gives each of the nine menu tiles a click
 * listener that forwards to the fragment's onClick. It keeps its own reference to every tile view
 * so unbind can detach those listeners, clear the fragment's view fields and drop the fragment
 * reference. Calling unbind a second time throws, because the target reference is already null.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; null once unbind has run, which is how a repeated unbind is detected.
     */
    private HomePageFragment target;

    /**
     * Tile views are kept only so unbind can remove the listeners set on them.
     */
    private View viewTvOne;
    private View viewTvTwo;
    private View viewTvThree;
    private View viewTvFour;
    private View viewTvSix;
    private View viewTvEight;
    private View viewTvFive;
    private View viewTvSeven;
    private View viewTvNine;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // Looks up the view by id and casts it to the given class; a missing view fails here with
        // the quoted field name in the message.
        target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
        target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
        // The same view local is reused for each tile: found, stored in its field, then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_one, "method 'onClick'");
        viewTvOne = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // passes the clicked view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "method 'onClick'");
        viewTvTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "method 'onClick'");
        viewTvThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four, "method 'onClick'");
        viewTvFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_five, "method 'onClick'");
        viewTvFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_six, "method 'onClick'");
        viewTvSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seven, "method 'onClick'");
        viewTvSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eight, "method 'onClick'");
        viewTvEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nine, "method 'onClick'");
        viewTvNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind fails here instead of dereferencing already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first so the check above catches any later call.
        this.target = null;

        target.bannerHome = null;
        target.tvBannerTitle = null;

        // Each tile's listener is removed before its field is cleared, so the views no longer
        // reach the fragment through the forwarding listeners.
        viewTvOne.setOnClickListener(null);
        viewTvOne = null;
        viewTvTwo.setOnClickListener(null);
        viewTvTwo = null;
        viewTvThree.setOnClickListener(null);
        viewTvThree = null;
        viewTvFour.setOnClickListener(null);
        viewTvFour = null;
        viewTvFive.setOnClickListener(null);
        viewTvFive = null;
        viewTvSix.setOnClickListener(null);
        viewTvSix = null;
        viewTvSeven.setOnClickListener(null);
        viewTvSeven = null;
        viewTvEight.setOnClickListener(null);
        viewTvEight = null;
        viewTvNine.setOnClickListener(null);
        viewTvNine = null;
    }
}
