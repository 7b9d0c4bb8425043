/*
 * Binds the nineteen @BindView fields of ExecutePreviewFragment (eighteen PreviewItemView rows and
 * one photo grid) to views under a source view, and releases them on unbind. The constructor
 * stores the target and sets each field by id. unbind clears the stored target first and then
 * nulls every field, so the two form a single bind-then-release cycle.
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

public class ExecutePreviewFragment_ViewBinding implements Unbinder {
    // region Fields
    private ExecutePreviewFragment target;
    // endregion

    // region Constructors
    @UiThread
    public ExecutePreviewFragment_ViewBinding(ExecutePreviewFragment target, View source) {
        // The target is kept only so unbind can reach the same fragment later and detect a
        // repeated call.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing under source,
        // so the fragment's layout must contain every id listed here; the quoted string names the
        // field in that error.
        target.pivExecuteName = Utils.findRequiredViewAsType(source, R.id.piv_execute_name, "field 'pivExecuteName'", PreviewItemView.class);
        target.pivFdName = Utils.findRequiredViewAsType(source, R.id.piv_fd_name, "field 'pivFdName'", PreviewItemView.class);
        target.pivFaJob = Utils.findRequiredViewAsType(source, R.id.piv_fa_job, "field 'pivFaJob'", PreviewItemView.class);
        target.pivBeiName = Utils.findRequiredViewAsType(source, R.id.piv_bei_name, "field 'pivBeiName'", PreviewItemView.class);
        target.pivGender = Utils.findRequiredViewAsType(source, R.id.piv_gender, "field 'pivGender'", PreviewItemView.class);
        target.pivBirth = Utils.findRequiredViewAsType(source, R.id.piv_birth, "field 'pivBirth'", PreviewItemView.class);
        target.pivNation = Utils.findRequiredViewAsType(source, R.id.piv_nation, "field 'pivNation'", PreviewItemView.class);
        target.pivWorkUnit = Utils.findRequiredViewAsType(source, R.id.piv_work_unit, "field 'pivWorkUnit'", PreviewItemView.class);
        target.pivWorkZw = Utils.findRequiredViewAsType(source, R.id.piv_work_zw, "field 'pivWorkZw'", PreviewItemView.class);
        target.pivAddress = Utils.findRequiredViewAsType(source, R.id.piv_address, "field 'pivAddress'", PreviewItemView.class);
        target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PreviewItemView.class);
        target.pivExecuteReason = Utils.findRequiredViewAsType(source, R.id.piv_execute_reason, "field 'pivExecuteReason'", PreviewItemView.class);
        target.pivExecuteFlag = Utils.findRequiredViewAsType(source, R.id.piv_execute_flag, "field 'pivExecuteFlag'", PreviewItemView.class);
        target.pivInterest = Utils.findRequiredViewAsType(source, R.id.piv_interest, "field 'pivInterest'", PreviewItemView.class);
        target.pivTitle = Utils.findRequiredViewAsType(source, R.id.piv_title, "field 'pivTitle'", PreviewItemView.class);
        // Field names and ids differ here: pivTotalAmount binds piv_default_totalAmount and
        // pivDefaultInterest binds piv_default_interest, so renaming either side needs the other
        // changed too.
        target.pivTotalAmount = Utils.findRequiredViewAsType(source, R.id.piv_default_totalAmount, "field 'pivTotalAmount'", PreviewItemView.class);
        target.pivDefaultInterest = Utils.findRequiredViewAsType(source, R.id.piv_default_interest, "field 'pivDefaultInterest'", PreviewItemView.class);
        // The photo grid is the one view bound with a type other than PreviewItemView; a different
        // view class under this id also fails the required lookup.
        target.executePreview = Utils.findRequiredViewAsType(source, R.id.execute_preview, "field 'executePreview'", BGASortableNinePhotoLayout.class);
        target.pivLegalInstrumentNum = Utils.findRequiredViewAsType(source, R.id.piv_legalInstrumentNum, "field 'pivLegalInstrumentNum'", PreviewItemView.class);
    }
    // endregion

    // region Unbinder Members
    @Override
    @CallSuper
    public void unbind() {
        ExecutePreviewFragment target = this.target;
        // Clearing this.target right after the check makes any later unbind throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the fragment holds no view references after unbinding;
        // this list must stay in step with the constructor.
        target.pivExecuteName = null;
        target.pivFdName = null;
        target.pivFaJob = null;
        target.pivBeiName = null;
        target.pivGender = null;
        target.pivBirth = null;
        target.pivNation = null;
        target.pivWorkUnit = null;
        target.pivWorkZw = null;
        target.pivAddress = null;
        target.pivPhone = null;
        target.pivExecuteReason = null;
        target.pivExecuteFlag = null;
        target.pivInterest = null;
        target.pivTitle = null;
        target.pivTotalAmount = null;
        target.pivDefaultInterest = null;
        target.executePreview = null;
        target.pivLegalInstrumentNum = null;
    }
    // endregion
}
