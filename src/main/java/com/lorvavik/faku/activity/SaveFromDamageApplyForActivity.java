/*
 * Form for filing or editing a request that ends in the preservation API calls below. It holds the
 * applicant's personal details, the respondent, a title, an amount and three free-text sections.
 * start passes an optional bizId, an optional SaveFromDamageBean and a request code; initData
 * reads them, and when bizId is not empty loadData copies the bean into the views. Tapping the
 * right title text validates the required fields and then starts the camera with the tag
 * saveFromDamageApply; only when an event with that tag reaches handleEvent does submit copy the
 * views into proposer and preservationContent and send them with ApplyData.snapshotURL.
 * handleSuccess and handleFail react to the request names, and a successful update also posts an
 * event carrying the request code.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.UpdateApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.SaveFromDamageBean;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.savefromdamage.PreservationContent;
import com.lorvavik.faku.bean.SaveFromDamageBean.Proposer;
import com.lorvavik.faku.custom.CameraHelper;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SaveFromDamageApplyForActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoback;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.execute_et_name)
    DatumItemView divName;
    @BindView(R.id.execute_et_executor_sex)
    DatumItemView divSex;
    @BindView(R.id.execute_et_executor_birthday)
    DatumItemView divBirthday;
    @BindView(R.id.execute_et_executor_nation)
    DatumItemView divNation;
    @BindView(R.id.execute_et_executor_work)
    DatumItemView divWork;
    @BindView(R.id.execute_et_executor_duty)
    DatumItemView divDuty;
    @BindView(R.id.execute_et_executor_address)
    DatumItemView divAddress;
    @BindView(R.id.execute_et_executor_phone)
    DatumItemView divPhone;
    @BindView(R.id.execute_et_legal_agent)
    DatumItemView divAgent;
    @BindView(R.id.execute_et_legal_name)
    DatumItemView divLegalName;
    @BindView(R.id.execute_et_by_name)
    DatumItemView divByName;
    @BindView(R.id.execute_et_request_header)
    DatumItemView divReqHeader;
    @BindView(R.id.execute_et_save_from_money)
    DatumItemView divSaveMoney;
    @BindView(R.id.execute_et_request_applyfor)
    EditText etReqApplyFor;
    @BindView(R.id.execute_et_factandreason)
    EditText etFactAndReason;
    @BindView(R.id.execute_et_to_protect)
    EditText etToProtect;

    /**
     * Built once in initData. showSexDialog and showBirthdayDialog attach a dismiss listener and
     * show the dialog, and the choice is copied into the matching field when the dialog closes.
     */
    private SingleWheelDialog sexDialog;
    private YearMonthDayDialog birthdayDialog;
    /**
     * The existing request passed through start. Only loadData reads it, and it must be non-null
     * whenever bizId is non-empty.
     */
    private SaveFromDamageBean damageBean;

    /**
     * Timestamp set by the birthday dialog or parsed from the bean in loadData. submit sends it as
     * its decimal string, or sends an empty string while it is still null, and never reads the
     * birthday field's text.
     */
    private Long birthday;
    /**
     * Created fresh in loadData and filled by submit, so submit depends on loadData having run.
     */
    private PreservationContent preservationContent;
    private Proposer proposer;
    /**
     * Empty for a new request, or the id of an existing one when editing. This value picks the
     * title text, decides whether loadData prefills the form and decides which API submit calls.
     */
    private String bizId = "";

    private String placeholder = "";
    /**
     * Kept from the intent so that a successful update can return it in the posted event.
     */
    private int requestCode;

    /**
     * Opens the form for a result under requestCode. The extra keys bizID, damageBean and
     * requestCode must match those initData reads, and damageBean comes back through
     * getSerializableExtra. To edit, pass a non-empty bizId together with the bean.
     */
    public static void start(Activity context, String bizId, int requestCode,SaveFromDamageBean damageBean) {
        Intent intent = new Intent();
        intent.setClass(context, SaveFromDamageApplyForActivity.class);
        intent.putExtra("bizID", bizId);
        intent.putExtra("damageBean", damageBean);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        // bizId is filled from the intent in initData, so the update title appears only if
        // initData has already run.
        if (!utils.isEmpty(bizId)) {
            tvTitle.setText(utils.getStringById(R.string.save_from_update));
        } else {
            tvTitle.setText(utils.getStringById(R.string.save_from_apply_for));
        }
        tvRightDetail.setText(utils.getStringById(R.string.app_submit));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_from_damage_apply_for;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        damageBean = (SaveFromDamageBean) getIntent().getSerializableExtra("damageBean");
        requestCode = getIntent().getIntExtra("requestCode",0);
        bizId = getIntent().getStringExtra("bizID");
        // The two wheel items are the literal texts for male and female. The chosen text is
        // written as-is into the sex field and later sent as the gender.
        List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        sexDialog = new SingleWheelDialog(this, sexList);
        birthdayDialog = new YearMonthDayDialog(this);
        if (damageBean == null) return;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void handleEvent(String eventTag, Bundle bundle) {
        // The same tag is given to CameraHelper.startCameraActivity in requestCameraPermission.
        // The network request is therefore sent only when an event with this tag is received, not
        // directly on the button tap.
        if ("saveFromDamageApply".equals(eventTag)) {
            submit();
        }
    }

    @Override
    protected void handleSuccess(Object data, String url) {
        // url names the finished request. A new submission just shows a toast and closes the
        // screen. An update also posts SaveFromDamageApplyFor with the request code from start
        // before closing.
        if ("submitPropertyPreservationReq".equals(url)) {
            ToastUtils.showToast("提交成功");
            finish();
        }

        if ("updatePropertyPreservationReq".equals(url)) {
            ToastUtils.showToast("更新成功");
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode",requestCode);
            EventBus.getDefault().post(EventMessage.create("SaveFromDamageApplyFor", bundle));
            finish();
        }
    }

    @Override
    protected void handleFail(Object data, String url) {
        // Only update failures show a toast. In neither failure case is finish called, so the
        // filled form stays on screen.
        if ("updatePropertyPreservationReq".equals(url)) {
            ToastUtils.showToast("更新失败");
        }
    }

    @Override
    protected void initListeners() {
        tvRightDetail.setOnClickListener(this);
        ibnGoback.setOnClickListener(this);
        // Tapping the birthday or sex field opens its picker, and the chosen value reaches the
        // field when that dialog is dismissed.
        divBirthday.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDialog();
            }
        });
        divSex.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexDialog();
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        // submit is reached only through handleEvent, so this screen takes part in event delivery.
        return true;
    }

    @Override
    protected void loadData() {
        // Each run creates empty request objects. The prefill below writes only into the views,
        // and submit later rebuilds these objects from the views.
        preservationContent = new PreservationContent();
        proposer = new Proposer();
        if (!utils.isEmpty(bizId)) {
            divName.getEditText().setText(damageBean.proposer.getName());
            divSex.getEditText().setText(damageBean.proposer.getGender());
            // An empty stored birthday is shown as-is and birthday stays null. Otherwise the value
            // must be a decimal timestamp string, as submit writes it: "12345" sets birthday to
            // 12345 and shows utils.formatTimestamp(12345).
            if (utils.isEmpty(damageBean.proposer.getBirthday())) {
                divBirthday.getEditText().setText(damageBean.proposer.getBirthday());
            } else {
                divBirthday.getEditText().setText(utils.formatTimestamp(birthday = Long.parseLong(damageBean.proposer.getBirthday())));
            }
            divNation.getEditText().setText(damageBean.proposer.getNationality());
            divWork.getEditText().setText(damageBean.proposer.getWorkUnit());
            divDuty.getEditText().setText(damageBean.proposer.getJob());
            divAddress.getEditText().setText(damageBean.proposer.getAddress());
            divPhone.getEditText().setText(damageBean.proposer.getPhone());
            divAgent.getEditText().setText(damageBean.proposer.getStatutoryAgent());
            divLegalName.getEditText().setText(damageBean.proposer.getEntrustedAgent());
            divSaveMoney.getEditText().setText(damageBean.preservationContent.getAmount());
            // Title and respondent are top-level bean values, matching the separate arguments
            // submit passes to the API. The amount and the three text sections come from
            // preservationContent.
            divReqHeader.getEditText().setText(damageBean.getTitle());
            divByName.getEditText().setText(damageBean.getRespondent());
            etReqApplyFor.setText(damageBean.preservationContent.getRequires());
            etFactAndReason.setText(damageBean.preservationContent.getFactAndReason());
            etToProtect.setText(damageBean.preservationContent.getMortgage());
        }
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Twelve fields are required: name, sex, nation, work unit, address, phone, respondent, title,
     * amount and the three text boxes. Birthday, duty and both agent fields may stay empty. Any
     * empty required field stops the flow with one toast; otherwise it moves on to the camera
     * step.
     */
    public void validateAndSubmit() {
        if (utils.isEmpty(divName.getEditText().getText().toString())
                || utils.isEmpty(divSex.getEditText().getText().toString())
                || utils.isEmpty(divNation.getEditText().getText().toString())
                || utils.isEmpty(divWork.getEditText().getText().toString())
                || utils.isEmpty(divAddress.getEditText().getText().toString())
                || utils.isEmpty(divPhone.getEditText().getText().toString())
                || utils.isEmpty(divByName.getEditText().getText().toString())
                || utils.isEmpty(divReqHeader.getEditText().getText().toString())
                || utils.isEmpty(divSaveMoney.getEditText().getText().toString())
                || utils.isEmpty(etReqApplyFor.getText().toString())
                || utils.isEmpty(etFactAndReason.getText().toString())
                || utils.isEmpty(etToProtect.getText().toString())) {
            ToastUtils.showToast("所填内容不能为空");
        } else {
            clearEmptyFields();
            requestCameraPermission();
        }
    }

    /**
     * Sets an empty string on each of the sixteen fields that utils.isEmpty reports as empty,
     * including the optional birthday, duty and agent fields.
     */
    public void clearEmptyFields() {
        if (utils.isEmpty(divName.getEditText().getText().toString())) {
            divName.getEditText().setText("");
        }
        if (utils.isEmpty(divSex.getEditText().getText().toString())) {
            divSex.getEditText().setText("");
        }
        if (utils.isEmpty(divBirthday.getEditText().getText().toString())) {
            divBirthday.getEditText().setText("");
        }
        if (utils.isEmpty(divNation.getEditText().getText().toString())) {
            divNation.getEditText().setText("");
        }
        if (utils.isEmpty(divWork.getEditText().getText().toString())) {
            divWork.getEditText().setText("");
        }
        if (utils.isEmpty(divDuty.getEditText().getText().toString())) {
            divDuty.getEditText().setText("");
        }
        if (utils.isEmpty(divAddress.getEditText().getText().toString())) {
            divAddress.getEditText().setText("");
        }
        if (utils.isEmpty(divPhone.getEditText().getText().toString())) {
            divPhone.getEditText().setText("");
        }
        if (utils.isEmpty(divByName.getEditText().getText().toString())) {
            divByName.getEditText().setText("");
        }
        if (utils.isEmpty(divLegalName.getEditText().getText().toString())) {
            divLegalName.getEditText().setText("");
        }
        if (utils.isEmpty(divAgent.getEditText().getText().toString())) {
            divAgent.getEditText().setText("");
        }
        if (utils.isEmpty(divReqHeader.getEditText().getText().toString())) {
            divReqHeader.getEditText().setText("");
        }
        if (utils.isEmpty(divSaveMoney.getEditText().getText().toString())) {
            divSaveMoney.getEditText().setText("");
        }
        if (utils.isEmpty(etReqApplyFor.getText().toString())) {
            etReqApplyFor.setText("");
        }
        if (utils.isEmpty(etFactAndReason.getText().toString())) {
            etFactAndReason.setText("");
        }
        if (utils.isEmpty(etToProtect.getText().toString())) {
            etToProtect.setText("");
        }
    }


    @Override
    public void onClick(View view) {
        // Only the back button and the right title text use this listener. The birthday and sex
        // fields get their own listeners in initListeners.
        switch (view.getId()) {
            case R.id.ibn_go_back:
                finish();
                break;
            case R.id.tv_right_detail:
                validateAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * The listener is replaced on every call, so only one is ever active. Closing the dialog in
     * any way, including cancelling, copies its current selection into birthday and the field.
     */
    private void showBirthdayDialog() {
        birthdayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                birthday = birthdayDialog.getSelectedTimestamp();
                divBirthday.getEditText().setText(utils.formatTimestamp(birthday));
            }
        });
        birthdayDialog.show();
    }

    /**
     * Like the birthday picker, any dismissal writes the current wheel selection into the sex
     * field.
     */
    private void showSexDialog() {
        sexDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divSex.getEditText().setText(sexDialog.getSelectedItem());
            }
        });
        sexDialog.show();
    }

    /**
     * Reads every value straight from the views at send time, so edits made after loadData's
     * prefill are included. A non-empty bizId updates that request through UpdateApi; otherwise
     * CourtRequestApi files a new one. Both calls get the title, proposer, respondent,
     * preservationContent and ApplyData.snapshotURL.
     */
    private void submit() {
        proposer.setAddress(divAddress.getEditText().getText().toString());
        proposer.setName(divName.getEditText().getText().toString());
        proposer.setBirthday(birthday == null ? "" : String.valueOf(birthday));
        proposer.setJob(divDuty.getEditText().getText().toString());
        proposer.setGender(divSex.getEditText().getText().toString());
        proposer.setWorkUnit(divWork.getEditText().getText().toString());
        proposer.setPhone(divPhone.getEditText().getText().toString());
        proposer.setNationality(divNation.getEditText().getText().toString());
        proposer.setStatutoryAgent(divAgent.getEditText().getText().toString());
        proposer.setEntrustedAgent(divLegalName.getEditText().getText().toString());
        preservationContent.setRequires(etReqApplyFor.getText().toString());
        preservationContent.setFactAndReason(etFactAndReason.getText().toString());
        preservationContent.setAmount(divSaveMoney.getEditText().getText().toString());
        preservationContent.setMortgage(etToProtect.getText().toString());
        if (!utils.isEmpty(bizId)) {
            UpdateApi api = new UpdateApi();
            api.updatePropertyPreservation(this, bizId, divReqHeader.getEditText().getText().toString(),
                    proposer, divByName.getEditText().getText().toString(), preservationContent, ApplyData.snapshotURL);
        } else {
            CourtRequestApi api = new CourtRequestApi();
            api.submitPropertyPreservationReq(this, divReqHeader.getEditText().getText().toString(),
                    proposer, divByName.getEditText().getText().toString(), preservationContent, ApplyData.snapshotURL);
        }

    }

    /**
     * On Android M and later without camera permission, it only requests the permission, and
     * nothing in this class resumes the flow because handlePermissionResult is empty. With
     * permission, or below M, it starts the camera under the tag saveFromDamageApply if AppUtils
     * reports a camera, and otherwise shows a toast.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestCameraPermission(this);
        } else {
            if (AppUtils.isCameraAvailable()) {
                CameraHelper.getInstance().startCameraActivity(this, "saveFromDamageApply");
            } else {
                ToastUtils.showToast("请授予相机拍照权限");
            }
        }
    }
}
