/*
 * Looks up six views of JudicialAppraisalLotteryFragment's layout by id, casts each to its
 * declared type and stores it in the fragment's matching field; unbind clears those fields again.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class JudicialAppraisalLotteryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; clearing it makes a second unbind throw.
     */
    private JudicialAppraisalLotteryFragment target;

    @UiThread
    public JudicialAppraisalLotteryFragment_ViewBinding(JudicialAppraisalLotteryFragment target, View source) {
        this.target = target;

        // A missing view, or one of another type, fails at lookup with the field named in the
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
        target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
        target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
        target.rvJudAppLot = Utils.findRequiredViewAsType(source, R.id.rv_judapplot, "field 'rvJudAppLot'", RecyclerView.class);
        target.newsStatus = Utils.findRequiredViewAsType(source, R.id.news_status_spinner, "field 'newsStatus'", Spinner.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.judicial_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JudicialAppraisalLotteryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the null check above rejects any further unbind.
        this.target = null;

        target.tvTitle = null;
        target.ibnGoBack = null;
        target.ivCalendar = null;
        target.rvJudAppLot = null;
        target.newsStatus = null;
        target.tvStatus = null;
    }
}
