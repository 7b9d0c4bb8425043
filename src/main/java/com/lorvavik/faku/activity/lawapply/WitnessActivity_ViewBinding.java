/*
 * Connects WitnessActivity's annotated fields to the views of its layout and wires the back
 * button's click to goBack. The constructor assigns each field by id and fails when a required
 * view is missing or has the wrong type. unbind undoes this exactly once, nulling every field and
 * detaching the click listener.
 */
package com.lorvavik.faku.activity.lawapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

public class WitnessActivity_ViewBinding implements Unbinder {
    /**
     * The target is nulled by unbind, and unbind uses that to detect a second call.
     */
    private WitnessActivity target;

    /**
     * The back button is kept here so unbind can remove the click listener that the constructor
     * set on it.
     */
    private View goBackView;

    @UiThread
    public WitnessActivity_ViewBinding(final WitnessActivity target, View source) {
        this.target = target;

        View view;
        // The back button is looked up once as a plain view and then cast, because the same view
        // serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
        target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
        goBackView = view;
        // A double tap must not run goBack twice, which would lower witnessIndex twice, for
        // example from 3 to 1. The debouncing listener filters such rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goBack();
            }
        });
        // Each remaining field is a plain typed lookup with no listener attached.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
        target.divName = Utils.findRequiredViewAsType(source, R.id.div_name, "field 'divName'", DatumItemView.class);
        target.divGender = Utils.findRequiredViewAsType(source, R.id.div_gender, "field 'divGender'", DatumItemView.class);
        target.divBirth = Utils.findRequiredViewAsType(source, R.id.div_birth, "field 'divBirth'", DatumItemView.class);
        target.divAge = Utils.findRequiredViewAsType(source, R.id.div_age, "field 'divAge'", DatumItemView.class);
        target.divIdType = Utils.findRequiredViewAsType(source, R.id.div_id_type, "field 'divIdType'", DatumItemView.class);
        target.divIdNumber = Utils.findRequiredViewAsType(source, R.id.div_id_number, "field 'divIdNumber'", DatumItemView.class);
        target.divPhoneNumber = Utils.findRequiredViewAsType(source, R.id.div_phone_number, "field 'divPhoneNumber'", DatumItemView.class);
        target.divWorkUnit = Utils.findRequiredViewAsType(source, R.id.div_work_unit, "field 'divWorkUnit'", DatumItemView.class);
        target.divWitnessHome = Utils.findRequiredViewAsType(source, R.id.div_witness_home, "field 'divWitnessHome'", DatumItemView.class);
        target.divAppearTestify = Utils.findRequiredViewAsType(source, R.id.div_appear_testify, "field 'divAppearTestify'", DatumItemView.class);
        target.divGoodSide = Utils.findRequiredViewAsType(source, R.id.div_good_side, "field 'divGoodSide'", DatumItemView.class);
        target.btnAddWitness = Utils.findRequiredViewAsType(source, R.id.btn_add_witness, "field 'btnAddWitness'", Button.class);
        target.btnDeleteApply = Utils.findRequiredViewAsType(source, R.id.btn_delete_apply, "field 'btnDeleteApply'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WitnessActivity target = this.target;
        // A second unbind throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibnGoBack = null;
        target.tvTitleName = null;
        target.tvRightDetail = null;
        target.divName = null;
        target.divGender = null;
        target.divBirth = null;
        target.divAge = null;
        target.divIdType = null;
        target.divIdNumber = null;
        target.divPhoneNumber = null;
        target.divWorkUnit = null;
        target.divWitnessHome = null;
        target.divAppearTestify = null;
        target.divGoodSide = null;
        target.btnAddWitness = null;
        target.btnDeleteApply = null;

        // Removing the listener drops the anonymous handler, which holds a reference to the
        // activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
