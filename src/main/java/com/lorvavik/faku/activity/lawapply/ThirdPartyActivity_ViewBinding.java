/*
 * Connects a ThirdPartyActivity to the views of a layout that has already been inflated, and later
 * releases them. The constructor finds each required view by id under the source view, casts it to
 * the declared widget type and stores it in the matching activity field. The back button also gets
 * a debounced click listener that calls goBack. unbind clears every field the constructor set,
 * detaches that listener, and runs once per binding instance. Both entry points belong on the UI
 * thread, and the activity's fields stay null until the constructor has run.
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
 * Each instance serves exactly one activity. The caller keeps it as an Unbinder so the bindings
 * can be cleared later without knowing the field list.
 */
public class ThirdPartyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value here is the only marker that the
   * bindings were already cleared.
   */
  private ThirdPartyActivity target;

  /**
   * Kept separately because unbind nulls target.ibnGoBack before it detaches the listener. Without
   * this copy, unbind would have no reference to the view.
   */
  private View goBackView;

  /**
   * source is the root that every lookup searches. In ButterKnife, a missing id or a wrong widget
   * type throws IllegalStateException naming the field. That aborts binding partway, with earlier
   * fields already set.
   */
  @UiThread
  public ThirdPartyActivity_ViewBinding(final ThirdPartyActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method. That way a lookup failure message
    // points to both uses of this one view.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    goBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one. A fast double tap on the back button therefore calls goBack once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls through the final constructor parameter, not this.target. The listener
        // therefore does not depend on the field that unbind clears; unbind detaches the listener
        // instead.
        target.goBack();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast into one call. The assignments run
    // top to bottom, so a failure here leaves every later field null.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    target.btnPersonalInfo = Utils.findRequiredViewAsType(source, R.id.btn_personal_info, "field 'btnPersonalInfo'", Button.class);
    target.btnLegalInfo = Utils.findRequiredViewAsType(source, R.id.btn_legal_info, "field 'btnLegalInfo'", Button.class);
    target.btnOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.btn_organize_info, "field 'btnOrganizeInfo'", Button.class);
    // Each div field is a DatumItemView row, one per data item shown on the screen.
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
    // The ids ending in 1 and 2 bind two groups with the same structure. For example,
    // div_work_name1 and div_work_name2 fill divWorkName1 and divWorkName2. Adding a row to one
    // group means adding a matching row to the other here and in unbind.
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
    // These three LinearLayout containers are bound as plain views. No listener is attached to
    // them in this class.
    target.llNaturalPerson = Utils.findRequiredViewAsType(source, R.id.ll_natural_person, "field 'llNaturalPerson'", LinearLayout.class);
    target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
    target.llOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.ll_organize_info, "field 'llOrganizeInfo'", LinearLayout.class);
    // These buttons get only a field reference here. Any click handling for them has to be set up
    // by the activity itself.
    target.btnAddThirdParty = Utils.findRequiredViewAsType(source, R.id.btn_add_third_party, "field 'btnAddThirdParty'", Button.class);
    target.btnAddWitness = Utils.findRequiredViewAsType(source, R.id.btn_add_witness, "field 'btnAddWitness'", Button.class);
    target.btnDeleteApply = Utils.findRequiredViewAsType(source, R.id.btn_delete_apply, "field 'btnDeleteApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyActivity target = this.target;
    // A second call finds target already null and throws. That makes double release visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity fields. A later unbind call therefore fails fast
    // even if clearing here were interrupted.
    this.target = null;

    // Nulls every field in the same order the constructor assigned them. A field added to the
    // constructor needs a matching line here, or the activity keeps holding that view after
    // unbind.
    target.ibnGoBack = null;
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
    target.llNaturalPerson = null;
    target.llLegalPerson = null;
    target.llOrganizeInfo = null;
    target.btnAddThirdParty = null;
    target.btnAddWitness = null;
    target.btnDeleteApply = null;

    // Removes the listener through the saved reference, because target.ibnGoBack was set to null
    // above. The anonymous listener captured the activity, so detaching it stops the view from
    // holding the activity.
    goBackView.setOnClickListener(null);
    // Dropping the saved view reference leaves this binding holding no views or activity. The
    // binding object itself can then be discarded.
    goBackView = null;
  }
}
