/*
 * Edits one defendant held in the shared static list ApplyData.defendantData, picking the entry
 * with the static 1-based currentIndex, and opens a new instance of this screen for each further
 * defendant. Three tabs switch the party kind (自然人, 法人, 非法人组织), and each kind has its own section
 * and sub-entity. onResume copies the entity into the fields, and onPause copies the fields back
 * into it. The toolbar action and each add button first run validateCurrentParty, then
 * checkFormError, and only then move on. The next screen can be the next defendant, a third party,
 * a witness, the case reason screen, or the preview in amend mode. In update mode a deletion sends
 * the rebuilt defendant list to the server.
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
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.identity.CaseReasonActivity;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.lawapply.ApplyData.LegalEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.MajorEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.NoLegalEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.PersonEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.WitnessEntity;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.CenterDialog;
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

public class DefendantActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView                tvTitleName;
    @BindView(R.id.btn_add_defendant)
    Button                  btnAddDefendant;
    @BindView(R.id.btn_add_third_party)
    Button                  btnAddThirdParty;
    @BindView(R.id.btn_add_witness)
    Button                  btnAddWitness;
    @BindView(R.id.btn_delete_apply)
    Button                  btnDeleteApply;
    @BindView(R.id.btn_personal_info)
    Button                  btnPersonalInfo;
    @BindView(R.id.btn_legal_info)
    Button                  btnLegalInfo;
    @BindView(R.id.btn_organize_info)
    Button                  btnOrganizeInfo;
    @BindView(R.id.ll_natural_person)
    LinearLayout            llNaturalPerson;
    @BindView(R.id.ll_legal_person)
    LinearLayout            llLegalPerson;
    @BindView(R.id.ll_organize_info)
    LinearLayout            llOrganizeInfo;
    @BindView(R.id.div_name)
    DatumItemView           divName;
    @BindView(R.id.div_gender)
    DatumItemView           divGender;
    @BindView(R.id.div_birth)
    DatumItemView           divBirth;
    @BindView(R.id.div_age)
    DatumItemView           divAge;
    @BindView(R.id.div_ethnic)
    DatumItemView           divEthnic;
    @BindView(R.id.div_id_type)
    DatumItemView           divIdType;
    @BindView(R.id.div_id_number)
    DatumItemView           divIdNumber;
    @BindView(R.id.div_phone_number)
    DatumItemView           divPhoneNumber;
    @BindView(R.id.div_profession)
    DatumItemView           divProfession;
    @BindView(R.id.div_work_unit)
    DatumItemView           divWorkUnit;
    @BindView(R.id.div_address_type)
    DatumItemView           divAddressType;
    @BindView(R.id.div_address_detail)
    DatumItemView           divAddressDetail;
    @BindView(R.id.div_telephone)
    DatumItemView           divTelephone;
    @BindView(R.id.div_document_address)
    DatumItemView           divDocumentAddress;
    @BindView(R.id.div_work_name1)
    DatumItemView           divWorkName1;
    @BindView(R.id.div_work_type1)
    DatumItemView           divWorkType1;
    @BindView(R.id.div_work_name2)
    DatumItemView           divWorkName2;
    @BindView(R.id.div_work_type2)
    DatumItemView           divWorkType2;
    @BindView(R.id.div_work_id_type1)
    DatumItemView           divWorkIDType1;
    @BindView(R.id.div_work_id_number1)
    DatumItemView           divWorkIDNumber1;
    @BindView(R.id.div_work_id_type2)
    DatumItemView           divWorkIDType2;
    @BindView(R.id.div_work_id_number2)
    DatumItemView           divWorkIDNumber2;
    @BindView(R.id.div_work_live_type1)
    DatumItemView           divWorkLiveType1;
    @BindView(R.id.div_work_live_detail1)
    DatumItemView           divWorkLiveDetail1;
    @BindView(R.id.div_work_live_type2)
    DatumItemView           divWorkLiveType2;
    @BindView(R.id.div_work_live_detail2)
    DatumItemView           divWorkLiveDetail2;
    @BindView(R.id.div_law_name1)
    DatumItemView           divLawName1;
    @BindView(R.id.div_law_duty1)
    DatumItemView           divLawDuty1;
    @BindView(R.id.div_law_name2)
    DatumItemView           divLawName2;
    @BindView(R.id.div_law_duty2)
    DatumItemView           divLawDuty2;
    @BindView(R.id.div_law_id_type1)
    DatumItemView           divLawIDType1;
    @BindView(R.id.div_law_id_number1)
    DatumItemView           divLawIDNumber1;
    @BindView(R.id.div_law_id_type2)
    DatumItemView           divLawIDType2;
    @BindView(R.id.div_law_id_number2)
    DatumItemView           divLawIDNumber2;
    @BindView(R.id.div_law_phone_number1)
    DatumItemView           divLawPhoneNumber1;
    @BindView(R.id.div_law_addressDetails1)
    DatumItemView           divLawAddressDetails1;
    @BindView(R.id.div_law_phone_number2)
    DatumItemView           divLawPhoneNumber2;
    @BindView(R.id.div_law_addressDetails2)
    DatumItemView           divLawAddressDetails2;
    @BindView(R.id.div_law_telephone1)
    DatumItemView           divLawTelephone1;
    @BindView(R.id.div_law_document_address1)
    DatumItemView           divLawDocAddress1;
    @BindView(R.id.div_law_telephone2)
    DatumItemView           divLawTelephone2;
    @BindView(R.id.div_law_document_address2)
    DatumItemView           divLawDocAddress2;
    @BindView(R.id.ibn_go_back)
    ImageButton             ibnGoBack;
    @BindView(R.id.tv_right_detail)
    TextView                tvRightDetail;
    /**
     * Static, so it is shared by every stacked instance of this screen. It is a 1-based position
     * in ApplyData.defendantData, and 0 means no defendant is selected. initData reads it once,
     * but goBack, the add and delete handlers and goToNextStep use and change the live value.
     */
    public static int       currentIndex  = 0;
    /**
     * Entry of ApplyData.defendantData edited by this screen; it holds the party type and all
     * three sub-entities.
     */
    private MajorEntity     currentEntity;
    /**
     * Only the sub-entity that matches partyType is fetched, by loadPartyEntity. The other two
     * keep whatever value they had before.
     */
    private PersonEntity    personEntity;
    private LegalEntity     legalEntity;
    private NoLegalEntity   noLegalEntity;
    /**
     * One of 自然人, 法人 or 非法人组织. It selects which section, which validator, which error checks and
     * which entity fields are used.
     */
    private String          partyType;
    private String          title;
    private SingleWheelDialog genderDialog;
    private YearMonthDayDialog birthdayDialog;
    private SingleWheelDialog idTypeDialog;
    private SingleWheelDialog addressTypeDialog;
    private SingleWheelDialog orgTypeDialog;
    private SingleWheelDialog orgCodeDialog;
    /**
     * Set from the intent. When true, this screen returns to ApplyActPreviewActivity instead of
     * going forward, and goBack clears it after use.
     */
    private boolean           isAmend;
    /**
     * Set from the intent and only looked at when isAmend is also true. It makes goBack save and
     * record the business id, and makes deleteCurrentDefendant send the list to the server.
     */
    private boolean           isUpdate;
    private String            businessId;
    private LawsuitApi        lawsuitApi;
    /**
     * Holds the last result of validateCurrentParty. It starts true, and it keeps its old value
     * when partyType matches none of the three kinds.
     */
    private boolean           valid = true;
    /**
     * An empty string means checkFormError found no format error. The error dialogs reset it to
     * empty when dismissed.
     */
    private String            errorMessage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_defendant;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Everything here needs a selected defendant. With currentIndex at 0, the dialogs,
        // currentEntity and title stay null.
        if (currentIndex > 0) {
            List<String> sexs = new ArrayList<>();
            sexs.add("男");
            sexs.add("女");
            genderDialog = new SingleWheelDialog(this, sexs);

            birthdayDialog = new YearMonthDayDialog(this);

            List<String> idTypes = new ArrayList<>();
            idTypes.add("身份证");
            idTypes.add("工作证");
            idTypeDialog = new SingleWheelDialog(this, idTypes);

            List<String> workTypes = new ArrayList<>();
            workTypes.add("国有企业");
            workTypes.add("国有控股企业");
            workTypes.add("外资企业");
            workTypes.add("合资企业");
            workTypes.add("私营企业");
            workTypes.add("事业单位");
            workTypes.add("国家行政机关");
            workTypes.add("政府");
            orgTypeDialog = new SingleWheelDialog(this, workTypes);

            List<String> workIdTypes = new ArrayList<>();
            workIdTypes.add("社会统一信用代码");
            workIdTypes.add("机构组织代码");
            orgCodeDialog = new SingleWheelDialog(this, workIdTypes);

            List<String> addressTypes = new ArrayList<>();
            addressTypes.add("经常居住地");
            addressTypes.add("户籍所在地");
            addressTypeDialog = new SingleWheelDialog(this, addressTypes);

            // Converts the 1-based index to a list position, so index 2 reads element 1.
            currentEntity = ApplyData.defendantData.get(currentIndex - 1);
            // Only the first defendant shows the bare title. For example, the third gets
            // getTitle() + 3, so "被告信息" becomes "被告信息3". goToNextStep and handleEvent both compare
            // against this text.
            if (currentIndex == 1) {
                title = currentEntity.getTitle();
            } else {
                title = currentEntity.getTitle() + currentIndex;
            }
            
            // A new defendant has no party type yet, so 自然人 is the default. initViews then writes
            // the default back into currentEntity through loadPartyEntity and showNaturalPerson.
            partyType = utils.isEmpty(currentEntity.getPartyType()) ? "自然人" : currentEntity.getPartyType();
            isAmend = getIntent().getBooleanExtra("isAmend", false);
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            businessId = getIntent().getStringExtra("businessID");

            // The uploader is only created in update mode, and deleteCurrentDefendant only calls
            // it when isUpdate is set.
            if (isUpdate) {
                lawsuitApi = new LawsuitUploader();
            }
        }
    }



    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        tvTitleName.setText(title);
        // In amend mode the action saves and returns to the preview; otherwise it moves forward.
        tvRightDetail.setText(isAmend ? R.string.setting_save : R.string.next_step);
    }

    @Override
    protected void initViews() {
        // Relies on initData having set partyType and currentEntity. It selects the matching tab
        // and section and fetches its sub-entity.
        loadPartyEntity();
        // The delete button is hidden on the first defendant, so the list can never be emptied
        // from here.
        btnDeleteApply.setVisibility(currentIndex > 1 ? View.VISIBLE : View.GONE);
        // The fields marked here are exactly the ones that validateNaturalPerson,
        // validateLegalParty and validateOrganizationParty require, three, seven and six fields in
        // turn.
        divName.setIsAffirm(true);
        divPhoneNumber.setIsAffirm(true);
        divAddressDetail.setIsAffirm(true);

        divWorkName1.setIsAffirm(true);
        divWorkLiveDetail1.setIsAffirm(true);
        divWorkIDNumber1.setIsAffirm(true);
        divWorkIDType1.setIsAffirm(true);
        divLawName1.setIsAffirm(true);
        divLawPhoneNumber1.setIsAffirm(true);
        divLawAddressDetails1.setIsAffirm(true);
        divLawAddressDetails1.setVisibility(View.VISIBLE);

        divWorkName2.getEditText().getText();
        divWorkName2.setIsAffirm(true);
        divWorkIDType2.setIsAffirm(true);
        divWorkIDNumber2.setIsAffirm(true);
        divLawName2.setIsAffirm(true);
        divLawAddressDetails2.setIsAffirm(true);
        divLawAddressDetails2.setVisibility(View.VISIBLE);
        divLawPhoneNumber2.setIsAffirm(true);
        // The organisation section edits its address through divWorkLiveType2 and the detail
        // fields; saveFormData never reads this view.
        divWorkLiveDetail2.setVisibility(View.GONE);
    }

    @Override
    protected void onRefreshData() {
    }

    @Override
    protected void initListeners() {
        // Every forward action follows the same gate. validateCurrentParty stores the result of
        // utils.anyEmpty on the required fields in valid. When valid is true, a VerifyDialog with
        // no message is shown and nothing moves on. Otherwise checkFormError runs, and a non-empty
        // errorMessage is shown in a dialog. Only when both checks pass does the action go ahead.
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In amend mode the passing path is goBack, which saves (when updating) and opens
                // the preview instead of the next screen.
                if (isAmend) {
                    validateCurrentParty();
                    if (valid == true) {

                        final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }
                        }).show();

                    } else {
                        checkFormError();
                        if (!utils.isEmpty(errorMessage)) {
                            final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this, errorMessage);
                            verifyDialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clears the message so that a stale error cannot block the
                                    // next attempt before checkFormError runs again.
                                    errorMessage = "";
                                    verifyDialog.dismiss();
                                }
                            }).show();

                        } else {
                            goBack();
                        }
                    }
                } else {
                    validateCurrentParty();
                    if (valid == true) {

                        final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }
                        }).show();

                    } else {
                        checkFormError();
                        if (!utils.isEmpty(errorMessage)) {
                            final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this, errorMessage);
                            verifyDialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorMessage = "";
                                    verifyDialog.dismiss();
                                }
                            }).show();

                        } else {
                            goToNextStep();
                        }
                    }
                }
            }
        });

        // The tab buttons only switch the visible section and partyType, and record the kind in
        // currentEntity. The matching sub-entity is fetched later, when saveFormData calls
        // loadPartyEntity.
        btnPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNaturalPerson();
            }
        });

        btnLegalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegalPerson();
            }
        });

        btnOrganizeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrganization();
            }
        });

        // Add buttons run the same gate as the toolbar action. The current screen stays on the
        // stack while the new one opens on top of it.
        btnAddDefendant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCurrentParty();
                if (valid == true) {

                    final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this);
                    verifyDialog.setContinueListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyDialog.dismiss();
                        }
                    }).show();

                } else {
                    checkFormError();
                    if (!utils.isEmpty(errorMessage)) {
                        final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this, errorMessage);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorMessage = "";
                                verifyDialog.dismiss();
                            }
                        }).show();

                    } else {
                        addDefendant();
                    }
                }
            }
        });

        btnAddThirdParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCurrentParty();
                if (valid == true) {

                    final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this);
                    verifyDialog.setContinueListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyDialog.dismiss();
                        }
                    }).show();

                } else {
                    checkFormError();
                    if (!utils.isEmpty(errorMessage)) {
                        final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this, errorMessage);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorMessage = "";
                                verifyDialog.dismiss();
                            }
                        }).show();

                    } else {
                        addThirdParty();
                    }
                }
            }
        });

        btnAddWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateCurrentParty();
                if (valid == true) {

                    final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this);
                    verifyDialog.setContinueListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            verifyDialog.dismiss();
                        }
                    }).show();

                } else {
                    checkFormError();
                    if (!utils.isEmpty(errorMessage)) {
                        final VerifyDialog verifyDialog = new VerifyDialog(DefendantActivity.this, errorMessage);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorMessage = "";
                                verifyDialog.dismiss();
                            }
                        }).show();

                    } else {
                        addWitness();
                    }
                }
            }
        });

        // Deletion is not validated and asks for no confirmation.
        btnDeleteApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrentDefendant();
            }
        });

        // The listener is attached to the item's text view, not its edit field. Tapping the label
        // of either organisation name opens the lookup prompt.
        divWorkName1.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInquireDialog();
            }
        });

        divWorkName2.getTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInquireDialog();
            }
        });

        divGender.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });

        divBirth.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDialog();
            }
        });

        // The three ID-type fields all share idTypeDialog. The two work-type fields share
        // orgTypeDialog, and the two work-ID-type fields share orgCodeDialog. Each pick method
        // replaces the dismiss listener first, so the selection goes to the field that opened the
        // dialog most recently.
        divIdType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickIdType(divIdType);
            }
        });

        divWorkType1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickWorkType(divWorkType1);
            }
        });

        divWorkType2.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickOrgWorkType(divWorkType2);
            }
        });

        divWorkIDType1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickWorkIdType(divWorkIDType1);
            }
        });

        divLawIDType1.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickLegalIdType(divLawIDType1);
            }
        });

        divWorkIDType2.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickOrgWorkIdType(divWorkIDType2);
            }
        });

        divLawIDType2.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickResponsibleIdType(divLawIDType2);
            }
        });

        divAddressType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressTypeDialog();
            }
        });
    }

    @Override
    protected void handleSuccess(Object object, String tag) {
        // The response text is parsed as JSON and its reason field shown as a toast. A parse
        // failure is caught and printed, and in that case no ApplyActPreview event is posted.
        if ("updateLawsuitReq".equals(tag)) {
            try {
                JSONObject obj = new JSONObject(String.valueOf(object));
                ToastUtils.showToast(obj.optString("reason"));
                EventBus.getDefault().post(EventMessage.create("ApplyActPreview", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {
        // The tag is compared with this screen's title text, which carries the index for later
        // defendants. Only the screen whose title matches takes the looked-up name, unit number
        // and legal name.
        if (String.valueOf(tvTitleName.getText()).equals(tag)) {
            String name = bundle.getString("name");
            String number = bundle.getString("unitNumber");
            String lawPerson = bundle.getString("legalName");
            // The values go both into the fields and straight into the sub-entity for the current
            // kind. Fields of other kinds are left untouched.
            if ("法人".equals(partyType)) {
                divWorkName1.getEditText().setText(name);
                divWorkIDNumber1.getEditText().setText(number);
                divLawName1.getEditText().setText(lawPerson);
                legalEntity.setName(name);
                legalEntity.setCredentialNum(number);
                legalEntity.setLegalPersonName(lawPerson);
            } else if ("非法人组织".equals(partyType)) {
                divWorkName2.getEditText().setText(name);
                divWorkIDNumber2.getEditText().setText(number);
                divLawName2.getEditText().setText(lawPerson);
                noLegalEntity.setName(name);
                noLegalEntity.setCredentialNum(number);
                noLegalEntity.setResponsibleIDName(lawPerson);
            }
        }

        // Sent when the whole application is done, so each stacked instance closes itself.
        if ("applyAccomplish".equals(tag)) {
            finish();
        }
    }

    @Override
    protected void handleFail(Object object, String tag) {
        if ("updateLawsuitReq".equals(tag)) {
        }
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Bound both to the toolbar back button and, through onKeyDown, to the hardware back key, so
     * the index bookkeeping runs on either path.
     */
    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        if (isAmend) {
            Intent intent = new Intent(this, ApplyActPreviewActivity.class);
            // In update mode the form is written into the entity before the preview opens. The
            // preview then sees the edits and is given the business id through
            // utils.setBusinessId.
            if (isUpdate) {
                saveFormData();
                utils.setBusinessId(businessId);
            }
            isAmend = false;
            startActivity(intent);
            finish();
        } else {
            // Moves the shared index back to the previous defendant screen below this one. For
            // example, 3 becomes 2, while 1 becomes 0, which means no selection.
            if (currentIndex <= 1) {
                currentIndex = 0;
            } else {
                currentIndex--;
            }
            finish();
        }
    }

    /**
     * Runs from onResume. It rereads the party type from currentEntity rather than the field, so
     * it follows whatever the entity holds after other screens or the tabs changed it.
     */
    private void showPartyData() {
        try {
            partyType = currentEntity.getPartyType();

            loadPartyEntity();

            // Only the section of the current kind is filled. A type that matches none of the
            // three strings leaves every field as it is.
            if ("自然人".equals(partyType)) {
                divName.getEditText().setText(personEntity.getName());
                divGender.getEditText().setText(personEntity.getGender());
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
                // The birthday is stored as a millisecond timestamp string and shown formatted. A
                // non-numeric value throws and is caught below; since this is the last step of the
                // branch, the other fields are already filled.
                if (!utils.isEmpty(personEntity.getBirthday())) {
                    divBirth.getEditText().setText(utils.formatTimestamp(Long.parseLong(personEntity.getBirthday())));
                }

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
     * Runs from onPause. Reading partyType from currentEntity and calling loadPartyEntity makes
     * sure the sub-entity reference matches the tab last chosen before fields are written. Only
     * the current kind's fields are copied, and the birth field is never read here.
     */
    private void saveFormData() {
        try {
            partyType = currentEntity.getPartyType();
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
                // The 法人 section's own address comes from divWorkLiveDetail1, while the
                // representative's address comes from divLawAddressDetails1.
                legalEntity.setName(String.valueOf(divWorkName1.getEditText().getText()));
                legalEntity.setUnitType(String.valueOf(divWorkType1.getEditText().getText()));
                legalEntity.setCredentialType(String.valueOf(divWorkIDType1.getEditText().getText()));
                legalEntity.setCredentialNum(String.valueOf(divWorkIDNumber1.getEditText().getText()));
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

    /**
     * Besides fetching the sub-entity, each branch calls a show method. That call switches the
     * visible section and writes the kind back into currentEntity.
     */
    private void loadPartyEntity() {
        if ("自然人".equals(partyType)) {
            showNaturalPerson();
            personEntity = currentEntity.getPersonEntity();
        } else if ("法人".equals(partyType)) {
            showLegalPerson();
            legalEntity = currentEntity.getLegalEntity();
        } else if ("非法人组织".equals(partyType)) {
            showOrganization();
            noLegalEntity = currentEntity.getNoLegalEntity();
        }
    }

    /**
     * Keeps three copies of the kind in step: the field currentEntity.partyType, the tab selection
     * and this activity's partyType. The other two sections are set INVISIBLE rather than GONE.
     */
    private void showNaturalPerson() {
        currentEntity.setPartyType("自然人");
        btnPersonalInfo.setSelected(true);
        btnLegalInfo.setSelected(false);
        btnOrganizeInfo.setSelected(false);

        llNaturalPerson.setVisibility(View.VISIBLE);
        llLegalPerson.setVisibility(View.INVISIBLE);
        llOrganizeInfo.setVisibility(View.INVISIBLE);

        partyType = "自然人";
    }

    private void showLegalPerson() {
        currentEntity.setPartyType("法人");
        btnPersonalInfo.setSelected(false);
        btnLegalInfo.setSelected(true);
        btnOrganizeInfo.setSelected(false);

        llNaturalPerson.setVisibility(View.INVISIBLE);
        llLegalPerson.setVisibility(View.VISIBLE);
        llOrganizeInfo.setVisibility(View.INVISIBLE);

        partyType = "法人";
    }

    private void showOrganization() {
        currentEntity.setPartyType("非法人组织");
        btnPersonalInfo.setSelected(false);
        btnLegalInfo.setSelected(false);
        btnOrganizeInfo.setSelected(true);

        llNaturalPerson.setVisibility(View.INVISIBLE);
        llLegalPerson.setVisibility(View.INVISIBLE);
        llOrganizeInfo.setVisibility(View.VISIBLE);

        partyType = "非法人组织";
    }

    /**
     * Stores the result in the shared field valid rather than returning it, because every click
     * handler reads valid next.
     */
    private void validateCurrentParty() {
        if ("自然人".equals(partyType)) {
            valid = validateNaturalPerson();
        } else if ("法人".equals(partyType)) {
            valid = validateLegalParty();
        } else if ("非法人组织".equals(partyType)) {
            valid = validateOrganizationParty();
        }
    }

    /**
     * Serialises every defendant in the list, not only the current one, into a "defendants" array.
     * Each element carries partyType plus the keys for its own kind. Any exception inside the loop
     * skips the put of "defendants", and the returned object is then empty.
     */
    private JSONObject buildDefendantsJson() {
        LinkedList<MajorEntity> defendantData = ApplyData.defendantData;
        JSONObject defendantsJson = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < defendantData.size(); i++) {
                MajorEntity majorEntity = defendantData.get(i);
                String tmpPartyType = majorEntity.getPartyType();
                JSONObject party = new JSONObject();
                party.put("partyType", tmpPartyType);
                // With org.json, putting a null value removes the key. Empty getters therefore
                // leave their keys out of the element instead of writing null.
                if ("自然人".equals(tmpPartyType)) {
                    PersonEntity personEntity = majorEntity.getPersonEntity();
                    party.put("name", personEntity.getName());
                    party.put("phone", personEntity.getPhone());
                    party.put("credentialType", personEntity.getCredentialType());
                    party.put("credentialNum", personEntity.getCredentialNum());
                    party.put("nationality", personEntity.getNationality());
                    party.put("gender", personEntity.getGender());
                    party.put("age", personEntity.getAge());
                    party.put("workUnit", personEntity.getWorkUnit());
                    party.put("job", personEntity.getJob());
                    party.put("addressType", personEntity.getAddressType());
                    party.put("address", personEntity.getAddress());
                    party.put("mailAddress", personEntity.getMailAddress());
                    party.put("fixedLine", personEntity.getFixedLine());
                    party.put("birthday", personEntity.getBirthday());
                } else if ("法人".equals(tmpPartyType)) {
                    LegalEntity legalEntity = majorEntity.getLegalEntity();
                    party.put("name", legalEntity.getName());
                    party.put("unitType", legalEntity.getUnitType());
                    party.put("credentialType", legalEntity.getCredentialType());
                    party.put("credentialNum", legalEntity.getCredentialNum());
                    party.put("address", legalEntity.getAddress());
                    party.put("mailAddress", legalEntity.getMailAddress());
                    party.put("legalPersonName", legalEntity.getLegalPersonName());
                    // The entity's legal ID type and number go out under the legalPersonCredential
                    // keys.
                    party.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    party.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    party.put("phone", legalEntity.getPhone());
                    party.put("job", legalEntity.getJob());
                    party.put("fixedLine", legalEntity.getFixedLine());
                } else if ("非法人组织".equals(tmpPartyType)) {
                    NoLegalEntity noLegalEntity = majorEntity.getNoLegalEntity();
                    party.put("name", noLegalEntity.getName());
                    party.put("unitType", noLegalEntity.getUnitType());
                    party.put("credentialType", noLegalEntity.getCredentialType());
                    party.put("credentialNum", noLegalEntity.getCredentialNum());
                    party.put("address", noLegalEntity.getAddress());
                    party.put("mailAddress", noLegalEntity.getMailAddress());
                    party.put("responsiblePersonName", noLegalEntity.getResponsibleIDName());
                    party.put("responsiblePersonCredentialType", noLegalEntity.getResponsibleIDType());
                    party.put("responsiblePersonCredentialNum", noLegalEntity.getResponsibleIDNum());
                    party.put("phone", noLegalEntity.getPhone());
                    party.put("job", noLegalEntity.getJob());
                    party.put("fixedLine", noLegalEntity.getFixedLine());
                }
                // Writing by index keeps element i aligned with list position i.
                jsonArray.put(i, party);
            }
            defendantsJson.put("defendants", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defendantsJson;
    }

    /**
     * Opens a confirmation dialog before an external lookup page. Confirming opens
     * ArticleShowActivity with an articleURL extra. setCancelable(false) means the dialog only
     * closes through its two buttons.
     */
    private void showInquireDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_inquire, null);
        final CenterDialog dialog = new CenterDialog(this, 0, 0, view, R.style.dialog);
        TextView affirm = (TextView) view.findViewById(R.id.dialog_affirm);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DefendantActivity.this, ArticleShowActivity.class);
                intent.putExtra("articleURL", "https://m.qixin.com");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns whatever utils.anyEmpty returns for the seven required 法人 fields. The variable
     * lawIDNumber holds the text of divLawPhoneNumber1, the representative's phone field.
     */
    public boolean validateLegalParty() {
        String workName = String.valueOf(divWorkName1.getEditText().getText());
        String liveAddress = String.valueOf(divWorkLiveDetail1.getEditText().getText());
        String idNumber = String.valueOf(divWorkIDNumber1.getEditText().getText());
        String idType = String.valueOf(divWorkIDType1.getEditText().getText());
        String lawName = String.valueOf(divLawName1.getEditText().getText());
        String lawIDNumber = String.valueOf(divLawPhoneNumber1.getEditText().getText());
        String lawDetailAddress = String.valueOf(divLawAddressDetails1.getEditText().getText());
        return utils.anyEmpty(workName, liveAddress, idNumber, idType, lawName, lawIDNumber, lawDetailAddress);
    }

    /**
     *  非法人组织 必写项:
     *  名称、证件类型、机构代码证号码、手机号码、法定代表人姓名、详细地址
     *  */
    public boolean validateOrganizationParty() {
        // The result goes into valid through validateCurrentParty and is handled by the same gate
        // as the other kinds.
        String tempOrgName = String.valueOf(divWorkName2.getEditText().getText());
        String tempOrgType = String.valueOf(divWorkIDType2.getEditText().getText());
        String tempLawPhone = String.valueOf(divLawPhoneNumber2.getEditText().getText());
        String tempLawAddress = String.valueOf(divLawAddressDetails2.getEditText().getText());
        String tempLawName = String.valueOf(divLawName2.getEditText().getText());
        //证件号码(机构代码证号码)
        String tempIdCode = String.valueOf(divWorkIDNumber2.getEditText().getText());
        return utils.anyEmpty(tempOrgName, tempOrgType, tempLawPhone, tempLawName, tempIdCode, tempLawAddress);
    }

    /**
     * The chosen text is copied into the given item only when the dialog is dismissed, and then
     * replaces whatever the item held.
     */
    private void pickIdType(final DatumItemView item) {
        idTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(idTypeDialog.getSelectedItem());
            }
        });
        idTypeDialog.show();
    }

    private void pickLegalIdType(final DatumItemView item) {
        idTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(idTypeDialog.getSelectedItem());
            }
        });
        idTypeDialog.show();
    }

    private void pickResponsibleIdType(final DatumItemView item) {
        idTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(idTypeDialog.getSelectedItem());
            }
        });
        idTypeDialog.show();
    }

    private void pickWorkType(final DatumItemView item) {
        orgTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(orgTypeDialog.getSelectedItem());
            }
        });
        orgTypeDialog.show();
    }

    private void pickOrgWorkType(final DatumItemView item) {
        orgTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(orgTypeDialog.getSelectedItem());
            }
        });
        orgTypeDialog.show();
    }

    private void pickWorkIdType(final DatumItemView item) {
        orgCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(orgCodeDialog.getSelectedItem());
            }
        });
        orgCodeDialog.show();
    }

    private void pickOrgWorkIdType(final DatumItemView item) {
        orgCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(orgCodeDialog.getSelectedItem());
            }
        });
        orgCodeDialog.show();
    }

    /**
     * Only name, phone and address detail are required for a natural person. Format checks are
     * left to checkFormError.
     */
    private boolean validateNaturalPerson() {
        String name = String.valueOf(divName.getEditText().getText());
        String phone = String.valueOf(divPhoneNumber.getEditText().getText());
        String address = String.valueOf(divAddressDetail.getEditText().getText());
        return utils.anyEmpty(name, phone, address);
    }

    /**
     * Chooses the next screen in a fixed order: remaining defendants first, then third parties,
     * then witnesses, then the case reason screen.
     */
    private void goToNextStep() {
        int thirdPartySize = ApplyData.thirdPartyData.size();
        int witnessSize = ApplyData.witnessData.size();
        // Only the first defendant's title is the bare "被告信息". On that screen the shared index is
        // set back to 1 before the comparison, whatever value other screens left in it.
        if ("被告信息".equals(title)) {
            currentIndex = 1;
        }
        // An index at or past the list size means this is the last defendant. For example, with 3
        // defendants, screen 2 raises the index to 3 and opens one more DefendantActivity. Screen
        // 3 then finds 3 >= 3 and moves on.
        if (currentIndex >= ApplyData.defendantData.size()) {
            if (thirdPartySize <= 0) {
                if (witnessSize <= 0) {
                    startActivity(new Intent(this, CaseReasonActivity.class));
                } else {
                    Intent intent = new Intent(DefendantActivity.this, WitnessActivity.class);
                    WitnessActivity.witnessIndex = 1;
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(DefendantActivity.this, ThirdPartyActivity.class);
                // The third-party screen starts at its first entry, using its own static index in
                // the same 1-based way.
                ThirdPartyActivity.partyIndex = 1;
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(DefendantActivity.this, DefendantActivity.class);
            // The new instance reads currentIndex in its initData, so the index has to be
            // increased before that instance starts.
            ++currentIndex;
            startActivity(intent);
        }
    }

    /**
     * 请注意:这里的所有界面都是DefendantActivity这个界面，只需要加载不同的布局和数据即可
     * 这里的title设置的时候并没有加入编号
     */
    private void addDefendant() {
        // The new entity gets all three sub-entities, so whichever tab the user picks has an
        // object to read and write. currentIndex is then set to the new size; for example, adding
        // to two defendants makes it 3, which points at the new entry.
        Intent intent = new Intent(DefendantActivity.this, DefendantActivity.class);
        MajorEntity defendant = new MajorEntity();
        ApplyData.defendantData.add(defendant);
        defendant.setTitle("被告信息");
        defendant.setPersonEntity(new PersonEntity());
        defendant.setLegalEntity(new LegalEntity());
        defendant.setNoLegalEntity(new NoLegalEntity());
        currentIndex = ApplyData.defendantData.size();
        startActivity(intent);
    }

    /**
     * Creates a blank third party with all three sub-entities and points
     * ThirdPartyActivity.partyIndex at it. The current defendant screen stays below.
     */
    private void addThirdParty() {
        Intent intent = new Intent(this, ThirdPartyActivity.class);
        MajorEntity thirdPartyEntity = new MajorEntity();
        ApplyData.thirdPartyData.add(thirdPartyEntity);
        thirdPartyEntity.setTitle("第三人");
        thirdPartyEntity.setPersonEntity(new PersonEntity());
        thirdPartyEntity.setLegalEntity(new LegalEntity());
        thirdPartyEntity.setNoLegalEntity(new NoLegalEntity());
        ThirdPartyActivity.partyIndex = ApplyData.thirdPartyData.size();
        startActivity(intent);
    }

    /**
     * Witness entries carry no sub-entities. WitnessActivity.witnessIndex is set to the new size
     * so that it points at the new entry.
     */
    private void addWitness() {
        Intent intent = new Intent(DefendantActivity.this, WitnessActivity.class);
        WitnessEntity witnessEntity = new WitnessEntity();
        ApplyData.witnessData.add(witnessEntity);
        witnessEntity.setTitle("证人");
        WitnessActivity.witnessIndex = ApplyData.witnessData.size();
        startActivity(intent);
    }

    /**
     * Removes the entry at the live currentIndex, not at currentEntity. For example, deleting the
     * third of three removes position 2 and leaves currentIndex at 2.
     */
    private void deleteCurrentDefendant() {
        ApplyData.defendantData.remove(currentIndex - 1);
        --currentIndex;
        // In amend mode the preview opens next. When updating, the whole remaining list is first
        // sent with this activity as the callback. In every case this screen finishes.
        if (isAmend) {
            if (isUpdate) {
                lawsuitApi.submitRequest(businessId, buildDefendantsJson(), this);
            }
            isAmend = false;
            startActivity(new Intent(this, ApplyActPreviewActivity.class));
        }
        finish();
    }

    private void showGenderDialog() {
        genderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divGender.getEditText().setText(genderDialog.getSelectedItem());
            }
        });
        genderDialog.show();
    }

    /**
     * The birthday is written to the entity right away because saveFormData never reads the birth
     * field. Age counts completed years, so a birthday later in the year than today gives one
     * less than the difference of the years.
     */
    private void showBirthdayDialog() {
        birthdayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // currentEntity's person entity is fetched here if loadPartyEntity has not set it
                // yet, so the birthday always lands on the current defendant.
                Long timestamp = birthdayDialog.getSelectedTimestamp();
                if (personEntity == null) {
                    personEntity = currentEntity.getPersonEntity();
                }
                personEntity.setBirthday(String.valueOf(timestamp));
                divBirth.getEditText().setText(utils.formatTimestamp(timestamp));
                divAge.getEditText().setText(String.valueOf(AppUtils.getAge(timestamp)));
            }
        });
        birthdayDialog.show();
    }

    private void showAddressTypeDialog() {
        addressTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divAddressType.getEditText().setText(addressTypeDialog.getSelectedItem());
            }
        });
        addressTypeDialog.show();
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    /**
     * 点击返回键时
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the toolbar back button, which keeps
        // currentIndex in step with the stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

/*
采取的方式是每当 Activity 被关闭后，
 通过onPause()方法记录比如 EditText 中修改的内容。
通过 onResume()恢复回来*/

    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the screen leaves the foreground, including before a child screen opens.
        // This keeps the shared ApplyData current for later screens and for buildDefendantsJson.
        saveFormData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every return to the screen. Fields are refilled from the entity, which a
        // lookup result or another screen may have changed.
        showPartyData();
    }

    /**
     * Sets errorMessage to the first failing format check for the current kind and leaves it empty
     * when all pass. An IdCardUtils.validate result that is not an empty string counts as a
     * failure. ID numbers are checked only when the matching type field reads 身份证.
     */
    public void checkFormError(){
        errorMessage = "";
        if("自然人".equals(partyType)) {
            // The phone number is checked before the ID number for a natural person. The ID check
            // is skipped when the number field is empty, since only name, phone and address are
            // required.
            if(!utils.isPhoneNumber(divPhoneNumber.getEditText().getText().toString())) {
                errorMessage = "手机号格式不正确";
            } else if(divIdType.getEditText().getText().toString().equals("身份证") && !divIdNumber.getEditText().getText().toString().equals("") &&
                    !IdCardUtils.validate(divIdNumber.getEditText().getText().toString()).equals("")){
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            }
        } else if("法人".equals(partyType)) {
            // For 法人 the order is the unit's ID number, then the representative's ID number when
            // present, then the representative's phone. The first failure sets the message and the
            // later checks are skipped.
            if(divWorkIDType1.getEditText().getText().toString().equals("身份证") && !IdCardUtils.validate(divWorkIDNumber1.getEditText().getText().toString()).equals("")){
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if(!utils.isEmpty(divLawIDNumber1.getEditText().getText().toString()) && divLawIDType1.getEditText().getText().toString().equals("身份证") && !divLawIDNumber1.getEditText().getText().toString().equals("")
                    && !IdCardUtils.validate(divLawIDNumber1.getEditText().getText().toString()).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if(!utils.isPhoneNumber(divLawPhoneNumber1.getEditText().getText().toString())) {
                errorMessage = "手机号格式不正确";
            }
        } else if("非法人组织".equals(partyType)){
            // Same order as the 法人 checks, applied to the organisation's fields and its
            // responsible person's fields.
            if(divWorkIDType2.getEditText().getText().toString().equals("身份证") && !IdCardUtils.validate(divWorkIDNumber2.getEditText().getText().toString()).equals("")){
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if(!utils.isEmpty(divLawIDNumber2.getEditText().getText().toString()) && divLawIDType2.getEditText().getText().toString().equals("身份证") && !divLawIDNumber2.getEditText().getText().toString().equals("")
                    && !IdCardUtils.validate(divLawIDNumber2.getEditText().getText().toString()).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if(!utils.isPhoneNumber(divLawPhoneNumber2.getEditText().getText().toString())) {
                errorMessage = "手机号格式不正确";
            }
        }
    }
}
