/*
 * Edits one plaintiff of a lawsuit application. The plaintiff lives in the shared static list
 * ApplyData.plaintiffData and is picked by the static 1-based currentIndex, with three tabs: 自然人,
 * 法人 and 非法人组织. On onPause the form is written into the MajorEntity sub-entity that matches its
 * partyType, and on onResume it is read back, both going through loadEntityForType. The header
 * button and the add-plaintiff and add-agent buttons each run validateInput and then
 * checkFormErrors before moving on. Next-step walks the plaintiffs in order, then the agents, then
 * the defendants. In edit mode the page returns to ApplyActPreviewActivity, and a delete while
 * updating sends the rebuilt plaintiff JSON through LawsuitApi.
 */
package com.lorvavik.faku.activity.lawapply;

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
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.lawapply.ApplyData.AgentEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.LegalEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.MajorEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.NoLegalEntity;
import com.lorvavik.faku.bean.lawapply.ApplyData.PersonEntity;
import com.lorvavik.faku.helper.EventMessage;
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

/**
 * The lifecycle work runs through the BaseActivity hooks overridden below. The static currentIndex
 * is shared with every other PlaintiffActivity instance still in the back stack, so each
 * navigation method adjusts it before starting or finishing a page.
 */
public class PlaintiffActivity extends BaseActivity {
    private SingleWheelDialog genderDialog;// 性别选择器
    private YearMonthDayDialog partyDialog;

    private SingleWheelDialog idTypeDialog;// 证件类型选择器

    private SingleWheelDialog addressTypeDialog;// 地址类型选择器

    private SingleWheelDialog orgCodeDialog;// 组织机构证件类型选择器


    private SingleWheelDialog workTypeDialog;// 单位性质选择器

    /**
     * A 1-based position in ApplyData.plaintiffData, where 0 means no plaintiff is selected. It is
     * static so that the next PlaintiffActivity, started by addPlaintiff or goNextStep, reads the
     * value set just before startActivity. For example, index 2 maps to list element 1.
     */
    public static int currentIndex = 0; // 公用的索引值
    /**
     * Read once in initData as element currentIndex-1. The tab handlers write partyType onto it,
     * and saveFormToData and fillFormFromData take their branch from that stored value.
     */
    private MajorEntity currentPlaintiff; // 当前页面数据
    /**
     * Only the reference matching partyType is refreshed by loadEntityForType. The other two keep
     * whatever they last held, which is null until their type has been loaded once on this page.
     */
    private PersonEntity personEntity; // 自然人选项卡
    private LegalEntity legalEntity; // 法人选项卡
    private NoLegalEntity noLegalEntity; // 非法人组织选项卡

    /**
     * Built in initData and compared against "原告信息" in goNextStep to tell the first plaintiff page
     * apart.
     */
    private String pageTitle; // 标题栏标题
    /**
     * Defaults to 自然人 when the entity has no type yet. Validation, saving, loading and the JSON
     * builder act only when it equals one of the three tab labels.
     */
    private String partyType; // 当前选项卡
    private String businessId; // 当前案件申请ID

