/*
 * Edits the case category, the specific reason, the court, the cause text and the request matter
 * of a lawsuit application. initData requests the reason tree through LawsuitUploader, and
 * handleSuccess turns the "reason" reply into the category wheel. Picking a category then lets
 * loadSubReasons build the reason wheel from that category's sub list. The court wheel comes from
 * a fixed list. State is shared with other screens through the static ApplyData entities: onResume
 * fills the fields from them and onPause writes them back. The title-bar button checks the inputs,
 * then either opens FactAndReasonActivity or, in amend mode, saves and returns to the preview.
 */
package com.lorvavik.faku.activity.identity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.ReasonBean;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.dialog.VerifyDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CaseReasonActivity extends BaseActivity {
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.div_case_type)
    DatumItemView divType;
    @BindView(R.id.div_case_detail)
    DatumItemView divDetail;
    @BindView(R.id.div_court)
    DatumItemView divCourt;
    @BindView(R.id.et_case_reason)
    EditText etCaseReason;
    @BindView(R.id.rl_request_matter)
    RelativeLayout rlRequestMatter;
    @BindView(R.id.et_request_matter)
    EditText etRequestMatter;
    /**
     * True when opened to amend an existing application. It changes the button label, what the
     * button does and what back does.
     */
    private boolean isAmend;
    private List<String> categoryNames;
    private List<String> reasonNames;
    /**
     * Stays null until the "reason" reply arrives, and the reason field ignores taps while it is
     * null.
     */
    private List<ReasonBean.Datas> reasonDatas;


    /**
     * Passed to AppUtils.setBusinessId only when leaving amend mode in goBack.
     */
    private String businessId;
    private LawsuitApi presenter;
    /**
     * Index into reasonDatas for the chosen category. It starts at 0 and is updated by the
     * category dialog and by loadSubReasons.
     */
    private int selectedCategoryIndex;
    private List<String> courtNames;
    private SingleWheelDialog reasonDialog;
    private ApplyData.BaseInfoEntity baseInfo;
    private String lawsuitType;
    private boolean isUpdate;
    /**
     * Set on every change before the edit is applied, and read in afterTextChanged.
     */
    private CharSequence lastText;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // restCount is 1000 minus the length of lastText. The toast shows only when that is
            // exactly 0, for example when the text stands at 1000 characters. The LengthFilter set
            // in initListeners keeps the text from growing past 1000.
            int restCount = 1000 - lastText.length();
            if (restCount == 0) {
                ToastUtils.showLongToast("最多评论1000字");
            }
        }

    };

    private SingleWheelDialog courtDialog;

    private SingleWheelDialog categoryDialog;

    private boolean isValid = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_reason;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        baseInfo = ApplyData.baseInfoEntity;
        lawsuitType = ApplyData.lawsuitType;
        isAmend = getIntent().getBooleanExtra("isAmend", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        businessId = getIntent().getStringExtra("businessID");
        categoryNames = new ArrayList<>();
        reasonNames = new ArrayList<>();
        presenter = new LawsuitUploader();
        presenter.getReasons(this);
        buildCourtList();
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleSuccess(Object result, String type) {
        // Reply to an update request: toast the server's "reason" text and post "ApplyActPreview"
        // on the event bus. A bad JSON body is printed and otherwise ignored.
        if ("updateLawsuitReq".equals(type)) {
            try {
                JSONObject resultObject = new JSONObject(String.valueOf(result));
                ToastUtils.showToast(resultObject.optString("reason"));
                EventBus.getDefault().post(EventMessage.create("ApplyActPreview", null));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if ("reason".equals(type)) {
            // Parses the reply into ReasonBean. Top-level entries become category names, and their
            // sub lists supply reasons later.
            ReasonBean reasonBean = new Gson().fromJson((String) result,
                    new TypeToken<ReasonBean>() {
                    }.getType());
            reasonDatas = reasonBean.getData();
            // Names are appended without clearing first, so every "reason" reply adds its
            // categories to the list.
            for (int i = 0; i < reasonDatas.size(); i++) {
                categoryNames.add(reasonDatas.get(i).getName());
            }
            // The category dialog exists only from here on; until then showCategoryDialog returns
            // without showing anything.
            categoryDialog = new SingleWheelDialog(this, categoryNames);
        }
    }

    @Override
    protected void handleFail(Object result, String type) {
        if ("updateLawsuitReq".equals(type)) {

        }

    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {
        // Sent when the application is finished, so this screen closes too.
        if ("applyAccomplish".equals(event)) {
            finish();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        divType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryDialog();
            }
        });
        divDetail.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reasons depend on a chosen category, so the tap does nothing until the reason
                // data has loaded and the category field is non-empty.
                if (reasonDatas != null && !AppUtils.isEmpty(divType.getEditText().getText().toString())) {
                    loadSubReasons();
                    showReasonDialog();
                }

            }
        });
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAmend) {
                    // The result comes directly from AppUtils.anyEmpty over the court, request,
                    // category and reason fields. A true result shows VerifyDialog and stops here,
                    // whose continue button only dismisses it. A false result goes back to the
                    // preview by way of goBack.
                    isValid = checkInputValid();
                    if (isValid) {
                        final VerifyDialog verifyDialog = new VerifyDialog(CaseReasonActivity.this);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }
                        }).show();
                    } else {
                        goBack();
                    }
                } else {
                    // Same check as in amend mode, but a false result moves forward to
                    // FactAndReasonActivity instead.
                    isValid = checkInputValid();
                    if (isValid) {
                        final VerifyDialog verifyDialog = new VerifyDialog(CaseReasonActivity.this);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }
                        }).show();
                    } else {
                        startActivity(new Intent(CaseReasonActivity.this, FactAndReasonActivity.class));
                    }
                }
            }
        });


        divCourt.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCourtDialog();

            }
        });
        // Caps the request matter at 1000 characters, which is the limit the text watcher's toast
        // refers to.
        etRequestMatter.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1000)         //最大长度1000
        });
        etRequestMatter.addTextChangedListener(textWatcher);
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        tvTitleName.setText(R.string.case_reason_title);
        tvRightDetail.setText(R.string.next_step);
        // This second setText overrides the first, so the label is "save" when amending and "next
        // step" otherwise.
        tvRightDetail.setText(isAmend?R.string.setting_save:R.string.next_step);
    }

    @Override
    protected void releaseResources() {

    }

    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        // In amend mode the fields are saved before leaving, because onPause runs only after the
        // preview has been started. Outside amend mode, back simply closes the screen.
        if (isAmend) {
            Intent intent = new Intent(this, ApplyActPreviewActivity.class);
            saveFieldsToData();
            AppUtils.setBusinessId(businessId);
            isAmend = false;
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through goBack as well, and is consumed so the default finish
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writing back on every pause keeps the shared ApplyData current for whichever screen
        // comes next.
        saveFieldsToData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the fields on each resume, so edits made on other screens through ApplyData show
        // up here.
        fillFieldsFromData();
    }

    private void showReasonDialog() {
        // reasonDialog must already have been built by loadSubReasons; the reason field's click
        // listener calls the two in that order.
        reasonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divDetail.getEditText().setText(reasonDialog.getSelectedItem());
            }
        });
        reasonDialog.show();
    }

    private void showCategoryDialog() {
        if (categoryDialog == null) {
            return;
        }
        categoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A new category makes the shown reason meaningless, so the reason field and
                // reasonNames are cleared along with the index update.
                selectedCategoryIndex = categoryDialog.getSelectedIndex();
                divType.getEditText().setText(categoryDialog.getSelectedItem());
                divDetail.getEditText().setText("");
                reasonNames.clear();
            }
        });
        categoryDialog.show();
    }

    private void showCourtDialog() {
        // courtDialog is built in initData by buildCourtList, so it exists before any tap.
        courtDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divCourt.getEditText().setText(courtDialog.getSelectedItem());
            }
        });
        courtDialog.show();
    }

    private void fillFieldsFromData() {
        divType.getEditText().setText(baseInfo.getLawCategoryName());
        divDetail.getEditText().setText(baseInfo.getLawReasonName());
        // The court name is stored in the caseType field of the base info, and saveFieldsToData
        // writes it back to the same field.
        divCourt.getEditText().setText(baseInfo.getCaseType());
        etCaseReason.setText(baseInfo.getCaseOfActon());
        // The request matter lives in lawContentEntity rather than baseInfo.
        etRequestMatter.setText(ApplyData.lawContentEntity.getRequires());
    }

    private void saveFieldsToData() {
        baseInfo.setLawCategoryName(String.valueOf(divType.getEditText().getText()));
        baseInfo.setLawReasonName(String.valueOf(divDetail.getEditText().getText()));
        baseInfo.setCaseType(String.valueOf(divCourt.getEditText().getText()));
        baseInfo.setCaseOfActon(String.valueOf(etCaseReason.getText()));
        ApplyData.lawContentEntity.setRequires(String.valueOf(etRequestMatter.getText()));
    }

    private boolean checkInputValid() {
        String affectCourtNo = divCourt.getEditText().getText().toString();
        String requestMatter = etRequestMatter.getText().toString();
        String lawCategory = divType.getEditText().getText().toString();
        String lawReason = divDetail.getEditText().getText().toString();
        return AppUtils.anyEmpty(affectCourtNo, requestMatter, lawCategory, lawReason);
    }

    private void loadSubReasons() {
        reasonNames.clear();
        // Relies on reasonDatas having loaded. selectedCategoryIndex follows the category name
        // shown in the field. The order of the sub list sets the order of the reasons.
        int shownIndex = categoryNames.indexOf(String.valueOf(divType.getEditText().getText()));
        // indexOf gives -1 when the shown text is not in the list, for example a name restored
        // from saved data. In that case the previous index is kept. Example: if the field shows
        // the third category, shownIndex is 2 and the reasons come from reasonDatas.get(2).
        if (shownIndex >= 0) {
            selectedCategoryIndex = shownIndex;
        }
        for (int i = 0; i < reasonDatas.get(selectedCategoryIndex).getSub().size(); i++) {
            reasonNames.add(reasonDatas.get(selectedCategoryIndex).getSub().get(i).getName());
        }
        // A new dialog is built on every call, so it always matches the current category.
        reasonDialog = new SingleWheelDialog(this, reasonNames);
    }

    private void buildCourtList() {
        // Fixed list of 23 courts; their order here is the order shown in the wheel.
        courtNames = new ArrayList<>();
        courtNames.add("北京市高级人民法院");
        courtNames.add("北京市第一中级人民法院");
        courtNames.add("北京市第二中级人民法院");
        courtNames.add("北京市第三中级人民法院");
        courtNames.add("北京市第四中级人民法院");
        courtNames.add("北京知识产权法院");
        courtNames.add("北京市海淀区人民法院");
        courtNames.add("北京市石景山区人民法院");
        courtNames.add("北京市门头沟区人民法院");
        courtNames.add("北京市昌平区人民法院");
        courtNames.add("北京市延庆区人民法院");
        courtNames.add("北京市东城区人民法院");
        courtNames.add("北京市西城区人民法院");
        courtNames.add("北京市丰台区人民法院");
        courtNames.add("北京市房山区人民法院");
        courtNames.add("北京市大兴区人民法院");
        courtNames.add("北京市朝阳区人民法院");
        courtNames.add("北京市通州区人民法院");
        courtNames.add("北京市顺义区人民法院");
        courtNames.add("北京市怀柔区人民法院");
        courtNames.add("北京市平谷区人民法院");
        courtNames.add("北京市密云区人民法院");
        courtNames.add("北京铁路运输法院");
        courtDialog = new SingleWheelDialog(this, courtNames);
    }
}
