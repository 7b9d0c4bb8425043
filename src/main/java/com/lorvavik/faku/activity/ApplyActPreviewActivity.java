/*
 * Shows a read-only preview of a lawsuit filing held in the static ApplyData lists and entities,
 * and sends the user back to the per-party editors, to the law-type picker, or to the camera. The
 * camera step leads to submission or update. On start it either renders the shared data at once
 * or, when opened to update an existing filing, fetches that filing's detail and rebuilds the
 * shared data from the response before rendering. Rendering inflates one item view per plaintiff,
 * agent, defendant, third party and witness, and numbers each kind with its own counter. The
 * counter values are also written into the editors' static index fields before an editor is
 * launched. Presenter results come back through handleSuccess and handleFail keyed by tag strings;
 * a successful submit or update clears the shared data, posts an EventBus message and closes the
 * page. Most navigation finishes this activity, so edits travel between screens through ApplyData
 * rather than through this instance.
 */
package com.lorvavik.faku.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.identity.CaseReasonActivity;
import com.lorvavik.faku.activity.identity.FactAndReasonActivity;
import com.lorvavik.faku.activity.lawapply.AgentActivity;
import com.lorvavik.faku.activity.lawapply.DefendantActivity;
import com.lorvavik.faku.activity.lawapply.PlaintiffActivity;
import com.lorvavik.faku.activity.lawapply.ThirdPartyActivity;
import com.lorvavik.faku.activity.lawapply.WitnessActivity;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.lawapply.LawsuitDetailBean;
import com.lorvavik.faku.custom.CameraHelper;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.FileUtils;
import com.lorvavik.faku.utils.ImageLoadHelper;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.PayDialog;
import com.lorvavik.faku.view.widget.PreviewItemView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交起诉信息预览生成诉讼资料
 */
