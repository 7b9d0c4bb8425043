/*
 * Binds the seven @BindView fields of RecordInfoFragment to views found under a source view and
 * releases them on unbind. The constructor runs once the layout exists, and unbind may succeed
 * only once.
 */
package com.lorvavik.faku.fragment.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

public class RecordInfoFragment_ViewBinding implements Unbinder {
    // region Fields
    private RecordInfoFragment target;
    // endregion

    // region Constructors
    @UiThread
    public RecordInfoFragment_ViewBinding(RecordInfoFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is missing under source or the view has
        // the wrong type; the quoted field name is used in that error message.
        target.divNickname = Utils.findRequiredViewAsType(source, R.id.div_nickname, "field 'divNickname'", DatumItemView.class);
        target.divGender = Utils.findRequiredViewAsType(source, R.id.div_gender, "field 'divGender'", DatumItemView.class);
        target.divDateBirth = Utils.findRequiredViewAsType(source, R.id.div_date_birth, "field 'divDateBirth'", DatumItemView.class);
        target.divEthnic = Utils.findRequiredViewAsType(source, R.id.div_ethnic, "field 'divEthnic'", DatumItemView.class);
        target.llNaturalPerson = Utils.findRequiredViewAsType(source, R.id.ll_natural_person, "field 'llNaturalPerson'", LinearLayout.class);
        target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
        target.llOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.ll_organize_info, "field 'llOrganizeInfo'", LinearLayout.class);
    }
    // endregion

    // region Unbinder Members
    @Override
    @CallSuper
    public void unbind() {
        RecordInfoFragment target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to its views so they are not kept
        // after unbinding.
        target.divNickname = null;
        target.divGender = null;
        target.divDateBirth = null;
        target.divEthnic = null;
        target.llNaturalPerson = null;
        target.llLegalPerson = null;
        target.llOrganizeInfo = null;
    }
    // endregion
}
