/*
 * Fills LawyerServiceActivity's two TextView fields with views found by id under a source view,
 * and clears them in unbind. The constructor must run before the activity uses the fields. unbind
 * may run only once.
 */
package com.lorvavik.faku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;

public class LawyerServiceActivity_ViewBinding implements Unbinder {
    private LawyerServiceActivity activity;

    @UiThread
    public LawyerServiceActivity_ViewBinding(LawyerServiceActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
        // quoted text names the field in that error.
        activity.tvApplyfor = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_service_apply_for, "field 'tvApplyfor'", TextView.class);
        activity.tvLottery = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_service_lottery, "field 'tvLottery'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LawyerServiceActivity target = this.activity;
        // The first unbind sets activity to null, so a second call ends up here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.tvApplyfor = null;
        target.tvLottery = null;
    }
}
