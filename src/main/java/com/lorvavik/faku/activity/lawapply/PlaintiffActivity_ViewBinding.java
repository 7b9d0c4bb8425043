/*
 * Connects a PlaintiffActivity to its inflated layout: the constructor resolves each required view
 * under the source root by id, checks and casts it to the field's type, and stores it on the
 * activity, while the back button gets a debounced listener that calls goBack. unbind clears every
 * field the constructor set and detaches that listener. The constructor must run on the UI thread
 * after the layout is inflated, and unbind may be called successfully only once.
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
 * Retains only the activity and the back-button view after construction; the rest of the views
 * live solely in the activity's fields.
 */
public class PlaintiffActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which checks it to reject a repeated call.
   */
  private PlaintiffActivity target;

  /**
   * Saved separately because unbind nulls target.ibnGoBack but still has to clear this view's
   * listener afterwards.
   */
  private View goBackView;

  /**
   * Each lookup throws, with the quoted description in its message, if the id is absent from
   * source or the view is of another class. The layout therefore needs all of these ids with
   * matching types, and a throw partway leaves only the earlier fields assigned.
   */
  @UiThread
  public PlaintiffActivity_ViewBinding(PlaintiffActivity target, View source) {
    this.target = target;

    View view;
    // One lookup gives the view used for the field, for the saved copy and for the listener.
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'goBack'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", ImageButton.class);
    goBackView = view;
    // Suppresses a click that lands before the re-enable step the listener posted to the main
    // thread has run, so goBack is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Reaches the activity through the captured constructor parameter rather than this.target,
        // which is why unbind must remove the listener and cannot just clear the field.
        target.goBack();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRightDetail = Utils.findRequiredViewAsType(source, R.id.tv_right_detail, "field 'tvRightDetail'", TextView.class);
    // No listeners are set on these buttons here; any click handling comes from the activity.
    target.btnPersonalInfo = Utils.findRequiredViewAsType(source, R.id.btn_personal_info, "field 'btnPersonalInfo'", Button.class);
    target.btnLegalInfo = Utils.findRequiredViewAsType(source, R.id.btn_legal_info, "field 'btnLegalInfo'", Button.class);
    target.btnOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.btn_organize_info, "field 'btnOrganizeInfo'", Button.class);

    // DatumItemView rows describing one person; every one must be that custom type in the layout.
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
    target.divWorkName1 = Utils.findRequiredViewAsType(source, R.id.div_work_name1, "field 'divWorkName1'", DatumItemView.class);
    target.divWorkType1 = Utils.findRequiredViewAsType(source, R.id.div_work_type1, "field 'divWorkType1'", DatumItemView.class);
    target.divWorkIDType1 = Utils.findRequiredViewAsType(source, R.id.div_work_id_type1, "field 'divWorkIDType1'", DatumItemView.class);
    target.divWorkIDNumber1 = Utils.findRequiredViewAsType(source, R.id.div_work_id_number1, "field 'divWorkIDNumber1'", DatumItemView.class);
    target.divWorkLiveType1 = Utils.findRequiredViewAsType(source, R.id.div_work_live_type1, "field 'divWorkLiveType1'", DatumItemView.class);
    target.divWorkLiveDetail1 = Utils.findRequiredViewAsType(source, R.id.div_work_live_detail1, "field 'divWorkLiveDetail1'", DatumItemView.class);
    // The law rows in this set go straight from phone number to telephone, and those two fields
    // plus the document address row close the set.
    target.divLawName1 = Utils.findRequiredViewAsType(source, R.id.div_law_name1, "field 'divLawName1'", DatumItemView.class);
    target.divLawDuty1 = Utils.findRequiredViewAsType(source, R.id.div_law_duty1, "field 'divLawDuty1'", DatumItemView.class);
    target.divLawIDType1 = Utils.findRequiredViewAsType(source, R.id.div_law_id_type1, "field 'divLawIDType1'", DatumItemView.class);
    target.divLawIDNumber1 = Utils.findRequiredViewAsType(source, R.id.div_law_id_number1, "field 'divLawIDNumber1'", DatumItemView.class);
    target.divLawPhoneNumber1 = Utils.findRequiredViewAsType(source, R.id.div_law_phone_number1, "field 'divLawPhoneNumber1'", DatumItemView.class);
    target.divLawTelephone1 = Utils.findRequiredViewAsType(source, R.id.div_law_telephone1, "field 'divLawTelephone1'", DatumItemView.class);
    target.divLawDocAddress1 = Utils.findRequiredViewAsType(source, R.id.div_law_document_address1, "field 'divLawDocAddress1'", DatumItemView.class);

    // Second set with the same fields as the first, on ids ending in 2.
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
    target.divLawTelephone2 = Utils.findRequiredViewAsType(source, R.id.div_law_telephone2, "field 'divLawTelephone2'", DatumItemView.class);
    target.divLawDocAddress2 = Utils.findRequiredViewAsType(source, R.id.div_law_document_address2, "field 'divLawDocAddress2'", DatumItemView.class);

    target.llNaturalPerson = Utils.findRequiredViewAsType(source, R.id.ll_natural_person, "field 'llNaturalPerson'", LinearLayout.class);
    target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
    target.llOrganizeInfo = Utils.findRequiredViewAsType(source, R.id.ll_organize_info, "field 'llOrganizeInfo'", LinearLayout.class);

    // Action buttons, bound without handlers in this binding.
    target.btnAddPlaintiff = Utils.findRequiredViewAsType(source, R.id.btn_add_plaintiff, "field 'btnAddPlaintiff'", Button.class);
    target.btnAddPlaintiffAgent = Utils.findRequiredViewAsType(source, R.id.btn_add_plaintiff_agent, "field 'btnAddPlaintiffAgent'", Button.class);
    target.btnDeleteApply = Utils.findRequiredViewAsType(source, R.id.btn_delete_apply, "field 'btnDeleteApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaintiffActivity target = this.target;
    // Reaching here with target null means unbind already ran, so it fails loudly rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field so a later call trips the check above.
    this.target = null;

    // Clears the same fields the constructor assigned, each once, so the activity stops holding
    // the views; the order differs but no value is read back.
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
    target.divLawTelephone2 = null;
    target.divLawDocAddress2 = null;
    target.btnAddPlaintiff = null;
    target.btnAddPlaintiffAgent = null;
    target.btnDeleteApply = null;
    target.ibnGoBack = null;

    // Removing the listener drops its captured reference to the activity; goBackView is used since
    // ibnGoBack is already null by this point.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
