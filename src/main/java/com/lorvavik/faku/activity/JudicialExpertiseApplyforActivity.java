/*
 * Form screen for filing a new judicial expertise request or editing an existing one. A non-empty
 * bizId passed through start() switches the title, prefills the four fields from the passed bean,
 * and routes submission to the update API instead of the create API. Submission runs in two
 * stages: the submit button checks the fields and opens the camera with the tag
 * "judicialInDetailApply", and submitApply sends the texts with ApplyData.snapshotURL only when an
 * event with that tag reaches handleEvent. API results arrive in handleSuccess and handleFail,
 * matched by API name.
 */
package com.lorvavik.faku.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.UpdateApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.JudicialInDetailBean;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.custom.CameraHelper;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.CenterDialog;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 司法鉴定申请
 */
public class JudicialExpertiseApplyforActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.lottery_title)
    EditText lotteryTitle;
    @BindView(R.id.lottery_name)
    EditText lotteryName;
    @BindView(R.id.lottery_number)
    EditText lotteryNumber;
    @BindView(R.id.lottery_content)
    EditText lotteryContent;
    @BindView(R.id.rl_judge_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_judge_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_judge_number)
    RelativeLayout rlNumber;
    @BindView(R.id.rl_judge_content)
    RelativeLayout rlContent;
    private JudicialInDetailBean inDetailBean;
    /**
     * Copy of the enterType given to start(), which was also the startActivityForResult request
     * code; it goes back out in the JudicialPreview event after a successful update.
     */
    private int requestCode;
    /**
     * Non-empty means edit mode and empty means a new request; initData overwrites the default
     * with the bizID extra, which is null if the extra was never put.
     */
    private String bizId = "";
    /**
     * Filled from the upLoadSnapshot response; submitApply itself reads ApplyData.snapshotURL.
     */
    private String snapshotUrl = "";


    /**
     * enterType is used both as the request code and as the requestCode extra; to edit, pass a
     * non-empty bizId together with a non-null bean, because loadData reads the bean whenever
     * bizId is non-empty.
     */
    public static void start(Activity activity, String bizId, int enterType, JudicialInDetailBean inDetailBean) {
        Intent intent = new Intent();
        intent.setClass(activity, JudicialExpertiseApplyforActivity.class);
        intent.putExtra("bizID", bizId);
        intent.putExtra("inDetailBean", inDetailBean);
        intent.putExtra("requestCode", enterType);
        activity.startActivityForResult(intent, enterType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_judicial_expertise_applyfor;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        inDetailBean = (JudicialInDetailBean) getIntent().getSerializableExtra("inDetailBean");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        bizId = getIntent().getStringExtra("bizID");

        if (inDetailBean == null) {
        }
    }

    @Override
    protected void handleSuccess(Object data, String apiName) {
        // Update success posts JudicialPreview with the entry request code and then finishes;
        // create success keeps the screen open behind a non-cancelable dialog.
        if ("updateJudicialIdentificateReq".equals(apiName)) {

            ToastUtils.showToast("更新成功");
            Bundle bundle1 = new Bundle();
            bundle1.putInt("requestCode", requestCode);
            EventBus.getDefault().post(EventMessage.create("JudicialPreview", bundle1));
            finish();
        }
        if ("submitJudicialIdentificateReq".equals(apiName)) {
            showSubmitSuccessDialog();
        }
        if ("upLoadSnapshot".equals(apiName)) {
            try {
                // The response is turned into text and parsed as JSON; optString gives an empty
                // string when snapshotsURL is missing, and unparsable text throws into the catch,
                // leaving the previous snapshotUrl in place.
                snapshotUrl = new JSONObject(String.valueOf(data)).optString("snapshotsURL");
                Logger.d("snapshotsURL = " + new JSONObject(String.valueOf(data)).optString("snapshotsURL"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void handleEvent(String eventTag, Bundle eventArgs) {
        // Only the tag that openCamera hands to CameraHelper triggers sending, so the request goes
        // out after the camera step rather than directly from the submit button.
        if ("judicialInDetailApply".equals(eventTag)) {
            submitApply();
        }
    }

    @Override
    protected void initViews() {

        // The right header text acts as the submit button (see onClick), and the title shows edit
        // or create mode depending on bizId.
        tvRightDetail.setText(utils.getStringById(R.string.app_submit));
        if (!utils.isEmpty(bizId)) {
            tvTitle.setText(utils.getStringById(R.string.lottery_update));
        } else {
            tvTitle.setText(utils.getStringById(R.string.lottery_apply_for));
        }

    }


    @Override
    protected void handleFail(Object data, String apiName) {
        // Only update failures are reported; a failed create request shows nothing here.
        if ("updateJudicialIdentificateReq".equals(apiName)) {
            ToastUtils.showToast("更新失败");
        }
    }

    @Override
    protected void initListeners() {
        tvRightDetail.setOnClickListener(this);
        ibnGoBack.setOnClickListener(this);

        // Each row forwards a tap to its EditText: making it focusable in touch mode lets
        // requestFocus succeed, and then the keyboard is toggled. The four row listeners differ
        // only in the field they target.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotteryTitle.setFocusable(true);
                lotteryTitle.setFocusableInTouchMode(true);
                lotteryTitle.requestFocus();
                showKeyboard();

            }
        });


        rlName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotteryName.setFocusable(true);
                lotteryName.setFocusableInTouchMode(true);
                lotteryName.requestFocus();
                showKeyboard();

            }
        });


        rlNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotteryNumber.setFocusable(true);
                lotteryNumber.setFocusableInTouchMode(true);
                lotteryNumber.requestFocus();
                showKeyboard();

            }
        });


        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotteryContent.setFocusable(true);
                lotteryContent.setFocusableInTouchMode(true);
                lotteryContent.requestFocus();
                showKeyboard();

            }
        });


    }

    /**
     * Chooses update or create by bizId. On update the activity finishes once the request succeeds.
     */
    private void submitApply() {
        // Field texts are read here, after the camera step, and not at the moment
        // validateAndSubmit checked them.
        if (!utils.isEmpty(bizId)) {
            new UpdateApi().updateJudicialIdentification(this, bizId, lotteryTitle.getText().toString(), lotteryName.getText().toString(),
                    lotteryNumber.getText().toString(), lotteryContent.getText().toString(), ApplyData.snapshotURL);

        } else {
            new CourtRequestApi().submitJudicialIdentificateReq(this, lotteryTitle.getText().toString(),
                    lotteryName.getText().toString(), lotteryNumber.getText().toString(), lotteryContent.getText().toString(),
                    ApplyData.snapshotURL);
        }


    }

    private void showSubmitSuccessDialog() {
        View resultView = getLayoutInflater().inflate(R.layout.court_hint_dialog, null);
        // setCancelable(false) below stops the back key and outside taps from closing the dialog,
        // so its affirm button, which finishes the activity, is the only exit offered.
        final CenterDialog centerDialog = new CenterDialog(this, 0, 0, resultView, R.style.dialog);
        TextView dialogContent = (TextView) resultView.findViewById(R.id.dialog_content);
        TextView dialogSubmit = (TextView) resultView.findViewById(R.id.dialog_affirm);
        dialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialogContent.setText("申请成功，我们在3-5个工作日会通知您是否通过");
        centerDialog.setCancelable(false);

        centerDialog.show();

    }


    @Override
    protected void loadData() {
        // Prefills only in edit mode; inDetailBean must then be non-null, or its getters throw
        // NullPointerException.
        if (!utils.isEmpty(bizId)) {
            lotteryTitle.setText(inDetailBean.getTitle());
            lotteryName.setText(inDetailBean.getCaseName());
            lotteryNumber.setText(inDetailBean.getCaseID());
            lotteryContent.setText(inDetailBean.getContent());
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

    /**
     * toggleSoftInput flips the keyboard: it shows it when hidden and hides it when already shown,
     * so tapping a row while typing can close it.
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void validateAndSubmit() {
        String contentTitle = lotteryTitle.getText().toString();
        String name = lotteryName.getText().toString();
        String caseNumber = lotteryNumber.getText().toString();
        String content = lotteryContent.getText().toString();

        // All four fields must be non-empty; otherwise only a toast appears, and neither the
        // camera nor the network is reached.
        if (utils.isEmpty(contentTitle) || utils.isEmpty(name) ||
                utils.isEmpty(caseNumber) || utils.isEmpty(content)) {
            ToastUtils.showToast("所填内容不能为空");

        } else {
            openCamera();
        }
    }

    private void openCamera() {
        // On API 23 and above the runtime camera permission is requested first.
        // handlePermissionResult does nothing, so after a grant the user reaches the camera by
        // tapping submit again.
        if (Build.VERSION.SDK_INT >= 23 && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestCameraPermission(this);
        } else {
            // With permission in place, AppUtils.isCameraAvailable decides; when it returns false,
            // only a toast asking for the permission is shown.
            if (AppUtils.isCameraAvailable()) {
                CameraHelper.getInstance().startCameraActivity(JudicialExpertiseApplyforActivity.this, "judicialInDetailApply");
            } else {
                ToastUtils.showToast("请授予拍照权限");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit text and the back button use this listener; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.tv_right_detail:
                validateAndSubmit();
                break;
            case R.id.ibn_go_back:
                finish();
                break;
            default:
                break;

        }

    }
}
