/*
 * Wires a PlaintiffActivity to the views of an inflated layout: the constructor finds each
 * required view under the source root by resource id, casts it to the field's declared type,
 * stores it on the activity, and forwards back-button clicks to goBack through a debounced
 * listener. unbind undoes this by nulling every field it set and removing that listener. The
 * binding holds the activity between the two calls, so the constructor must run on the UI thread
 * once the layout exists, and unbind can succeed only once.
 */
package com.lorvavik.faku.activity.lawapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavik.faku.R;
import com.lorvavik.faku.view.widget.DatumItemView;

/**
 * After construction it keeps only the activity it filled and the back-button view whose listener
 * must later be removed; every other view is reached only through the activity's own fields.
 */
public class DefendantActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats a null value here as a sign of a
   * second call.
   */
  private DefendantActivity target;

  /**
   * Kept apart from target.ibnGoBack because unbind nulls that field before it still needs this
   * view to clear the click listener.
   */
  private View goBackView;

  /**
   * Every lookup is required: if an id is missing from source, or the view found is not the stated
   * class, the library throws and puts the quoted description in the message. The layout must
   * therefore contain all of these ids with matching widget types. Lookups run in the order
   * written, so a failure partway leaves earlier fields set and later ones untouched.
   */
  @UiThread
  public DefendantActivity_ViewBinding(DefendantActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because this one view serves both a field and a click handler,
    // and the same reference is reused for the cast, the saved copy and the listener.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    goBackView = view;
    // The debouncing listener drops a click that arrives before its re-enable step, posted to the
    // main thread, has run, and this holds across all such listeners. A fast double tap therefore
    // calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the target parameter captured when the listener was built, not through the
        // field, so this reference lasts until unbind detaches the listener.
        target.goBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    // These three buttons get no listener in this binding, so any click handling for them has to
    // be attached by the activity itself.
    target.btnPersonalInfo = Utils.findRequiredViewAsType(source, R.id.btn_personal_info, "field 'btnPersonalInfo'", Button.class);
    target.btnLegalInfo = Utils.findRequiredViewAsType(source, R.id.btn_legal_info, "field 'btnLegalInfo'", Button.class);
    target.btnOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.btn_organize_info, "field 'btnOrganizeInfo'", Button.class);

    // Detail rows for one person, all of the custom DatumItemView type; a view with one of these
    // ids but a different class fails the cast.
    target.divName = Utils.findRequiredViewAsType(source, R.id.div_name, "field 'divName'", DatumItemView.class);
    target.divGender = Utils.findRequiredViewAsType(source, R.id.div_gender, "field 'divGender'", DatumItemView.class);
    target.divBirth = Utils.findRequiredViewAsType(source, R.id.div_birth, "field 'divBirth'", DatumItemView.class);
    target.divAge = Utils.findRequiredViewAsType(source, R.id.div_age, "field 'divAge'", DatumItemView.class);
    target.divEthnic = Utils.findRequiredViewAsType(source, R.id.div_ethnic, "field 'divEthnic'", DatumItemView.class);
    target.divIdType = Utils.findRequiredViewAsType(source, R.id.div_id_type, "field 'divIdType'", DatumItemView.class);
    target.divIdNumber = Utils.findRequiredViewAsType(source, R.id.div_id_number, "field 'divIdNumber'", DatumItemView.class);
    target.divPhoneNumber = Utils.findRequiredViewAsType(source, R.id.div_phone_number, "field 'divPhoneNumber'", DatumItemView.class);
    target.divProfession = Utils.findRequiredViewAsType(source, R.id.div_profession, "field 'divProfession'", DatumItemView.class);
    target.divWorkUnit = Utils.findRequiredViewAsType(source, R.id.div_work_unit, "field 'divWorkUnit'", DatumItemView.class);
    target.divAddressType = Utils.findRequiredViewAsType(source, R.id.div_address_type, "field 'divAddressType'", DatumItemView.class);
    target.divAddressDetail = Utils.findRequiredViewAsType(source, R.id.div_address_detail, "field 'divAddressDetail'", DatumItemView.class);
    target.divTelephone = Utils.findRequiredViewAsType(source, R.id.div_telephone, "field 'divTelephone'", DatumItemView.class);
    target.divDocumentAddress = Utils.findRequiredViewAsType(source, R.id.div_document_address, "field 'divDocumentAddress'", DatumItemView.class);
    // Rows ending in 1 are the first set of work and law entries and are bound to ids distinct
    // from the set ending in 2, so both sets must exist in the layout at once.
    target.divWorkName1 = Utils.findRequiredViewAsType(source, R.id.div_work_name1, "field 'divWorkName1'", DatumItemView.class);
    target.divWorkType1 = Utils.findRequiredViewAsType(source, R.id.div_work_type1, "field 'divWorkType1'", DatumItemView.class);
    target.divWorkIDType1 = Utils.findRequiredViewAsType(source, R.id.div_work_id_type1, "field 'divWorkIDType1'", DatumItemView.class);
    target.divWorkIDNumber1 = Utils.findRequiredViewAsType(source, R.id.div_work_id_number1, "field 'divWorkIDNumber1'", DatumItemView.class);
    target.divWorkLiveType1 = Utils.findRequiredViewAsType(source, R.id.div_work_live_type1, "field 'divWorkLiveType1'", DatumItemView.class);
    target.divWorkLiveDetail1 = Utils.findRequiredViewAsType(source, R.id.div_work_live_detail1, "field 'divWorkLiveDetail1'", DatumItemView.class);
    target.divLawName1 = Utils.findRequiredViewAsType(source, R.id.div_law_name1, "field 'divLawName1'", DatumItemView.class);
    target.divLawDuty1 = Utils.findRequiredViewAsType(source, R.id.div_law_duty1, "field 'divLawDuty1'", DatumItemView.class);
    target.divLawIDType1 = Utils.findRequiredViewAsType(source, R.id.div_law_id_type1, "field 'divLawIDType1'", DatumItemView.class);
    target.divLawIDNumber1 = Utils.findRequiredViewAsType(source, R.id.div_law_id_number1, "field 'divLawIDNumber1'", DatumItemView.class);
    target.divLawPhoneNumber1 = Utils.findRequiredViewAsType(source, R.id.div_law_phone_number1, "field 'divLawPhoneNumber1'", DatumItemView.class);
    target.divLawAddressDetails1 = Utils.findRequiredViewAsType(source, R.id.div_law_addressDetails1, "field 'divLawAddressDetails1'", DatumItemView.class);
    target.divLawTelephone1 = Utils.findRequiredViewAsType(source, R.id.div_law_telephone1, "field 'divLawTelephone1'", DatumItemView.class);
    target.divLawDocAddress1 = Utils.findRequiredViewAsType(source, R.id.div_law_document_address1, "field 'divLawDocAddress1'", DatumItemView.class);

    // The second set mirrors the first field for field, including the address-details row.
    target.divWorkName2 = Utils.findRequiredViewAsType(source, R.id.div_work_name2, "field 'divWorkName2'", DatumItemView.class);
    target.divWorkType2 = Utils.findRequiredViewAsType(source, R.id.div_work_type2, "field 'divWorkType2'", DatumItemView.class);
    target.divWorkIDType2 = Utils.findRequiredViewAsType(source, R.id.div_work_id_type2, "field 'divWorkIDType2'", DatumItemView.class);
    target.divWorkIDNumber2 = Utils.findRequiredViewAsType(source, R.id.div_work_id_number2, "field 'divWorkIDNumber2'", DatumItemView.class);
    target.divWorkLiveType2 = Utils.findRequiredViewAsType(source, R.id.div_work_live_type2, "field 'divWorkLiveType2'", DatumItemView.class);
    target.divWorkLiveDetail2 = Utils.findRequiredViewAsType(source, R.id.div_work_live_detail2, "field 'divWorkLiveDetail2'", DatumItemView.class);
    target.divLawName2 = Utils.findRequiredViewAsType(source, R.id.div_law_name2, "field 'divLawName2'", DatumItemView.class);
    target.divLawDuty2 = Utils.findRequiredViewAsType(source, R.id.div_law_duty2, "field 'divLawDuty2'", DatumItemView.class);
    target.divLawIDType2 = Utils.findRequiredViewAsType(source, R.id.div_law_id_type2, "field 'divLawIDType2'", DatumItemView.class);
    target.divLawIDNumber2 = Utils.findRequiredViewAsType(source, R.id.div_law_id_number2, "field 'divLawIDNumber2'", DatumItemView.class);
    target.divLawPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.div_law_phone_number2, "field 'divLawPhoneNumber2'", DatumItemView.class);
    target.divLawAddressDetails2 = Utils.findRequiredViewAsType(source, R.id.div_law_addressDetails2, "field 'divLawAddressDetails2'", DatumItemView.class);
    target.divLawTelephone2 = Utils.findRequiredViewAsType(source, R.id.div_law_telephone2, "field 'divLawTelephone2'", DatumItemView.class);
    target.divLawDocAddress2 = Utils.findRequiredViewAsType(source, R.id.div_law_document_address2, "field 'divLawDocAddress2'", DatumItemView.class);

    target.llNaturalPerson = Utils.findRequiredViewAsType(source, R.id.ll_natural_person, "field 'llNaturalPerson'", LinearLayout.class);
    target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
    target.llOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.ll_organize_info, "field 'llOrganizeInfo'", LinearLayout.class);

    // Action buttons, again bound without listeners here.
    target.btnAddDefendant = Utils.findRequiredViewAsType(source, R.id.btn_add_defendant, "field 'btnAddDefendant'", Button.class);
    target.btnAddThirdParty = Utils.findRequiredViewAsType(source, R.id.btn_add_third_party, "field 'btnAddThirdParty'", Button.class);
    target.btnAddWitness = Utils.findRequiredViewAsType(source, R.id.btn_add_witness, "field 'btnAddWitness'", Button.class);
    target.btnDeleteApply = Utils.findRequiredViewAsType(source, R.id.btn_delete_apply, "field 'btnDeleteApply'", Button.class);
  }

  /**
   * Allowed at most once per binding; afterwards the activity's view fields are null, so activity
   * code must not use them. CallSuper requires any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    DefendantActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above trips on any later call.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, each once, in a different order, which is
    // harmless because nothing is read back.
    target.llNaturalPerson = null;
    target.llLegalPerson = null;
    target.llOrganizeInfo = null;
    target.tvTitleName = null;
    target.tvRightDetail = null;
    target.btnPersonalInfo = null;
    target.btnLegalInfo = null;
    target.btnOrganizeInfo = null;
    target.divName = null;
    target.divGender = null;
    target.divBirth = null;
    target.divAge = null;
    target.divEthnic = null;
    target.divIdType = null;
    target.divIdNumber = null;
    target.divPhoneNumber = null;
    target.divProfession = null;
    target.divWorkUnit = null;
    target.divAddressType = null;
    target.divAddressDetail = null;
    target.divTelephone = null;
    target.divDocumentAddress = null;
    target.divWorkName1 = null;
    target.divWorkType1 = null;
    target.divWorkIDType1 = null;
    target.divWorkIDNumber1 = null;
    target.divWorkLiveType1 = null;
    target.divWorkLiveDetail1 = null;
    target.divLawName1 = null;
    target.divLawDuty1 = null;
    target.divLawIDType1 = null;
    target.divLawIDNumber1 = null;
    target.divLawPhoneNumber1 = null;
    target.divLawAddressDetails1 = null;
    target.divLawTelephone1 = null;
    target.divLawDocAddress1 = null;
    target.divWorkName2 = null;
    target.divWorkType2 = null;
    target.divWorkIDType2 = null;
    target.divWorkIDNumber2 = null;
    target.divWorkLiveType2 = null;
    target.divWorkLiveDetail2 = null;
    target.divLawName2 = null;
    target.divLawDuty2 = null;
    target.divLawIDType2 = null;
    target.divLawIDNumber2 = null;
    target.divLawPhoneNumber2 = null;
    target.divLawAddressDetails2 = null;
    target.divLawTelephone2 = null;
    target.divLawDocAddress2 = null;
    target.btnAddDefendant = null;
    target.btnAddThirdParty = null;
    target.btnAddWitness = null;
    target.btnDeleteApply = null;
    target.ibnGoBack = null;

    // The listener holds the activity through its captured reference, so removing it stops the
    // back view from keeping the activity reachable; goBackView is needed because ibnGoBack was
    // just nulled.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