public class ApplyActPreviewActivity extends LoadAdapterActivity {

    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    /**
     * The group containers below are filled by showContent with one inflated item per entry;
     * nothing in this class removes their children, they are only appended to.
     */
    @BindView(R.id.ll_apply_group)
    LinearLayout llApplyGroup;
    @BindView(R.id.ll_plaintiff_group)
    LinearLayout llPlaintiffGroup;
    @BindView(R.id.ll_defendant_group)
    LinearLayout llDefendantGroup;
    @BindView(R.id.ll_plaintiff_agent_group)
    LinearLayout llPlaintiffAgentGroup;
    @BindView(R.id.ll_third_party_group)
    LinearLayout llThirdPartyGroup;
    @BindView(R.id.ll_witness_group)
    LinearLayout llWitnessGroup;
    /**
     * Shows ApplyData.lawsuitType, set from showContent and again from handleActivityResult when
     * the law-type picker returns.
     */
    @BindView(R.id.et_btn_law_type)
    EditText etBtnLawType;
    @BindView(R.id.btn_act_contrast)
    Button btnActContrast;
    @BindView(R.id.btn_law_type_change)
    Button btnLawTypeChange;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.btn_reason_change)
    Button btnReasonChange;
    @BindView(R.id.et_req_matter)
    EditText etReqMatter;
    @BindView(R.id.btn_req_matter_change)
    Button btnReqMatterChange;
    @BindView(R.id.et_fact_reason)
    EditText etFactReason;
    @BindView(R.id.btn_fact_reason_change)
    Button btnFactReasonChange;
    @BindView(R.id.btn_attach_picture_change)
    Button btnAttachPictureChange;
    @BindView(R.id.iv_attest_info)
    ImageView ivAttestInfo;
    @BindView(R.id.btn_attest_info_change)
    Button btnAttestInfoChange;
    /**
     * Receives the evidence URL list from lawContent in showContent; that list must be an
     * ArrayList at runtime because of the cast there.
     */
    @BindView(R.id.prv_evidence_show)
    BGASortableNinePhotoLayout prvEvidenceShow;

    /**
     * Read from the "isReqLawsuit" extra; together with isUpdate it decides whether initData
     * requests the filing detail, and whether initViews renders straight away.
     */
    private boolean reqLawsuit;
    /**
     * Read from the "isUpdate" extra and forwarded unchanged to every editor intent this screen
     * starts.
     */
    private boolean isUpdate;
    /**
     * A LawsuitUploader; each request passes this activity as callback, and the result returns
     * through handleSuccess or handleFail with a tag naming the request.
     */
    private LawsuitApi presenter;
    /**
     * Only used by payReceiver, which dismisses it for result codes -1 and -2.
     */
    private PayDialog loadingDialog;
    /**
     * Starts as the "requestCode" extra (default 0) and is set to 1 when the event named by the
     * tag field arrives; goBack forwards it in the "UpdateData" bundle. The permission and
     * activity-result handlers take a parameter with the same name, which shadows this field.
     */
    private int requestCode;
    /**
     * handleEvent compares event keys against this field; handleSuccess and handleFail have a
     * parameter named tag that hides it inside those methods.
     */
    private String tag = "ApplyActPreview"; //收到此事件时 requestCode 置为 1

    /**
     * These five fields alias the static ApplyData lists. setupRecyclerView clears those lists in
     * place rather than replacing them, so the aliases taken in initData still see entries added
     * later by populateFromDetail and by the add buttons.
     */
    private LinkedList<ApplyData.MajorEntity> plaintiffList;
    private LinkedList<ApplyData.MajorEntity> defendantList;
    private LinkedList<ApplyData.MajorEntity> thirdPartyList;
    private LinkedList<ApplyData.AgentEntity> agentList;
    private LinkedList<ApplyData.WitnessEntity> witnessList;
    /**
     * Copies of the static entity references. setupRecyclerView installs new objects in ApplyData,
     * so populateFromDetail reassigns both fields afterwards; otherwise showContent would read the
     * objects that were in place before.
     */
    private ApplyData.BaseInfoEntity baseInfo;
    private ApplyData.LawContentEntity lawContent;
    /**
     * Each holds only the item view most recently inflated by its add*Views loop; every iteration
     * overwrites it.
     */
    private View plaintiffItemView;
    private View agentItemView;
    private View defendantItemView;
    private View thirdPartyItemView;
    private View witnessItemView;

    /**
     * Per-kind counters for item numbering; they start at 1 so the first item keeps its plain
     * title and the second becomes title + "2". For three plaintiffs the titles are "原告", "原告2",
     * "原告3", and the change buttons receive 1, 2 and 3. goBack zeroes them.
     */
    private int plaintiffCount = 1;
    private int agentCount = 1;
    private int defendantCount = 1;
    private int thirdPartyCount = 1;
    private int witnessCount = 1;

    /**
     * The "0" default is replaced in initData by getStringExtra, which returns null when the
     * "businessID" extra is absent; the value is forwarded to the editors and to getLawsuitDetail.
     */
    private String businessId = "0";
    /**
     * Last law type returned by the picker in handleActivityResult; it is also mirrored into
     * ApplyData.lawsuitType, which is what showContent displays.
     */
    private String lawsuitType = "";

    private int pendingCode = 0;

    /**
     * 支付结果广播：取消或失败时关闭对话框，成功时关闭页面
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Result codes come from the "com.lorvavik.faku.pay" broadcast. Codes -1 and -2 dismiss
            // the dialog and keep the page. Code 0 closes the page. Any other code is ignored. A
            // missing "code" extra defaults to 0 and also closes the page.
            if (intent.getAction().equals("com.lorvavik.faku.pay")) {
                int code = intent.getIntExtra("code", 0);
                if (code != -2 && code != -1) {
                    if (code == 0) {
                        finish();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_act_preview;
    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    /**
     * Finishes the request started by openCamera. The camera opens with the "lawsuitApply" key
     * only when allGranted reports every requested permission granted; otherwise a toast asks for
     * camera access. The switch reads the requestCode parameter, not the field.
     */
    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.REQUEST_CAMERA:
                if (PermissionUtils.allGranted(grantResults)) {
                    CameraHelper.getInstance().startCameraActivity(this, "lawsuitApply");
                } else {
                    ToastUtils.showToast(AppUtils.getStringById(R.string.request_camera));
                }
                break;
        }
    }

    /**
     * Reads the launch extras first, because the detail request needs businessId. It then aliases
     * the shared ApplyData lists and entities. The detail request goes out only when both
     * reqLawsuit and isUpdate are true, and its "getLawsuitDetialByID" result reaches
     * populateFromDetail through handleSuccess and loadLawsuitDetail.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LawsuitUploader();
        reqLawsuit = getIntent().getBooleanExtra("isReqLawsuit", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        businessId = getIntent().getStringExtra("businessID");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        if (reqLawsuit && isUpdate) {
            presenter.getLawsuitDetail(businessId, this);
        }
        plaintiffList = ApplyData.plaintiffData;
        defendantList = ApplyData.defendantData;
        thirdPartyList = ApplyData.thirdPartyData;
        agentList = ApplyData.agentData;
        witnessList = ApplyData.witnessData;

        baseInfo = ApplyData.baseInfoEntity;
        lawContent = ApplyData.lawContentEntity;
    }

    /**
     * With reqLawsuit false the current shared data is rendered at once. When it is true,
     * showContent runs only from populateFromDetail, after the filing detail has been loaded.
     */
    @Override
    protected void initViews() {
        if (!reqLawsuit) {
            showContent();
        }
    }

    @Override
    protected void initListeners() {
        // The right-hand title text, labelled with the approve string in loadData, starts the
        // photo step; that step leads to the "lawsuitApply" event, which submits or updates.
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });

        btnActContrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplyActPreviewActivity.this, CaseContrastActivity.class);
                startActivity(intent);
            }
        });

        btnLawTypeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other change buttons, this one keeps the preview open and passes
                // 1111, the code handleActivityResult matches, so the picked law type comes back
                // to this instance.
                SelfFilingActivity.start(ApplyActPreviewActivity.this, true, isUpdate, businessId, 1111);
            }
        });

        // The reason and request-matter buttons both open CaseReasonActivity with isAmend true
        // plus the current isUpdate and businessId. The preview then finishes, so it is not left
        // on the back stack behind the editor.
        btnReasonChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent actIntent = new Intent(ApplyActPreviewActivity.this, CaseReasonActivity.class);
                actIntent.putExtra("isAmend", true);
                actIntent.putExtra("isUpdate", isUpdate);
                actIntent.putExtra("businessID", businessId);
                startActivity(actIntent);
                finish();
            }
        });

        btnReqMatterChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent partyViewChangeIntent = new Intent(ApplyActPreviewActivity.this, CaseReasonActivity.class);
                partyViewChangeIntent.putExtra("isAmend", true);
                partyViewChangeIntent.putExtra("isUpdate", isUpdate);
                partyViewChangeIntent.putExtra("businessID", businessId);
                startActivity(partyViewChangeIntent);
                finish();
            }
        });

        // The fact-and-reason and attached-picture buttons both open FactAndReasonActivity with
        // the same amend extras, and then close this preview.
        btnFactReasonChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent factChangeIntent = new Intent(ApplyActPreviewActivity.this, FactAndReasonActivity.class);
                factChangeIntent.putExtra("isAmend", true);
                factChangeIntent.putExtra("isUpdate", isUpdate);
                factChangeIntent.putExtra("businessID", businessId);
                startActivity(factChangeIntent);
                finish();
            }
        });

        btnAttachPictureChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent factChangeIntent = new Intent(ApplyActPreviewActivity.this, FactAndReasonActivity.class);
                factChangeIntent.putExtra("isAmend", true);
                factChangeIntent.putExtra("isUpdate", isUpdate);
                factChangeIntent.putExtra("businessID", businessId);
                startActivity(factChangeIntent);
                finish();
            }
        });

        btnAttestInfoChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected void loadData() {
        // Sets the page title and the right-hand label; that label is the camera trigger wired in
        // initListeners.
        tvTitleName.setText(AppUtils.getStringById(R.string.self_filing_title));
        tvRightDetail.setText(AppUtils.getStringById(R.string.approve));
    }

    /**
     * Routes presenter results by the tag parameter, which hides the field of the same name. Each
     * branch catches its own exceptions and only prints the stack trace, so a malformed response
     * leaves the page open with no toast.
     */
    @Override
    protected void handleSuccess(Object result, String tag) {
        if ("submitLawsuitReq".equals(tag)) {
            try {
                // The result is turned into a string and parsed as JSON. optString returns an
                // empty string for a missing key, so a response without "bizID" takes the
                // error-toast branch and the page stays open.
                JSONObject jsonObject = new JSONObject(String.valueOf(result));
                String reason = jsonObject.optString("reason");
                String bizID = jsonObject.optString("bizID");
                if (!AppUtils.isEmpty(bizID)) {
                    ToastUtils.showToast(reason);
                    // Posted before the shared data is cleared and the page finishes, so listeners
                    // learn the filing is done. The data is then emptied, and the next filing
                    // starts blank.
                    EventBus.getDefault().post(EventMessage.create("applyAccomplish", null));
                    setupRecyclerView();
                    finish();
                } else {
                    ToastUtils.showToast("businessID Error!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ("getLawsuitDetialByID".equals(tag)) {
            try {
                // A result of any other type throws ClassCastException here, which the generic
                // catch swallows; the preview then stays unrendered.
                LawsuitDetailBean detailBean = (LawsuitDetailBean) result;
                loadLawsuitDetail(detailBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("updateLawsuitReq".equals(tag)) {
            try {
                JSONObject object = new JSONObject(String.valueOf(result));
                String reason = object.optString("reason");
                ToastUtils.showToast(reason);
                // With the stored business id emptied, the next "lawsuitApply" event in
                // handleEvent calls submitLawsuit instead of updateLawsuit.
                AppUtils.setBusinessId(""); //清空原有ID
                Bundle bundle = new Bundle();
                // Always 1 here, whereas goBack forwards whatever the requestCode field holds.
                bundle.putInt("requestCode", 1);

                setupRecyclerView();
                EventBus.getDefault().post(EventMessage.create("UpdateData", bundle));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the error's string form for the three request tags this screen issues; results with
     * any other tag are ignored.
     */
    @Override
    protected void handleFail(Object error, String tag) {
        if ("submitLawsuitReq".equals(tag)) {
            ToastUtils.showToast(String.valueOf(error));
        }

        if ("getLawsuitDetialByID".equals(tag)) {
            ToastUtils.showToast(String.valueOf(error));
        }

        if ("updateLawsuitReq".equals(tag)) {
            ToastUtils.showToast(String.valueOf(error));
        }
    }

    @Override
    protected void handleEvent(String eventKey, Bundle bundle) {
        // "lawsuitApply" is the same key this screen passes to CameraHelper.startCameraActivity.
        // The choice between update and submit depends on AppUtils.getBusinessId(), not on the
        // businessId field read from the intent; for a non-empty stored id, updateLawsuit runs.
        // Both results return tagged to handleSuccess.
        if ("lawsuitApply".equals(eventKey)) {
            if (!AppUtils.isEmpty(AppUtils.getBusinessId())) {
                presenter.updateLawsuit(AppUtils.getBusinessId(), this);
            } else {
                presenter.submitLawsuit(this);
            }
        }

        // Here tag is the field, "ApplyActPreview", because this method has no parameter of that
        // name; the flag it sets is what goBack later sends.
        if (tag.equals(eventKey)) {
            requestCode = 1;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void loadNextPage() {

    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Leaves the preview while keeping the shared data. The editor indices point at each list's
     * last entry, the numbering counters are zeroed, and "UpdateData" is posted with the current
     * requestCode before the page finishes.
     */
    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        // Indices are 1-based positions, so size() names the last entry; with two plaintiffs
        // currentIndex becomes 2, and with an empty list it becomes 0.
        PlaintiffActivity.currentIndex = ApplyData.plaintiffData.size();
        AgentActivity.agentIndex = ApplyData.agentData.size();
        DefendantActivity.currentIndex = ApplyData.defendantData.size();
        ThirdPartyActivity.partyIndex = ApplyData.thirdPartyData.size();
        WitnessActivity.witnessIndex = ApplyData.witnessData.size();
        plaintiffCount = 0;
        agentCount = 0;
        defendantCount = 0;
        thirdPartyCount = 0;
        witnessCount = 0;
        Bundle bundle = new Bundle();
        // The value is 0 by default, or whatever the launch extra gave, or 1 once the
        // "ApplyActPreview" event has been handled.
        bundle.putInt("requestCode", requestCode);
        EventBus.getDefault().post(EventMessage.create("UpdateData", bundle));
        finish();
    }

    /**
     * 添加原告按钮
     */
    private void bindAddPlaintiff(View view) {
        // Bound only in the last plaintiff item (see addPlaintiffViews), so with no plaintiffs
        // this screen shows no add-plaintiff button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 添加原告事件
                 */
                Intent plaintiffIntent = new Intent(ApplyActPreviewActivity.this, PlaintiffActivity.class);
                plaintiffIntent.putExtra("isAmend", true);
                plaintiffIntent.putExtra("isUpdate", isUpdate);
                plaintiffIntent.putExtra("businessID", businessId);
                // The blank entry goes into the shared list before the editor starts, and
                // currentIndex is set to the new size, which is the entry's 1-based position. With
                // two plaintiffs present, the new one gets index 3.
                ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
                ApplyData.plaintiffData.add(majorEntity);
                majorEntity.setTitle("原告");
                // All three sub-entities are created, so the editor can fill whichever party type
                // is chosen and the show*Entity methods find a non-null object for it.
                majorEntity.setPersonEntity(new ApplyData.PersonEntity());
                majorEntity.setLegalEntity(new ApplyData.LegalEntity());
                majorEntity.setNoLegalEntity(new ApplyData.NoLegalEntity());
                PlaintiffActivity.currentIndex = ApplyData.plaintiffData.size();
                startActivity(plaintiffIntent);
                finish();
            }
        });
    }

    /**
     * 法人
     */
    private void showLegalEntity(View v, ApplyData.LegalEntity legal) {
        // A null legal sub-entity for a "法人" entry means the entry was built for another type.
        // Entries from populateFromDetail carry only the sub-entity matching their original
        // partyType, so the toast says that an update may keep only the type first submitted, and
        // no rows are filled.
        if (legal == null) {
            ToastUtils.showToast("更新修改数据只允许之前提交类型。");
        } else {
            ((PreviewItemView) v.findViewById(R.id.piv_work_name1)).setContent(legal.getName());
            ((PreviewItemView) v.findViewById(R.id.piv_work_type1)).setContent(legal.getUnitType());
            ((PreviewItemView) v.findViewById(R.id.piv_work_id_type1)).setContent(legal.getCredentialType());
            ((PreviewItemView) v.findViewById(R.id.piv_work_id_number1)).setContent(legal.getCredentialNum());
            ((PreviewItemView) v.findViewById(R.id.piv_work_live_detail1)).setContent(legal.getAddress());

            ((PreviewItemView) v.findViewById(R.id.piv_law_name1)).setContent(legal.getLegalPersonName());
            ((PreviewItemView) v.findViewById(R.id.piv_law_duty1)).setContent(legal.getJob());
            ((PreviewItemView) v.findViewById(R.id.piv_law_id_type1)).setContent(legal.getLegalIDType());
            ((PreviewItemView) v.findViewById(R.id.piv_law_id_number1)).setContent(legal.getLegalIDNum());
            ((PreviewItemView) v.findViewById(R.id.piv_law_phone_number1)).setContent(legal.getPhone());
            ((PreviewItemView) v.findViewById(R.id.piv_law_telephone1)).setContent(legal.getFixedLine());
            ((PreviewItemView) v.findViewById(R.id.piv_law_address1)).setContent(legal.getMailAddress());
            ((PreviewItemView) v.findViewById(R.id.piv_law_detail1)).setContent(legal.getAddressDetails());
        }
    }

    /**
     * 非法人组织
     */
    private void showNoLegalEntity(View v, ApplyData.NoLegalEntity noLegal) {
        // Same null rule as showLegalEntity; here the second block of rows is filled from the
        // responsible-person fields (name, ID type, ID number) instead of the legal-representative
        // fields.
        if (noLegal == null) {
            ToastUtils.showToast("更新修改数据只允许之前提交类型。");
        } else {
            ((PreviewItemView) v.findViewById(R.id.piv_work_name2)).setContent(noLegal.getName());
            ((PreviewItemView) v.findViewById(R.id.piv_work_type2)).setContent(noLegal.getUnitType());
            ((PreviewItemView) v.findViewById(R.id.piv_work_id_type2)).setContent(noLegal.getCredentialType());
            ((PreviewItemView) v.findViewById(R.id.piv_work_id_number2)).setContent(noLegal.getCredentialNum());
            ((PreviewItemView) v.findViewById(R.id.piv_work_live_detail2)).setContent(noLegal.getAddress());

            ((PreviewItemView) v.findViewById(R.id.piv_law_name2)).setContent(noLegal.getResponsibleIDName());
            ((PreviewItemView) v.findViewById(R.id.piv_law_duty2)).setContent(noLegal.getJob());
            ((PreviewItemView) v.findViewById(R.id.piv_law_id_type2)).setContent(noLegal.getResponsibleIDType());
            ((PreviewItemView) v.findViewById(R.id.piv_law_id_number2)).setContent(noLegal.getResponsibleIDNum());
            ((PreviewItemView) v.findViewById(R.id.piv_law_phone_number2)).setContent(noLegal.getPhone());
            ((PreviewItemView) v.findViewById(R.id.piv_law_telephone2)).setContent(noLegal.getFixedLine());
            ((PreviewItemView) v.findViewById(R.id.piv_law_document_address2)).setContent(noLegal.getMailAddress());
            ((PreviewItemView) v.findViewById(R.id.piv_law_detail2)).setContent(noLegal.getAddressDetails());
        }
    }

    /**
     * 自然人
     */
    private void showPersonEntity(View v, ApplyData.PersonEntity person) {
        // Same null rule as the other show*Entity methods, applied to natural-person entries.
        if (person == null) {
            ToastUtils.showToast("更新修改数据只允许之前提交类型。");
        } else {
            ((PreviewItemView) v.findViewById(R.id.piv_name)).setContent(person.getName());
            ((PreviewItemView) v.findViewById(R.id.piv_gender)).setContent(person.getGender());
            // An empty birthday is shown as it is. Any other value is parsed with Long.parseLong
            // and formatted by AppUtils.formatTimestamp, so it must be a decimal integer;
            // Long.parseLong throws NumberFormatException for anything else, and nothing here
            // catches it.
            if (AppUtils.isEmpty(person.getBirthday())) {
                ((PreviewItemView) v.findViewById(R.id.piv_birth)).setContent(person.getBirthday());
            } else {
                ((PreviewItemView) v.findViewById(R.id.piv_birth))
                        .setContent(AppUtils.formatTimestamp(Long.parseLong(person.getBirthday())));
            }
            ((PreviewItemView) v.findViewById(R.id.piv_age)).setContent(person.getAge());
            ((PreviewItemView) v.findViewById(R.id.piv_ethnic)).setContent(person.getNationality());
            ((PreviewItemView) v.findViewById(R.id.piv_id_type)).setContent(person.getCredentialType());
            ((PreviewItemView) v.findViewById(R.id.piv_id_number)).setContent(person.getCredentialNum());
            ((PreviewItemView) v.findViewById(R.id.piv_phone_number)).setContent(person.getPhone());

            ((PreviewItemView) v.findViewById(R.id.piv_profession)).setContent(person.getJob());
            ((PreviewItemView) v.findViewById(R.id.piv_work_unit)).setContent(person.getWorkUnit());
            ((PreviewItemView) v.findViewById(R.id.piv_address_type)).setContent(person.getAddressType());
            ((PreviewItemView) v.findViewById(R.id.piv_address_detail)).setContent(person.getAddress());
            ((PreviewItemView) v.findViewById(R.id.piv_telephone)).setContent(person.getFixedLine());
            ((PreviewItemView) v.findViewById(R.id.piv_document_address)).setContent(person.getMailAddress());
        }
    }

    /**
     * 修改原告按钮
     */
    private void bindPlaintiffChange(Button btn_change, final int iter) {
        // iter is the counter value current when addPlaintiffViews bound this button, which is the
        // item's 1-based position; the third plaintiff item sets currentIndex to 3. It is final
        // because the anonymous listener captures it.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent plaintiffIntent = new Intent(ApplyActPreviewActivity.this, PlaintiffActivity.class);
                plaintiffIntent.putExtra("isAmend", true);
                plaintiffIntent.putExtra("isUpdate", isUpdate);
                plaintiffIntent.putExtra("businessID", businessId);
                PlaintiffActivity.currentIndex = iter;
                startActivity(plaintiffIntent);
                finish();
            }
        });
    }

    /**
     * A null bean leaves the entity with only the title set by the caller. The five URL lists
     * copied below decide which proof images addAgentViews shows.
     */
    private void copyAgent(ApplyData.AgentEntity agentEntity, LawsuitDetailBean.AgentsBean agents) {
        if (agents != null) {
            agentEntity.setAgentType(agents.getAgentType());
            agentEntity.setName(agents.getName());
            agentEntity.setCredentialType(agents.getCredentialType());
            agentEntity.setCredentialNum(agents.getCredentialNum());
            agentEntity.setPhone(agents.getPhone());
            agentEntity.setLicenseNum(agents.getLicenseNum());
            agentEntity.setLawFirmName(agents.getLawFirmName());

            //proof urls
            agentEntity.setPowerAttorneyURLs(agents.getPowerOfAttorneyURLs());
            // The relationship document applies only to the "监护人" agent type, and the attorney
            // letter and credentials only to "律师"; see addAgentViews.
            agentEntity.setRelationshipDocURLs(agents.getRelationshipDocURLs());
            agentEntity.setTrusteeIDCardURLs(agents.getTrusteeIDCardURLs());
            agentEntity.setAttorneysLetterURLs(agents.getAttorneysLetterURLs());
            agentEntity.setCredentialsURLs(agents.getCredentialsURLs());
        }
    }

    /**
     * Unlike the other copy helpers, this one has no null guard, so baseInfoBean must be non-null.
     * It also writes the static ApplyData.lawsuitType, which showContent puts into etBtnLawType.
     * The title and case money are set by the caller.
     */
    private void copyBaseInfo(ApplyData.BaseInfoEntity baseInfo, LawsuitDetailBean.BaseInfoBean baseInfoBean) {
        baseInfo.setCaseType(baseInfoBean.getCaseType());
        baseInfo.setLawCategoryName(baseInfoBean.getLawCategoryName());
        baseInfo.setLawReasonName(baseInfoBean.getLawReasonName());
        ApplyData.lawsuitType = baseInfoBean.getLawsuitType();
        baseInfo.setCaseOfActon(baseInfoBean.getCauseOfAction());
        baseInfo.setCourt(baseInfoBean.getCourt());
        baseInfo.setLawsuitType(baseInfoBean.getLawsuitType());
    }

    /**
     * A null content bean leaves the fresh entity as constructed; the requires text comes from the
     * bean's getReqires getter.
     */
    private void copyLawContent(ApplyData.LawContentEntity content, LawsuitDetailBean.LawsuitContentBean detailContent) {
        if (detailContent != null) {
            content.setRequires(detailContent.getReqires());
            content.setFactsAndReasons(detailContent.getFactsAndReasons());
            content.setEvidenceURLs(detailContent.getEvidenceURLs());
        }
    }

    /**
     * Maps the company and legal-representative fields. Mailing address and address details are
     * not copied, although showLegalEntity has rows for them and defendant items do not hide those
     * rows.
     */
    private void copyDefendantToLegal(ApplyData.LegalEntity legal, LawsuitDetailBean.DefendantsBean defendant) {
        if (defendant != null) {
            legal.setName(defendant.getName());
            legal.setUnitType(defendant.getUnitType());
            legal.setCredentialType(defendant.getCredentialType());
            legal.setCredentialNum(defendant.getCredentialNum());
            legal.setAddress(defendant.getAddress());

            legal.setLegalPersonName(defendant.getLegalPersonName());
            legal.setLegalIDType(defendant.getLegalPersonCredentialType());
            legal.setLegalIDNum(defendant.getLegalPersonCredentialNum());
            legal.setPhone(defendant.getPhone());
            legal.setJob(defendant.getJob());
            legal.setFixedLine(defendant.getFixedLine());
        }
    }

    /**
     * Same mapping as copyDefendantToLegal; for plaintiffs, addPlaintiffViews hides the two
     * address rows this mapping leaves unset.
     */
    private void copyPlaintiffToLegal(ApplyData.LegalEntity legal, LawsuitDetailBean.PlaintiffsBean plaintiff) {
        if (plaintiff != null) {
            legal.setName(plaintiff.getName());
            legal.setUnitType(plaintiff.getUnitType());
            legal.setCredentialType(plaintiff.getCredentialType());
            legal.setCredentialNum(plaintiff.getCredentialNum());
            legal.setAddress(plaintiff.getAddress());

            legal.setLegalPersonName(plaintiff.getLegalPersonName());
            legal.setLegalIDType(plaintiff.getLegalPersonCredentialType());
            legal.setLegalIDNum(plaintiff.getLegalPersonCredentialNum());
            legal.setPhone(plaintiff.getPhone());
            legal.setJob(plaintiff.getJob());
            legal.setFixedLine(plaintiff.getFixedLine());
        }
    }

    /**
     * Same field mapping as the defendant and plaintiff versions, applied to third parties.
     */
    private void copyThirdPartyToLegal(ApplyData.LegalEntity legal, LawsuitDetailBean.ThirdPartyBean third) {
        if (third != null) {
            legal.setName(third.getName());
            legal.setUnitType(third.getUnitType());
            legal.setCredentialType(third.getCredentialType());
            legal.setCredentialNum(third.getCredentialNum());
            legal.setAddress(third.getAddress());

            legal.setLegalPersonName(third.getLegalPersonName());
            legal.setLegalIDType(third.getLegalPersonCredentialType());
            legal.setLegalIDNum(third.getLegalPersonCredentialNum());
            legal.setPhone(third.getPhone());
            legal.setJob(third.getJob());
            legal.setFixedLine(third.getFixedLine());
        }
    }

    /**
     * Unlike the legal mapping, the mailing address is copied here, and the second block of rows
     * uses the responsible-person getters.
     */
    private void copyDefendantToNoLegal(ApplyData.NoLegalEntity noLegal, LawsuitDetailBean.DefendantsBean defendant) {
        if (defendant != null) {
            noLegal.setName(defendant.getName());
            noLegal.setUnitType(defendant.getUnitType());
            noLegal.setCredentialType(defendant.getCredentialType());
            noLegal.setCredentialNum(defendant.getCredentialNum());
            noLegal.setAddress(defendant.getAddress());
            noLegal.setMailAddress(defendant.getMailAddress());

            noLegal.setResponsibleIDName(defendant.getResponsiblePersonName());
            noLegal.setResponsibleIDType(defendant.getResponsiblePersonCredentialType());
            noLegal.setResponsibleIDNum(defendant.getResponsiblePersonCredentialNum());
            noLegal.setPhone(defendant.getPhone());
            noLegal.setJob(defendant.getJob());
            noLegal.setFixedLine(defendant.getFixedLine());
        }
    }

    private void copyPlaintiffToNoLegal(ApplyData.NoLegalEntity noLegal, LawsuitDetailBean.PlaintiffsBean plaintiff) {
        if (plaintiff != null) {
            noLegal.setName(plaintiff.getName());
            noLegal.setUnitType(plaintiff.getUnitType());
            noLegal.setCredentialType(plaintiff.getCredentialType());
            noLegal.setCredentialNum(plaintiff.getCredentialNum());
            noLegal.setAddress(plaintiff.getAddress());
            noLegal.setMailAddress(plaintiff.getMailAddress());

            noLegal.setResponsibleIDName(plaintiff.getResponsiblePersonName());
            noLegal.setResponsibleIDType(plaintiff.getResponsiblePersonCredentialType());
            noLegal.setResponsibleIDNum(plaintiff.getResponsiblePersonCredentialNum());
            noLegal.setPhone(plaintiff.getPhone());
            noLegal.setJob(plaintiff.getJob());
            noLegal.setFixedLine(plaintiff.getFixedLine());
        }
    }

    private void copyThirdPartyToNoLegal(ApplyData.NoLegalEntity noLegal, LawsuitDetailBean.ThirdPartyBean third) {
        if (third != null) {
            noLegal.setName(third.getName());
            noLegal.setUnitType(third.getUnitType());
            noLegal.setCredentialType(third.getCredentialType());
            noLegal.setCredentialNum(third.getCredentialNum());
            noLegal.setAddress(third.getAddress());
            noLegal.setMailAddress(third.getMailAddress());

            noLegal.setResponsibleIDName(third.getResponsiblePersonName());
            noLegal.setResponsibleIDType(third.getResponsiblePersonCredentialType());
            noLegal.setResponsibleIDNum(third.getResponsiblePersonCredentialNum());
            noLegal.setPhone(third.getPhone());
            noLegal.setJob(third.getJob());
            noLegal.setFixedLine(third.getFixedLine());
        }
    }

    /**
     * Copies age along with birthday; the plaintiff and third-party versions copy no age.
     */
    private void copyDefendantToPerson(ApplyData.PersonEntity person, LawsuitDetailBean.DefendantsBean defendant) {
        if (defendant != null) {
            person.setName(defendant.getName());
            person.setGender(defendant.getGender());
            person.setAge(defendant.getAge());
            person.setBirthday(defendant.getBirthday());
            person.setNationality(defendant.getNationality());
            person.setCredentialType(defendant.getCredentialType());
            person.setCredentialNum(defendant.getCredentialNum());
            person.setPhone(defendant.getPhone());

            person.setWorkUnit(defendant.getWorkUnit());
            person.setAddressType(defendant.getAddressType());
            person.setAddress(defendant.getAddress());
            person.setFixedLine(defendant.getFixedLine());
            person.setMailAddress(defendant.getMailAddress());
        }
    }

    /**
     * Neither age nor job is copied for plaintiffs; addPlaintiffViews hides both of those rows
     * anyway.
     */
    private void copyPlaintiffToPerson(ApplyData.PersonEntity person, LawsuitDetailBean.PlaintiffsBean plaintiff) {
        if (plaintiff != null) {
            person.setName(plaintiff.getName());
            person.setGender(plaintiff.getGender());
            person.setBirthday(plaintiff.getBirthday());
            person.setNationality(plaintiff.getNationality());
            person.setCredentialType(plaintiff.getCredentialType());
            person.setCredentialNum(plaintiff.getCredentialNum());
            person.setPhone(plaintiff.getPhone());

            person.setWorkUnit(plaintiff.getWorkUnit());
            person.setAddressType(plaintiff.getAddressType());
            person.setAddress(plaintiff.getAddress());
            person.setFixedLine(plaintiff.getFixedLine());
            person.setMailAddress(plaintiff.getMailAddress());
        }
    }

    /**
     * Same fields as copyPlaintiffToPerson. addThirdPartyViews makes the profession row visible,
     * but no job is copied here.
     */
    private void copyThirdPartyToPerson(ApplyData.PersonEntity person, LawsuitDetailBean.ThirdPartyBean third) {
        if (third != null) {
            person.setName(third.getName());
            person.setGender(third.getGender());
            person.setBirthday(third.getBirthday());
            person.setNationality(third.getNationality());
            person.setCredentialType(third.getCredentialType());
            person.setCredentialNum(third.getCredentialNum());
            person.setPhone(third.getPhone());

            person.setWorkUnit(third.getWorkUnit());
            person.setAddressType(third.getAddressType());
            person.setAddress(third.getAddress());
            person.setFixedLine(third.getFixedLine());
            person.setMailAddress(third.getMailAddress());
        }
    }

    /**
     * Copies the identity and contact fields plus the witness's court appearance and favourable
     * side, which addWitnessViews shows in their own rows.
     */
    private void copyWitness(ApplyData.WitnessEntity witnessEntity, LawsuitDetailBean.WitnessBean witness) {
        if (witness != null) {
            witnessEntity.setName(witness.getName());
            witnessEntity.setGender(witness.getGender());
            witnessEntity.setBirthday(witness.getBirthday());
            witnessEntity.setAge(witness.getAge());
            witnessEntity.setCredentialType(witness.getCredentialType());
            witnessEntity.setCredentialNum(witness.getCredentialNum());
            witnessEntity.setPhone(witness.getPhone());

            witnessEntity.setWorkUnit(witness.getWorkUnit());
            witnessEntity.setAddress(witness.getAddress());
            witnessEntity.setAppearInCourt(witness.getAppearInCourt());
            witnessEntity.setFavorableSide(witness.getFavorableSide());
        }
    }

    /**
     * 加载更新诉讼资料详情
     */
    private void loadLawsuitDetail(LawsuitDetailBean detailBean) {
        // Thin wrapper, reached from the "getLawsuitDetialByID" branch of handleSuccess.
        populateFromDetail(detailBean);
    }

    /**
     * 添加原告代理人按钮
     */
    private void bindAddAgent(View view) {
        // Bound only in the last plaintiff item. The new agent entity gets the title "原告代理", while
        // agents loaded by populateFromDetail are titled "原告代理人". agentIndex is set to the new
        // size, which is the new entry's 1-based position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 添加原告代理人事件
                 */
                Intent agentIntent = new Intent(ApplyActPreviewActivity.this, AgentActivity.class);
                agentIntent.putExtra("isAmend", true);
                agentIntent.putExtra("isUpdate", isUpdate);
                agentIntent.putExtra("businessID", businessId);
                ApplyData.AgentEntity entity = new ApplyData.AgentEntity();
                ApplyData.agentData.add(entity);
                entity.setTitle("原告代理");
                AgentActivity.agentIndex = ApplyData.agentData.size();
                startActivity(agentIntent);
                finish();
            }
        });
    }

    /**
     * 修改原告代理人按钮
     */
    private void bindAgentChange(Button btn_change, final int iter) {
        // iter is agentCount as bound in addAgentViews, the item's 1-based position; the first
        // agent sets agentIndex to 1.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent agentIntent = new Intent(ApplyActPreviewActivity.this, AgentActivity.class);
                agentIntent.putExtra("isAmend", true);
                agentIntent.putExtra("isUpdate", isUpdate);
                agentIntent.putExtra("businessID", businessId);
                AgentActivity.agentIndex = iter;
                startActivity(agentIntent);
                finish();
            }
        });
    }

    /**
     * 加载界面
     */
    private void populateFromDetail(final LawsuitDetailBean detailBean) {
        // Clearing first means the filing detail replaces whatever the shared lists held instead
        // of adding to it; it also empties the evidence URLs and starts the asynchronous
        // photo-directory cleanup. The list aliases stay valid because the lists are cleared in
        // place.
        setupRecyclerView();

        LawsuitDetailBean.BaseInfoBean baseInfoBean = detailBean.getBaseInfo();
        List<LawsuitDetailBean.PlaintiffsBean> plaintiffsBeans = detailBean.getPlaintiffs();
        List<LawsuitDetailBean.DefendantsBean> defendantsBeans = detailBean.getDefendants();
        List<LawsuitDetailBean.ThirdPartyBean> thirdParties = detailBean.getThirdParty();
        List<LawsuitDetailBean.AgentsBean> agents = detailBean.getAgents();
        List<LawsuitDetailBean.WitnessBean> witnesses = detailBean.getWitness();
        LawsuitDetailBean.LawsuitContentBean contentBean = detailBean.getLawsuitContent();

        //copy base info
        baseInfo = new ApplyData.BaseInfoEntity();
        // A fresh entity is filled and published back to ApplyData, so the editors see the loaded
        // values. Title and case money come from the detail bean and its base info, because
        // copyBaseInfo leaves them unset.
        copyBaseInfo(baseInfo, baseInfoBean);
        baseInfo.setTitle(detailBean.getTitle());
        baseInfo.setCaseMoney(baseInfoBean.getCaseMoney());
        ApplyData.baseInfoEntity = baseInfo;

        //copy plaintiff info
        for (int i = 0; i < plaintiffsBeans.size(); i++) {
            LawsuitDetailBean.PlaintiffsBean plaintiffBean = plaintiffsBeans.get(i);
            ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
            majorEntity.setTitle("原告");
            // The party type decides which sub-entity is built; for example "法人" builds only a
            // LegalEntity. Any other value leaves all three unset, and addPlaintiffViews then
            // takes none of its type branches for that entry.
            String type = plaintiffsBeans.get(i).getPartyType();
            majorEntity.setPartyType(type);
            if ("自然人".equals(type)) {
                ApplyData.PersonEntity person = new ApplyData.PersonEntity();
                copyPlaintiffToPerson(person, plaintiffBean);
                majorEntity.setPersonEntity(person);
            } else if ("法人".equals(type)) {
                ApplyData.LegalEntity legal = new ApplyData.LegalEntity();
                copyPlaintiffToLegal(legal, plaintiffBean);
                majorEntity.setLegalEntity(legal);
            } else if ("非法人组织".equals(type)) {
                ApplyData.NoLegalEntity noLegal = new ApplyData.NoLegalEntity();
                copyPlaintiffToNoLegal(noLegal, plaintiffBean);
                majorEntity.setNoLegalEntity(noLegal);
            }
            // Entries are appended in response order, so the i-th bean ends up at 1-based position
            // i+1, the same index the change buttons later pass to the editor.
            ApplyData.plaintiffData.add(majorEntity);
        }

        //copy defendant info
        for (int i = 0; i < defendantsBeans.size(); i++) {
            LawsuitDetailBean.DefendantsBean defendantBean = defendantsBeans.get(i);
            ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
            majorEntity.setTitle("被告");
            // Same three-way type switch as for plaintiffs, using the defendant copy helpers.
            String type = defendantsBeans.get(i).getPartyType();
            majorEntity.setPartyType(type);
            if ("自然人".equals(type)) {
                ApplyData.PersonEntity person = new ApplyData.PersonEntity();
                copyDefendantToPerson(person, defendantBean);
                majorEntity.setPersonEntity(person);
            } else if ("法人".equals(type)) {
                ApplyData.LegalEntity legal = new ApplyData.LegalEntity();
                legal.setAddress(defendantBean.getAddress());
                copyDefendantToLegal(legal, defendantBean);
                majorEntity.setLegalEntity(legal);
            } else if ("非法人组织".equals(type)) {
                ApplyData.NoLegalEntity noLegal = new ApplyData.NoLegalEntity();
                noLegal.setAddress(defendantBean.getAddress());
                copyDefendantToNoLegal(noLegal, defendantBean);
                majorEntity.setNoLegalEntity(noLegal);
            }
            ApplyData.defendantData.add(majorEntity);
        }

        //copy thirdParty info
        for (int i = 0; i < thirdParties.size(); i++) {
            LawsuitDetailBean.ThirdPartyBean thirdPartyBean = thirdParties.get(i);
            ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
            majorEntity.setTitle("第三人");
            // Same switch again, for third parties.
            String type = thirdParties.get(i).getPartyType();
            majorEntity.setPartyType(type);
            if ("自然人".equals(type)) {
                ApplyData.PersonEntity person = new ApplyData.PersonEntity();
                copyThirdPartyToPerson(person, thirdPartyBean);
                majorEntity.setPersonEntity(person);
            } else if ("法人".equals(type)) {
                ApplyData.LegalEntity legal = new ApplyData.LegalEntity();
                copyThirdPartyToLegal(legal, thirdPartyBean);
                majorEntity.setLegalEntity(legal);
            } else if ("非法人组织".equals(type)) {
                ApplyData.NoLegalEntity noLegal = new ApplyData.NoLegalEntity();
                copyThirdPartyToNoLegal(noLegal, thirdPartyBean);
                majorEntity.setNoLegalEntity(noLegal);
            }
            ApplyData.thirdPartyData.add(majorEntity);
        }

        //copy agent info
        for (int i = 0; i < agents.size(); i++) {
            LawsuitDetailBean.AgentsBean agentBean = agents.get(i);
            ApplyData.AgentEntity agentEntity = new ApplyData.AgentEntity();
            // Loaded agents are titled "原告代理人", whereas bindAddAgent uses "原告代理".
            agentEntity.setTitle("原告代理人");
            copyAgent(agentEntity, agentBean);
            ApplyData.agentData.add(agentEntity);
        }

        //copy witness info
        for (int i = 0; i < witnesses.size(); i++) {
            LawsuitDetailBean.WitnessBean witness = witnesses.get(i);
            ApplyData.WitnessEntity witnessEntity = new ApplyData.WitnessEntity();
            // Witnesses have no party type, so each bean maps straight to one WitnessEntity.
            witnessEntity.setTitle("证人");
            copyWitness(witnessEntity, witness);
            ApplyData.witnessData.add(witnessEntity);
        }

        // Replaced and published like baseInfo; showContent then renders everything from the
        // rebuilt shared state.
        lawContent = new ApplyData.LawContentEntity();
        copyLawContent(lawContent, contentBean);
        ApplyData.lawContentEntity = lawContent;
        showContent();
    }

    /**
     * 添加被告按钮
     */
    private void bindAddDefendant(View view) {
        // Bound only in the last defendant item, next to the third-party and witness add buttons.
        // As with plaintiffs, a blank entry with all three sub-entities is appended and
        // currentIndex is set to its 1-based position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 添加被告事件
                 */
                Intent actIntent = new Intent(ApplyActPreviewActivity.this, DefendantActivity.class);
                actIntent.putExtra("isAmend", true);
                actIntent.putExtra("isUpdate", isUpdate);
                actIntent.putExtra("businessID", businessId);
                ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
                ApplyData.defendantData.add(majorEntity);
                majorEntity.setTitle("被告");
                majorEntity.setPersonEntity(new ApplyData.PersonEntity());
                majorEntity.setLegalEntity(new ApplyData.LegalEntity());
                majorEntity.setNoLegalEntity(new ApplyData.NoLegalEntity());
                DefendantActivity.currentIndex = ApplyData.defendantData.size();
                startActivity(actIntent);
                finish();
            }
        });
    }

    /**
     * 被告
     */
    private void bindDefendantChange(Button btn_change, final int iter) {
        // iter is defendantCount from addDefendantViews; the second defendant item sets
        // currentIndex to 2.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent actIntent = new Intent(ApplyActPreviewActivity.this, DefendantActivity.class);
                actIntent.putExtra("isAmend", true);
                actIntent.putExtra("isUpdate", isUpdate);
                actIntent.putExtra("businessID", businessId);
                DefendantActivity.currentIndex = iter;
                startActivity(actIntent);
                finish();
            }
        });
    }

    /**
     * 第三人
     */
    private void bindAddThirdParty(View view) {
        // Bound from the last defendant item, not from a third-party item, so with no defendants
        // this screen shows no button to add a third party. partyIndex becomes the new entry's
        // 1-based position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 添加第三人事件
                 */
                Intent actIntent = new Intent(ApplyActPreviewActivity.this, ThirdPartyActivity.class);
                actIntent.putExtra("isAmend", true);
                actIntent.putExtra("isUpdate", isUpdate);
                actIntent.putExtra("businessID", businessId);
                ApplyData.MajorEntity majorEntity = new ApplyData.MajorEntity();
                ApplyData.thirdPartyData.add(majorEntity);
                majorEntity.setTitle("第三人");
                majorEntity.setPersonEntity(new ApplyData.PersonEntity());
                majorEntity.setLegalEntity(new ApplyData.LegalEntity());
                majorEntity.setNoLegalEntity(new ApplyData.NoLegalEntity());
                ThirdPartyActivity.partyIndex = ApplyData.thirdPartyData.size();
                startActivity(actIntent);
                finish();
            }
        });
    }

    /**
     * 第三人
     */
    private void bindThirdPartyChange(Button btn_change, final int iter) {
        // iter is thirdPartyCount as bound in addThirdPartyViews, which is the item's 1-based
        // position.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent actIntent = new Intent(ApplyActPreviewActivity.this, ThirdPartyActivity.class);
                actIntent.putExtra("isAmend", true);
                actIntent.putExtra("isUpdate", isUpdate);
                actIntent.putExtra("businessID", businessId);
                ThirdPartyActivity.partyIndex = iter;
                startActivity(actIntent);
                finish();
            }
        });
    }

    /**
     * 证人
     */
    private void bindAddWitness(View view) {
        // Also bound from the last defendant item. The witness entity has no sub-entities, and
        // witnessIndex is set to the new list size.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 添加证人事件
                 */
                Intent actIntent = new Intent(ApplyActPreviewActivity.this, WitnessActivity.class);
                actIntent.putExtra("isAmend", true);
                actIntent.putExtra("isUpdate", isUpdate);
                actIntent.putExtra("businessID", businessId);
                ApplyData.WitnessEntity witnessEntity = new ApplyData.WitnessEntity();
                ApplyData.witnessData.add(witnessEntity);
                witnessEntity.setTitle("证人");
                WitnessActivity.witnessIndex = ApplyData.witnessData.size();
                startActivity(actIntent);
                finish();
            }
        });
    }

    /**
     * 证人
     */
    private void bindWitnessChange(Button btn_change, final int iter) {
        // iter is witnessCount from addWitnessViews; the first witness sets witnessIndex to 1.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent actIntent = new Intent(ApplyActPreviewActivity.this, WitnessActivity.class);
                actIntent.putExtra("isAmend", true);
                actIntent.putExtra("isUpdate", isUpdate);
                actIntent.putExtra("businessID", businessId);
                WitnessActivity.witnessIndex = iter;
                startActivity(actIntent);
                finish();
            }
        });
    }

    /**
     * 清空所有申请数据
     */
    public static void setupRecyclerView() {
        // Static, so other screens can empty the shared draft too. Here it runs after a successful
        // submit or update and at the start of populateFromDetail. Lists are cleared in place, but
        // both entities are replaced with new objects, so any field still holding the old ones
        // keeps the old data until it is reassigned.
        ApplyData.plaintiffData.clear();
        ApplyData.agentData.clear();
        ApplyData.defendantData.clear();
        ApplyData.thirdPartyData.clear();
        ApplyData.witnessData.clear();
        FactAndReasonActivity.evidenceUrls.clear();
        ApplyData.baseInfoEntity = new ApplyData.BaseInfoEntity();
        ApplyData.lawContentEntity = new ApplyData.LawContentEntity();
        FileUtils.clearPhotoDirAsync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through goBack and consumed by returning true, so leaving by key also
        // resets the indices and posts "UpdateData".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openCamera() {
        // The runtime permission check applies only from API 23 (M) onward; below that the code
        // goes straight to the availability check. When permission is missing, the request's
        // answer arrives in handlePermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestCameraPermission(this);
        } else {
            // When AppUtils.isCameraAvailable() is false, no camera is started and the toast asks
            // the user to grant camera permission.
            if (AppUtils.isCameraAvailable()) {
                CameraHelper.getInstance().startCameraActivity(this, "lawsuitApply");
            } else {
                ToastUtils.showToast("请授予相机拍照权限");
            }
        }
    }

    /**
     * Must run after baseInfo and lawContent point at the current data. It reads the static
     * ApplyData.lawsuitType rather than the lawsuitType field.
     */
    private void showContent() {
        etBtnLawType.setText(ApplyData.lawsuitType);


        /**
         * 加载原告信息预览控件
         */
        addPlaintiffViews();

        /**
         * 加载原告代理人预览控件
         */
        addAgentViews();

        /**
         * 加载被告预览控件
         */
        addDefendantViews();

        /**
         * 加载第三人预览控件
         */
        addThirdPartyViews();

        /**
         * 加载证人预览控件
         */
        addWitnessViews();


        // The reason text comes from baseInfo's case-of-action value, and the request and fact
        // texts from lawContent.
        etReason.setText(baseInfo.getCaseOfActon());
        etReqMatter.setText(lawContent.getRequires());
        etFactReason.setText(lawContent.getFactsAndReasons());
        // The cast requires the evidence list to be an ArrayList at runtime; any other List
        // implementation throws ClassCastException here.
        prvEvidenceShow.setData((ArrayList<String>) lawContent.getEvidenceURLs());
    }

    /**
     * Each plaintiff gets a fresh item view, and the birth, age, profession, work-unit, telephone
     * and document-address rows are hidden for every type. The type string then makes exactly one
     * of the three detail blocks visible; an unknown type leaves the layout's default visibility.
     */
    private void addPlaintiffViews() {
        for (int i = 0; i < plaintiffList.size(); i++) {
            ApplyData.MajorEntity major = plaintiffList.get(i);
            String type = major.getPartyType();

            plaintiffItemView = AppUtils.inflateView(this, R.layout.item_plaintiff);
            TextView tv_title = (TextView) plaintiffItemView.findViewById(R.id.tv_title);
            Button btn_change = (Button) plaintiffItemView.findViewById(R.id.btn_change);
            plaintiffItemView.findViewById(R.id.piv_birth).setVisibility(View.GONE);
            plaintiffItemView.findViewById(R.id.piv_age).setVisibility(View.GONE);
            plaintiffItemView.findViewById(R.id.piv_profession).setVisibility(View.GONE);
            plaintiffItemView.findViewById(R.id.piv_work_unit).setVisibility(View.GONE);
            plaintiffItemView.findViewById(R.id.piv_telephone).setVisibility(View.GONE);
            plaintiffItemView.findViewById(R.id.piv_document_address).setVisibility(View.GONE);
            // Only the last item shows the add row and binds the add-plaintiff and add-agent
            // buttons; with an empty list no item is inflated, so neither button appears.
            if (i == (plaintiffList.size() - 1)) {
                plaintiffItemView.findViewById(R.id.rl_apply_add_plaintiff).setVisibility(View.VISIBLE);
                bindAddPlaintiff(plaintiffItemView.findViewById(R.id.btn_apply_add_plaintiff));
                bindAddAgent(plaintiffItemView.findViewById(R.id.btn_apply_add_agent));
            } else {
                plaintiffItemView.findViewById(R.id.rl_apply_add_plaintiff).setVisibility(View.GONE);
            }

            // The pre-increment runs only for items after the first, so plaintiffCount equals the
            // displayed number: the item at i=1 shows "原告2" and binds index 2.
            if (i == 0) {
                tv_title.setText(major.getTitle());
            } else {
                tv_title.setText(major.getTitle() + ++plaintiffCount);
            }
            bindPlaintiffChange(btn_change, plaintiffCount);
            if ("自然人".equals(type)) {
                ApplyData.PersonEntity person = major.getPersonEntity();
                plaintiffItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.VISIBLE);
                plaintiffItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                showPersonEntity(plaintiffItemView, person);
            } else if ("法人".equals(type)) {
                ApplyData.LegalEntity legal = major.getLegalEntity();
                plaintiffItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_legal_show).setVisibility(View.VISIBLE);
                plaintiffItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                // For legal-person plaintiffs the mailing-address and detail rows stay hidden;
                // copyPlaintiffToLegal does not fill them.
                plaintiffItemView.findViewById(R.id.piv_law_address1).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_law_detail1).setVisibility(View.GONE);
                showLegalEntity(plaintiffItemView, legal);
            } else if ("非法人组织".equals(type)) {
                ApplyData.NoLegalEntity noLegal = major.getNoLegalEntity();
                plaintiffItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.ll_organize_show).setVisibility(View.VISIBLE);
                plaintiffItemView.findViewById(R.id.piv_law_document_address2).setVisibility(View.GONE);
                plaintiffItemView.findViewById(R.id.piv_law_detail2).setVisibility(View.GONE);
                showNoLegalEntity(plaintiffItemView, noLegal);
            }
            // Appended to a group that is never cleared here; each showContent call adds a full
            // new set of items.
            llPlaintiffGroup.addView(plaintiffItemView);
        }
    }

    private void addAgentViews() {
        for (int i = 0; i < agentList.size(); i++) {
            ApplyData.AgentEntity agentEntity = agentList.get(i);
            agentItemView = AppUtils.inflateView(this, R.layout.item_plaintiff_agent);
            TextView tv_title = (TextView) agentItemView.findViewById(R.id.tv_title);
            Button btn_change = (Button) agentItemView.findViewById(R.id.btn_change);

            // Same numbering scheme as plaintiffs, with agentCount passed as the agent's 1-based
            // index.
            if (i == 0) {
                tv_title.setText(agentEntity.getTitle());
            } else {
                tv_title.setText(agentEntity.getTitle() + ++agentCount);
            }
            bindAgentChange(btn_change, agentCount);
            String type = agentEntity.getAgentType();
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_agent_type)).setContent(agentEntity.getAgentType());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_name)).setContent(agentEntity.getName());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_id_type)).setContent(agentEntity.getCredentialType());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_id_number)).setContent(agentEntity.getCredentialNum());
            ((PreviewItemView) agentItemView.findViewById(R.id.piv_phone_number)).setContent(agentEntity.getPhone());
            // Both proof labels are made visible first and then hidden again below when no URL
            // exists, so each row's final state follows the data rather than the layout default.
            agentItemView.findViewById(R.id.tv_attorney).setVisibility(View.VISIBLE);
            agentItemView.findViewById(R.id.tv_id_card).setVisibility(View.VISIBLE);
            ImageView ivAttorney = (ImageView) agentItemView.findViewById(R.id.iv_attorney);
            ImageView ivRelationship = (ImageView) agentItemView.findViewById(R.id.iv_relationship);
            ImageView ivAttorneys = (ImageView) agentItemView.findViewById(R.id.iv_attorneys);
            ImageView ivCredentials = (ImageView) agentItemView.findViewById(R.id.iv_credentials);
            ImageView ivIdCardOne = (ImageView) agentItemView.findViewById(R.id.iv_id_card_one);
            ImageView ivIdCardTwo = (ImageView) agentItemView.findViewById(R.id.iv_id_card_two);
            //Load proof pictures
            List<String> attorneyURLs = agentEntity.getPowerAttorneyURLs();
            // Only the first power-of-attorney URL is shown; a null or empty list hides both the
            // label and the image.
            if (attorneyURLs != null && attorneyURLs.size() > 0) {
                ImageLoadHelper.getInstance().loadImage(ivAttorney, attorneyURLs.get(0));
            } else {
                agentItemView.findViewById(R.id.tv_attorney).setVisibility(View.GONE);
                ivAttorney.setVisibility(View.GONE);
            }
            List<String> idCardURLs = agentEntity.getTrusteeIDCardURLs();
            if (idCardURLs != null && idCardURLs.size() > 0) {
                // At most two ID-card images are shown: index 0 goes to the first view and index 1
                // to the second, and any further URLs are ignored.
                for (int j = 0; j < idCardURLs.size(); j++) {
                    if (j == 0) {
                        ImageLoadHelper.getInstance().loadImage(ivIdCardOne, idCardURLs.get(j));
                    } else if (j == 1) {
                        ImageLoadHelper.getInstance().loadImage(ivIdCardTwo, idCardURLs.get(j));
                    }
                }

                // With exactly one URL, the second ID-card view is hidden.
                if (idCardURLs.size() <= 1) {
                    ivIdCardTwo.setVisibility(View.GONE);
                }
            } else {
                agentItemView.findViewById(R.id.tv_id_card).setVisibility(View.GONE);
                ivIdCardOne.setVisibility(View.GONE);
                ivIdCardTwo.setVisibility(View.GONE);
            }
            // A "监护人" (guardian) agent shows the relationship document and hides the lawyer-only
            // rows and images: letter, credentials, licence number and firm name.
            if ("监护人".equals(type)) {
                agentItemView.findViewById(R.id.tv_relationship).setVisibility(View.VISIBLE);
                ivRelationship.setVisibility(View.VISIBLE);

                List<String> listRelationship = agentEntity.getRelationshipDocURLs();
                if (listRelationship != null && listRelationship.size() > 0) {
                    ImageLoadHelper.getInstance().loadImage(ivRelationship, listRelationship.get(0));
                } else {
                    agentItemView.findViewById(R.id.tv_relationship).setVisibility(View.GONE);
                    ivRelationship.setVisibility(View.GONE);
                }

                agentItemView.findViewById(R.id.tv_attorneys).setVisibility(View.GONE);
                ivAttorneys.setVisibility(View.GONE);
                agentItemView.findViewById(R.id.tv_credentials).setVisibility(View.GONE);
                ivCredentials.setVisibility(View.GONE);

                agentItemView.findViewById(R.id.piv_execute_number).setVisibility(View.GONE);
                agentItemView.findViewById(R.id.piv_law_office_name).setVisibility(View.GONE);
            } else if ("律师".equals(type)) {
                ((PreviewItemView) agentItemView.findViewById(R.id.piv_execute_number)).setContent(agentEntity.getLicenseNum());
                ((PreviewItemView) agentItemView.findViewById(R.id.piv_law_office_name)).setContent(agentEntity.getLawFirmName());

                // A "律师" (lawyer) agent hides the relationship document and shows the licence
                // number, firm name, letter and credentials, each image hidden when its list is
                // null or empty. For any other agent type neither branch runs, and these rows keep
                // their layout visibility.
                agentItemView.findViewById(R.id.tv_relationship).setVisibility(View.GONE);
                ivRelationship.setVisibility(View.GONE);

                agentItemView.findViewById(R.id.tv_attorneys).setVisibility(View.VISIBLE);
                ivAttorneys.setVisibility(View.VISIBLE);

                List<String> listAttorneys = agentEntity.getAttorneysLetterURLs();
                if (listAttorneys != null && listAttorneys.size() > 0) {
                    ImageLoadHelper.getInstance().loadImage(ivAttorneys, listAttorneys.get(0));
                } else {
                    agentItemView.findViewById(R.id.tv_attorneys).setVisibility(View.GONE);
                    ivAttorneys.setVisibility(View.GONE);
                }

                agentItemView.findViewById(R.id.tv_credentials).setVisibility(View.VISIBLE);
                ivCredentials.setVisibility(View.VISIBLE);
                List<String> listCredentials = agentEntity.getCredentialsURLs();
                if (listCredentials != null && listCredentials.size() > 0) {
                    ImageLoadHelper.getInstance().loadImage(ivCredentials, listCredentials.get(0));
                } else {
                    agentItemView.findViewById(R.id.tv_credentials).setVisibility(View.GONE);
                    ivCredentials.setVisibility(View.GONE);
                }
            }

            // Agent items go into their own group, separate from the plaintiff items that hold the
            // add-agent button.
            llPlaintiffAgentGroup.addView(agentItemView);
        }
    }

    private void addDefendantViews() {
        for (int i = 0; i < defendantList.size(); i++) {
            ApplyData.MajorEntity major = defendantList.get(i);
            String type = major.getPartyType();

            defendantItemView = AppUtils.inflateView(this, R.layout.item_defendant);
            TextView tv_title = (TextView) defendantItemView.findViewById(R.id.tv_title);
            Button btn_change = (Button) defendantItemView.findViewById(R.id.btn_change);
            // Only the last defendant item shows the add row, which also carries the third-party
            // and witness add buttons; with no defendants none of the three appears.
            if (i == (defendantList.size() - 1)) {
                defendantItemView.findViewById(R.id.ll_apply_add_defendant).setVisibility(View.VISIBLE);
                bindAddDefendant(defendantItemView.findViewById(R.id.btn_apply_add_defendant));
                bindAddThirdParty(defendantItemView.findViewById(R.id.btn_apply_add_third_party));
                bindAddWitness(defendantItemView.findViewById(R.id.btn_apply_add_witness));
            } else {
                defendantItemView.findViewById(R.id.ll_apply_add_defendant).setVisibility(View.GONE);
            }
            // Same numbering as plaintiffs: defendantCount equals the displayed number and is the
            // index the change button passes.
            if (i == 0) {
                tv_title.setText(major.getTitle());
            } else {
                tv_title.setText(major.getTitle() + ++defendantCount);
            }
            bindDefendantChange(btn_change, defendantCount);
            if ("自然人".equals(type)) {
                ApplyData.PersonEntity person = major.getPersonEntity();
                defendantItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.VISIBLE);
                defendantItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                showPersonEntity(defendantItemView, person);
            } else if ("法人".equals(type)) {
                ApplyData.LegalEntity legal = major.getLegalEntity();
                defendantItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_legal_show).setVisibility(View.VISIBLE);
                defendantItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                showLegalEntity(defendantItemView, legal);
            } else if ("非法人组织".equals(type)) {
                ApplyData.NoLegalEntity noLegal = major.getNoLegalEntity();
                defendantItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                defendantItemView.findViewById(R.id.ll_organize_show).setVisibility(View.VISIBLE);
                // For unincorporated-organization defendants the work-address detail row is
                // hidden; the legal-person block keeps all its rows.
                defendantItemView.findViewById(R.id.piv_work_live_detail2).setVisibility(View.GONE);
                showNoLegalEntity(defendantItemView, noLegal);
            }

            llDefendantGroup.addView(defendantItemView);
        }
    }

    private void addThirdPartyViews() {
        // Third-party items have no add row of their own; adding goes through the last defendant
        // item.
        for (int i = 0; i < thirdPartyList.size(); i++) {
            ApplyData.MajorEntity major = thirdPartyList.get(i);
            String type = major.getPartyType();

            thirdPartyItemView = AppUtils.inflateView(this, R.layout.item_third_party);
            TextView tv_title = (TextView) thirdPartyItemView.findViewById(R.id.tv_title);
            Button btn_change = (Button) thirdPartyItemView.findViewById(R.id.btn_change);
            if (i == 0) {
                tv_title.setText(major.getTitle());
            } else {
                tv_title.setText(major.getTitle() + ++thirdPartyCount);
            }
            bindThirdPartyChange(btn_change, thirdPartyCount);
            if ("自然人".equals(type)) {
                ApplyData.PersonEntity person = major.getPersonEntity();
                thirdPartyItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.VISIBLE);
                thirdPartyItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                // Unlike plaintiffs, third parties show the profession row; it is set visible here
                // before showPersonEntity fills it.
                thirdPartyItemView.findViewById(R.id.piv_profession).setVisibility(View.VISIBLE);
                showPersonEntity(thirdPartyItemView, person);
            } else if ("法人".equals(type)) {
                ApplyData.LegalEntity legal = major.getLegalEntity();
                thirdPartyItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_legal_show).setVisibility(View.VISIBLE);
                thirdPartyItemView.findViewById(R.id.ll_organize_show).setVisibility(View.GONE);
                showLegalEntity(thirdPartyItemView, legal);
            } else if ("非法人组织".equals(type)) {
                ApplyData.NoLegalEntity noLegal = major.getNoLegalEntity();
                thirdPartyItemView.findViewById(R.id.ll_natural_person_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_legal_show).setVisibility(View.GONE);
                thirdPartyItemView.findViewById(R.id.ll_organize_show).setVisibility(View.VISIBLE);
                showNoLegalEntity(thirdPartyItemView, noLegal);
            }

            llThirdPartyGroup.addView(thirdPartyItemView);
        }
    }

    private void addWitnessViews() {
        for (int i = 0; i < witnessList.size(); i++) {
            ApplyData.WitnessEntity witness = witnessList.get(i);
            // Witness items have no type switch and no add row; every field is written directly
            // from the WitnessEntity.
            witnessItemView = AppUtils.inflateView(this, R.layout.item_witness);
            TextView tv_title = (TextView) witnessItemView.findViewById(R.id.tv_title);
            Button btn_change = (Button) witnessItemView.findViewById(R.id.btn_change);
            if (i == 0) {
                tv_title.setText(witness.getTitle());
            } else {
                tv_title.setText(witness.getTitle() + ++witnessCount);
            }
            bindWitnessChange(btn_change, witnessCount);

            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_name)).setContent(witness.getName());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_gender)).setContent(witness.getGender());
            // Same birthday rule as showPersonEntity: empty is shown as it is, and anything else
            // must be a decimal integer for Long.parseLong.
            if (AppUtils.isEmpty(witness.getBirthday())) {
                ((PreviewItemView) witnessItemView.findViewById(R.id.piv_birth)).setContent(witness.getBirthday());
            } else {
                ((PreviewItemView) witnessItemView.findViewById(R.id.piv_birth))
                        .setContent(AppUtils.formatTimestamp(Long.parseLong(witness.getBirthday())));
            }
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_age)).setContent(witness.getAge());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_id_type)).setContent(witness.getCredentialType());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_id_number)).setContent(witness.getCredentialNum());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_phone_number)).setContent(witness.getPhone());

            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_work_unit)).setContent(witness.getWorkUnit());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_witness_home)).setContent(witness.getAddress());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_appear_testify)).setContent(witness.getAppearInCourt());
            ((PreviewItemView) witnessItemView.findViewById(R.id.piv_good_side)).setContent(witness.getFavorableSide());

            llWitnessGroup.addView(witnessItemView);
        }
    }

    /**
     * Only code 1111, sent by the law-type change button, is handled, and resultCode is not
     * checked. A null intent changes nothing. A returned type is written to the field, the text
     * box and ApplyData.lawsuitType, so later renders and editors see it. The requestCode
     * parameter shadows the field.
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1111:
                if (data != null) {
                    lawsuitType = data.getStringExtra("lawsuitType");
                    etBtnLawType.setText(lawsuitType);
                    ApplyData.lawsuitType = lawsuitType;

                }
                break;
        }
    }
}