    /**
     * Created only when the isUpdate extra is true, so each call on it in this class sits inside
     * an isUpdate check.
     */
    private LawsuitApi applyPresenter; // 案件更新请求
    /**
     * Chooses the right-button label, and decides whether finishing returns to
     * ApplyActPreviewActivity or only steps back one page.
     */
    private boolean isAmend; // 案件是否是编辑中状态
    private boolean isUpdate; // 是否需要更新个案件信息


    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.btn_personal_info)
    Button btnPersonalInfo;
    @BindView(R.id.btn_legal_info)
    Button btnLegalInfo;
    @BindView(R.id.btn_organize_info)
    Button btnOrganizeInfo;
    @BindView(R.id.btn_add_plaintiff)
    Button btnAddPlaintiff;
    @BindView(R.id.btn_add_plaintiff_agent)
    Button btnAddPlaintiffAgent;
    @BindView(R.id.btn_delete_apply)
    Button btnDeleteApply;

    @BindView(R.id.ll_natural_person)
    LinearLayout llNaturalPerson;
    @BindView(R.id.ll_legal_person)
    LinearLayout llLegalPerson;
    @BindView(R.id.ll_organize_info)
    LinearLayout llOrganizeInfo;
    @BindView(R.id.div_name)
    DatumItemView divName;
    @BindView(R.id.div_phone_number)
    DatumItemView divPhoneNumber;
    @BindView(R.id.div_id_type)
    DatumItemView divIdType;
    @BindView(R.id.div_id_number)
    DatumItemView divIdNumber;
    @BindView(R.id.div_ethnic)
    DatumItemView divEthnic;
    @BindView(R.id.div_gender)
    DatumItemView divGender;
    @BindView(R.id.div_profession)
    DatumItemView divProfession;
    @BindView(R.id.div_work_unit)
    DatumItemView divWorkUnit;
    @BindView(R.id.div_age)
    DatumItemView divAge;
    @BindView(R.id.div_birth)
    DatumItemView divBirth;
    @BindView(R.id.div_address_type)
    DatumItemView divAddressType;
    @BindView(R.id.div_address_detail)
    DatumItemView divAddressDetail;
    @BindView(R.id.div_document_address)
    DatumItemView divDocumentAddress;
    @BindView(R.id.div_telephone)
    DatumItemView divTelephone;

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
    @BindView(R.id.div_law_document_address1)
    DatumItemView divLawDocAddress1;
    @BindView(R.id.div_law_telephone1)
    DatumItemView divLawTelephone1;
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
    @BindView(R.id.div_law_document_address2)
    DatumItemView divLawDocAddress2;
    @BindView(R.id.div_law_telephone2)
    DatumItemView divLawTelephone2;

    /**
     * Set by validateInput from utils.anyEmpty, so true means at least one required field is empty
     * and the handlers show the plain VerifyDialog. It starts as true, and is left unchanged when
     * partyType matches no tab.
     */
    private boolean infoValid = true; // 信息完整性的标识，有未填写的必填项时为 true
    /**
     * Filled by checkFormErrors with the first format problem found. An empty value means the form
     * passed, and each error dialog's continue listener resets it to empty.
     */
    private String errorMessage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plaintiff;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With currentIndex 0 nothing below runs: the pickers, currentPlaintiff and pageTitle all
        // stay null.
        if (currentIndex > 0) { // 索引有效时才进行初始化
            // 设置性别选项
            List<String> genderItems = new ArrayList<>();
            genderItems.add("男");
            genderItems.add("女");
            genderDialog = new SingleWheelDialog(this, genderItems);
            partyDialog = new YearMonthDayDialog(this);

            // 设置证件类型选项
            List<String> idTypeItems = new ArrayList<>();
            idTypeItems.add("身份证");
            idTypeItems.add("工作证");
            idTypeDialog = new SingleWheelDialog(this, idTypeItems);

            // 设置单位类型选项
            List<String> workTypeItems = new ArrayList<>();
            workTypeItems.add("国有企业");
            workTypeItems.add("国有控股企业");
            workTypeItems.add("外资企业");
            workTypeItems.add("合资企业");
            workTypeItems.add("私营企业");
            workTypeItems.add("事业单位");
            workTypeItems.add("国家行政机关");
            workTypeItems.add("政府");
            workTypeDialog = new SingleWheelDialog(this, workTypeItems);

            // 设置组织机构证件类型选项
            List<String> orgCodeItems = new ArrayList<>();
            orgCodeItems.add("社会统一信用代码");
            orgCodeItems.add("机构组织代码");
            orgCodeDialog = new SingleWheelDialog(this, orgCodeItems);

            // 设置地址类型选项
            List<String> addressTypeItems = new ArrayList<>();
            addressTypeItems.add("经常居住地");
            addressTypeItems.add("户籍所在地");
            addressTypeDialog = new SingleWheelDialog(this, addressTypeItems);

            // Example of the title: with currentIndex 1 the title is used as stored; with
            // currentIndex 3 and the stored title "原告信息", pageTitle becomes "原告信息3". handleEvent
            // later matches incoming event tags against this text.
            currentPlaintiff = ApplyData.plaintiffData.get(currentIndex - 1);
            // 第一个原告的标题不带序号，其余的在标题后加上序号
            pageTitle = (currentIndex == 1) ? currentPlaintiff.getTitle() : currentPlaintiff.getTitle() + currentIndex;
            // A new MajorEntity from addPlaintiff has no partyType, so a first visit opens on the
            // 自然人 tab.
            partyType = utils.isEmpty(currentPlaintiff.getPartyType()) ? "自然人" : currentPlaintiff.getPartyType();

            // The callers pass these extras. Without them the page runs in plain create mode, with
            // no presenter and no business ID.
            isAmend = this.getIntent().getBooleanExtra("isAmend", false);
            isUpdate = this.getIntent().getBooleanExtra("isUpdate", false);
            businessId = this.getIntent().getStringExtra("businessID");

            if (isUpdate) {
                applyPresenter = new LawsuitUploader();
            }
        }
    }

    @Override
    protected void loadData() {
        tvTitleName.setText(pageTitle);
        // In edit mode the right button saves and returns to the preview; otherwise it advances
        // through goNextStep.
        tvRightDetail.setText(isAmend ? R.string.setting_save : R.string.next_step);
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void initViews() {
        // Runs first so the tab matching the stored partyType is selected and its layout shown
        // before the field flags are applied.
        this.loadEntityForType();

        // The first plaintiff (index 1) cannot be deleted from this page; the button appears only
        // from the second one on.
        btnDeleteApply.setVisibility(currentIndex > 1 ? View.VISIBLE : View.GONE);

        // The fields flagged here for each tab are exactly the eight that isNaturalPersonComplete,
        // isLegalPersonComplete and isOrgComplete pass to anyEmpty, so the two lists must be
        // changed together.
        divName.setIsAffirm(true);
        divPhoneNumber.setIsAffirm(true);
        divIdType.setIsAffirm(true);
        divIdNumber.setIsAffirm(true);
        divEthnic.setIsAffirm(true);
        divGender.setIsAffirm(true);
        divAddressType.setIsAffirm(true);
        divAddressDetail.setIsAffirm(true);

        divWorkName1.setIsAffirm(true);
        divWorkIDType1.setIsAffirm(true);
        divWorkIDNumber1.setIsAffirm(true);

        divWorkLiveDetail1.setIsAffirm(true);
        // The document-address row is hidden on both organisation tabs, and saveFormToData does
        // not read it for either type.
        divLawDocAddress1.setVisibility(View.GONE);
        divLawName1.setIsAffirm(true);
        divLawIDType1.setIsAffirm(true);
        divLawIDNumber1.setIsAffirm(true);
        divLawPhoneNumber1.setIsAffirm(true);

        divWorkName2.setIsAffirm(true);
        divWorkIDType2.setIsAffirm(true);
        divWorkIDNumber2.setIsAffirm(true);
        divWorkLiveDetail2.setIsAffirm(true);
        divLawName2.setIsAffirm(true);
        divLawIDType2.setIsAffirm(true);
        divLawIDNumber2.setIsAffirm(true);
        divLawPhoneNumber2.setIsAffirm(true);
        divLawDocAddress2.setVisibility(View.GONE);

    }

    @Override
    protected void initListeners() {
        // 保存或下一步：先检验信息，编辑状态下返回预览界面，否则进入下一步
        tvRightDetail.setOnClickListener(v -> {
            validateInput();
            // True here means incomplete, because infoValid holds the anyEmpty result.
            if (infoValid) {
                final VerifyDialog verifyDialog = new VerifyDialog(PlaintiffActivity.this);
                verifyDialog.setContinueListener(v1 -> {
                    verifyDialog.dismiss();
                }).show();
            } else {
                checkFormErrors();
                // checkFormErrors runs only after completeness passes, so its format checks never
                // see an empty required field.
                if (!utils.isEmpty(errorMessage)) {
                    final VerifyDialog verifyDialog = new VerifyDialog(PlaintiffActivity.this, errorMessage);
                    verifyDialog.setContinueListener(v1 -> {
                        errorMessage = "";
                        verifyDialog.dismiss();
                    }).show();
                } else if (isAmend) {
                    goBack();
                } else {
                    goNextStep();
                }
            }
        });

        // 性别、证件类型等选择项的点击事件
        divGender.getEditText().setOnClickListener(v -> showGenderPicker());
        divIdType.getEditText().setOnClickListener(v -> showIdTypePicker(divIdType));
        // The work-type fields on the two tabs open the same workTypeDialog through different
        // methods; each opening re-targets that dialog's dismiss listener at the field that was
        // tapped.
        divWorkType1.getEditText().setOnClickListener(v -> showWorkTypePicker(divWorkType1));
        divWorkType2.getEditText().setOnClickListener(v -> showOrgWorkTypePicker(divWorkType2));
        divWorkIDType1.getEditText().setOnClickListener(v -> showWorkIdTypePicker(divWorkIDType1));
        divLawIDType1.getEditText().setOnClickListener(v -> showLawIdTypePicker(divLawIDType1));
        divWorkIDType2.getEditText().setOnClickListener(v -> showOrgWorkIdTypePicker(divWorkIDType2));
        divLawIDType2.getEditText().setOnClickListener(v -> showOrgLawIdTypePicker(divLawIDType2));

        divAddressType.getEditText().setOnClickListener(v -> showAddressTypePicker());

        // Switching tabs only changes visibility and the stored partyType. Text already typed on
        // the other tabs stays in their views until saveFormToData runs for the new type.
        btnPersonalInfo.setOnClickListener(v -> showNaturalPersonTab());
        btnLegalInfo.setOnClickListener(v -> showLegalPerson());
        btnOrganizeInfo.setOnClickListener(v -> showOrganization());

        // The same completeness and format gate as the header button, so the current page must be
        // valid before an empty plaintiff is appended.
        btnAddPlaintiff.setOnClickListener(v -> {
            // 添加原告同时更新当前页面的数据
            validateInput();
            if (infoValid) {
                // 信息不完整时的提示对话框
                final VerifyDialog verifyDialog = new VerifyDialog(PlaintiffActivity.this);
                verifyDialog.setContinueListener(v1 -> {
                    verifyDialog.dismiss();
                }).show();
            } else {
                // 详细的信息格式检验
                checkFormErrors();
                if (!utils.isEmpty(errorMessage)) {
                    // 显示错误的异常信息
                    final VerifyDialog verifyDialog = new VerifyDialog(PlaintiffActivity.this, errorMessage);
                    verifyDialog.setContinueListener(v1 -> {
                        errorMessage = "";
                        verifyDialog.dismiss();
                    }).show();
                } else {
                    addPlaintiff();
                }
            }
        });

        // The same gate again, so an agent can only be added once this plaintiff's form passes
        // both checks.
        btnAddPlaintiffAgent.setOnClickListener(v -> {
            // 添加代理同时更新当前页面的数据
            validateInput();
            if (infoValid) {
                // 信息不完整时的提示对话框
                final VerifyDialog verifyDialog = new VerifyDialog(PlaintiffActivity.this);
                verifyDialog.setContinueListener(v1 -> {
                    verifyDialog.dismiss();
                }).show();
            } else {
                // 详细的信息格式检验
                checkFormErrors();
                if (!utils.isEmpty(errorMessage)) {
                    // 显示错误的异常信息
                    final VerifyDialog verifyDialog = new VerifyDialog(PlaintiffActivity.this, errorMessage);
                    verifyDialog.setContinueListener(v1 -> {
                        errorMessage = "";
                        verifyDialog.dismiss();
                    }).show();
                } else {
                    addAgent();
                }
            }
        });

        // No validation here, because the page's data is being removed rather than saved.
        btnDeleteApply.setOnClickListener(v -> {
            deleteCurrentApply();
        });

        // Tapping the label of the unit-name row on either organisation tab offers an external
        // lookup page in ArticleShowActivity.
        divWorkName1.getTextView().setOnClickListener(v -> {
            showInquireDialog();
        });

        divWorkName2.getTextView().setOnClickListener(v -> {
            showInquireDialog();
        });

    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleSuccess(Object response, String tag) {
        // Only the update request sent by deleteCurrentApply is handled. The response is parsed as
        // JSON, its reason text is toasted, and an ApplyActPreview event is posted. Any parse
        // failure is printed and does not stop the page.
        if ("updateLawsuitReq".equals(tag)) {
            try {
                ToastUtils.showToast(new JSONObject(String.valueOf(response)).optString("reason"));
                EventBus.getDefault().post(EventMessage.create("ApplyActPreview", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleFail(Object response, String tag) {
        if ("updateLawsuitReq".equals(tag)) {

        }
    }

    // 根据事件数据填写单位信息
    @Override
    protected void handleEvent(String tag, Bundle data) {
        // Events are addressed to a page by its visible title, so only the plaintiff page whose
        // title equals the tag takes the organisation data. Both the views and the current entity
        // are updated.
        if (String.valueOf(tvTitleName.getText()).equals(tag)) {
            String orgName = data.getString("name");
            String unitNumber = data.getString("unitNumber");
            String legalName = data.getString("legalName");

            // A 自然人 page ignores the data. The legal-person tab stores the third value as the
            // legal representative; the organisation tab stores it as the responsible person.
            if ("法人".equals(partyType)) {
                divWorkName1.getEditText().setText(orgName);
                divWorkIDNumber1.getEditText().setText(unitNumber);
                divLawName1.getEditText().setText(legalName);

                this.legalEntity.setName(orgName);
                this.legalEntity.setCredentialNum(unitNumber);
                this.legalEntity.setLegalPersonName(legalName);
            } else if ("非法人组织".equals(partyType)) {
                divWorkName2.getEditText().setText(orgName);
                divWorkIDNumber2.getEditText().setText(unitNumber);
                divLawName2.getEditText().setText(legalName);

                this.noLegalEntity.setName(orgName);
                this.noLegalEntity.setCredentialNum(unitNumber);
                this.noLegalEntity.setResponsibleIDName(legalName);
            }
        }

        // Lets another screen close every plaintiff page once the application is finished,
        // whatever its title.
        if ("applyAccomplish".equals(tag)) {
            this.finish();
        }

    }


    /**
     * Also bound to the header back button through ButterKnife, and called by onKeyDown and by the
     * header button in edit mode. In edit mode it jumps to the preview and resets the shared index
     * to 1. Otherwise it finishes, moving currentIndex back by one so the page revealed underneath
     * matches it again.
     */
    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        // 编辑状态下保存当前数据并回到预览界面
        if (isAmend) {
            Intent intent = new Intent(this, ApplyActPreviewActivity.class);
            // Only update mode copies the form into the data and hands businessId to utils before
            // the preview opens; plain edit mode relies on onPause to save.
            if (isUpdate) {
                this.saveFormToData();
                utils.setBusinessId(businessId);
            }
            isAmend = false;
            startActivity(intent);
            // 设置原告的首页默认进来为第一个原告
            currentIndex = 1;
            this.finish();
        } else {
            // Leaving the first plaintiff sets the index to 0 and asks the preview to rebuild its
            // list. Leaving plaintiff 3 sets it to 2, so the page underneath reads the right
            // position.
            if (currentIndex <= 1) {
                currentIndex = 0;
                ApplyActPreviewActivity.setupRecyclerView();
            } else {
                currentIndex--;
            }
            this.finish();
        }
    }

    // 点击添加代理按钮跳转的代码实现
    private void addAgent() {
        // Appends a new empty agent and opens it, with no data copied from this plaintiff.
        Intent intent = new Intent(PlaintiffActivity.this, AgentActivity.class);

        AgentEntity agentEntity = new AgentEntity();
        ApplyData.agentData.add(agentEntity);
        agentEntity.setTitle("原告代理");
        // agentIndex is 1-based like currentIndex. With two agents already in the list, the new
        // one makes the size 3 and AgentActivity opens element 2.
        AgentActivity.agentIndex = ApplyData.agentData.size();

        startActivity(intent);
    }

    // 点击添加原告按钮跳转的控制代码
    private void addPlaintiff() {
        // Starts another instance of this same activity on top. The new page finds its data only
        // through the static currentIndex set below.
        Intent intent = new Intent(PlaintiffActivity.this, PlaintiffActivity.class);

        MajorEntity majorEntity = new MajorEntity();
        ApplyData.plaintiffData.add(majorEntity);
        majorEntity.setTitle("原告信息");
        majorEntity.setPersonEntity(new PersonEntity());
        majorEntity.setLegalEntity(new LegalEntity());
        majorEntity.setNoLegalEntity(new NoLegalEntity());
        // Points the shared index at the entity just appended. For example, a list of 2 grows to
        // 3, so the new page reads plaintiffData.get(2).
        currentIndex = ApplyData.plaintiffData.size();

        startActivity(intent);
    }

    // 下一步：依次进入下一个原告、原告代理或被告页面
    private void goNextStep() {
        // Order of pages: each remaining plaintiff, then the first agent if any agent exists,
        // otherwise the first defendant, creating an empty one when none exists yet.
        int defendantCount = ApplyData.defendantData.size();
        int agentCount = ApplyData.agentData.size();
        // Only the untitled first plaintiff page matches this label, since later pages have their
        // number appended; it forces the index back to 1 before counting.
        if ("原告信息".equals(pageTitle)) {
            currentIndex = 1;
        }
        // Example with three plaintiffs and no agents or defendants: on page 2 the index is 2,
        // which is less than 3, so it becomes 3 and page 3 opens. On page 3, 3 is not less than 3,
        // so an empty defendant is created.
        if (currentIndex >= ApplyData.plaintiffData.size()) {
            if (agentCount <= 0) {
                if (defendantCount <= 0) {
                    // 还没有被告时先创建一个空的被告
                    Intent intent = new Intent(this, DefendantActivity.class);
                    // The new defendant gets the same shape as a new plaintiff from addPlaintiff,
                    // and DefendantActivity.currentIndex is set to the list size, which is 1.
                    MajorEntity majorEntity = new MajorEntity();
                    ApplyData.defendantData.add(majorEntity);
                    majorEntity.setTitle("被告信息");
                    majorEntity.setPersonEntity(new PersonEntity());
                    majorEntity.setLegalEntity(new LegalEntity());
                    majorEntity.setNoLegalEntity(new NoLegalEntity());
                    DefendantActivity.currentIndex = ApplyData.defendantData.size();
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DefendantActivity.class);
                    DefendantActivity.currentIndex = 1;
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, AgentActivity.class);
                AgentActivity.agentIndex = 1;
                startActivity(intent);
            }
        } else {
            // The index is incremented before startActivity, so the new instance's initData reads
            // the next plaintiff.
            Intent intent = new Intent(this, PlaintiffActivity.class);
            currentIndex++;
            startActivity(intent);
        }
    }

    // 信息的完整性检验
    private void validateInput() {
        // partyType selects which tab's eight required fields are checked. A value outside the
        // three labels leaves infoValid as it was.
        if ("自然人".equals(this.partyType)) {
            this.infoValid = isNaturalPersonComplete();
        } else if ("法人".equals(this.partyType)) {
            this.infoValid = isLegalPersonComplete();
        } else if ("非法人组织".equals(this.partyType)) {
            this.infoValid = isOrgComplete();
        }
    }

    // 组装成 json 格式提交给服务器
    private JSONObject buildPlaintiffJson() {
        // Builds {"plaintiffs":[...]} from every plaintiff in the shared list, not only this
        // page's, with one object per entity in list order.
        LinkedList<MajorEntity> plaintiffData = ApplyData.plaintiffData;

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            for (int i = 0; i < plaintiffData.size(); i++) {
                MajorEntity majorEntity = plaintiffData.get(i);
                final String partyType = majorEntity.getPartyType();

                JSONObject object = new JSONObject();
                // An entity whose partyType matches none of the three labels contributes an object
                // holding only this key. A null partyType leaves the object empty, because
                // org.json's put with a null value removes the key.
                object.put("partyType", partyType);
                if ("自然人".equals(partyType)) {
                    PersonEntity personEntity = majorEntity.getPersonEntity();
                    object.put("name", personEntity.getName());
                    object.put("phone", personEntity.getPhone());
                    object.put("credentialType", personEntity.getCredentialType());
                    object.put("credentialNum", personEntity.getCredentialNum());
                    object.put("nationality", personEntity.getNationality());
                    object.put("gender", personEntity.getGender());
                    object.put("age", personEntity.getAge());
                    object.put("workUnit", personEntity.getWorkUnit());
                    object.put("job", personEntity.getJob());
                    object.put("addressType", personEntity.getAddressType());
                    object.put("address", personEntity.getAddress());
                    object.put("mailAddress", personEntity.getMailAddress());
                    object.put("fixedLine", personEntity.getFixedLine());
                    object.put("birthday", personEntity.getBirthday());
                } else if ("法人".equals(partyType)) {
                    LegalEntity legalEntity = majorEntity.getLegalEntity();
                    object.put("name", legalEntity.getName());
                    object.put("unitType", legalEntity.getUnitType());
                    object.put("credentialType", legalEntity.getCredentialType());
                    object.put("credentialNum", legalEntity.getCredentialNum());
                    object.put("address", legalEntity.getAddress());
                    object.put("mailAddress", legalEntity.getMailAddress());
                    object.put("legalPersonName", legalEntity.getLegalPersonName());
                    object.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    object.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    object.put("phone", legalEntity.getPhone());
                    object.put("job", legalEntity.getJob());
                    object.put("fixedLine", legalEntity.getFixedLine());
                } else if ("非法人组织".equals(partyType)) {
                    NoLegalEntity noLegalEntity = majorEntity.getNoLegalEntity();

                    object.put("name", noLegalEntity.getName());
                    object.put("unitType", noLegalEntity.getUnitType());
                    object.put("credentialType", noLegalEntity.getCredentialType());
                    object.put("credentialNum", noLegalEntity.getCredentialNum());
                    object.put("address", noLegalEntity.getAddress());
                    object.put("mailAddress", noLegalEntity.getMailAddress());
                    object.put("responsiblePersonName", noLegalEntity.getResponsibleIDName());
                    object.put("responsiblePersonCredentialType", noLegalEntity.getResponsibleIDType());
                    object.put("responsiblePersonCredentialNum", noLegalEntity.getResponsibleIDNum());
                    object.put("phone", noLegalEntity.getPhone());
                    object.put("job", noLegalEntity.getJob());
                    object.put("fixedLine", noLegalEntity.getFixedLine());
                }
                // The index equals the loop counter, so array positions line up with plaintiffData
                // positions.
                jsonArray.put(i, object);
            }

            jsonObject.put("plaintiffs", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    // 点击添加删除按钮的操作
    private void deleteCurrentApply() {
        // Removes this page's entity, then shifts the shared index back one. For example, deleting
        // plaintiff 3 removes list element 2 and leaves currentIndex at 2.
        ApplyData.plaintiffData.remove(currentIndex - 1);
        currentIndex--;
        if (isAmend) {
            final Intent intent = new Intent(this, ApplyActPreviewActivity.class);
            if (isUpdate) {
                // In update mode the shortened plaintiff list is rebuilt and submitted at once.
                // The success reply reaches handleSuccess under the update tag, and the preview is
                // opened with the business ID and the update flag.
                applyPresenter.submitRequest(businessId, buildPlaintiffJson(), this);
                intent.putExtra("businessID", businessId);
                intent.putExtra("isUpdate", true);
            }
            isAmend = false;
            startActivity(intent);
        }
        // In both modes this page closes. Outside edit mode the page underneath now matches the
        // decremented index.
        this.finish();
    }

    /**
     * 根据不同的当事人类型显示不一样的当事人界面
     */
    // 原告是自然人时候显示的界面信息的控制
    private void showNaturalPersonTab() {
        // Stored on the entity so that later saveFormToData and fillFormFromData calls follow the
        // tab the user last chose.
        currentPlaintiff.setPartyType("自然人");

        btnPersonalInfo.setSelected(true);
        btnLegalInfo.setSelected(false);
        btnOrganizeInfo.setSelected(false);

        llNaturalPerson.setVisibility(View.VISIBLE);
        // The six extra personal rows are hidden for a natural person; saveFormToData stores empty
        // strings for the matching fields.
        hideNaturalOnlyFields();
        llLegalPerson.setVisibility(View.INVISIBLE);
        llOrganizeInfo.setVisibility(View.INVISIBLE);

        partyType = "自然人";

    }

    // 原告是法人时候显示的界面信息的控制
    private void showLegalPerson() {
        // The same pattern as the natural-person tab: write the type on the entity, move the
        // selected state, then swap the visible section.
        currentPlaintiff.setPartyType("法人");

        btnPersonalInfo.setSelected(false);
        btnLegalInfo.setSelected(true);
        btnOrganizeInfo.setSelected(false);

        llNaturalPerson.setVisibility(View.INVISIBLE);
        showNaturalOnlyFields();
        llLegalPerson.setVisibility(View.VISIBLE);
        llOrganizeInfo.setVisibility(View.INVISIBLE);

        partyType = "法人";
    }

    // 原告是非法人组织时候显示的界面信息的控制
    private void showOrganization() {
        currentPlaintiff.setPartyType("非法人组织");

        btnPersonalInfo.setSelected(false);
        btnLegalInfo.setSelected(false);
        btnOrganizeInfo.setSelected(true);

        llNaturalPerson.setVisibility(View.INVISIBLE);
        showNaturalOnlyFields();
        llLegalPerson.setVisibility(View.INVISIBLE);
        llOrganizeInfo.setVisibility(View.VISIBLE);

        partyType = "非法人组织";
    }

    // 检查自然人的必填数据，有空项时返回 true
    private boolean isNaturalPersonComplete() {
        // Reads the eight required fields as text. The method returns anyEmpty's result, so true
        // means incomplete despite the method's name.
        String name = String.valueOf(divName.getEditText().getText());
        String phoneNumber = String.valueOf(divPhoneNumber.getEditText().getText());
        String idType = String.valueOf(divIdType.getEditText().getText());
        String idNumber = String.valueOf(divIdNumber.getEditText().getText());
        String ethnic = String.valueOf(divEthnic.getEditText().getText());
        String gender = String.valueOf(divGender.getEditText().getText());
        String workUnit = "";
        String profession = "";
        String addressType = String.valueOf(divAddressType.getEditText().getText());
        String addressDetail = String.valueOf(divAddressDetail.getEditText().getText());
        String documentAddress = "";

        return utils.anyEmpty(name, phoneNumber, idType, idNumber, ethnic,
                gender, addressType, addressDetail);
    }

    // 检查法人的必填数据，有空项时返回 true
    public boolean isLegalPersonComplete() {
        // Covers the unit name, unit ID type and number, unit address, and the legal
        // representative's name, ID type, ID number and mobile; unit type, duty and landline are
        // optional.
        String workName = String.valueOf(divWorkName1.getEditText().getText());
        String workIDType = String.valueOf(divWorkIDType1.getEditText().getText());
        String workIDNumber = String.valueOf(divWorkIDNumber1.getEditText().getText());
        String workLiveDetail = String.valueOf(divWorkLiveDetail1.getEditText().getText());
        String lawName = String.valueOf(divLawName1.getEditText().getText());
        String lawIDType = String.valueOf(divLawIDType1.getEditText().getText());
        String lawIDNumber = String.valueOf(divLawIDNumber1.getEditText().getText());
        String lawPhoneNumber = String.valueOf(divLawPhoneNumber1.getEditText().getText());

        return utils.anyEmpty(workName, workIDType, workIDNumber, workLiveDetail,
                lawName, lawIDType, lawIDNumber, lawPhoneNumber);
    }

    // 检查组织的必填数据，有空项时返回 true
    public boolean isOrgComplete() {
        // The same eight checks as the legal-person tab, but on the organisation tab's views.
        String workName = String.valueOf(divWorkName2.getEditText().getText());
        String workIDType = String.valueOf(divWorkIDType2.getEditText().getText());
        String workIDNumber = String.valueOf(divWorkIDNumber2.getEditText().getText());
        String workLiveDetail = String.valueOf(divWorkLiveDetail2.getEditText().getText());
        String lawName = String.valueOf(divLawName2.getEditText().getText());
        String lawIDType = String.valueOf(divLawIDType2.getEditText().getText());
        String lawIDNumber = String.valueOf(divLawIDNumber2.getEditText().getText());
        String lawPhoneNumber = String.valueOf(divLawPhoneNumber2.getEditText().getText());

        return utils.anyEmpty(workName, workIDType, workIDNumber, workLiveDetail,
                lawName, lawIDType, lawIDNumber, lawPhoneNumber);
    }

    // 根据不同的选项卡显示对应的表单信息
    private void loadEntityForType() {
        // Each branch shows its tab and then takes that sub-entity from currentPlaintiff. An
        // unknown partyType changes neither the screen nor the entity references.
        if ("自然人".equals(partyType)) {
            showNaturalPersonTab();
            personEntity = currentPlaintiff.getPersonEntity();
        } else if ("法人".equals(partyType)) {
            showLegalPerson();
            legalEntity = currentPlaintiff.getLegalEntity();
        } else if ("非法人组织".equals(partyType)) {
            showOrganization();
            noLegalEntity = currentPlaintiff.getNoLegalEntity();
        }
    }

    // 自然人中一些需要隐藏字段的解释

    private void hideNaturalOnlyFields() {
        // These six rows are the ones the natural-person tab hides and the two organisation tabs
        // show again.
        divProfession.setVisibility(View.GONE);
        divWorkUnit.setVisibility(View.GONE);
        divAge.setVisibility(View.GONE);
        divBirth.setVisibility(View.GONE);
        divDocumentAddress.setVisibility(View.GONE);
        divTelephone.setVisibility(View.GONE);
    }

    // 自然人中一些需要显示字段的解释
    private void showNaturalOnlyFields() {
        divProfession.setVisibility(View.VISIBLE);
        divWorkUnit.setVisibility(View.VISIBLE);
        divAge.setVisibility(View.VISIBLE);
        divBirth.setVisibility(View.VISIBLE);
        divDocumentAddress.setVisibility(View.VISIBLE);
        divTelephone.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the header back button, and returning true
        // stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键与标题栏返回按钮的处理一致
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 与性别选择和证件类型选择有关的弹窗
     */
    // 显示性别的选择，有一个弹窗
    private void showGenderPicker() {
        // Each call replaces the dismiss listener, so the selected item is written when the wheel
        // closes.
        genderDialog.setOnDismissListener(dialog -> {
            divGender.getEditText().setText(genderDialog.getSelectedItem());
        });
        genderDialog.show();
    }

    // 显示证件类型的选择，有一个弹窗
    private void showIdTypePicker(final DatumItemView divIdType) {
        // The field to fill is passed in, because idTypeDialog is shared with the legal and
        // organisation ID-type pickers.
        idTypeDialog.setOnDismissListener(dialog -> {
            divIdType.getEditText().setText(idTypeDialog.getSelectedItem());
        });
        idTypeDialog.show();
    }

    // 显示法人证件的类型的选择，有一个弹窗，目前使用的是自然人的证件类型选择框
    private void showLawIdTypePicker(final DatumItemView divIdType) {
        // This opens the same two-item personal ID list as showIdTypePicker, so a 身份证 choice here
        // makes checkFormErrors validate the representative's number.
        idTypeDialog.setOnDismissListener(dialog -> {
            divIdType.getEditText().setText(idTypeDialog.getSelectedItem());
        });
        idTypeDialog.show();
    }

    // 显示非法人组织负责人证件的类型的选择，有一个弹窗，目前使用的是自然人的证件类型选择框
    private void showOrgLawIdTypePicker(final DatumItemView divIdType) {
        idTypeDialog.setOnDismissListener(dialog -> {
            divIdType.getEditText().setText(idTypeDialog.getSelectedItem());
        });
        idTypeDialog.show();
    }

    // 显示单位的性质的选择框，有一个弹窗
    private void showWorkTypePicker(final DatumItemView divWorkType) {
        workTypeDialog.setOnDismissListener(dialog -> {
            divWorkType.getEditText().setText(workTypeDialog.getSelectedItem());
        });
        workTypeDialog.show();
    }

    // 显示单位的性质的选择框，有一个弹窗
    private void showOrgWorkTypePicker(final DatumItemView divOrgWorkType) {
        workTypeDialog.setOnDismissListener(dialog -> {
            divOrgWorkType.getEditText().setText(workTypeDialog.getSelectedItem());
        });
        workTypeDialog.show();
    }

    // 显示单位组织的证件类型，有一个弹窗
    private void showWorkIdTypePicker(final DatumItemView divIdType) {
        // The unit ID-type fields on both organisation tabs share orgCodeDialog, which lists the
        // two organisation code types.
        orgCodeDialog.setOnDismissListener(dialog -> {
            divIdType.getEditText().setText(orgCodeDialog.getSelectedItem());
        });
        orgCodeDialog.show();
    }

    // 地址类型的选择，有一个弹窗
    private void showAddressTypePicker() {
        addressTypeDialog.setOnDismissListener(dialog -> {
            divAddressType.getEditText().setText(addressTypeDialog.getSelectedItem());
        });
        addressTypeDialog.show();
    }

    // 显示非法人组织的证件类型，有一个弹窗
    private void showOrgWorkIdTypePicker(final DatumItemView divIdType) {
        orgCodeDialog.setOnDismissListener(dialog -> {
            divIdType.getEditText().setText(orgCodeDialog.getSelectedItem());
        });
        orgCodeDialog.show();
    }

    // 从界面写入到数据
    private void saveFormToData() {
        // partyType is reloaded from the entity and the tab re-applied, so the writes go to the
        // sub-entity of the type last chosen rather than a stale reference.
        partyType = currentPlaintiff.getPartyType();
        this.loadEntityForType();

        try {

            // 根据不同的原告类型来保存到数据中
            if ("自然人".equals(partyType)) {
                personEntity.setName(String.valueOf(divName.getEditText().getText()));
                personEntity.setPhone(String.valueOf(divPhoneNumber.getEditText().getText()));
                personEntity.setCredentialType(String.valueOf(divIdType.getEditText().getText()));
                personEntity.setCredentialNum(String.valueOf(divIdNumber.getEditText().getText()));
                personEntity.setNationality(String.valueOf(divEthnic.getEditText().getText()));
                personEntity.setGender(String.valueOf(divGender.getEditText().getText()));
                // The natural-person rows hidden by hideNaturalOnlyFields are stored as empty
                // strings; the birthday field is not touched here.
                personEntity.setAge("");
                personEntity.setWorkUnit("");
                personEntity.setJob("");
                personEntity.setAddressType(String.valueOf(divAddressType.getEditText().getText()));
                personEntity.setAddress(String.valueOf(divAddressDetail.getEditText().getText()));
                personEntity.setMailAddress("");
                personEntity.setFixedLine("");

            } else if ("法人".equals(partyType)) {
                // Every legal-person field, including the optional unit type, duty and landline,
                // is copied as text, so cleared views become empty strings in the entity.
                legalEntity.setName(String.valueOf(divWorkName1.getEditText().getText()));
                legalEntity.setUnitType(String.valueOf(divWorkType1.getEditText().getText()));
                legalEntity.setCredentialType(String.valueOf(divWorkIDType1.getEditText().getText()));
                legalEntity.setCredentialNum(String.valueOf(divWorkIDNumber1.getEditText().getText()));
                legalEntity.setAddress(String.valueOf(divWorkLiveDetail1.getEditText().getText()));
                legalEntity.setLegalPersonName(String.valueOf(divLawName1.getEditText().getText()));
                legalEntity.setLegalIDType(String.valueOf(divLawIDType1.getEditText().getText()));
                legalEntity.setLegalIDNum(String.valueOf(divLawIDNumber1.getEditText().getText()));
                legalEntity.setPhone(String.valueOf(divLawPhoneNumber1.getEditText().getText()));
                legalEntity.setJob(String.valueOf(divLawDuty1.getEditText().getText()));
                legalEntity.setFixedLine(String.valueOf(divLawTelephone1.getEditText().getText()));
            } else if ("非法人组织".equals(partyType)) {
                noLegalEntity.setName(String.valueOf(divWorkName2.getEditText().getText()));
                noLegalEntity.setUnitType(String.valueOf(divWorkType2.getEditText().getText()));
                noLegalEntity.setCredentialType(String.valueOf(divWorkIDType2.getEditText().getText()));
                noLegalEntity.setCredentialNum(String.valueOf(divWorkIDNumber2.getEditText().getText()));
                noLegalEntity.setAddress(String.valueOf(divWorkLiveDetail2.getEditText().getText()));
                noLegalEntity.setResponsibleIDName(String.valueOf(divLawName2.getEditText().getText()));
                noLegalEntity.setResponsibleIDType(String.valueOf(divLawIDType2.getEditText().getText()));
                noLegalEntity.setResponsibleIDNum(String.valueOf(divLawIDNumber2.getEditText().getText()));
                noLegalEntity.setPhone(String.valueOf(divLawPhoneNumber2.getEditText().getText()));
                noLegalEntity.setJob(String.valueOf(divLawDuty2.getEditText().getText()));
                noLegalEntity.setFixedLine(String.valueOf(divLawTelephone2.getEditText().getText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 从数据读入到界面上，根据不同的当事人类型来显示不同的信息
    private void fillFormFromData() {
        try {
            // Runs on every onResume, so returning from a later page redraws this plaintiff from
            // the shared data for its stored type.
            partyType = currentPlaintiff.getPartyType();
            this.loadEntityForType();
            if ("自然人".equals(partyType)) {
                divName.getEditText().setText(personEntity.getName());
                divGender.getEditText().setText(personEntity.getGender());
                divEthnic.getEditText().setText(personEntity.getNationality());
                divIdType.getEditText().setText(personEntity.getCredentialType());
                divIdNumber.getEditText().setText(personEntity.getCredentialNum());
                divPhoneNumber.getEditText().setText(personEntity.getPhone());
                divAddressType.getEditText().setText(personEntity.getAddressType());
                divAddressDetail.getEditText().setText(personEntity.getAddress());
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
                divLawTelephone1.getEditText().setText(legalEntity.getFixedLine());
            } else if ("非法人组织".equals(partyType)) {
                divWorkName2.getEditText().setText(noLegalEntity.getName());
                divWorkType2.getEditText().setText(noLegalEntity.getUnitType());
                divWorkIDType2.getEditText().setText(noLegalEntity.getCredentialType());
                divWorkIDNumber2.getEditText().setText(noLegalEntity.getCredentialNum());
                divWorkLiveType2.getEditText().setText(noLegalEntity.getAddress());
                divWorkLiveDetail2.getEditText().setText(noLegalEntity.getAddress());
                divLawName2.getEditText().setText(noLegalEntity.getResponsibleIDName());
                divLawDuty2.getEditText().setText(noLegalEntity.getJob());
                divLawIDType2.getEditText().setText(noLegalEntity.getResponsibleIDType());
                divLawIDNumber2.getEditText().setText(noLegalEntity.getResponsibleIDNum());
                divLawPhoneNumber2.getEditText().setText(noLegalEntity.getPhone());
                divLawTelephone2.getEditText().setText(noLegalEntity.getFixedLine());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //创建查看企信宝提示弹窗
    private void showInquireDialog() {
        // The dialog is built fresh on each tap from the inflated layout, and its two buttons are
        // looked up in that view.
        View vCenter = getLayoutInflater().inflate(R.layout.dialog_inquire, null);
        final CenterDialog dialog = new CenterDialog(this, 0, 0, vCenter, R.style.dialog);

        TextView dialogAffirm = (TextView) vCenter.findViewById(R.id.dialog_affirm);
        TextView dialogCancel = (TextView) vCenter.findViewById(R.id.dialog_cancel);

        // Confirming opens the lookup page in ArticleShowActivity and then closes the dialog.
        dialogAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PlaintiffActivity.this, ArticleShowActivity.class);
                intent.putExtra("articleURL","https://m.qixin.com");
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击外部弹窗不消失
        dialog.setCancelable(false);
        // Because the dialog is not cancelable, the two buttons are how it is meant to close.
        dialog.show();
    }


    /**
     * Only the first failing check writes errorMessage, which this method clears first, so a
     * dialog closed without its button leaves no stale error. ID numbers are only
     * validated when their type reads "身份证". A non-empty result from IdCardUtils.validate counts
     * as an error.
     */
    public void checkFormErrors() {
        errorMessage = "";
        // Branches on partyType. A value matching none leaves errorMessage empty, so the callers
        // go straight on to goBack, goNextStep or the add methods.
        if ("自然人".equals(partyType)) {
            // 身份证、手机号格式检查
            if (divIdType.getEditText().getText().toString().equals("身份证")&&!IdCardUtils.validate(divIdNumber.getEditText().getText().toString()).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            }else  if (!utils.isPhoneNumber(divPhoneNumber.getEditText().getText().toString())) {
                errorMessage = "手机号格式不正确";
            }

        } else if ("法人".equals(partyType)) {
            // 身份证、手机号格式检查
            if (divWorkIDType1.getEditText().getText().toString().equals("身份证")&&!IdCardUtils.validate(divWorkIDNumber1.getEditText().getText().toString()).equals("")) {
                // On the legal-person tab the unit ID is checked first, then the representative's
                // ID, and the representative's mobile only when both ID checks pass.
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if (divLawIDType1.getEditText().getText().toString().equals("身份证")&&!IdCardUtils.validate(divLawIDNumber1.getEditText().getText().toString()).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            }  else if (!utils.isPhoneNumber(divLawPhoneNumber1.getEditText().getText().toString())) {
                errorMessage = "手机号格式不正确";

            }

        } else if ("非法人组织".equals(partyType)) {
            // 身份证、手机号格式检查
            if (divWorkIDType2.getEditText().getText().toString().equals("身份证")&&!IdCardUtils.validate(divWorkIDNumber2.getEditText().getText().toString()).equals("")) {
                // The organisation branch follows the same order using the second tab's views.
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if (divLawIDType2.getEditText().getText().toString().equals("身份证")&&!IdCardUtils.validate(divLawIDNumber2.getEditText().getText().toString()).equals("")) {
                errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
            } else if (!utils.isPhoneNumber(divLawPhoneNumber2.getEditText().getText().toString())) {
                errorMessage = "手机号格式不正确";
            }


        }
    }


    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onPause() {
        // Saving on every pause keeps plaintiffData current before another page, or the preview,
        // reads it.
        super.onPause();

        // 保存当前界面的内容到相应的选项卡中
        this.saveFormToData();
    }

    @Override
    protected void onResume() {
        // Runs after the BaseActivity setup, so the views are bound and currentPlaintiff is set
        // when the form is refilled.
        super.onResume();

        // 填充相应的当前选项卡的数据到界面上
        this.fillFormFromData();
    }
}
