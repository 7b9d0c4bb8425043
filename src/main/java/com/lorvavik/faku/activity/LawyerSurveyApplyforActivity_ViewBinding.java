/*
 * Connects LawyerSurveyApplyforActivity's thirteen @BindView fields to views looked up by id under
 * a source view, and clears them in unbind. The constructor must run before the activity's
 * initViews, initListeners or loadData touch these fields, because each of those dereferences
 * them. unbind sets the stored target to null first, so it can succeed only once per binding. The
 * field order here differs from the declaration order in the activity. Each lookup is independent,
 * so the order has no effect.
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
import com.lorvavik.faku.view.widget.DatumItemView;

public class LawyerSurveyApplyforActivity_ViewBinding implements Unbinder {
    private LawyerSurveyApplyforActivity target;

    @UiThread
    public LawyerSurveyApplyforActivity_ViewBinding(LawyerSurveyApplyforActivity target, View source) {
        // The target is kept only so that unbind can reach the same activity later.
        this.target = target;
        // Each findRequiredViewAsType throws if its id is missing from the layout or the view has
        // another type. The layout must therefore contain every id listed here, and the quoted
        // text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitle'", TextView.class);
        target.ibnGoBack = Utils.findRequiredViewAsType(source, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
        target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
        target.surveyName = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'surveyName'", DatumItemView.class);
        target.surveyCaseNumber = Utils.findRequiredViewAsType(source, R.id.survey_case_number, "field 'surveyCaseNumber'", DatumItemView.class);
        target.surveyCaseName = Utils.findRequiredViewAsType(source, R.id.survey_case_name, "field 'surveyCaseName'", DatumItemView.class);
        target.surveyContent = Utils.findRequiredViewAsType(source, R.id.survey_content, "field 'surveyContent'", DatumItemView.class);
        target.surveyAssistUnit = Utils.findRequiredViewAsType(source, R.id.survey_assist_unit, "field 'surveyAssistUnit'", DatumItemView.class);
        target.afAttorney = Utils.findRequiredViewAsType(source, R.id.apply_for_attorney, "field 'afAttorney'", DatumItemView.class);
        // initListeners calls getEditText on this view right after binding, so its id and
        // DatumItemView type must match the layout.
        target.afAttorneySex = Utils.findRequiredViewAsType(source, R.id.apply_for_attorney_sex, "field 'afAttorneySex'", DatumItemView.class);
        target.praCertificateNum = Utils.findRequiredViewAsType(source, R.id.practicing_certificate_number, "field 'praCertificateNum'", DatumItemView.class);
        target.praCertificateUnit = Utils.findRequiredViewAsType(source, R.id.practicing_certificate_unit, "field 'praCertificateUnit'", DatumItemView.class);
        target.mailSite = Utils.findRequiredViewAsType(source, R.id.mail_site, "field 'mailSite'", DatumItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LawyerSurveyApplyforActivity target = this.target;
        // If unbind was already called, target is null and this throws instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting the reference to null before the fields marks the binding as used, even if a
        // later line failed.
        this.target = null;
        // After these assignments, any activity code that still runs, such as a pending dialog
        // dismiss listener, finds the fields null.
        target.tvTitle = null;
        target.ibnGoBack = null;
        target.tvRightDetail = null;
        target.surveyName = null;
        target.surveyCaseNumber = null;
        target.surveyCaseName = null;
        target.surveyContent = null;
        target.surveyAssistUnit = null;
        target.afAttorney = null;
        target.afAttorneySex = null;
        target.praCertificateNum = null;
        target.praCertificateUnit = null;
        target.mailSite = null;
    }
}
