/*
 * Binds the activity's annotated view fields to the views found in the given root and wires the
 * back button to goBack. unbind clears every reference again and may run only once.
 */
package com.lorvavik.faku.activity.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorvavik.faku.R;

public class FactAndReasonActivity_ViewBinding implements Unbinder {
    private FactAndReasonActivity target;

    private View goBackView;

    @UiThread
    public FactAndReasonActivity_ViewBinding(final FactAndReasonActivity target, View source) {
        this.target = target;

        View view;
        target.titleNew = Utils.findRequiredViewAsType(source, R.id.rl_fact_reason_title, "field 'titleNew'", RelativeLayout.class);
        target.factLl = Utils.findRequiredViewAsType(source, R.id.fact_ll, "field 'factLl'", LinearLayout.class);
        target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.subsamplingScaleImageView, "field 'scaleImageView'", SubsamplingScaleImageView.class);
        target.factHelp = Utils.findRequiredViewAsType(source, R.id.fact_help, "field 'factHelp'", TextView.class);
        // Required lookups throw if the id is missing from the layout. The description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
        target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
        // Kept so unbind can remove the click listener after the target's fields are cleared.
        goBackView = view;
        // Debounced listener, so fast repeated taps call goBack only once per debounce window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
        target.rlFactReason = Utils.findRequiredViewAsType(source, R.id.rl_fact_reason, "field 'rlFactReason'", RelativeLayout.class);
        target.etFactReason = Utils.findRequiredViewAsType(source, R.id.et_fact_reason, "field 'etFactReason'", EditText.class);
        target.prvEvidencePhoto = Utils.findRequiredViewAsType(source, R.id.prv_evidence_show, "field 'prvEvidencePhoto'", BGASortableNinePhotoLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FactAndReasonActivity target = this.target;
        // A second unbind throws here because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleNew = null;
        target.factLl = null;
        target.scaleImageView = null;
        target.factHelp = null;
        target.ibnGoBack = null;
        target.tvTitleName = null;
        target.tvRightDetail = null;
        target.rlFactReason = null;
        target.etFactReason = null;
        target.prvEvidencePhoto = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
