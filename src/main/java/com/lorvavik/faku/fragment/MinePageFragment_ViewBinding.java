/*
 * Connects MinePageFragment's annotated view fields to the inflated layout and disconnects them
 * again. The constructor looks up each id in the source view and assigns the view to the matching
 * field. unbind clears those same fields and the stored target, so each binding can be unbound
 * only once.
 */
package com.lorvavik.faku.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.CircleImageView;

public class MinePageFragment_ViewBinding implements Unbinder {
    private MinePageFragment target;

    /**
     * Each findRequiredViewAsType call throws an exception naming the quoted field if the id is
     * missing from the layout or the view has another class. The layout must therefore contain all
     * fifteen ids with these view types.
     */
    @UiThread
    public MinePageFragment_ViewBinding(MinePageFragment target, View source) {
        this.target = target;

        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvIsVerify = Utils.findRequiredViewAsType(source, R.id.tv_is_verify, "field 'tvIsVerify'", TextView.class);
        target.ivIsVerify = Utils.findRequiredViewAsType(source, R.id.iv_is_verify, "field 'ivIsVerify'", ImageView.class);
        target.civHeadPortrait = Utils.findRequiredViewAsType(source, R.id.civ_head_portrait, "field 'civHeadPortrait'", CircleImageView.class);
        target.ivMineSetting = Utils.findRequiredViewAsType(source, R.id.iv_mine_setting, "field 'ivMineSetting'", ImageView.class);
        target.mgSelfHelpReg = Utils.findRequiredViewAsType(source, R.id.mine_page_self_help_registration, "field 'mgSelfHelpReg'", RelativeLayout.class);
        target.mgSuitFor = Utils.findRequiredViewAsType(source, R.id.mine_page_suit_for, "field 'mgSuitFor'", RelativeLayout.class);
        target.mgTheTrin = Utils.findRequiredViewAsType(source, R.id.mine_page_the_trial_information, "field 'mgTheTrin'", RelativeLayout.class);
        target.mgJudDoc = Utils.findRequiredViewAsType(source, R.id.mine_page_judgement_document, "field 'mgJudDoc'", RelativeLayout.class);
        target.mgExeApplyFor = Utils.findRequiredViewAsType(source, R.id.mine_page_execute_apply_for, "field 'mgExeApplyFor'", RelativeLayout.class);
        target.mgSurApplyFor = Utils.findRequiredViewAsType(source, R.id.mine_page_survey_apply_for, "field 'mgSurApplyFor'", RelativeLayout.class);
        target.mgJudExpLot = Utils.findRequiredViewAsType(source, R.id.mine_page_judicial_expertise_lottery, "field 'mgJudExpLot'", RelativeLayout.class);
        target.mgConLawyer = Utils.findRequiredViewAsType(source, R.id.mine_page_consulting_lawyer, "field 'mgConLawyer'", RelativeLayout.class);
        target.mgSaveApplyFor = Utils.findRequiredViewAsType(source, R.id.mine_page_save_from_damage_apply_for, "field 'mgSaveApplyFor'", RelativeLayout.class);
        target.mgMySaveApplyFor = Utils.findRequiredViewAsType(source, R.id.mine_page_my_save_from_damage_apply_for, "field 'mgMySaveApplyFor'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MinePageFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first marks the binding as spent. The nulling below then drops the
        // fragment's references to its views, so they are not held after the view is torn down.
        this.target = null;

        target.tvNickname = null;
        target.tvIsVerify = null;
        target.ivIsVerify = null;
        target.civHeadPortrait = null;
        target.ivMineSetting = null;
        target.mgSelfHelpReg = null;
        target.mgSuitFor = null;
        target.mgTheTrin = null;
        target.mgJudDoc = null;
        target.mgExeApplyFor = null;
        target.mgSurApplyFor = null;
        target.mgJudExpLot = null;
        target.mgConLawyer = null;
        target.mgSaveApplyFor = null;
        target.mgMySaveApplyFor = null;
    }
}
