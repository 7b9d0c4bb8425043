/*
 * Edits one third party of a lawsuit application held in the shared ApplyData.thirdPartyData list,
 * and the static partyIndex picks which entry the page shows. A party can be a natural person, a
 * legal person or an unincorporated organisation, and each type has its own tab and form. The
 * chosen type is written back to the entry. onResume fills the visible form from the entry and
 * onPause copies it back, so data survives moving between chained pages. Forward actions run the
 * empty-field check and then the format checks before opening the next third party, a witness page
 * or the case reason page. In amend mode the page returns to the preview instead, and with
 * isUpdate a deletion is also sent to the server.
 */
package com.lorvavik.faku.activity.lawapply;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.activity.identity.CaseReasonActivity;
import com.lorvavik.faku.activity.identity.IndustrySearchActivity;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.lawapply.ApplyData.LegalEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.MajorEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.NoLegalEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.PersonEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.WitnessEntity;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.IdCardUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.dialog.VerifyDialog;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThirdPartyActivity extends BaseActivity {

    /**
     * 1-based position in ApplyData.thirdPartyData of the party to show, read once in initData. It
     * is static, so every ThirdPartyActivity instance shares it, and callers set it before
     * starting the page. A value of 0 leaves the pickers, title and party unset. For example,
     * partyIndex 2 shows thirdPartyData.get(1) with the title getTitle() plus "2".
     */
    public static int partyIndex = 0;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.btn_delete_apply)
    Button btnDeleteApply;
    @BindView(R.id.btn_personal_info)
    Button btnPersonalInfo;
    @BindView(R.id.btn_legal_info)
    Button btnLegalInfo;
    @BindView(R.id.btn_organize_info)
    Button btnOrganizeInfo;
    @BindView(R.id.ll_natural_person)
    LinearLayout llNaturalPerson;
    @BindView(R.id.div_name)
    DatumItemView divName;
    @BindView(R.id.div_gender)
    DatumItemView divGender;
    @BindView(R.id.div_birth)
    DatumItemView divBirth;
    @BindView(R.id.div_age)
    DatumItemView divAge;
    @BindView(R.id.div_ethnic)
    DatumItemView divEthnic;
    @BindView(R.id.div_id_type)
    DatumItemView divIdType;
    @BindView(R.id.div_id_number)
    DatumItemView divIdNumber;
    @BindView(R.id.div_phone_number)
    DatumItemView divPhoneNumber;
    @BindView(R.id.div_work_unit)
    DatumItemView divWorkUnit;
    @BindView(R.id.div_profession)
    DatumItemView divProfession;
    @BindView(R.id.div_address_type)
    DatumItemView divAddressType;
    @BindView(R.id.div_address_detail)
    DatumItemView divAddressDetail;
    @BindView(R.id.btn_add_third_party)
    Button btnAddThirdParty;
    @BindView(R.id.btn_add_witness)
    Button btnAddWitness;
    @BindView(R.id.div_telephone)
    DatumItemView divTelephone;
    @BindView(R.id.div_document_address)
    DatumItemView divDocumentAddress;
    @BindView(R.id.ll_legal_person)
    LinearLayout llLegalPerson;
    @BindView(R.id.div_work_name1)
    DatumItemView divWorkName1;
    @BindView(R.id.div_work_type1)
    DatumItemView divWorkType1;
    @BindView(R.id.div_work_id_type1)
    DatumItemView divWorkIDType1;
    @BindView(R.id.div_work_id_number1)
    DatumItemView divWorkIDNumber1;
    @BindView(R.id.div_work_live_type1)
    DatumItemView divWorkLiveType1;
    @BindView(R.id.div_work_live_detail1)
    DatumItemView divWorkLiveDetail1;
    @BindView(R.id.div_law_name1)
    DatumItemView divLawName1;
    @BindView(R.id.div_law_duty1)
    DatumItemView divLawDuty1;
    @BindView(R.id.div_law_id_type1)
    DatumItemView divLawIDType1;
    @BindView(R.id.div_law_id_number1)
    DatumItemView divLawIDNumber1;
    @BindView(R.id.div_law_phone_number1)
    DatumItemView divLawPhoneNumber1;
    @BindView(R.id.div_law_addressDetails1)
    DatumItemView divLawAddressDetails1;
    @BindView(R.id.div_law_telephone1)
    DatumItemView divLawTelephone1;
    @BindView(R.id.div_law_document_address1)
    DatumItemView divLawDocAddress1;
    @BindView(R.id.ll_organize_info)
    LinearLayout llOrganizeInfo;
    @BindView(R.id.div_work_name2)
    DatumItemView divWorkName2;
    @BindView(R.id.div_work_type2)
    DatumItemView divWorkType2;
    @BindView(R.id.div_work_id_type2)
    DatumItemView divWorkIDType2;
    @BindView(R.id.div_work_id_number2)
    DatumItemView divWorkIDNumber2;
    @BindView(R.id.div_work_live_type2)
    DatumItemView divWorkLiveType2;
    @BindView(R.id.div_work_live_detail2)
    DatumItemView divWorkLiveDetail2;
    @BindView(R.id.div_law_name2)
    DatumItemView divLawName2;
    @BindView(R.id.div_law_duty2)
    DatumItemView divLawDuty2;
    @BindView(R.id.div_law_id_type2)
    DatumItemView divLawIDType2;
    @BindView(R.id.div_law_id_number2)
    DatumItemView divLawIDNumber2;
    @BindView(R.id.div_law_phone_number2)
    DatumItemView divLawPhoneNumber2;
    @BindView(R.id.div_law_addressDetails2)
    DatumItemView divLawAddressDetails2;
    @BindView(R.id.div_law_telephone2)
    DatumItemView divLawTelephone2;
    @BindView(R.id.div_law_document_address2)
    DatumItemView divLawDocAddress2;

    /*添加日期选择器并实现点击*/
    private SingleWheelDialog genderPicker;
    private YearMonthDayDialog birthPicker;
    /**
     * credentialTypePicker serves the person ID type and both representative ID types.
     * workTypePicker and orgCodePicker are each shared between the legal and organisation tabs.
     * Every show method replaces the dialog's dismiss listener, so the choice goes to whichever
     * field opened the dialog last.
     */
    private SingleWheelDialog credentialTypePicker;
    private SingleWheelDialog workTypePicker;
    private SingleWheelDialog orgCodePicker;
    private SingleWheelDialog addressTypePicker;

    /**
     * Holds "自然人", "法人" or "非法人组织", which selects the tab, validator, format check and entity in
     * use. The select*Tab methods keep it in step with currentParty's own type.
     */
    private String partyType;
    private String pageTitle;

    // true 表示有必填项为空
    private boolean formValid = true;
    /**
     * Holds the first format error found by checkPartyErrors, or is empty. A non-empty value shows
     * a VerifyDialog with the message and stops the forward action.
     */
    private String errorMessage = "";

    /**
     * This is the shared entry itself, so setters on it and on the three entities below change
     * ApplyData directly. loadPartyEntity fills the three entity fields lazily, one per type, and
     * types never selected can leave them null.
     */
    private MajorEntity currentParty;
    private LegalEntity legalEntity;
    private PersonEntity personEntity;
    private NoLegalEntity noLegalEntity;
    /**
     * Created in initData only when isUpdate is true, and read only under isUpdate in deleteApply.
     */
    private LawsuitApi applyRequester;

    /**
     * Both flags come from intent extras. isAmend makes the right button save and return to the
     * preview instead of going forward. isUpdate additionally sends changes to the server under
     * businessId.
     */
    private boolean isAmend;
    private boolean isUpdate;
    private String businessId;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party;
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nothing is set up when partyIndex is 0 or less, so the pickers, currentParty and
        // pageTitle stay null in that case.
        if (partyIndex > 0) {
            // 收集性别参数
            List<String> genderWheels = new ArrayList<>();
            genderWheels.add("男");
            genderWheels.add("女");
            genderPicker = new SingleWheelDialog(this, genderWheels);
            // 出生日期参数
            birthPicker = new YearMonthDayDialog(this);
            // 证件类型
            List<String> credentialWheels = new ArrayList<>();
            credentialWheels.add("身份证");
            credentialWheels.add("工作证");

            List<String> companyWheels = new ArrayList<>();
            companyWheels.add("国有企业");
            companyWheels.add("国有控股企业");
            companyWheels.add("外资企业");
            companyWheels.add("合资企业");
            companyWheels.add("私营企业");
            companyWheels.add("事业单位");
            companyWheels.add("国家行政机关");
            companyWheels.add("政府");
            workTypePicker = new SingleWheelDialog(this, companyWheels);

            credentialTypePicker = new SingleWheelDialog(this, credentialWheels);
            // 代码类型
            List<String> codeWheels = new ArrayList<>();
            codeWheels.add("社会统一信用代码");
            codeWheels.add("机构组织代码");
            orgCodePicker = new SingleWheelDialog(this, codeWheels);
            // 地址类型
            List<String> addressWheels = new ArrayList<>();
            addressWheels.add("经常居住地");
            addressWheels.add("户籍所在地");
            addressTypePicker = new SingleWheelDialog(this, addressWheels);

            // partyIndex is 1-based, so the entry sits at partyIndex - 1. An index past the list
            // size throws IndexOutOfBoundsException here.
            currentParty = ApplyData.thirdPartyData.get(partyIndex - 1);
            // Only the first party keeps the bare title; later parties append their number, so
            // index 3 gives the title followed by "3". goToNextParty compares pageTitle with "第三人"
            // and relies on this.
            if (partyIndex == 1) {
                pageTitle = currentParty.getTitle();
            } else {
                pageTitle = currentParty.getTitle() + partyIndex;
            }

            // A fresh entry has no type yet, so the natural person tab is the default.
            partyType = utils.isEmpty(currentParty.getPartyType()) ? "自然人" : currentParty.getPartyType();
            isAmend = getIntent().getBooleanExtra("isAmend", false);
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            businessId = getIntent().getStringExtra("businessID");
            if (isUpdate) {
                applyRequester = new LawsuitUploader();
            }
        }
    }

    @Override
    protected void initViews() {
        // Selects the tab for partyType and caches the matching entity. fillFormFromEntity and
        // handleEvent later write through that cached entity.
        loadPartyEntity();

        // Delete is offered only when a party entry is shown.
        btnDeleteApply.setVisibility(partyIndex > 0 ? View.VISIBLE : View.GONE);

        // setIsAffirm(true) marks exactly the fields that the matching validate method checks for
        // emptiness: three for a natural person, seven for a legal person and six for an
        // organisation. Keep both lists in step when adding a required field.
        divName.setIsAffirm(true);
        divPhoneNumber.setIsAffirm(true);
        divAddressDetail.setIsAffirm(true);

        divWorkName1.setIsAffirm(true);
        divWorkIDType1.setIsAffirm(true);
        divWorkIDNumber1.setIsAffirm(true);
        divWorkLiveDetail1.setIsAffirm(true);
        divLawName1.setIsAffirm(true);
        divLawPhoneNumber1.setIsAffirm(true);
        divLawAddressDetails1.setIsAffirm(true);
        divLawAddressDetails1.setVisibility(View.VISIBLE);

        divWorkName2.setIsAffirm(true);
        divWorkIDType2.setIsAffirm(true);
        divWorkIDNumber2.setIsAffirm(true);
        // The organisation tab hides its business address row. validateOrganizePerson does not
        // check that row and saveFormToEntity does not read it.
        divWorkLiveDetail2.setVisibility(View.GONE);
        divLawName2.setIsAffirm(true);
        divLawPhoneNumber2.setIsAffirm(true);
        divLawAddressDetails2.setIsAffirm(true);
        divLawAddressDetails2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        // The right button is the main forward action. Both branches run the same two-stage check:
        // an empty required field shows a plain VerifyDialog, then checkPartyErrors looks for
        // format errors. The page is left only when both pass. In amend mode that goes through
        // goBack, which saves and returns to the preview; otherwise it goes through goToNextParty.
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAmend) {
                    validateCurrentParty();
                    // When formValid is true, the user only gets the plain dialog and stays on the
                    // page; no format check runs.
                    if (formValid) {
                        final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this);
                        dialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        // errorMessage is reset and set here. The dialog's continue
                        // handler also resets it, and a value left non-empty blocks the next step.
                        checkPartyErrors();
                        // An empty errorMessage means every format check for the current type
                        // passed.
                        if (!utils.isEmpty(errorMessage)) {
                            final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this, errorMessage);
                            dialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorMessage = "";
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            goBack();
                        }
                    }
                } else {
                    validateCurrentParty();
                    if (formValid) {
                        final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this);
                        dialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        checkPartyErrors();
                        if (!utils.isEmpty(errorMessage)) {
                            final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this, errorMessage);
                            dialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorMessage = "";
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            goToNextParty();
                        }
                    }
                }
            }
        });

        // The tab buttons switch the type of the shown party. They change currentParty's type at
        // once but do not clear the other tabs' fields or entities.
        btnPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNaturalPersonTab();
            }
        });

        btnLegalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLegalPersonTab();
            }
        });

        btnOrganizeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrganizeTab();
            }
        });

        // Adding another third party needs the current one to pass the same two checks first, so
        // the entry left behind is complete before the new page opens.
        btnAddThirdParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCurrentParty();
                if (formValid) {
                    final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this);
                    dialog.setContinueListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    checkPartyErrors();
                    if (!utils.isEmpty(errorMessage)) {
                        final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this, errorMessage);
                        dialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorMessage = "";
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        addThirdParty();
                    }
                }
            }
        });

        // A witness is added only after the same two checks pass for this party.
        btnAddWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCurrentParty();
                if (formValid) {
                    final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this);
                    dialog.setContinueListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    checkPartyErrors();
                    if (!utils.isEmpty(errorMessage)) {
                        final VerifyDialog dialog = new VerifyDialog(ThirdPartyActivity.this, errorMessage);
                        dialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorMessage = "";
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        addWitness();
                    }
                }
            }
        });

        btnDeleteApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteApply();
            }
        });

        // Tapping the unit name opens the industry search and passes this page's title as
        // sourceTitle. handleEvent later accepts only events whose action equals that same title.
        divWorkName1.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThirdPartyActivity.this, IndustrySearchActivity.class);
                intent.putExtra("sourceTitle", String.valueOf(tvTitleName.getText()));
                startActivity(intent);
            }
        });

        // The organisation tab uses the same search. partyType in handleEvent decides which form
        // receives the result, not which row was tapped.
        divWorkName2.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThirdPartyActivity.this, IndustrySearchActivity.class);
                intent.putExtra("sourceTitle", String.valueOf(tvTitleName.getText()));
                startActivity(intent);
            }
        });

        divGender.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderPicker();
            }
        });

        divBirth.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthPicker();
            }
        });

        divIdType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCredentialTypePicker(divIdType);
            }
        });

        divWorkType1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkTypePicker(divWorkType1);
            }
        });

        // divWorkType2 goes through showOrgWorkTypePicker, which opens the same workTypePicker as
        // the legal tab.
        divWorkType2.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrgWorkTypePicker(divWorkType2);
            }
        });

        // Unit ID type fields use orgCodePicker with its two code kinds, while the representative
        // ID type fields use credentialTypePicker.
        divWorkIDType1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWorkIdTypePicker(divWorkIDType1);
            }
        });

        divLawIDType1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegalPersonIdTypePicker(divLawIDType1);
            }
        });

        divWorkIDType2.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrgWorkIdTypePicker(divWorkIDType2);
            }
        });

        divLawIDType2.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrgPersonIdTypePicker(divLawIDType2);
            }
        });

        divAddressType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressTypePicker();
            }
        });
    }

    @Override
    protected void loadData() {
        tvTitleName.setText(pageTitle);
        // In amend mode the right button reads as save and leads back to the preview; otherwise it
        // reads as next step.
        tvRightDetail.setText(isAmend ? R.string.setting_save : R.string.next_step);
    }

    @Override
    protected void handleSuccess(Object response, String requestTag) {
        // Only responses tagged "updateLawsuitReq" are handled. The response is parsed as JSON,
        // its "reason" text is shown as a toast and an "ApplyActPreview" event is posted. A
        // response that is not JSON is only printed.
        if ("updateLawsuitReq".equals(requestTag)) {
            try {
                JSONObject jObject = new JSONObject(String.valueOf(response));
                ToastUtils.showToast(jObject.optString("reason"));
                EventMessage msg = EventMessage.create("ApplyActPreview", null);
                EventBus.getDefault().post(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleFail(Object response, String requestTag) {
        if ("updateLawsuitReq".equals(requestTag)) {
        }
    }

    @Override
    protected void handleEvent(String action, Bundle bundle) {
        // Several ThirdPartyActivity pages can be stacked. Matching the action against this page's
        // title, the text sent as sourceTitle, lets only one of them take the result, provided the
        // titles differ.
        if (String.valueOf(tvTitleName.getText()).equals(action)) {
            String name = bundle.getString("name");
            String unitNumber = bundle.getString("unitNumber");
            String legalName = bundle.getString("legalName");

            // The picked unit fills the visible form and the entity at the same time. Its name,
            // unit number and legal name go to the legal-person or organisation tab according to
            // partyType, and a natural person page ignores them.
            if ("法人".equals(partyType)) {
                divWorkName1.getEditText().setText(name);
                divWorkIDNumber1.getEditText().setText(unitNumber);
                divLawName1.getEditText().setText(legalName);

                // Opening the search pauses this page, and onPause runs saveFormToEntity, which
                // reloads the entity for the current type. So legalEntity, or noLegalEntity below,
                // is set by the time the result arrives.
                legalEntity.setName(name);
                legalEntity.setCredentialNum(unitNumber);
                legalEntity.setLegalPersonName(legalName);
            } else if ("非法人组织".equals(partyType)) {
                divWorkName2.getEditText().setText(name);
                divWorkIDNumber2.getEditText().setText(unitNumber);
                divLawName2.getEditText().setText(legalName);

                noLegalEntity.setName(name);
                noLegalEntity.setCredentialNum(unitNumber);
                noLegalEntity.setResponsibleIDName(legalName);
            }
        }
        // An "applyAccomplish" event closes this page whatever its title is.
        if ("applyAccomplish".equals(action)) {
            finish();
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onRefreshData() {

    }

    /**
     * Selects the tab for partyType and caches that type's entity from currentParty. A null or
     * unknown type changes nothing, so the cached entities keep their earlier values.
     */
    private void loadPartyEntity() {
        if ("自然人".equals(partyType)) {
            selectNaturalPersonTab();
            personEntity = currentParty.getPersonEntity();
        } else if ("法人".equals(partyType)) {
            selectLegalPersonTab();
            legalEntity = currentParty.getLegalEntity();
        } else if ("非法人组织".equals(partyType)) {
            selectOrganizeTab();
            noLegalEntity = currentParty.getNoLegalEntity();
        }
    }

    /**
     * Each select method updates both currentParty and the partyType field, so the type stored in
     * ApplyData matches the visible tab. saveFormToEntity and buildThirdPartyJson read the type
     * from the entry.
     */
    private void selectNaturalPersonTab() {
        currentParty.setPartyType("自然人");

        btnPersonalInfo.setSelected(true);
        btnLegalInfo.setSelected(false);
        btnOrganizeInfo.setSelected(false);

        // The other tabs become INVISIBLE rather than GONE, so they still take layout space and
        // their inputs keep their text.
        llNaturalPerson.setVisibility(View.VISIBLE);
        llLegalPerson.setVisibility(View.INVISIBLE);
        llOrganizeInfo.setVisibility(View.INVISIBLE);

        partyType = "自然人";
    }

    private void selectLegalPersonTab() {
        currentParty.setPartyType("法人");

        btnPersonalInfo.setSelected(false);
        btnLegalInfo.setSelected(true);
        btnOrganizeInfo.setSelected(false);

        llNaturalPerson.setVisibility(View.INVISIBLE);
        llLegalPerson.setVisibility(View.VISIBLE);
        llOrganizeInfo.setVisibility(View.INVISIBLE);

        partyType = "法人";
    }

    private void selectOrganizeTab() {
        currentParty.setPartyType("非法人组织");

        btnPersonalInfo.setSelected(false);
        btnLegalInfo.setSelected(false);
        btnOrganizeInfo.setSelected(true);

        llNaturalPerson.setVisibility(View.INVISIBLE);
        llLegalPerson.setVisibility(View.INVISIBLE);
        llOrganizeInfo.setVisibility(View.VISIBLE);

        partyType = "非法人组织";
    }

    /**
     * formValid keeps its previous value when partyType is none of the three types.
     */
    private void validateCurrentParty() {
        if ("自然人".equals(partyType)) {
            formValid = validateNaturalPerson();
        } else if ("法人".equals(partyType)) {
            formValid = validateLegalPerson();
        } else if ("非法人组织".equals(partyType)) {
            formValid = validateOrganizePerson();
        }
    }

    /**
     * Appends a fresh entry with all three entities created, then points partyIndex at it before
     * the new page reads it in initData. For example, with two parties the list grows to three,
     * partyIndex becomes 3, and the new page shows get(2) titled "第三人3".
     */
    private void addThirdParty() {
        Intent intent = new Intent(ThirdPartyActivity.this, ThirdPartyActivity.class);

        MajorEntity major = new MajorEntity();
        ApplyData.thirdPartyData.add(major);

        major.setTitle("第三人");
        major.setPersonEntity(new PersonEntity());
        major.setLegalEntity(new LegalEntity());
        major.setNoLegalEntity(new NoLegalEntity());

        // 跳转到第三人页面,重新启动一次
        partyIndex = ApplyData.thirdPartyData.size();
        startActivity(intent);
    }

    /**
     * Same pattern for witnesses. A new WitnessEntity is appended, and
     * WitnessActivity.witnessIndex is set to the new list size before that page starts.
     */
    private void addWitness() {
        Intent intent = new Intent(ThirdPartyActivity.this, WitnessActivity.class);

        WitnessEntity witness = new WitnessEntity();
        ApplyData.witnessData.add(witness);
        witness.setTitle("证人");

        // 跳转到证人页面,重新启动一次
        WitnessActivity.witnessIndex = ApplyData.witnessData.size();
        startActivity(intent);
    }

    /**
     * Chooses the page after this party. If partyIndex is at or past the last entry, the flow goes
     * to the first witness when any exist and to the case reason page otherwise. In every other
     * case partyIndex is advanced and a new ThirdPartyActivity shows the next entry. For example,
     * with three parties on the second page, partyIndex 2 is below 3, becomes 3, and the next page
     * shows get(2).
     */
    private void goToNextParty() {
        int witnessSize = ApplyData.witnessData.size();
        // 标题不带序号时即为第一个第三人
        if ("第三人".equals(pageTitle)) {
            // Pins the shared index to this page's position, because other pages may have changed
            // the static value since this one opened.
            partyIndex = 1;
        }

        if (partyIndex >= ApplyData.thirdPartyData.size()) {
            if (witnessSize <= 0) {
                startActivity(new Intent(this, CaseReasonActivity.class));
            } else {
                Intent intent = new Intent(this, WitnessActivity.class);
                // Witness pages are started from the first witness.
                WitnessActivity.witnessIndex = 1;
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(ThirdPartyActivity.this, ThirdPartyActivity.class);
            partyIndex++;
            startActivity(intent);
        }
    }

    /**
     * Removes this page's entry and steps partyIndex back by one. For example, on page 2 remove(1)
     * drops the second party and partyIndex becomes 1. In amend mode the preview opens next. With
     * isUpdate the remaining list is sent first through buildThirdPartyJson, which already lacks
     * the removed entry, and the preview gets the businessID and isUpdate extras.
     */
    private void deleteApply() {
        ApplyData.thirdPartyData.remove(partyIndex - 1);
        partyIndex--;
        if (isAmend) {
            Intent intent = new Intent(ThirdPartyActivity.this, ApplyActPreviewActivity.class);
            if (isUpdate) {
                applyRequester.submitRequest(businessId, buildThirdPartyJson(), this);
                intent.putExtra("businessID", businessId);
                intent.putExtra("isUpdate", true);
            }
            isAmend = false;
            startActivity(intent);
        }
        // The page closes in every case; in amend mode this happens after the preview has been
        // started.
        finish();
    }

    /**
     * Passes the six fields marked required for the organisation tab to utils.hasEmpty, and
     * validateCurrentParty stores the result in formValid.
     */
    public boolean validateOrganizePerson() {
        String workName = String.valueOf(divWorkName2.getEditText().getText());
        String workIDType = String.valueOf(divWorkIDType2.getEditText().getText());
        String workIDNum = String.valueOf(divWorkIDNumber2.getEditText().getText());
        String legalName = String.valueOf(divLawName2.getEditText().getText());
        String phoneNum = String.valueOf(divLawPhoneNumber2.getEditText().getText());
        String detailAddress = String.valueOf(divLawAddressDetails2.getEditText().getText());

        return utils.hasEmpty(workName, workIDType, workIDNum, legalName, phoneNum, detailAddress);
    }

    /**
     * Works like validateOrganizePerson for the seven legal-person fields, including the business
     * address row divWorkLiveDetail1.
     */
    public boolean validateLegalPerson() {
        String workName = String.valueOf(divWorkName1.getEditText().getText());
        String businessAddr = String.valueOf(divWorkLiveDetail1.getEditText().getText());

        String workIDType = String.valueOf(divWorkIDType1.getEditText().getText());
        String workIDNum = String.valueOf(divWorkIDNumber1.getEditText().getText());
        String legalName = String.valueOf(divLawName1.getEditText().getText());
        String phoneNum = String.valueOf(divLawPhoneNumber1.getEditText().getText());
        String detailAddress = String.valueOf(divLawAddressDetails1.getEditText().getText());

        return utils.hasEmpty(workName, businessAddr, workIDType, workIDNum, legalName, phoneNum, detailAddress);
    }

    /**
     * A natural person needs only a name, a mobile number and a detailed address; every other
     * field may stay empty.
     */
    private boolean validateNaturalPerson() {
        String userName = String.valueOf(divName.getEditText().getText());

        String phoneNum = String.valueOf(divPhoneNumber.getEditText().getText());
        String detailAddress = String.valueOf(divAddressDetail.getEditText().getText());

        return utils.hasEmpty(userName, phoneNum, detailAddress);
    }

    /**
     * Runs the format checks for the current type and keeps only the first failure, in the order
     * of the else-if chains. For a natural person the mobile number comes before the ID number.
     * For the two organisation types the unit's ID number comes first, then the representative's,
     * then the mobile number. An ID number is checked only when its type field reads "身份证", and a
     * representative's number only when it is not empty. Any non-empty result from
     * IdCardUtils.validate counts as an error.
     */
    public void checkPartyErrors() {
        // Cleared first so that no message from an earlier run, or from another type, can remain.
        errorMessage = "";
        if ("自然人".equals(partyType)) {
            if (!AppUtils.isPhoneNumber(String.valueOf(divPhoneNumber.getEditText().getText()))) {
                errorMessage = "手机号格式不正确";
            } else if (!String.valueOf(divIdNumber.getEditText().getText()).equals("") &&
                    String.valueOf(divIdType.getEditText().getText()).equals("身份证") &&
                    !IdCardUtils.validate(String.valueOf(divIdNumber.getEditText().getText())).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            }

        } else if ("法人".equals(partyType)) {
            if (String.valueOf(divWorkIDType1.getEditText().getText()).equals("身份证") &&
                    !IdCardUtils.validate(String.valueOf(divWorkIDNumber1.getEditText().getText())).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if (!utils.isEmpty(String.valueOf(divLawIDNumber1.getEditText().getText())) &&
                    String.valueOf(divLawIDType1.getEditText().getText()).equals("身份证") &&
                    !IdCardUtils.validate(String.valueOf(divLawIDNumber1.getEditText().getText())).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if (!AppUtils.isPhoneNumber(String.valueOf(divLawPhoneNumber1.getEditText().getText()))){
                errorMessage = "手机号格式不正确";
            }
        } else if ("非法人组织".equals(partyType)) {
            if (String.valueOf(divWorkIDType2.getEditText().getText()).equals("身份证") &&
                    !IdCardUtils.validate(String.valueOf(divWorkIDNumber2.getEditText().getText())).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if (!utils.isEmpty(String.valueOf(divLawIDNumber2.getEditText().getText())) &&
                    String.valueOf(divLawIDType2.getEditText().getText()).equals("身份证") &&
                    !IdCardUtils.validate(String.valueOf(divLawIDNumber2.getEditText().getText())).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if (!AppUtils.isPhoneNumber(String.valueOf(divLawPhoneNumber2.getEditText().getText()))) {
                errorMessage = "手机号格式不正确";
            }
        }
    }

    /**
     * Serialises every entry in thirdPartyData, not only this page's, into an object whose
     * "thirdParty" array holds one object per entry in list order. Each object carries partyType
     * plus the fields of the entity matching that type, and the other two entities are ignored. On
     * Android, JSONObject.put with a null value removes the key, so unset fields are left out. An
     * exception stops the loop and returns what was built, which may lack the "thirdParty" key.
     */
    private JSONObject buildThirdPartyJson() {

        LinkedList<MajorEntity> thirdpartyData = ApplyData.thirdPartyData;
        JSONObject result = new JSONObject();
        JSONArray thirdparty = new JSONArray();
        try {
            for (int i = 0; i < thirdpartyData.size(); i++) {
                MajorEntity thirdpartyEntity = thirdpartyData.get(i);
                // This local variable shadows the partyType field, so serialising does not change
                // the page's own type.
                String partyType = thirdpartyEntity.getPartyType();
                JSONObject part = new JSONObject();
                part.put("partyType", partyType);
                if ("自然人".equals(partyType)) {
                    PersonEntity px = thirdpartyEntity.getPersonEntity();
                    part.put("name", px.getName());
                    part.put("phone", px.getPhone());
                    part.put("credentialType", px.getCredentialType());
                    part.put("credentialNum", px.getCredentialNum());
                    part.put("nationality", px.getNationality());
                    // seletorType :男、女
                    part.put("gender", px.getGender());
                    part.put("age", px.getAge());
                    part.put("workUnit", px.getWorkUnit());
                    part.put("job", px.getJob());
                    part.put("addressType", px.getAddressType());
                    part.put("address", px.getAddress());
                    part.put("mailAddress", px.getMailAddress());
                    part.put("fixedLine", px.getFixedLine());
                    part.put("birthday", px.getBirthday());
                } else if ("法人".equals(partyType)) {
                    LegalEntity lg = thirdpartyEntity.getLegalEntity();
                    part.put("name", lg.getName());
                    part.put("unitType", lg.getUnitType());
                    // seletorType :社会统一信用代码、机构组织代码
                    part.put("credentialType", lg.getCredentialType());
                    part.put("credentialNum", lg.getCredentialNum());
                    part.put("address", lg.getAddress());
                    part.put("mailAddress", lg.getMailAddress());
                    part.put("legalPersonName", lg.getLegalPersonName());
                    // Server keys differ from the getter names here; for example, getLegalIDType
                    // is sent as legalPersonCredentialType.
                    part.put("legalPersonCredentialType", lg.getLegalIDType());
                    part.put("legalPersonCredentialNum", lg.getLegalIDNum());
                    part.put("phone", lg.getPhone());
                    part.put("job", lg.getJob());
                    part.put("fixedLine", lg.getFixedLine());
                } else if ("非法人组织".equals(partyType)) {
                    NoLegalEntity nole = thirdpartyEntity.getNoLegalEntity();
                    part.put("name", nole.getName());
                    part.put("unitType", nole.getUnitType());
                    // seletorType :社会统一信用代码、机构组织代码
                    part.put("credentialType", nole.getCredentialType());
                    part.put("credentialNum", nole.getCredentialNum());
                    part.put("address", nole.getAddress());
                    part.put("mailAddress", nole.getMailAddress());
                    part.put("responsiblePersonName", nole.getResponsibleIDName());
                    part.put("responsiblePersonCredentialType", nole.getResponsibleIDType());
                    part.put("responsiblePersonCredentialNum", nole.getResponsibleIDNum());
                    part.put("phone", nole.getPhone());
                    part.put("job", nole.getJob());
                    part.put("fixedLine", nole.getFixedLine());
                }
                // put(i, part) writes index i, which matches append order because i counts up from
                // 0.
                thirdparty.put(i, part);
            }
            result.put("thirdParty", thirdparty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Bound to the top-left back button. It is also called by the right button in amend mode and
     * by the hardware back key. In amend mode it returns to the preview, saving the form first
     * when isUpdate, and finishes. Otherwise it steps partyIndex back without going below 0 and
     * finishes, so 3 becomes 2 and 1 becomes 0.
     */
    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        if (isAmend) {
            Intent intent = new Intent(ThirdPartyActivity.this, ApplyActPreviewActivity.class);
            if (isUpdate) {
                // Saves the form before the preview starts; onPause saves it once more as the page
                // finishes.
                saveFormToEntity();
            }
            isAmend = false;
            startActivity(intent);
            finish();
        } else {
            if (partyIndex <= 1) {
                partyIndex = 0;
            } else {
                partyIndex--;
            }
            finish();
        }
    }

    /**
     * Any dismissal, including a cancel, copies the dialog's current selection into the gender
     * field. Only the text is set here, and saveFormToEntity stores it in the entity later.
     */
    private void showGenderPicker() {
        genderPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divGender.getEditText().setText(genderPicker.getSelectedItem());
            }
        });
        genderPicker.show();
    }

    /**
     * The birthday is kept as epoch seconds in a String, and fillFormFromEntity parses it back
     * with Long.parseLong. Age counts completed years, so it is one less before this year's
     * birthday. This writes through personEntity, which is read from the party here
     * when loadPartyEntity has not set it.
     */
    private void showBirthPicker() {
        birthPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Long birth = birthPicker.getSelectedTimestamp();
                if (personEntity == null) {
                    personEntity = currentParty.getPersonEntity();
                }
                personEntity.setBirthday(String.valueOf(birth));
                // Age is shown only in the form and reaches the entity later through
                // saveFormToEntity, whereas the birthday goes into the entity at once.
                divAge.getEditText().setText(String.valueOf(AppUtils.getAge(birth)));
                divBirth.getEditText().setText(utils.formatDate(birth));
            }
        });
        birthPicker.show();
    }

    /**
     * One dialog serves three fields, so the listener is reset on every show to send the next
     * choice only to the given itemView.
     */
    private void showCredentialTypePicker(final DatumItemView itemView) {
        credentialTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemView.getEditText().setText(credentialTypePicker.getSelectedItem());
            }
        });
        credentialTypePicker.show();
    }

    /**
     * Fills the legal tab's unit type from the list of unit kinds built in initData.
     */
    private void showWorkTypePicker(final DatumItemView itemView) {
        workTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemView.getEditText().setText(workTypePicker.getSelectedItem());
            }
        });
        workTypePicker.show();
    }

    /**
     * Uses the same dialog and does the same as showWorkTypePicker, but for the organisation tab.
     */
    private void showOrgWorkTypePicker(final DatumItemView itemView) {
        workTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemView.getEditText().setText(workTypePicker.getSelectedItem());
            }
        });
        workTypePicker.show();
    }

    /**
     * orgCodePicker offers the two code kinds. It is shared with showOrgWorkIdTypePicker, which
     * does the same for the organisation tab.
     */
    private void showWorkIdTypePicker(final DatumItemView itemView) {
        orgCodePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemView.getEditText().setText(orgCodePicker.getSelectedItem());
            }
        });
        orgCodePicker.show();
    }

    private void showOrgWorkIdTypePicker(final DatumItemView itemView) {
        orgCodePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemView.getEditText().setText(orgCodePicker.getSelectedItem());
            }
        });
        orgCodePicker.show();
    }

    /**
     * Both representative ID type fields use credentialTypePicker, the same two-item list as the
     * person ID type.
     */
    private void showLegalPersonIdTypePicker(final DatumItemView itemView) {
        credentialTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemView.getEditText().setText(credentialTypePicker.getSelectedItem());
            }
        });
        credentialTypePicker.show();
    }

    private void showOrgPersonIdTypePicker(final DatumItemView itemView) {
        credentialTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                itemView.getEditText().setText(credentialTypePicker.getSelectedItem());
            }
        });
        credentialTypePicker.show();
    }

    /**
     * Writes the chosen address kind into the natural person form only.
     */
    private void showAddressTypePicker() {
        addressTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divAddressType.getEditText().setText(addressTypePicker.getSelectedItem());
            }
        });
        addressTypePicker.show();
    }

    /**
     * Copies the stored entry into the form. It re-reads the type from currentParty and calls
     * loadPartyEntity, so the tab and cached entity match the entry after a resume. Only the
     * matching tab's fields are filled. Any exception, such as a NullPointerException when no
     * party is set or a NumberFormatException from a non-numeric birthday, is printed and leaves
     * the remaining fields as they were.
     */
    private void fillFormFromEntity() {
        try {
            partyType = currentParty.getPartyType();
            loadPartyEntity();
            if ("自然人".equals(partyType)) {

                divName.getEditText().setText(personEntity.getName());
                divGender.getEditText().setText(personEntity.getGender());
                // An empty birthday is shown as stored; a set one is parsed and turned into date
                // text by utils.formatDate.
                if (utils.isEmpty(personEntity.getBirthday())) {
                    divBirth.getEditText().setText(personEntity.getBirthday());
                } else {
                    divBirth.getEditText().setText(utils.formatDate(Long.parseLong(personEntity.getBirthday())));
                }
                divAge.getEditText().setText(personEntity.getAge());
                divEthnic.getEditText().setText(personEntity.getNationality());
                divIdType.getEditText().setText(personEntity.getCredentialType());
                divIdNumber.getEditText().setText(personEntity.getCredentialNum());
                divPhoneNumber.getEditText().setText(personEntity.getPhone());
                divProfession.getEditText().setText(personEntity.getJob());
                divWorkUnit.getEditText().setText(personEntity.getWorkUnit());
                divAddressType.getEditText().setText(personEntity.getAddressType());
                divAddressDetail.getEditText().setText(personEntity.getAddress());
                divTelephone.getEditText().setText(personEntity.getFixedLine());
                divDocumentAddress.getEditText().setText(personEntity.getMailAddress());

            } else if ("法人".equals(partyType)) {
                divWorkName1.getEditText().setText(legalEntity.getName());
                divWorkType1.getEditText().setText(legalEntity.getUnitType());
                divWorkIDType1.getEditText().setText(legalEntity.getCredentialType());
                divWorkIDNumber1.getEditText().setText(legalEntity.getCredentialNum());
                divWorkLiveType1.getEditText().setText(legalEntity.getAddress());
                divWorkLiveDetail1.getEditText().setText(legalEntity.getAddress());
                divLawName1.getEditText().setText(legalEntity.getLegalPersonName());
                divLawDuty1.getEditText().setText(legalEntity.getJob());
                divLawIDType1.getEditText().setText(legalEntity.getLegalIDType());
                divLawIDNumber1.getEditText().setText(legalEntity.getLegalIDNum());
                divLawPhoneNumber1.getEditText().setText(legalEntity.getPhone());
                divLawAddressDetails1.getEditText().setText(legalEntity.getAddressDetails());
                divLawTelephone1.getEditText().setText(legalEntity.getFixedLine());
                divLawDocAddress1.getEditText().setText(legalEntity.getMailAddress());

            } else if ("非法人组织".equals(partyType)) {
                divWorkName2.getEditText().setText(noLegalEntity.getName());
                divWorkType2.getEditText().setText(noLegalEntity.getUnitType());
                divWorkIDType2.getEditText().setText(noLegalEntity.getCredentialType());
                divWorkIDNumber2.getEditText().setText(noLegalEntity.getCredentialNum());
                divWorkLiveType2.getEditText().setText(noLegalEntity.getAddress());
                divLawName2.getEditText().setText(noLegalEntity.getResponsibleIDName());
                divLawDuty2.getEditText().setText(noLegalEntity.getJob());
                divLawIDType2.getEditText().setText(noLegalEntity.getResponsibleIDType());
                divLawIDNumber2.getEditText().setText(noLegalEntity.getResponsibleIDNum());
                divLawPhoneNumber2.getEditText().setText(noLegalEntity.getPhone());
                divLawAddressDetails2.getEditText().setText(noLegalEntity.getAddressDetails());
                divLawTelephone2.getEditText().setText(noLegalEntity.getFixedLine());
                divLawDocAddress2.getEditText().setText(noLegalEntity.getMailAddress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the visible form into the entity of the entry's type. It first re-reads the type and
     * reloads the entity, so a tab chosen since the last load gets its own entity. Hidden tabs are
     * not saved, and the birthday is not read from the form because showBirthPicker writes it
     * directly. String.valueOf turns an empty field into an empty string. An exception is printed
     * and leaves the later setters unrun.
     */
    private void saveFormToEntity() {
        try {
            partyType = currentParty.getPartyType();
            loadPartyEntity();
            if ("自然人".equals(partyType)) {

                personEntity.setName(String.valueOf(divName.getEditText().getText()));
                personEntity.setPhone(String.valueOf(divPhoneNumber.getEditText().getText()));
                personEntity.setCredentialType(String.valueOf(divIdType.getEditText().getText()));
                personEntity.setCredentialNum(String.valueOf(divIdNumber.getEditText().getText()));
                personEntity.setNationality(String.valueOf(divEthnic.getEditText().getText()));
                personEntity.setGender(String.valueOf(divGender.getEditText().getText()));
                personEntity.setAge(String.valueOf(divAge.getEditText().getText()));
                personEntity.setWorkUnit(String.valueOf(divWorkUnit.getEditText().getText()));
                personEntity.setJob(String.valueOf(divProfession.getEditText().getText()));
                personEntity.setAddressType(String.valueOf(divAddressType.getEditText().getText()));
                personEntity.setAddress(String.valueOf(divAddressDetail.getEditText().getText()));
                personEntity.setMailAddress(String.valueOf(divDocumentAddress.getEditText().getText()));
                personEntity.setFixedLine(String.valueOf(divTelephone.getEditText().getText()));

            } else if ("法人".equals(partyType)) {

                legalEntity.setName(String.valueOf(divWorkName1.getEditText().getText()));
                legalEntity.setUnitType(String.valueOf(divWorkType1.getEditText().getText()));
                legalEntity.setCredentialType(String.valueOf(divWorkIDType1.getEditText().getText()));
                legalEntity.setCredentialNum(String.valueOf(divWorkIDNumber1.getEditText().getText()));
                // The legal tab's business address row is stored as the entity's address, while
                // the representative's address row goes to addressDetails.
                legalEntity.setAddress(String.valueOf(divWorkLiveDetail1.getEditText().getText()));

                legalEntity.setLegalPersonName(String.valueOf(divLawName1.getEditText().getText()));
                legalEntity.setLegalIDType(String.valueOf(divLawIDType1.getEditText().getText()));
                legalEntity.setLegalIDNum(String.valueOf(divLawIDNumber1.getEditText().getText()));
                legalEntity.setPhone(String.valueOf(divLawPhoneNumber1.getEditText().getText()));
                legalEntity.setAddressDetails(String.valueOf(divLawAddressDetails1.getEditText().getText()));
                legalEntity.setJob(String.valueOf(divLawDuty1.getEditText().getText()));
                legalEntity.setFixedLine(String.valueOf(divLawTelephone1.getEditText().getText()));
                legalEntity.setMailAddress(String.valueOf(divLawDocAddress1.getEditText().getText()));

            } else if ("非法人组织".equals(partyType)) {

                noLegalEntity.setName(String.valueOf(divWorkName2.getEditText().getText()));
                noLegalEntity.setUnitType(String.valueOf(divWorkType2.getEditText().getText()));
                noLegalEntity.setCredentialType(String.valueOf(divWorkIDType2.getEditText().getText()));
                noLegalEntity.setCredentialNum(String.valueOf(divWorkIDNumber2.getEditText().getText()));
                noLegalEntity.setMailAddress(String.valueOf(divLawDocAddress2.getEditText().getText()));

                noLegalEntity.setResponsibleIDName(String.valueOf(divLawName2.getEditText().getText()));
                noLegalEntity.setResponsibleIDType(String.valueOf(divLawIDType2.getEditText().getText()));
                noLegalEntity.setResponsibleIDNum(String.valueOf(divLawIDNumber2.getEditText().getText()));
                noLegalEntity.setPhone(String.valueOf(divLawPhoneNumber2.getEditText().getText()));
                noLegalEntity.setAddressDetails(String.valueOf(divLawAddressDetails2.getEditText().getText()));
                noLegalEntity.setJob(String.valueOf(divLawDuty2.getEditText().getText()));
                noLegalEntity.setFixedLine(String.valueOf(divLawTelephone2.getEditText().getText()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on pause keeps the entry current before the next party, the preview or the search
        // page starts, and also when this page closes.
        saveFormToEntity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the form whenever the page shows again, for example after returning from the
        // industry search or from a later party's page.
        fillFormFromEntity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key goes through goBack, so partyIndex and amend mode are handled exactly as
        // for the on-screen back button. Returning true marks the key as handled, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
