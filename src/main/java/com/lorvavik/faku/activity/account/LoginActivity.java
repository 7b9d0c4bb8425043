/*
 * Signs a user in with phone number and password, and links to registration, password recovery and
 * the terms of service. The login button checks both fields and sends them through AccountApi.
 * handleSuccess reads the reply as JSON and, only when it carries an access token, stores the
 * token and a logged-in flag with SpUtils, posts a "loginSuccess" event on EventBus and closes.
 * Leaving by the back key or the back button posts a "login" event instead. onStart closes the
 * screen at once whenever AccountManager already reports a logged-in user.
 */
package com.lorvavik.faku.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.lorvavik.faku.R;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.activity.ServiceActivity;
import com.lorvavik.faku.api.lawsuit.impl.AccountApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.SpUtils;
import com.lorvavik.faku.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.court_login)
    TextView courtLogin;
    @BindView(R.id.court_login_terms_of_service)
    TextView loginService;
    @BindView(R.id.et_phone_login)
    EditText etPhone;
    @BindView(R.id.et_pwd_login)
    EditText etPwd;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.Login_forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.iv_pwd_is_show)
    ImageView ivPwdShow;
    @BindView(R.id.court_registered)
    TextView registerLogin;
    /**
     * 0 means the password is masked and 1 means it is shown; togglePasswordVisibility flips it.
     */
    private int passwordVisibleState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void handleSuccess(Object arg0, String arg1) {
        if ("login".equals(arg1)) {
            try {
                JSONObject data = new JSONObject(String.valueOf(arg0));
                // The "reason" text is shown for every login reply, whether or not it carries a
                // token.
                String result = data.optString("reason");
                String accessToken = data.optString("access-token");
                ToastUtils.showToast(result);
                //数据不为空先存入SharedPreferences
                if (!utils.isEmpty(accessToken)) {
                    // The token and flag are stored before the event is posted, so anything
                    // reacting to "loginSuccess" finds them already saved.
                    SpUtils.putString2("getAccountToken", accessToken);
                    SpUtils.putBoolean2("isLogin",true);
                    EventMessage message = EventMessage.create("loginSuccess", null);
                    EventBus.getDefault().post(message);
                    // With an empty token the screen stays open and only the message is shown.
                    finish();
                }
            } catch (Exception e) {
                // A reply that isn't JSON is logged and ignored, and the screen stays open.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleEvent(String arg0, Bundle arg1) {
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.court_login);
    }

    @Override
    protected void handleFail(Object arg0, String arg1) {
    }

    @Override
    protected void initListeners() {
        // These five views share this activity as their click listener; the back button is wired
        // separately to goBack through @OnClick.
        courtLogin.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        ivPwdShow.setOnClickListener(this);
        registerLogin.setOnClickListener(this);
        loginService.setOnClickListener(this);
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

    /**
     * @method 第三方登录回调监听
     */
    private PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            PlatformDb platformDb = platform.getDb();
            String openId = platformDb.getToken();
            String wxName = platformDb.getUserName();
            String iconUrl = platformDb.getUserIcon();
            String sex = platformDb.getUserGender();
            String uuid = platform.getName();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {
    }

    /**
     * @description 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwd_is_show:
                togglePasswordVisibility();
                break;
            case R.id.court_registered:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.Login_forget_pwd:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            // The phone is checked first and the password second, so an empty phone is reported
            // even when the password is also empty; both values are sent exactly as typed, without
            // trimming.
            case R.id.court_login:
                if (utils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast("手机号不能为空");
                } else if ((!utils.isEmpty(etPhone.getText().toString())) && utils.isEmpty(etPwd.getText().toString())) {
                    ToastUtils.showToast("密码不能为空");
                } else {
                    new AccountApi().login(this, etPhone.getText().toString(), etPwd.getText().toString());
                }
                break;
            case R.id.court_login_terms_of_service:
                startActivity(new Intent(this, ServiceActivity.class));
        }
    }

    /**
     * @description 处理点击返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to goBack so it also posts the "login" event; returning true
        // keeps the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected boolean useEventBus() {
        return false;
    }

    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        // The "login" event is posted before finishing, so receivers learn that the user closed
        // the screen.
        EventBus.getDefault().post(EventMessage.create("login", null));
        finish();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This check runs every time the screen becomes visible, so the screen closes itself if a
        // sign-in has already finished, for example through a screen it opened.
        if (AccountManager.getInstance().isLoggedIn()) {
            finish();
        }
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
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisibleState = 1;
        } else {
            ivPwdShow.setVisibility(View.VISIBLE);
            ivPwdShow.setImageResource(R.mipmap.icon_cipher_text);
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisibleState = 0;
        }
        // Changing the input type can reset the caret, so it is moved back to the end of the
        // password.
        etPwd.postInvalidate();
        CharSequence charSequence = etPwd.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }


}
