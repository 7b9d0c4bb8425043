/*
 * Shows and edits the signed-in account's profile. loadData reads the role, nickname, portrait,
 * address and credential image URLs from AccountManager, then shows one of three identity groups
 * according to the role string. submitProfile writes the edited fields through SpUtils and then
 * calls AccountApi. The portrait chain runs openImageChooser (request 9), then startCrop, UCrop
 * and handleCropResult, which uploads cropFile; the credential chain runs the nine-photo delegate,
 * the permission checks and the photo picker (request 1), then uploads each chosen file.
 * handleSuccess picks the upload and submit replies apart by method name and updates preferences
 * and the two credential collections.
 */
package com.lorvavik.faku.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.api.lawsuit.FileUploadApi;
import com.lorvavik.faku.api.lawsuit.impl.AccountApi;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.FileUtils;
import com.lorvavik.faku.utils.ImageLoadHelper;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.SpUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.CircleImageView;
import com.lorvavik.faku.view.widget.SetItemView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.tv_right_detail)
    TextView tvSave;
    //更换头像
    @BindView(R.id.siv_portrait)
    SetItemView sivPortrait;
    //更换昵称
    @BindView(R.id.siv_nickname)
    SetItemView sivNickname;
    @BindView(R.id.siv_login_type)
    SetItemView sivLoginType;
    //用户身份组
    @BindView(R.id.ll_natural_group)
    LinearLayout llNaturalGroup;
    @BindView(R.id.ll_attorney_group)
    LinearLayout llAttorneyGroup;
    @BindView(R.id.ll_legal_group)
    LinearLayout llLegalGroup;
    //自然人身份组
    //姓名
    @BindView(R.id.siv_natural_identity)
    SetItemView sivNaturalIdentity;
    //电话
    @BindView(R.id.siv_natural_phone)
    SetItemView sivNaturalPhone;
    //住址
    @BindView(R.id.siv_natural_address)
    SetItemView sivNaturalAddress;
    //是否认证
    @BindView(R.id.siv_natural_approve)
    TextView sivNaturalApprove;
    //律师身份组
    //律师证号
    @BindView(R.id.siv_attorney_prove)
    SetItemView sivAttorneyProve;
    //律师事务所
    @BindView(R.id.siv_attorney_office)
    SetItemView sivAttorneyOffice;
    //律所工作地址
    @BindView(R.id.siv_attorney_work_address)
    SetItemView sivAttorneyAddress;
    //是否认证
    @BindView(R.id.siv_attorney_approve)
    TextView sivAttorneyApprove;
    //法人身份组
    //公司名称
    @BindView(R.id.siv_legal_work_name)
    SetItemView sivLegalWorkName;
    //营业执照
    @BindView(R.id.siv_legal_bln)
    SetItemView sivLegalBLN;
    //工作地址
    @BindView(R.id.siv_legal_work_address)
    SetItemView sivLegalWorkAddress;
    //是否认证
    @BindView(R.id.siv_legal_approve)
    TextView sivLegalApprove;
    //资格证照片展示
    @BindView(R.id.prv_credential_show)
    BGASortableNinePhotoLayout prvCredentialShow;
    //退出当前账号
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;

    /**
     * Holds the AccountManager singleton, set in initData. loadData and openImageChooser
     * dereference it, so it must be assigned before they run.
     */
    private AccountManager session;
    /**
     * Holds the role string read in loadData. submitProfile compares it against the same literals,
     * so the fields it saves come from the group that loadData made visible.
     */
    private String userType;
    //保存+退出操作
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ibn_go_back:
                    finish();
                    break;
                // 保存
                case R.id.tv_right_detail:
                    submitProfile();
                    break;
                case R.id.tv_log_out:
                    // Clears the account state before the login screen starts. It then posts a
                    // logOut event on the default EventBus and finishes this screen.
                    AccountManager.getInstance().clearAll();
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    //退出登录时清空缓存并跳转到登录页面
                    EventBus.getDefault().post(EventMessage.create("logOut", null));
                    finish();
                    break;
                    default:
                        break;
            }
        }
    };

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        // Returns null, so this screen supplies no SwipeRefreshLayout; onRefreshData is left empty
        // to match.
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void releaseResources() {
        // Empties both credential collections. loadData and handleSuccess otherwise only add to
        // them.
        credentialUrls.clear();
        credentialList.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // Caches the portrait row's image view, which loadData and handleCropResult draw into. The
        // disabled fields stay read-only; the fields left enabled, such as the nickname and the
        // address rows, are the ones submitProfile reads back.
        portraitView = sivPortrait.getCivSetIcon();
        sivPortrait.getETInformation().setEnabled(false);
        sivNaturalPhone.getETInformation().setEnabled(false);
        sivNaturalIdentity.getETInformation().setEnabled(false);
        sivLoginType.getETInformation().setEnabled(false);
        sivNaturalApprove.setEnabled(false);
        //律师未开启
        sivAttorneyApprove.setEnabled(false);
        //法人未开启
        sivLegalApprove.setEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        session = AccountManager.getInstance();
        // The uploader is created here and is used by handleActivityResult and handleCropResult,
        // with this activity passed along. handleSuccess handles the method names upLoadProfilePic
        // and upLoadCredential.
        uploader = new FileUploader();
    }

    @Override
    protected void initListeners() {
        tvSave.setOnClickListener(clickListener);
        ibnGoBack.setOnClickListener(clickListener);
        tvLogOut.setOnClickListener(clickListener);
        prvCredentialShow.setDelegate(photoDelegate);
        // Tapping the portrait row starts the portrait chain, which begins with the chooser under
        // request code 9.
        sivPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }
        });
    }

    @Override
    protected void loadData() {
        // The role decides the visible group: each branch below shows one group and hides the
        // other two. A null or unknown role matches no literal and falls to the last branch.
        userType = session.getAccountRole();
        tvTitle.setText(R.string.setting_title);
        tvSave.setText(R.string.setting_save);
        //昵称
        sivNickname.setInformation(session.getNickname());
        //头像
        ImageLoadHelper.getInstance().loadImage(portraitView, session.getProfilePic());
        if ("\u5f8b\u5e08".equals(userType)) {
            //律师
            llNaturalGroup.setVisibility(View.GONE);
            llAttorneyGroup.setVisibility(View.VISIBLE);
            llLegalGroup.setVisibility(View.GONE);
            sivLoginType.setSort("\u5f8b\u5e08\u8d44\u683c");
            // The attorney group takes licenseNum into the prove row, companyName into the office
            // row and address into the work address row. submitProfile reads them back with the
            // same mapping.
            sivAttorneyProve.setInformation(session.getLicenseNum());
            sivAttorneyOffice.setInformation(session.getCompanyName());
            sivAttorneyAddress.setInformation(session.getAddress());
        } else if ("\u6cd5\u4eba".equals(userType)){
            //法人
            llNaturalGroup.setVisibility(View.GONE);
            llAttorneyGroup.setVisibility(View.GONE);
            llLegalGroup.setVisibility(View.VISIBLE);
            sivLoginType.setSort("\u6cd5\u4eba\u76f8\u5173");
            // The legal group takes companyName into the work name row and licenseNum into the
            // licence row. submitProfile reads them back in that order.
            sivLegalWorkName.setInformation(session.getCompanyName());
            sivLegalBLN.setInformation(session.getLicenseNum());
            sivLegalWorkAddress.setInformation(session.getAddress());
        } else if ("\u5f8b\u5e08\u4e8b\u52a1\u6240".equals(userType)) {
            // Uses the same legal group and the same field mapping as the branch above; only the
            // label passed to setSort differs.
            llNaturalGroup.setVisibility(View.GONE);
            llAttorneyGroup.setVisibility(View.GONE);
            llLegalGroup.setVisibility(View.VISIBLE);
            sivLoginType.setSort("\u5f8b\u5e08\u4e8b\u52a1\u6240\u76f8\u5173");
            sivLegalWorkName.setInformation(session.getCompanyName());
            sivLegalBLN.setInformation(session.getLicenseNum());
            sivLegalWorkAddress.setInformation(session.getAddress());
        } else {
            //自然人,默认所有用户都是普通用户
            llNaturalGroup.setVisibility(View.VISIBLE);
            llAttorneyGroup.setVisibility(View.GONE);
            llLegalGroup.setVisibility(View.GONE);
            sivLoginType.setSort("\u81ea\u7136\u4eba");
            // The identity row gets a fixed literal rather than account data, and initViews has
            // already disabled it.
            sivNaturalIdentity.setInformation("\u666e\u901a\u7528\u6237");
            sivNaturalPhone.setInformation(session.getPhone());
            sivNaturalAddress.setInformation(session.getAddress());
        }
        //初始化添加上传资格证照片展示
        Set<String> mSet = session.getCredentialsUrls();
        // The set is copied into a list because the photo layout's setData takes an ArrayList. The
        // set stays in credentialUrls for saving, and the list in credentialList mirrors what is
        // displayed.
        List<String> list = new ArrayList<>();
        // A null or empty set leaves the photo layout and both collections as they were.
        if (mSet !=null && mSet.size() > 0) {
            for (String imgUrl : mSet) {
                list.add(imgUrl);
            }
            credentialUrls.addAll(mSet);
            // Clearing the list first keeps a repeated loadData from showing duplicates.
            // credentialUrls, being a set, absorbs repeats on its own.
            credentialList.clear();
            credentialList.addAll(list);
            prvCredentialShow.setData((ArrayList<String>) list);
        }

    }

    @Override
    protected void handleEvent(String event, Bundle info) {

    }

    /**
     * The three method checks are independent ifs. A reply that fails to parse is printed and
     * swallowed, so no toast appears and the screen stays open.
     */
    @Override
    protected void handleSuccess(Object result, String method) {
        //提交个人资料
        if ("consummateUserProfile".equals(method)) {
            try {
                // Shows the reply's reason field, posts loginSuccess and closes the screen.
                // optString returns a value instead of throwing when the key is absent.
                ToastUtils.showToast(new JSONObject(String.valueOf(result)).optString("reason"));
                EventBus.getDefault().post(EventMessage.create("loginSuccess", null));
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //上传头像
        if ("upLoadProfilePic".equals(method)) {
            try {
                String picUrl = new JSONObject(String.valueOf(result)).optString("profilePicURL");
                // Saves only the server's portrait URL; the image view was already updated locally
                // in handleCropResult.
                SpUtils.putString2("profilePic", picUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //上传资格证
        if ("upLoadCredential".equals(method)) {
            try {
                String picUrl = new JSONObject(String.valueOf(result)).optString("credentialsURL");
                // The new URL goes into the set, which is saved under credentialsUrl, and into the
                // list, which is pushed back to the layout. With two stored URLs, one upload reply
                // leaves three in the saved set and three shown.
                credentialUrls.add(picUrl);
                SpUtils.putStringSet2("credentialsUrl", credentialUrls);
                credentialList.add(picUrl);
                prvCredentialShow.setData((ArrayList<String>) credentialList);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void handleFail(Object result, String method) {

    }

    private BGASortableNinePhotoLayout.Delegate photoDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            //删除图片
            prvCredentialShow.removeItem(position);

        }

        // Asks for camera permission first and storage second; the picker opens only when both are
        // held or the SDK is below M.
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            // 点击上传资格证
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                    && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestCameraPermission(SettingActivity.this);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                    && (PermissionUtils.checkReadStoragePermission() != PackageManager.PERMISSION_GRANTED ||
                    PermissionUtils.checkWriteStoragePermission() != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestStoragePermissions(SettingActivity.this);
            } else {
                // The pick limit is the layout's maximum minus its current count. A layout
                // allowing 9 with 4 shown allows 5 more picks, and the results return under
                // request code 1.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(
                        SettingActivity.this, FileUtils.photoDirFile, prvCredentialShow.getMaxItemCount()
                                - prvCredentialShow.getItemCount(), null, false), 1);
            }
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {

        }
    };


    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A crop error is reported; any other non-OK result is dropped, including cancelled picks and crops.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        // On OK, the switch is on the request code: 1 is the credential picker, 9 is the portrait
        // chooser and UCrop.REQUEST_CROP is the crop result.
        if (resultCode == Activity.RESULT_OK) {            //选择图片返回
            switch (requestCode) {
                case 1:                               // 处理上传资格证
                    // Converts each picked image into a JPEG file and starts one upload per file.
                    // Three picks give three calls, and each reply updates the credential
                    // collections separately.
                    List<File> files = FileUtils.saveAndGetJpegFiles(BGAPhotoPickerActivity.getSelectedImages(data));
                    if (files != null && files.size() > 0) {
                        for (int fileIndex = 0; fileIndex < files.size(); fileIndex++) {
                            //上传资格证
                            uploader.uploadCredential(files.get(fileIndex), this);
                        }
                    }

                    break;
                case 9:
                    // Null data is ignored silently; data without a URI shows a toast and no crop
                    // starts.
                    if (data != null) {
                        // 获取当前选中项目的Uri
                        if (data.getData() != null) {
                            startCrop(data.getData());
                        } else {
                            ToastUtils.showToast(utils.getString(R.string.toast_cannot_retrieve_selected_image));
                        }
                    }
                    break;
                // 裁剪返回
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;

                // 裁剪错误
                case UCrop.RESULT_ERROR:
                    handleCropError(data);
                    break;
                default:
                    break;
            }


        }


    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // After a camera grant nothing opens; the user has to tap again, which then goes on to
            // the storage check. Only the storage code opens the picker directly on grant.
            case PermissionUtils.REQUEST_CAMERA:
                if (!PermissionUtils.allGranted(grantResults)) {
                    ToastUtils.showToast(utils.getString(R.string.request_camera));
                }
                break;
            case PermissionUtils.REQUEST_STORAGE:
                if (PermissionUtils.allGranted(grantResults)) {
                    // Opens the same picker as the delegate. The limit is recomputed from the
                    // layout at the moment permission is granted.
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(
                            SettingActivity.this, FileUtils.photoDirFile, prvCredentialShow.getMaxItemCount()
                                    - prvCredentialShow.getItemCount(), null, false), 1);
                } else {
                    ToastUtils.showToast(utils.getString(R.string.request_file_wr));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 从相册选择上传图片
     */
    private void openImageChooser() {
        // Creates the crop destination before the chooser opens, so startCrop has an output
        // target. The name joins the phone, the current millis and a suffix, so each attempt gets
        // a new cache file.
        cropFile = new File(getCacheDir(), session.getPhone() + System.currentTimeMillis() + "CropImage.jpeg");
        cropUri = Uri.fromFile(cropFile);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 9 is the one that handleActivityResult matches to start the crop.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 9);
    }

    /**
     * 更新用户个人资料
     */
    private void submitProfile() {
        // The nickname is saved for every role. The role branches then save only the fields of the
        // group that loadData made visible.
        SpUtils.putString2("nickname", String.valueOf(sivNickname.getETInformation().getText()));
        //律师相关
        if ("\u5f8b\u5e08".equals(userType)) {
            String licenseNum = String.valueOf(sivAttorneyProve.getETInformation().getText());
            String companyName = String.valueOf(sivAttorneyOffice.getETInformation().getText());
            String address = String.valueOf(sivAttorneyAddress.getETInformation().getText().toString());
            SpUtils.putString2("licenseNum", licenseNum);
            SpUtils.putString2("companyName", companyName);
            SpUtils.putString2("address", address);
        }else if ("\u6cd5\u4eba".equals(userType) ||
                "\u5f8b\u5e08\u4e8b\u52a1\u6240".equals(userType)){
            //法人、律师事务所相关
            String companyName = String.valueOf(sivLegalWorkName.getETInformation().getText());
            String licenseNum = String.valueOf(sivLegalBLN.getETInformation().getText());
            String address = String.valueOf(sivLegalWorkAddress.getETInformation().getText());
            SpUtils.putString2("companyName", companyName);
            SpUtils.putString2("licenseNum", licenseNum);
            SpUtils.putString2("address", address);
        } else {
            SpUtils.putString2("address", String.valueOf(sivNaturalAddress.getETInformation().getText()));
        }
        // All values are stored through SpUtils before this call. The call receives only this
        // activity, not the values themselves.
        new AccountApi().submitUserProfile(this);

    }

    /**
     * 开启裁剪
     *
     * @param sourceUri
     */
    private void startCrop(Uri sourceUri) {

        // If cropUri is null, waits in steps of 100 ms up to 10 times, about one second at most.
        // Normally openImageChooser has already set it, so the loop does not run.
        int i = 0;
        // 等待输出Uri,最多重试10次
        while ((cropUri == null) && (i < 10)) {
            i++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            cropUri = Uri.fromFile(cropFile);
        }
        // Crops square, capped at 750 by 750, as JPEG at quality 100. UCrop returns its result
        // under UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        //压缩图片质量
        options.setCompressionQuality(100);
        //压缩图片类型
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // If no output URI is available, no crop starts and the user sees no message.
        if (cropUri != null) {
            UCrop.of(sourceUri, cropUri)
                    .withAspectRatio(750, 750)
                    .withOptions(options)
                    .withMaxResultSize(750, 750)
                    .start(SettingActivity.this);
        }

    }

    /**
     * 获取裁剪后的头像并上传服务器
     *
     * @param result
     */
    private void handleCropResult(@NonNull Intent result) {
        // Shows the cropped image at once from UCrop's output URI, then uploads cropFile, the same
        // file that startCrop passed as the output.
        if (result != null) {
            final Uri resultUri = UCrop.getOutput(result);
            if (resultUri != null) {
                portraitView.setImageURI(resultUri);
                // 上传新头像到服务器
                uploader.uploadProfilePic(cropFile, this);
            } else {
                ToastUtils.showShortToast(utils.getString(R.string.toast_cannot_retrieve_cropped_image));
            }
        }
    }

    private void handleCropError(@NonNull Intent result) {
        // Shows the library's error message, or a generic string when UCrop supplies no Throwable.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtils.showToast(cropError.getMessage());
        } else {
            ToastUtils.showToast(utils.getString(R.string.toast_unexpected_error));
        }
    }

    /**
     * Both are replaced on each chooser launch and used by startCrop and then by handleCropResult.
     */
    private Uri cropUri;
    private File cropFile;
    /**
     * The portrait row's image view, cached in initViews; it shows the stored portrait URL and
     * later the local crop result.
     */
    private CircleImageView portraitView;
    // 文件上传接口
    private FileUploadApi uploader;

    //存放上传的资格证URL(SP)
    private Set<String> credentialUrls = new HashSet<>();
    //展示在图片选择器上
    private List<String> credentialList = new ArrayList<>();
}
