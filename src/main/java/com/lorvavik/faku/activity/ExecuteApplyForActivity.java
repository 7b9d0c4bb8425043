/*
 * Form screen for filing a new enforcement application, or editing one when a bizId is passed in.
 * When bizId is non-empty, loadData fills the fields from the passed ExecuteApplyForBean; the
 * birthday and gender fields open picker dialogs, and a button opens a calculator page. Tapping
 * the save text runs validateAndSign, which checks the required fields and starts the camera step
 * under the tag "executeApply". An event with that same tag makes handleEvent call
 * collectAndSubmit, which copies the form into three part objects and sends them through UpdateApi
 * or CourtRequestApi. handleSuccess then closes the screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.UpdateApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.custom.CameraHelper;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;
import com.lorvavik.faku.view.widget.DatumItemView;
import com.network.http.NetHub;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The OnClickListener implemented here serves only the back button and the save text; the other
 * clickable views get anonymous listeners in initListeners.
 */
public class ExecuteApplyForActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitle;

    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;

    @BindView(R.id.tv_right_detail)
    TextView tvSave;

    @BindView(R.id.execute_et_executor_birthday)
    DatumItemView divBirthday;

    @BindView(R.id.execute_et_executor_sex)
    DatumItemView divSex;

    @BindView(R.id.execute_et_executor_nation)
    DatumItemView divNation;

    @BindView(R.id.execute_et_executor_address)
    DatumItemView divAddress;

    @BindView(R.id.execute_et_executor_name)
    DatumItemView divByName;

    @BindView(R.id.execute_et_executor_cause)
    EditText etExecutorCause;

    @BindView(R.id.execute_et_executor_label)
    EditText etExecutorLabel;

    @BindView(R.id.execute_et_legal_duty)
    DatumItemView divLegalDuty;

    @BindView(R.id.execute_et_legal_name)
    DatumItemView divLegalName;

    @BindView(R.id.execute_et_name)
    DatumItemView divName;

    @BindView(R.id.execute_et_executor_duty)
    DatumItemView divDuty;

    @BindView(R.id.execute_et_executor_work)
    DatumItemView divWork;

    @BindView(R.id.execute_et_executor_phone)
    DatumItemView divPhone;

    @BindView(R.id.execute_et_executor_title)
    DatumItemView divTitle;

    @BindView(R.id.div_execute_interest)
    DatumItemView divExecuteInterest;

    @BindView(R.id.div_default_interest)
    DatumItemView divDefaultInterest;

    @BindView(R.id.div_amount_in_total)
    DatumItemView divAmountInTotal;

    @BindView(R.id.execute_et_executor_writ_number)
    DatumItemView divWritNumber;

    @BindView(R.id.btn_enter_computer)
    Button btnEnterComputer;

    /**
     * Both dialogs are built once in initData and reused on every open, so a reopened picker keeps
     * its last selection.
     */
    private YearMonthDayDialog birthdayDialog;
    private SingleWheelDialog genderDialog;
    /**
     * Birth date as the timestamp taken from birthdayDialog or parsed from the loaded bean; null
     * means no date yet, and collectAndSubmit then sends an empty string.
     */
    private Long birthday;

    private int defaultRequestCode = 1003;
    /**
     * These three part objects are created fresh in loadData and filled only by collectAndSubmit,
     * so collectAndSubmit must not run before loadData has run.
     */
    private ExecuteApplyForBean.Proposer proposer;
    private ExecuteApplyForBean.PstEnforcement pstEnforcement;
    private ExecuteApplyForBean.PreservationContent preservationContent;

    /**
     * Read from the intent in initData; its contents are used only when bizId is non-empty.
     */
    private ExecuteApplyForBean executeApplyForBean;
    /**
     * Kept so the update path can hand it back in the "ExecutePreview" event bundle.
     */
    private int requestCode;
    /**
     * A non-empty value switches the screen into edit mode: the edit title, fields preloaded from
     * the bean, and submission through UpdateApi.
     */
    private String bizId = "";

    /**
     * @param bizId          传空或者bizId
     * @param requestCode    区别request code
     * @param executeApplyForBean 如果是编辑执行申请书页面，那么需要传执行申请书对象
     */
    public static void start(Activity activity, String bizId, int requestCode, ExecuteApplyForBean executeApplyForBean) {
        // The extra keys "bizID", "executeApplyForBean" and "requestCode" must match the ones read
        // in initData. The request code goes both into the extras and to startActivityForResult.
        Intent intent = new Intent();
        intent.setClass(activity, ExecuteApplyForActivity.class);
        intent.putExtra("bizID", bizId);
        intent.putExtra("executeApplyForBean", executeApplyForBean);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    private void openCalculator() {
        // The page address is passed through NetHub.serverUrl before ArticleShowActivity shows it.
        // The three amount fields are written separately, by the "computerSign" branch of
        // handleEvent.
        Intent intent = new Intent(ExecuteApplyForActivity.this, ArticleShowActivity.class);
        intent.putExtra("title", utils.getStringById(R.string.computer_title));
        intent.putExtra("articleURL", NetHub.serverUrl("http://203.0.113.1:9180/RateCalculator/calculator.html"));
        startActivity(intent);
    }

    private void collectAndSubmit() {
        // Applicant fields come first; the title is not stored in a part object but passed as its
        // own argument to either API call.
        proposer.setName(divName.getEditText().getText().toString());
        proposer.setLegalRepresentative(divLegalName.getEditText().getText().toString());
        proposer.setLegalRepresentativeJob(divLegalDuty.getEditText().getText().toString());

        preservationContent.setTotalAmount(divAmountInTotal.getEditText().getText().toString());
        preservationContent.setLegalInstrumentNum(divWritNumber.getEditText().getText().toString());
        preservationContent.setDefaultInterest(divDefaultInterest.getEditText().getText().toString());
        preservationContent.setAccrual(divExecuteInterest.getEditText().getText().toString());
        preservationContent.setFactAndReason(etExecutorCause.getText().toString());
        preservationContent.setExecution(etExecutorLabel.getText().toString());

        pstEnforcement.setAddress(divAddress.getEditText().getText().toString());
        pstEnforcement.setName(divByName.getEditText().getText().toString());
        // The picked timestamp goes out as decimal text: 631152000000L becomes "631152000000", and
        // loadData parses that text back with Long.parseLong.
        pstEnforcement.setBirthday(birthday == null ? "" : String.valueOf(birthday));
        pstEnforcement.setJob(divDuty.getEditText().getText().toString());
        pstEnforcement.setGender(divSex.getEditText().getText().toString());
        pstEnforcement.setWorkUnit(divWork.getEditText().getText().toString());
        pstEnforcement.setPhone(divPhone.getEditText().getText().toString());
        pstEnforcement.setNationality(divNation.getEditText().getText().toString());

        // An edit sends the existing bizId to UpdateApi. A new application goes to CourtRequestApi
        // without an id. Both calls take ApplyData.snapshotURL and the same three part objects.
        if (!utils.isEmpty(bizId)) {
            // 更新执行申请
            new UpdateApi().updateEnforcement(this, bizId
                    , divTitle.getEditText().getText().toString(), ApplyData.snapshotURL, proposer, preservationContent, pstEnforcement);
            // Both paths stay open until handleSuccess closes the screen.
        } else {
            // 提交新的执行申请
            new CourtRequestApi().submitEnforcementReq(this
                    , divTitle.getEditText().getText().toString(), ApplyData.snapshotURL, proposer, preservationContent, pstEnforcement);
        }
    }

    private void showGenderPicker() {
        // The listener is replaced on each open and runs on any dismissal, so closing the dialog
        // writes whichever item is selected at that moment.
        genderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divSex.getEditText().setText(genderDialog.getSelectedItem());
            }
        });
        genderDialog.show();
    }

    private void showBirthdayPicker() {
        birthdayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The raw timestamp is kept in the field for submission, while the edit text shows
                // only the formatted form.
                birthday = birthdayDialog.getSelectedTimestamp();
                divBirthday.getEditText().setText(utils.formatTimestamp(birthday));
            }
        });
        birthdayDialog.show();
    }

    private void startCameraSign() {
        // On Android 6.0 and later the runtime camera permission is asked for first; nothing here
        // acts on the permission result, so the camera step starts only on a later tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestCameraPermission(this);
        } else {
            if (AppUtils.isCameraAvailable()) {
                // "executeApply" is the same tag that handleEvent answers by calling
                // collectAndSubmit.
                CameraHelper.getInstance().startCameraActivity(this,"executeApply");
            } else {
                // Reached when the permission check passed but AppUtils.isCameraAvailable reports
                // false.
                ToastUtils.showToast("请授予相机拍照权限");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_execute_apply_for;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is null when the caller passed no bean, which is the case for a new application.
        executeApplyForBean = (ExecuteApplyForBean) this.getIntent().getSerializableExtra("executeApplyForBean");

        // The gender picker offers exactly these two strings, and the chosen string itself is what
        // gets submitted as the gender.
        List<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");
        genderDialog = new SingleWheelDialog(this, datas);
        birthdayDialog = new YearMonthDayDialog(this);
        // Defaults to 0 when the extra is absent.
        requestCode = this.getIntent().getIntExtra("requestCode", 0);
        bizId = this.getIntent().getStringExtra("bizID");

        if (null == executeApplyForBean) {

        }
    }

    @Override
    protected void handleSuccess(Object response, String method) {
        if ("submitEnforcementReq".equals(method)) {
            finish();
            ToastUtils.showToast("提交成功");
        }
        if ("updateEnforcementReq".equals(method)) {
            ToastUtils.showToast("更新成功");
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", requestCode);
            // The original request code is posted before finish() so that the receiver of
            // "ExecutePreview" can tell which caller's edit succeeded.
            EventBus.getDefault().post(EventMessage.create("ExecutePreview", bundle));
            finish();
        }
    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {
        // Both checks run on every event; only the matching tag has any effect.
        if ("executeApply".equals(tag)) {
            collectAndSubmit();
        }
        if ("computerSign".equals(tag)) {
            divExecuteInterest.getEditText().setText("");
            divDefaultInterest.getEditText().setText("");
            divAmountInTotal.getEditText().setText("");
            // A missing key returns null, and a TextView shows null text as empty.
            String interest1 = bundle.getString("interest1");
            String interest2 = bundle.getString("interest2");
            String interest3 = bundle.getString("interest3");
            divExecuteInterest.getEditText().setText(interest1);
            divDefaultInterest.getEditText().setText(interest2);
            divAmountInTotal.getEditText().setText(interest3);
        }
    }

    @Override
    protected void initViews() {
        // Only the title differs between the two modes; the save text reads "提交" either way.
        if (!utils.isEmpty(bizId)) {
            tvTitle.setText(utils.getStringById(R.string.minepage_execute_update));
            tvSave.setText("提交");
        } else {
            tvTitle.setText(utils.getStringById(R.string.minepage_execute_apply_for_my));
            tvSave.setText("提交");
        }
    }

    @Override
    protected void handleFail(Object error, String method) {
        // The error object is turned into text by string concatenation, so an error printing as
        // "timeout" shows "timeout失败".
        ToastUtils.showToast(error + "失败");
    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // The click goes to the EditText inside each DatumItemView, so tapping the field opens the
        // picker.
        divBirthday.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });

        divSex.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderPicker();
            }
        });

        btnEnterComputer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalculator();
            }
        });
    }

    @Override
    protected void loadData() {
        // Preloading needs a non-null executeApplyForBean whenever bizId is non-empty, because its
        // three parts are read directly.
        if (!utils.isEmpty(bizId)) {
            divTitle.getEditText().setText(executeApplyForBean.getTitle());
            divName.getEditText().setText(executeApplyForBean.proposer.getName());
            divLegalName.getEditText().setText(executeApplyForBean.proposer.getLegalRepresentative());
            divLegalDuty.getEditText().setText(executeApplyForBean.proposer.getLegalRepresentativeJob());

            divByName.getEditText().setText(executeApplyForBean.pstEnforcement.getName());
            divSex.getEditText().setText(executeApplyForBean.pstEnforcement.getGender());

            // An empty birthday is shown as it is. Otherwise the text is parsed as a long and also
            // stored in birthday, so an unchanged date is resubmitted as the same number;
            // non-numeric text would throw NumberFormatException.
            if (utils.isEmpty(executeApplyForBean.pstEnforcement.getBirthday())) {
                divBirthday.getEditText().setText(executeApplyForBean.pstEnforcement.getBirthday());
            } else {
                divBirthday.getEditText().setText(utils.formatTimestamp(birthday = Long.parseLong(executeApplyForBean.pstEnforcement.getBirthday())));
            }

            divNation.getEditText().setText(executeApplyForBean.pstEnforcement.getNationality());
            divWork.getEditText().setText(executeApplyForBean.pstEnforcement.getWorkUnit());
            divDuty.getEditText().setText(executeApplyForBean.pstEnforcement.getJob());
            divAddress.getEditText().setText(executeApplyForBean.pstEnforcement.getAddress());
            divPhone.getEditText().setText(executeApplyForBean.pstEnforcement.getPhone());

            etExecutorCause.setText(executeApplyForBean.preservationContent.getFactAndReason());
            etExecutorLabel.setText(executeApplyForBean.preservationContent.getExecution());
            divExecuteInterest.getEditText().setText(executeApplyForBean.preservationContent.getAccrual());
            divDefaultInterest.getEditText().setText(executeApplyForBean.preservationContent.getDefaultInterest());
            divAmountInTotal.getEditText().setText(executeApplyForBean.preservationContent.getTotalAmount());
            divWritNumber.getEditText().setText(executeApplyForBean.preservationContent.getLegalInstrumentNum());

        }

        // New empty parts are created rather than reusing the bean's, so the bean's values reach
        // the server only through what the form fields hold at submit time.
        proposer = new ExecuteApplyForBean.Proposer();
        pstEnforcement = new ExecuteApplyForBean.PstEnforcement();
        preservationContent = new ExecuteApplyForBean.PreservationContent();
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
        // Returns true because both the submit trigger and the calculator amounts arrive in
        // handleEvent.
        return true;
    }

    @Override
    protected void releaseResources() {
    }

    public void validateAndSign() {
        // The title and these nine fields are required. Birthday, legal representative, job, the
        // three amounts and the writ number may be left blank.
        if (utils.isEmpty(divTitle.getEditText().getText().toString())
                || utils.isEmpty(divName.getEditText().getText().toString())
                || utils.isEmpty(divSex.getEditText().getText().toString())
                || utils.isEmpty(divNation.getEditText().getText().toString())
                || utils.isEmpty(divWork.getEditText().getText().toString())
                || utils.isEmpty(divAddress.getEditText().getText().toString())
                || utils.isEmpty(divPhone.getEditText().getText().toString())
                || utils.isEmpty(divByName.getEditText().getText().toString())
                || utils.isEmpty(etExecutorCause.getText().toString())
                || utils.isEmpty(etExecutorLabel.getText().toString())
                ) {
            ToastUtils.showToast("所填内容不能为空");
        } else {
            startCameraSign();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the save text are routed here; any other id does nothing.
        switch (v.getId()) {
            case R.id.ibn_go_back:
                finish();
                break;
            case R.id.tv_right_detail:
                validateAndSign();
                break;
        }
    }
}
