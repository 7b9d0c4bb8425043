/*
 * Collects the detailed registration form for one account type and submits it to the account API.
 * The account type arrives as the intent's "title" extra and decides the hints and labels of the
 * four generic fields and whether the first row is hidden. A single credential photo is picked
 * through the photo picker, saved to a file and uploaded, and the returned access URL is kept in
 * credentialUrls, which submission requires to be non-empty. Server replies come back through
 * handleSuccess by tag: an upload reply adds a URL, and a register reply carrying an access token
 * stores it, marks the user logged in, broadcasts a login event and closes the screen.
 */
package com.lorvavik.faku.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ServiceActivity;
import com.lorvavik.faku.api.lawsuit.impl.AccountApi;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.FileUtils;
import com.lorvavik.faku.utils.IdCardUtils;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.SmsCodeTimer;
import com.lorvavik.faku.utils.SpUtils;
import com.lorvavik.faku.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RegisterInDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.register_et_phone)
    EditText registerPhone;              //输入手机号
    @BindView(R.id.register_et_note_code)
    EditText registerNoteCode;           //短信验证码
    @BindView(R.id.register_et_pwd)
    EditText registerPwd;               //登陆密码
    @BindView(R.id.register_et_is_pwd)
    EditText registerIsPwd;              //登陆确认密码
    @BindView(R.id.register_et_email)
    EditText registerEMail;              //电子邮箱
    @BindView(R.id.register_add_photo)
    BGASortableNinePhotoLayout prvEvidencePhoto;    //选择图片
    @BindView(R.id.register_court_login)
    TextView registerLogin;              //注册按钮
    @BindView(R.id.register_gain_code)
    TextView registerLGainCode;          //获取验证码
    @BindView(R.id.register_et_one)
    EditText etOne;
    @BindView(R.id.register_et_two)
    EditText etTwo;
    @BindView(R.id.register_et_three)
    EditText etThree;
    @BindView(R.id.register_et_four)
    EditText etFour;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.register_title_name)
    TextView registerTitle;    //刚进入界面的提示显示
    @BindView(R.id.register_rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.register_rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.register_rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.register_rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.legal_person_tv_photo)
    TextView textPhoto;
    @BindView(R.id.register_terms_of_service)
    TextView tremsService;      //服务条款
    @BindView(R.id.cb_consent)
    CheckBox cbConsent;      //同意勾选

    //----------- 全局变量 ---------
    private List<String> credentialUrls;   //本地多图的访问链接地址
    /**
     * Event tag matched in handleEvent; an event with this tag appends its "snapshotsURL" value to
     * credentialUrls.
     */
    private String snapshotTag = "registerInDetail";
    private String snapshotUrl = "";
    /**
     * Set from the intent in initViews and compared with four fixed strings; any other value keeps
     * the layout's default hints and leaves row one visible.
     */
    private String accountType;       //账户类型

    //点击 “+”
    private BGASortableNinePhotoLayout.Delegate photoDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout photoDWidget, View view, int i, String s, ArrayList<String> arrayList) {

        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout photoDWidget, View view, int position, String model, ArrayList<String> models) {
            // Removing a photo empties the whole URL list, so submission stays blocked until a new
            // photo has been uploaded.
            prvEvidencePhoto.removeItem(position);
            credentialUrls.clear();
        }

        //添加证据照片
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout itemWidget, View view, int position, ArrayList<String> models) {
            // The camera check gates the picker; when it fails, only a toast asking for camera
            // permission is shown.
            if (AppUtils.isCameraAvailable()) {
                utils.hideKeyboard(etTwo);
                // From API 23 storage access is a runtime permission; if read or write is missing,
                // the request is made and handlePermissionResult opens the picker instead of this
                // method.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (PermissionUtils.checkReadStoragePermission() != PackageManager.PERMISSION_GRANTED
                            || PermissionUtils.checkWriteStoragePermission() != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtils.requestStoragePermissions(RegisterInDetailActivity.this);
                        return;
                    }
                }
                // Request code 1 is the one handleActivityResult listens for; the count argument
                // is the free slots, e.g. a maximum of 1 minus 0 photos gives 1, so at most one
                // image can be chosen.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(RegisterInDetailActivity.this, FileUtils.photoDirFile, prvEvidencePhoto.getMaxItemCount() - prvEvidencePhoto.getItemCount(), null, false), 1);
            } else {
                ToastUtils.showToast("请授予相机拍照权限");
            }
        }
    };

    //根据不同类型显示不同的界面
    private void setupHintsByType() {
        // Precondition: accountType must be non-null, or equals throws. For 自然人 and 律师 row one is
        // set to GONE, which submitRegistration later reads to decide whether the first field is
        // sent.
        if (accountType.equals("法人")) {
            etOne.setHint("组织或单位名称");
            etTwo.setHint("营业执照号码");
            etThree.setHint("法人姓名");
            etFour.setHint("法人身份证号码");
            textPhoto.setText("营业执照照片");

        } else if (accountType.equals("自然人")) {
            etTwo.setHint("昵称");
            etThree.setHint("真实用户名");
            etFour.setHint("身份证号码");
            textPhoto.setText("身份证照片");
            rlOne.setVisibility(View.GONE);
        } else if (accountType.equals("律师事务所")) {
            etOne.setHint("律师事务所名称");
            etTwo.setHint("营业执照号码");
            etThree.setHint("法人姓名");
            etFour.setHint("法人身份证号码");
            textPhoto.setText("营业执照照片");

        } else if (accountType.equals("律师")) {
            etTwo.setHint("律师资格证号码");
            etThree.setHint("真实用户名");
            etFour.setHint("法人身份证号码");
            textPhoto.setText("律师证照片");
            rlOne.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_in_detail;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A fresh list replaces URLs from an earlier pick; only the first selected
                    // file is then uploaded, and its URL is added later in handleSuccess under the
                    // "upLoadCredential" tag.
                    credentialUrls = new ArrayList<>();
                    //直接从相册中选择的
                    prvEvidencePhoto.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
                    //拿到这些图片文件
                    List<File> files = FileUtils.saveAndGetJpegFiles(BGAPhotoPickerActivity.getSelectedImages(data));
                    //通过文件上传接口获取访问链接
                    new FileUploader().uploadCredential(files.get(0), this);
                }
                break;
        }
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.REQUEST_STORAGE:
                // Reopens the picker with the same request code and free-slot count as the
                // delegate, so a granted request carries on from the original tap.
                if (PermissionUtils.allGranted(grantResults)) {
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(this, FileUtils.photoDirFile, prvEvidencePhoto.getMaxItemCount() - prvEvidencePhoto.getItemCount(), null, false), 1);
                } else {
                    ToastUtils.showToast(utils.getStringById(R.string.request_file_wr));
                }
                break;
            case PermissionUtils.REQUEST_CAMERA:
                // A camera denial only shows a toast; nothing is retried.
                if (!PermissionUtils.allGranted(grantResults)) {
                    ToastUtils.showToast(utils.getStringById(R.string.request_camera));
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void handleSuccess(Object t, String tag) {
        //上传本地图片(证据照片)
        if ("upLoadCredential".equals(tag)) {
            try {
                // The reply is turned into a string and parsed as JSON; a parse failure is printed
                // and swallowed, leaving the list unchanged.
                JSONObject jsonUpLoadImage = new JSONObject(String.valueOf(t));
                String credentialUrl = jsonUpLoadImage.optString("credentialsURL");
                // credentialUrls must already exist here; loadData and handleActivityResult both
                // create it.
                credentialUrls.add(credentialUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("register".equals(tag)) {
            try {
                JSONObject jsonObject = new JSONObject(String.valueOf(t));
                String reason = jsonObject.optString("reason");
                String accessToken = jsonObject.optString("access-token");
                // Only a non-empty access token counts as success: the token and login flag are
                // saved, other subscribers learn of the login through EventBus, and the screen
                // closes.
                if (!utils.isEmpty(accessToken)) {
                    SpUtils.putString2("getAccountToken", accessToken);
                    SpUtils.putBoolean2("isLogin", true);
                    //发送登录成功事件
                    EventBus.getDefault().post(EventMessage.create("loginSuccess", null));

                    finish();
                }
                // The server's reason text is shown in both outcomes, after finish when
                // registration succeeded.
                ToastUtils.showToast(reason);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleEvent(String tag, Bundle data) {
        //载图片
        if (snapshotTag.equals(tag)) {
            // The event data must carry "snapshotsURL"; the whole URL list, not just the new
            // entry, is then handed to the photo grid.
            snapshotUrl = data.getString("snapshotsURL");
            credentialUrls.add(snapshotUrl);
            prvEvidencePhoto.addMoreData((ArrayList<String>) credentialUrls);
        }
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing "title" extra leaves accountType null, and setupHintsByType would then throw.
        accountType = intent.getStringExtra("title");
        registerTitle.setText("我是" + accountType);
        tvTitle.setText(R.string.register_title);
        setupHintsByType();
    }

    @Override
    protected void handleFail(Object t, String tag) {

    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
        tremsService.setOnClickListener(this);
        // onClick has no case for the photo grid's id, so its item, delete and add taps go through
        // photoDelegate instead.
        prvEvidencePhoto.setOnClickListener(this);
        registerLogin.setOnClickListener(this);
        registerLGainCode.setOnClickListener(this);
        prvEvidencePhoto.setDelegate(photoDelegate);
    }

    @Override
    protected void loadData() {
        // With one slot, the picker's free-slot count is 1 for an empty grid and 0 once a photo is
        // present.
        prvEvidencePhoto.setMaxItemCount(1);//限制只能上传1张照片
        // Created here so that handleSuccess and submitRegistration can use the list before any
        // photo is picked.
        credentialUrls = new ArrayList<>();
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

    //提交注册信息
    @SuppressLint("WrongConstant")
    public void submitRegistration() {
        // Checks run in a fixed order and stop at the first failure with a toast: consent, then
        // fields two to four with phone, code and both passwords, then the ID number, password
        // match, an uploaded credential, and finally row one.
        if (!cbConsent.isChecked()) {
            ToastUtils.showToast("未勾选同意条款");
        } else if (utils.isEmpty(etFour.getText().toString())
                || utils.isEmpty(etTwo.getText().toString()) || utils.isEmpty(etThree.getText().toString()) ||
                utils.isEmpty(registerPhone.getText().toString()) || utils.isEmpty(registerNoteCode.getText().toString()) ||
                utils.isEmpty(registerPwd.getText().toString()) || utils.isEmpty(registerIsPwd.getText().toString())) {
            ToastUtils.showToast("所填内容不能为空");
        } else if (!IdCardUtils.validate(etFour.getText().toString()).equals("")) {
            ToastUtils.showToast("请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X");
        } else if (!registerPwd.getText().toString().equals(registerIsPwd.getText().toString())) {
            ToastUtils.showToast("密码不一致，请重新输入");
        } else if (credentialUrls.size() <= 0) {
            ToastUtils.showToast("请选择证件照");
        } else if (8 == rlOne.getVisibility()) {
            // Arguments are the field texts in form order, the email, which is never checked and
            // may be blank, the URL list and the account type.
            new AccountApi().register(this,
                    "",
                    etTwo.getText().toString(),
                    etThree.getText().toString(),
                    etFour.getText().toString(),
                    registerPhone.getText().toString(),
                    registerNoteCode.getText().toString(),
                    registerPwd.getText().toString(),
                    registerIsPwd.getText().toString(), registerEMail.getText().toString(), credentialUrls, accountType);
        } else if (utils.isEmpty(etOne.getText().toString())) {
            ToastUtils.showToast("所填内容不能为空");
        } else {
            new AccountApi().register(this,
                    etOne.getText().toString(),
                    etTwo.getText().toString(),
                    etThree.getText().toString(),
                    etFour.getText().toString(),
                    registerPhone.getText().toString(),
                    registerNoteCode.getText().toString(),
                    registerPwd.getText().toString(),
                    registerIsPwd.getText().toString(), registerEMail.getText().toString(), credentialUrls, accountType);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibn_go_back:    //返回
                finish();
                break;
            case R.id.register_court_login:    //注册
                submitRegistration();
                break;
            case R.id.register_gain_code:    //获取验证码
                // Requesting a code needs a non-empty number that AppUtils.isPhoneNumber accepts;
                // otherwise only a toast is shown.
                if (utils.isEmpty(registerPhone.getText().toString())) {
                    ToastUtils.showToast("手机号不能为空");
                } else if (!AppUtils.isPhoneNumber(registerPhone.getText().toString())) {
                    ToastUtils.showToast("手机号格式不正确");
                } else {
                    // The timer is built on the code button before the request is sent, and no
                    // reference to it is kept.
                    new SmsCodeTimer<>(registerLGainCode);
                    new AccountApi().requestSmsCode(this, registerPhone.getText().toString());
                }
                break;
            case R.id.register_terms_of_service:
                startActivity(new Intent(this, ServiceActivity.class));   //服务条款
                break;

        }
    }
}
