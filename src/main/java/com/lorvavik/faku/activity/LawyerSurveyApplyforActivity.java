/*
 * Form for a new survey application or an update to an existing one, depending on whether an id
 * came in the intent. Pressing submit runs validateAndSubmit, which requires all ten DatumItemView
 * fields to be non-empty. checkPermissionAndSubmit then requests camera permission or starts
 * CameraHelper's camera activity with the tag "lawyerSurveyApply". When an event with that tag
 * reaches handleEvent, submitSurvey sends the fields and ApplyData.snapshotURL through UpdateApi
 * or CourtRequestApi. handleSuccess either posts a "SurveyPreview" event and finishes (update), or
 * shows a success dialog whose button finishes (new application).
 */
package com.lorvavik.faku.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.UpdateApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.SurveyApplyForInDetailBean;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.custom.CameraHelper;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.CenterDialog;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe:申请勘验
 */

public class LawyerSurveyApplyforActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.survey_case_number)
    DatumItemView surveyCaseNumber;
    @BindView(R.id.survey_case_name)
    DatumItemView surveyCaseName;
    @BindView(R.id.survey_content)
    DatumItemView surveyContent;
    @BindView(R.id.survey_assist_unit)
    DatumItemView surveyAssistUnit;
    @BindView(R.id.apply_for_attorney)
    DatumItemView afAttorney;
    @BindView(R.id.apply_for_attorney_sex)
    DatumItemView afAttorneySex;
    @BindView(R.id.practicing_certificate_number)
    DatumItemView praCertificateNum;
    @BindView(R.id.practicing_certificate_unit)
    DatumItemView praCertificateUnit;
    @BindView(R.id.mail_site)
    DatumItemView mailSite;
    @BindView(R.id.survey_name)
    DatumItemView surveyName;

    /**
     * Read from the "forInDetailBean" extra. loadData dereferences it whenever surveyId is
     * non-empty, so update mode needs a non-null bean.
     */
    private SurveyApplyForInDetailBean detailBean;
    /**
     * Built once in initData with two entries and reused each time the sex field is tapped.
     */
    private SingleWheelDialog choiceDialog;
    /**
     * An empty value means a new application. A non-empty value selects update mode in initViews,
     * loadData and submitSurvey.
     */
    private String surveyId = "";
    private String defaultText = "";
    /**
     * Copied from the intent so it can be returned in the "SurveyPreview" event bundle after a
     * successful update.
     */
    private int requestCode;


    /**
     * The key used here for id must match the one initData reads.
     */
    public static void start(Activity activity, String id, int requestCode, SurveyApplyForInDetailBean detailBean) {
        Intent intent = new Intent();
        intent.setClass(activity, LawyerSurveyApplyforActivity.class);
        intent.putExtra("", id);
        intent.putExtra("forInDetailBean", detailBean);
        intent.putExtra("requestCode", requestCode);
        // The same requestCode goes both to startActivityForResult and into the extras, so the
        // caller's result and this screen's event carry the same value.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_survey_applyfor;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The bean crosses the intent as a Serializable, so the cast relies on start having put a
        // SurveyApplyForInDetailBean under this key.
        detailBean = (SurveyApplyForInDetailBean) getIntent().getSerializableExtra("forInDetailBean");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        surveyId = getIntent().getStringExtra("");
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        // The list order fixes the wheel positions: index 0 is the first entry and index 1 is the
        // second.
        choiceDialog = new SingleWheelDialog(this, list);
        if (detailBean == null) {

        }
    }

    @Override
    protected void handleSuccess(Object obj, String api) {
        // For an update, the event is posted before finish. Listeners receive requestCode to tell
        // which launch it answers.
        if ("updateWarrantReq".equals(api)) {
            ToastUtils.showToast("更新成功");
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", requestCode);
            EventBus.getDefault().post(EventMessage.create("SurveyPreview", bundle));
            finish();
        }
        // A new application does not finish here. The success dialog's button calls finish
        // instead.
        if ("submitWarrantReq".equals(api)) {
            showSuccessDialog();
        }
    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {
        // This tag is the one passed to CameraHelper in checkPermissionAndSubmit, so submission
        // waits for the camera step rather than running straight from the submit button.
        if ("lawyerSurveyApply".equals(tag)) {
            submitSurvey();
        }
    }

    @Override
    protected void initViews() {
        // The title reflects the mode: update text when an id was supplied, apply text otherwise.
        if (!utils.isEmpty(surveyId)) {
            tvTitle.setText(utils.getStringById(R.string.survey_update));
        } else {
            tvTitle.setText(utils.getStringById(R.string.survey_apply_for));
        }
        tvRightDetail.setText(R.string.app_submit);

    }

    @Override
    protected void handleFail(Object obj, String api) {
        // Only update failures produce a toast. A failed new submission shows nothing here.
        if ("updateWarrantReq".equals(api)) {
            ToastUtils.showToast("更新失败");
        }
    }

    @Override
    protected void initListeners() {
        tvRightDetail.setOnClickListener(this);
        ibnGoBack.setOnClickListener(this);
        // The sex field's EditText opens the two-option wheel on tap, and the dismiss listener
        // writes the choice back.
        afAttorneySex.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiceDialog();
            }
        });

    }

    @Override
    protected void loadData() {
        // In update mode, each of the ten fields is prefilled from detailBean so the user edits
        // the existing values.
        if (!utils.isEmpty(surveyId)) {
            surveyName.getEditText().setText(detailBean.getTitle());
            surveyCaseNumber.getEditText().setText(detailBean.getCaseID());
            surveyCaseName.getEditText().setText(detailBean.getCaseName());
            surveyContent.getEditText().setText(detailBean.getContent());
            surveyAssistUnit.getEditText().setText(detailBean.getAssistingUnit());
            afAttorney.getEditText().setText(detailBean.getLawyer());
            afAttorneySex.getEditText().setText(detailBean.getGender());
            praCertificateNum.getEditText().setText(detailBean.getLicenseNum());
            praCertificateUnit.getEditText().setText(detailBean.getOrgName());
            mailSite.getEditText().setText(detailBean.getMailAddress());
        }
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
    protected void releaseResources() {
    }

    //检查数据
    public void validateAndSubmit() {
        // Every field must be non-empty. For example, nine filled fields with a blank mail address
        // stop here with a toast, and no camera or network step starts.
        if (!utils.isEmpty(surveyName.getEditText().getText().toString())
                && !utils.isEmpty(surveyCaseNumber.getEditText().getText().toString())
                && !utils.isEmpty(surveyCaseName.getEditText().getText().toString())
                && !utils.isEmpty(surveyContent.getEditText().getText().toString())
                && !utils.isEmpty(surveyAssistUnit.getEditText().getText().toString())
                && !utils.isEmpty(afAttorney.getEditText().getText().toString())
                && !utils.isEmpty(afAttorneySex.getEditText().getText().toString())
                && !utils.isEmpty(praCertificateNum.getEditText().getText().toString())
                && !utils.isEmpty(praCertificateUnit.getEditText().getText().toString())
                && !utils.isEmpty(mailSite.getEditText().getText().toString())) {
            checkPermissionAndSubmit();
        } else {
            ToastUtils.showToast("\u6240\u586b\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
        }

    }

    /**
     * 检查拍照权限，有拍照权限，就开相机，否则就申请拍照权限
     */
    private void checkPermissionAndSubmit() {
        // Below Android M, no runtime check is made and the camera path runs directly. On M and
        // above without permission, only the request is made. handlePermissionResult does nothing,
        // so the user presses submit again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestCameraPermission(this);
        } else {
            if (AppUtils.isCameraAvailable()) {
                // The tag passed here is what handleEvent later matches to trigger submitSurvey.
                CameraHelper.getInstance().startCameraActivity(this, "lawyerSurveyApply");
            } else {
                ToastUtils.showToast("");
            }
        }
    }

    /**
     * 提交勘验申请
     */
    private void submitSurvey() {
        // Both branches send the same ten texts in the order name, case name, case number,
        // content, assisting unit, lawyer, gender, licence number, organisation, mail address,
        // followed by ApplyData.snapshotURL. The update call puts surveyId first.
        if (!utils.isEmpty(surveyId)) {
            UpdateApi updateApi = new UpdateApi();
            updateApi.updateWarrant(this, surveyId, surveyName.getEditText().getText().toString(), surveyCaseName.getEditText().getText().toString(), surveyCaseNumber.getEditText().getText().toString(),
                    surveyContent.getEditText().getText().toString(), surveyAssistUnit.getEditText().getText().toString(), afAttorney.getEditText().getText().toString(),
                    afAttorneySex.getEditText().getText().toString(), praCertificateNum.getEditText().getText().toString(), praCertificateUnit.getEditText().getText().toString(),
                    mailSite.getEditText().getText().toString(), ApplyData.snapshotURL);
        } else {
            CourtRequestApi courtRequestApi = new CourtRequestApi();
            courtRequestApi.submitWarrantReq(this, surveyName.getEditText().getText().toString(), surveyCaseName.getEditText().getText().toString(), surveyCaseNumber.getEditText().getText().toString(),
                    surveyContent.getEditText().getText().toString(), surveyAssistUnit.getEditText().getText().toString(), afAttorney.getEditText().getText().toString(),
                    afAttorneySex.getEditText().getText().toString(), praCertificateNum.getEditText().getText().toString(),
                    praCertificateUnit.getEditText().getText().toString(), mailSite.getEditText().getText().toString(), ApplyData.snapshotURL);
        }
    }

    private void showChoiceDialog() {
        // The listener is set again on each open. It copies getSelectedItem into the field on
        // every dismissal, however the dialog was closed.
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                afAttorneySex.getEditText().setText(choiceDialog.getSelectedItem());
            }
        });
        choiceDialog.show();
    }

    private void showSuccessDialog() {
        // The view is inflated without a parent because CenterDialog receives it as its content.
        View v = getLayoutInflater().inflate(R.layout.court_hint_dialog, null);
        CenterDialog dialog = new CenterDialog(this, 0, 0, v, R.style.dialog);
        TextView tvAffirm = (TextView) v.findViewById(R.id.dialog_affirm);
        TextView tvContent = (TextView) v.findViewById(R.id.dialog_content);
        tvContent.setText("\u7533\u8bf7\u6210\u529f\uff0c\u6211\u4eec\u57283-5\u4e2a\u5de5\u4f5c\u65e5\u4f1a\u901a\u77e5\u60a8\u662f\u5426\u901a\u8fc7");
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Back and outside touches cannot cancel the dialog, so its confirm button, which finishes
        // the activity, is the way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Back closes the form without saving. The right-hand title text starts the validate,
        // camera and submit chain.
        switch (v.getId()) {
            case R.id.ibn_go_back:
                finish();
                break;
            case R.id.tv_right_detail:
                validateAndSubmit();
                break;
        }
    }
}
