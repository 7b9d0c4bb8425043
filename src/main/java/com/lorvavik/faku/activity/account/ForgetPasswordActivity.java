/*
 * Lets a user reset a forgotten password in two steps: request an SMS code for a phone number,
 * then submit that code with a new password. Tapping the code button checks the phone number, then
 * uses a SharedPreferences file for that number, holding the phone, a send count and the last send
 * time, to allow a limited number of sends per day before a dialog is shown instead. Requests go
 * through AccountApi, and results come back by api name to handleSuccess or handleFail, which show
 * the server's message. A successful reset closes the screen, and an eye icon switches the
 * password field between masked and plain text.
 */
package com.lorvavik.faku.activity.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.AccountApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.CenterDialog;
import com.lorvavik.faku.utils.SmsCodeTimer;
import com.lorvavik.faku.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * @description: 找回密码页面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.forget_ok)
    TextView forgetOk;
    @BindView(R.id.forget_gain_code)
    TextView forgetGainCode;
    @BindView(R.id.et_phone_login)
    EditText etPhone;
    @BindView(R.id.forget_et_code)
    EditText etCode;
    @BindView(R.id.et_pwd_login)
    EditText etPwd;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.iv_pwd_is_show)
    ImageView ivPwdShow;
    /**
     * 0 means the password is masked and 1 means it is shown as plain text;
     * togglePasswordVisibility flips it on each tap of the eye icon.
     */
    private int passwordVisibleState = 0;
    /**
     * Per-phone preferences file, assigned in onClick for the code button; sendSmsCode reads the
     * count from it, so it must be assigned there before sendSmsCode runs.
     */
    private SharedPreferences preferences;
    private int defaultMode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void handleSuccess(Object successObject, String apiName) {
        // The code reply is parsed as JSON and only its "reason" text is shown; a reply that isn't
        // JSON is logged and nothing is shown.
        if ("getSMSCode".equals(apiName)) {
            try {
                JSONObject data = new JSONObject(String.valueOf(successObject));
                ToastUtils.showToast(data.optString("reason"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A successful reset shows the reply and closes the screen, returning to whatever opened
        // it.
        if ("resetPWD".equals(apiName)) {
            ToastUtils.showToast(successObject);
            finish();
        }
    }

    /**
     * @description 发送验证码
     */
    public void sendSmsCode(String time) {
        try {
            // When the stored time is today, the count is raised and the code sent only while the
            // stored count is 2 or less: stored 1 becomes 2, stored 2 becomes 3, and a stored 3
            // shows the dialog. The first send of a day stores 1, so a number gets three sends per
            // day. A time from an earlier day restarts the count at 1.
            if (AppUtils.isToday(time)) {
                int count = preferences.getInt("count", 0);
                if (count <= 2) {
                    count++;
                    saveCountAndSendCode(etPhone.getText().toString(), count);
                } else {
                    showForgetPwdDialog();
                }
            } else {
                saveCountAndSendCode(etPhone.getText().toString(), 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 保存手机号、发送次数和时间到sp中并发送验证码
     */
    public void saveCountAndSendCode(String phone, int count) {
        // The file is named by the typed phone, the same file onClick opened, so each number keeps
        // its own count and time.
        SharedPreferences sp = getSharedPreferences(etPhone.getText().toString(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", phone);
        editor.putInt("count", count);
        Date date = new Date(System.currentTimeMillis());    //获取当前时间
        // The time is stored as yyyy-MM-dd HH:mm:ss, the string that sendSmsCode later passes to
        // AppUtils.isToday.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = formatter.format(date);
        editor.putString("time", nowTime);
        // commit writes synchronously, so the new count and time are saved before the code request
        // goes out.
        editor.commit();
        new SmsCodeTimer<>(forgetGainCode);
        new AccountApi().requestSmsCode(this, etPhone.getText().toString());
    }

    @Override
    protected void handleEvent(String event, Bundle data) {
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.forget_pwd_title);
    }

    @Override
    protected void handleFail(Object failObject, String apiName) {
        if ("getSMSCode".equals(apiName)) {
            try {
                // Failure replies for the code request are read the same way as success replies.
                JSONObject data = new JSONObject(String.valueOf(failObject));
                ToastUtils.showToast(data.optString("reason"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("resetPWD".equals(apiName)) {
            // A failed reset only shows the message; the screen stays open so the user can correct
            // the input.
            ToastUtils.showToast(failObject);
        }
    }

    @Override
    protected void initListeners() {
        // All four clickable views share this activity as their listener, and onClick tells them
        // apart by id.
        ivPwdShow.setOnClickListener(this);
        forgetOk.setOnClickListener(this);
        forgetGainCode.setOnClickListener(this);
        ibnGoBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable.toString().trim())) {
                    ivPwdShow.setVisibility(View.VISIBLE);
                } else {
                    ivPwdShow.setVisibility(View.VISIBLE);
                }
            }
        });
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
        return false;
    }

    /**
     * @method 显示自定义弹出框
     */
    private void showForgetPwdDialog() {
        // The dialog is built from the court_forget_pwd layout and shown as is; this class
        // attaches no handlers to it.
        View exitDialog = getLayoutInflater().inflate(R.layout.court_forget_pwd, null);
        CenterDialog dialog = new CenterDialog(this, 0, 0, exitDialog, R.style.dialog);
        dialog.show();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * @description 切换密码显示形式
     */
    private void togglePasswordVisibility() {
        if (passwordVisibleState == 0) {
            ivPwdShow.setVisibility(View.VISIBLE);
            ivPwdShow.setImageResource(R.mipmap.icon_plain_text);
            // The visible-password variation shows the characters as typed, and the icon changes
            // to match the new state.
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisibleState = 1;
        } else {
            ivPwdShow.setVisibility(View.VISIBLE);
            ivPwdShow.setImageResource(R.mipmap.icon_cipher_text);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisibleState = 0;
        }
        // Changing the input type can reset the caret, so it is moved back to the end of the text
        // so that typing continues after the last character.
        etPwd.postInvalidate();
        CharSequence charSequence = etPwd.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_gain_code:
                // The phone number is checked for being empty and then for its format before any
                // preferences are opened or written.
                if (utils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast("手机号不能为空");
                } else {
                    if (AppUtils.isMobilePhone(etPhone.getText().toString())) {
                        preferences = getSharedPreferences(etPhone.getText().toString(), Context.MODE_PRIVATE);
                        // If this number's file already holds the phone, the saved time decides
                        // whether the daily limit applies. On first use of a number nothing is
                        // stored yet, so the count starts at 1.
                        if (preferences.getString("phone", "").equals(etPhone.getText().toString())) {
                            sendSmsCode(preferences.getString("time", ""));
                        } else {
                            saveCountAndSendCode(etPhone.getText().toString(), 1);
                        }
                    } else {
                        ToastUtils.showToast("手机号格式不正确");
                    }
                }
                break;
            case R.id.iv_pwd_is_show:
                togglePasswordVisibility();
                break;
            case R.id.forget_ok:
                // The checks run in the order phone, code, password, so only the first missing
                // field is reported; the reset request carries the code and the new password.
                if (utils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast("手机号不能为空");
                } else if (!utils.isEmpty(etPhone.getText().toString()) && utils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showToast("验证码不能为空");
                } else if ((!utils.isEmpty(etPhone.getText().toString())) && !utils.isEmpty(etCode.getText().toString()) && utils.isEmpty(etPwd.getText().toString())) {
                    ToastUtils.showToast("密码不能为空");
                } else {
                    new AccountApi().resetPassword(this, etCode.getText().toString(), etPwd.getText().toString());
                }
                break;
            case R.id.ibn_go_back:
                finish();
                break;
        }
    }
}
