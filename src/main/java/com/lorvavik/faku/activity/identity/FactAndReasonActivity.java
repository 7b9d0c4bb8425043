/*
 * Lets the user write the facts-and-reasons text of a lawsuit application, capped at 2000
 * characters, and attach evidence photos that are uploaded one by one and shown from the URLs that
 * come back. Text and URLs live in the static ApplyData.lawContentEntity. onResume fills the views
 * from it and onPause writes the text back, so initData must set the entity before the first
 * resume. The right title button and the back button branch on the isAmend intent extra: in amend
 * mode they save and reopen the preview screen, otherwise the button opens the preview and back
 * just closes. Server responses arrive in handleSuccess and handleFail keyed by tag, and an
 * "applyAccomplish" event closes the screen.
 */
package com.lorvavik.faku.activity.identity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.FileUploadApi;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.FileUtils;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.VerifyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 事实和理由
 */
public class FactAndReasonActivity extends BaseActivity{

    @BindView(R.id.rl_fact_reason)
    RelativeLayout rlFactReason;
    @BindView(R.id.et_fact_reason)
    EditText etFactReason;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.prv_evidence_show)
    BGASortableNinePhotoLayout prvEvidencePhoto;

    @BindView(R.id.subsamplingScaleImageView)
    SubsamplingScaleImageView scaleImageView; // 原图
    @BindView(R.id.fact_help)
    TextView factHelp;
    @BindView(R.id.fact_ll)
    LinearLayout factLl;
    @BindView(R.id.rl_fact_reason_title)
    RelativeLayout titleNew;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;


    /**
     * Read once from the intent. It picks the button label in loadData and the save-then-preview
     * branch in goBack and the right button.
     */
    private boolean isAmend;
    private boolean isUpdate;
    private CharSequence currentText;
    private String businessId;
    private ApplyData.LawContentEntity lawContentEntity;
    private FileUploadApi evidenceUploader;
    /**
     * Static, so one list is shared by every instance and outlives this activity. It is handed to
     * the entity only when the entity has no list yet; after that, uploads append through the
     * entity's own list.
     */
    public static List<String> evidenceUrls = new ArrayList<>();
    private LawsuitApi applyPresenter;

    /**
     * The 2000-character cap itself is enforced by the LengthFilter set in initListeners; this
     * watcher only warns.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Stores the text as it was before the edit, so afterTextChanged compares the pre-edit
            // length, not the new one.
            currentText = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires on any edit made while the text already held 2000 characters, for example
            // typing one more character that the filter then rejects.
            if (2000 - currentText.length() == 0) {
                ToastUtils.showLongToast("最多评论2000字");
            }
        }
    };

    /**
     * Handles the evidence grid: adding opens the photo picker, deleting removes the tile, and
     * tapping a photo does nothing.
     */
    private BGASortableNinePhotoLayout.Delegate photoDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            AppUtils.hideKeyboard(etFactReason);
            // Storage permissions are checked at runtime only from Android M on. If they are
            // missing, the picker opens later from handlePermissionResult once they are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    (PermissionUtils.checkReadStoragePermission() != 0 ||
                            PermissionUtils.checkWriteStoragePermission() != 0)) {
                PermissionUtils.requestStoragePermissions(FactAndReasonActivity.this);
            } else {
                // Request code 1 routes the result to handleActivityResult. The count limits the
                // picker to the free slots, e.g. a layout allowing 9 that already shows 3 lets 6
                // be picked.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(FactAndReasonActivity.this, FileUtils.photoDirFile,
                        prvEvidencePhoto.getMaxItemCount() - prvEvidencePhoto.getItemCount(), null, false), 1);
            }
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            prvEvidencePhoto.removeItem(position);
        }

        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        }
    };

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

    /**
     * 灌装数据
     */
    private void fillData() {
        // Needs lawContentEntity set by initData. Photos are replaced only when the entity holds
        // at least one URL, so an empty list leaves the grid as it is.
        etFactReason.setText(lawContentEntity.getFactsAndReasons());
        if (lawContentEntity.getEvidenceURLs() != null && lawContentEntity.getEvidenceURLs().size() > 0) {
            // The cast needs the stored list to be an ArrayList; any other List type throws here,
            // and this method does not catch it.
            prvEvidencePhoto.setData((ArrayList<String>) lawContentEntity.getEvidenceURLs());
        }
    }

    /**
     * 保存输入
     */
    private void saveInput() {
        // String.valueOf turns a null Editable into the text "null" rather than failing.
        lawContentEntity.setFactsAndReasons(String.valueOf(etFactReason.getText()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fact_reason;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedImages(data);
                    // Selected images are saved as JPEG files first, and each file is then sent as
                    // its own upload with this activity as the callback. Each upload's answer
                    // comes back separately through handleSuccess or handleFail.
                    List<File> files = FileUtils.saveAndGetJpegFiles(selectedPhotos);
                    for (int i = 0; i < files.size(); i++) {
                        evidenceUploader.uploadEvidence(files.get(i), this);
                    }
                }
                break;
        }
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.REQUEST_CAMERA:
                if (!PermissionUtils.allGranted(grantResults)) {
                    ToastUtils.showToast(AppUtils.getString(R.string.request_camera));
                }
                break;
            case PermissionUtils.REQUEST_STORAGE:
                if (PermissionUtils.allGranted(grantResults)) {
                    // Same picker request as in the delegate, reached once the user grants storage
                    // access.
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, prvEvidencePhoto.getMaxItemCount() -
                            prvEvidencePhoto.getItemCount(), null, false), 1);
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.request_file_wr));
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedState) {
        // Holds the shared entity, not a copy, so the text and URLs written here stay on
        // ApplyData.lawContentEntity after this screen closes.
        lawContentEntity = ApplyData.lawContentEntity;
        evidenceUploader = new FileUploader();
        isAmend = getIntent().getBooleanExtra("isAmend", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        businessId = getIntent().getStringExtra("businessID");
        // The uploader is created only for update requests; otherwise applyPresenter stays null.
        if (isUpdate){
            applyPresenter = new LawsuitUploader();
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleSuccess(Object object, String tag) {
        if ("upLoadEvidence".equals(tag)){
            try {
                // The first URL creates the entity's list from the static evidenceUrls, and later
                // ones append to that list. The grid is then reset from the whole list, so N
                // uploads refresh it N times. JSON errors are only logged, so a bad response adds
                // nothing.
                if (lawContentEntity.getEvidenceURLs() == null){
                    JSONObject jsonObject = new JSONObject(String.valueOf(object));
                    evidenceUrls.add(jsonObject.optString("evidencesURL"));
                    lawContentEntity.setEvidenceURLs(evidenceUrls);
                } else
                    lawContentEntity.getEvidenceURLs().add(new JSONObject(String.valueOf(object)).optString("evidencesURL"));
                if (lawContentEntity.getEvidenceURLs() != null && lawContentEntity.getEvidenceURLs().size() > 0) {
                    prvEvidencePhoto.setData((ArrayList<String>) lawContentEntity.getEvidenceURLs());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("updateLawsuitReq".equals(tag)){
            try {
                // Shows the server's "reason" text, then posts an "ApplyActPreview" event on the
                // default EventBus.
                JSONObject jsonObject = new JSONObject(String.valueOf(object));
                ToastUtils.showToast(jsonObject.optString("reason"));
                EventBus.getDefault().post(EventMessage.create("ApplyActPreview",null));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleFail(Object object, String tag) {
        if ("upLoadEvidence".equals(tag)){
            // Only one toast per failed upload; nothing is added to the list, and the user must
            // pick the photo again.
            ToastUtils.showToast("证据上传失败，请重试");
        }
        if ("updateLawsuitReq".equals(tag)){

        }
    }

    @Override
    protected void initListeners() {
        factHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleImageView.setVisibility(View.VISIBLE);
                // Loads the help image from assets at scale 0.4 with its centre at the origin and
                // no rotation. It hides the form and title bar until the image is tapped.
                scaleImageView.setImage(ImageSource.asset("icon_help.jpg"), new ImageViewState(0.4F, new PointF(0, 0), 0));
                factLl.setVisibility(View.GONE);
                titleNew.setVisibility(View.GONE);
            }
        });
        scaleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleImageView.setVisibility(View.GONE);
                factLl.setVisibility(View.VISIBLE);
                titleNew.setVisibility(View.VISIBLE);
            }
        });
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no text entered, both modes only show VerifyDialog, whose continue button
                // just dismisses it. With text, amend mode saves and returns through goBack, and
                // the other mode opens the preview.
                if (isAmend){
                    if (AppUtils.isEmpty(etFactReason.getText().toString())){
                        final VerifyDialog verifyDialog = new VerifyDialog(FactAndReasonActivity.this);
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
                    if (AppUtils.isEmpty(etFactReason.getText().toString())){
                        final VerifyDialog verifyDialog = new VerifyDialog(FactAndReasonActivity.this);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }
                        }).show();
                    } else{
                        startActivity(new Intent(FactAndReasonActivity.this,ApplyActPreviewActivity.class));
                    }
                }

            }
        });
        prvEvidencePhoto.setDelegate(photoDelegate);
        rlFactReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showKeyboard(etFactReason);
            }
        });
        // The filter caps input at 2000 characters, pasted text included, by trimming what exceeds
        // it.
        etFactReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        //最多只能输入2000个字
        etFactReason.addTextChangedListener(textWatcher);
    }

    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        // Amend mode saves the text and passes businessId to AppUtils before reopening the
        // preview. Otherwise the screen just closes, and onPause still saves the text.
        if (isAmend) {
            saveInput();
            AppUtils.setBusinessId(businessId);
            Intent intent = new Intent(FactAndReasonActivity.this, ApplyActPreviewActivity.class);
            isAmend = false;
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void loadData() {
        tvTitleName.setText(R.string.fact_reason_title);
        tvRightDetail.setText(isAmend ? R.string.setting_save : R.string.preview);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it takes the same path as the back button, including the
        // amend-mode save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void handleEvent(String msg,Bundle bundle) {
        // Received only because useEventBus returns true.
        if ("applyAccomplish".equals(msg)){
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copies the text into the shared entity every time the screen leaves the foreground, so
        // it survives opening the picker or the preview.
        saveInput();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the text and photos from the entity on each return, overwriting what the views
        // showed before.
        fillData();
    }

}
