/*
 * An Android screen for entering one agent of a multi-step lawsuit application. It edits the entry
 * of the shared static list ApplyData.agentData that the static 1-based agentIndex selects. Form
 * fields are copied into that entry on each pause (saveToAgent) and back into the views on each
 * resume (fillFromAgent). applyAgentType switches the layout between the "监护人" and "律师" branches
 * and recomputes isValid. Photos picked through BGAPhotoPickerActivity are uploaded by
 * FileUploader, and handleSuccess stores the returned URLs on the entry according to the response
 * tag. Navigation moves agentIndex forward to the next agent or to DefendantActivity, or back to
 * ApplyActPreviewActivity in amend mode.
 */
package com.lorvavik.faku.activity.lawapply;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.api.lawsuit.FileUploadApi;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.IdCardUtils;
import com.lorvavik.faku.utils.PermissionUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.utils.FileUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.dialog.VerifyDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * agentIndex and photoTarget are static, so every stacked AgentActivity screen reads and writes
 * the same values. Each instance fixes its own currentAgent once, in initData.
 */
public class AgentActivity extends BaseActivity {
    // true while one of the required fields is still empty
    private boolean isValid = true;
    /**
     * A 1-based position in ApplyData.agentData, where 0 means no entry; for example, 2 selects
     * agentData.get(1). Callers set it before starting this activity, as addAgent and goToNext do,
     * and initData does nothing while it is 0 or below.
     */
    public static int agentIndex = 0;
    /**
     * The current type string. It comes from the entry, or is "监护人" when the entry's type is
     * empty, and the picker changes it. validateCurrent and saveToAgent branch on this field, not
     * on the text shown in divAgentType.
     */
    private String agentType;
    private SingleWheelDialog agentTypeDialog;
    private SingleWheelDialog idTypeDialog;
    /**
     * Taken from agentData once in initData. Form saves, upload results and photo deletions all
     * write into this object.
     */
    private ApplyData.AgentEntity currentAgent;
    /**
     * Uploads the picked files. Results arrive in handleSuccess or handleFail under a per-document
     * tag.
     */
    private FileUploadApi presenter;
    /**
     * Rebuilt from the entry's stored list on every successful trustee ID upload, then stored back
     * on the entry.
     */
    private List<String> trusteeIdUrls = new ArrayList<>();
    /**
     * Created only when the intent sets "isUpdate". deleteAgent calls it only under the same flag.
     */
    private LawsuitApi submitPresenter;
    /**
     * Shown in the header. goToNext also compares it with "原告代理".
     */
    private String title;
    /**
     * Read from the "isAmend" extra. It turns the right header button into a save button and sends
     * navigation back to the preview screen.
     */
    private boolean isAmend;
    private boolean isUpdate;
    /**
     * Read from the "businessID" extra. It is passed to submitRequest and forwarded to
     * ApplyActPreviewActivity.
     */
    private String businessId;
    /**
     * Set by validateInput. A non-empty value makes the listeners show it in a VerifyDialog, whose
     * continue button clears it again.
     */
    private String errorMessage = "";

    @BindView(R.id.btn_add_plaintiff_agent)
    Button btnAddPlaintiffAgent;
    @BindView(R.id.btn_delete_apply)
    Button btnDeleteApply;
    @BindView(R.id.div_agent_type)
    DatumItemView divAgentType;
    @BindView(R.id.div_execute_number)
    DatumItemView divExecuteNumber;
    @BindView(R.id.div_id_number)
    DatumItemView divIDNumber;
    @BindView(R.id.div_id_type)
    DatumItemView divIDType;
    @BindView(R.id.div_law_office_name)
    DatumItemView divLawOfficeName;
    @BindView(R.id.div_name)
    DatumItemView divName;
    @BindView(R.id.div_phone_number)
    DatumItemView divPhoneNumber;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.ll_law_copy)
    LinearLayout llLawCopy;
    @BindView(R.id.ll_law_letter)
    LinearLayout llLawLetter;
    @BindView(R.id.ll_power_attorney)
    LinearLayout llPowerAttorney;
    @BindView(R.id.ll_trustee_id)
    LinearLayout llTrusteeID;
    @BindView(R.id.prv_law_copy)
    BGASortableNinePhotoLayout prvLawCopy;
    @BindView(R.id.prv_law_letter)
    BGASortableNinePhotoLayout prvLawLetter;
    @BindView(R.id.prv_power_attorney)
    BGASortableNinePhotoLayout prvPowerAttorney;
    @BindView(R.id.prv_relationship_proof)
    BGASortableNinePhotoLayout prvRelationshipProof;
    @BindView(R.id.prv_trustee_id)
    BGASortableNinePhotoLayout prvTrusteeID;
    /**
     * Visible only for "监护人"; the law letter and licence copy sections below are visible only for
     * "律师".
     */
    @BindView(R.id.rl_relationship_proof)
    RelativeLayout rlRelationshipProof;
    @BindView(R.id.tv_law_copy)
    TextView tvLawCopy;
    @BindView(R.id.tv_law_letter)
    TextView tvLawLetter;
    @BindView(R.id.tv_power_attorney)
    TextView tvPowerAttorney;
    @BindView(R.id.tv_relationship_proof)
    TextView tvRelationshipProof;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_trustee_id)
    TextView tvTrusteeID;

    /**
     * Returning true lets handleEvent receive the "applyAccomplish" event.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * No pull-to-refresh on this screen, which is why onRefreshData is empty.
     */
    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    /**
     * Dispatches on the response tag. Each upload response is a JSON string holding one URL key.
     * For the first four tags the matching list on currentAgent is replaced by a one-element list;
     * for example, {"powerOfAttorneyURL":"u"} becomes ["u"]. A parse failure is printed and leaves
     * the entry unchanged.
     */
    @Override
    protected void handleSuccess(Object data, String tag){
        if("upLoadPowerOfAttorneyInAgent".equals(tag)){
            try {
                List<String> urls = new ArrayList<>();
                urls.add(new JSONObject(String.valueOf(data)).optString("powerOfAttorneyURL"));
                currentAgent.setPowerAttorneyURLs(urls);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if("upLoadRelationshipDocInAgent".equals(tag)){
            try {
                List<String> urls = new ArrayList<>();
                urls.add(new JSONObject(String.valueOf(data)).optString("relationshipDocURL"));
                currentAgent.setRelationshipDocURLs(urls);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if("upLoadAttorneysLetterInAgent".equals(tag)){
            try {
                List<String> urls = new ArrayList<>();
                urls.add(new JSONObject(String.valueOf(data)).optString("attorneysLetterURL"));
                currentAgent.setAttorneysLetterURLs(urls);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if("upLoadCredentialInAgent".equals(tag)){
            try {
                List<String> urls = new ArrayList<>();
                urls.add(new JSONObject(String.valueOf(data)).optString("credentialsURL"));
                currentAgent.setCredentialsURLs(urls);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Trustee ID uploads append instead of replacing, because that document allows two images.
        // For example, if the entry holds [a] and the response returns b, the list becomes [a, b]
        // and the layout is redrawn with both. This setData is the only place the trustee ID
        // layout receives new images, since handleActivityResult adds no local preview for them.
        if("upLoadTrusteeIDCardInAgent".equals(tag)){
            try {
                List urls = new ArrayList();
                urls.add(new JSONObject(String.valueOf(data)).optString("trusteeIDCardURL"));
                // trusteeIdUrls starts from the URLs already stored on the agent, so earlier
                // uploads are kept alongside the new one.
                trusteeIdUrls = currentAgent.getTrusteeIDCardURLs() != null ? new ArrayList<String>(currentAgent.getTrusteeIDCardURLs()) : new ArrayList<String>();
                trusteeIdUrls.addAll(urls);
                currentAgent.setTrusteeIDCardURLs(trusteeIdUrls);
                if (currentAgent.getTrusteeIDCardURLs() != null && currentAgent.getTrusteeIDCardURLs().size() > 0){
                    prvTrusteeID.setData((ArrayList<String>) currentAgent.getTrusteeIDCardURLs());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Shows the server's "reason" text and posts an "ApplyActPreview" event over EventBus.
        if("updateLawsuitReq".equals(tag)){
            try {
                ToastUtils.showToast(new JSONObject(String.valueOf(data)).optString("reason"));
                EventBus.getDefault().post(EventMessage.create("ApplyActPreview",null));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Each upload tag only shows the same retry toast. The entry keeps its earlier URLs, although
     * a local preview may already have been added by handleActivityResult. A failure under
     * "updateLawsuitReq" shows nothing.
     */
    @Override
    protected void handleFail(Object data, String tag){
        if("upLoadPowerOfAttorneyInAgent".equals(tag)){
            ToastUtils.showToast("上传失败，请重试");
        }
        if("upLoadRelationshipDocInAgent".equals(tag)){
            ToastUtils.showToast("上传失败，请重试");
        }
        if("upLoadAttorneysLetterInAgent".equals(tag)){
            ToastUtils.showToast("上传失败，请重试");
        }
        if("upLoadCredentialInAgent".equals(tag)){
            ToastUtils.showToast("上传失败，请重试");
        }
        if("upLoadTrusteeIDCardInAgent".equals(tag)){
            ToastUtils.showToast("上传失败，请重试");
        }
        if("updateLawsuitReq".equals(tag)){
        }
    }

    @Override
    protected void handleEvent(String event, Bundle data) {
        // Another screen can close this one by posting "applyAccomplish".
        if ("applyAccomplish".equals(event)) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        // The add button is hidden while amending, and the delete button is hidden when no entry
        // is selected (agentIndex 0 or below).
        btnAddPlaintiffAgent.setVisibility(isAmend? View.GONE:View.VISIBLE);
        btnDeleteApply.setVisibility(agentIndex <= 0? View.GONE:View.VISIBLE);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Everything here runs only when an entry is selected. Otherwise currentAgent and both
        // dialogs stay null.
        if (agentIndex > 0){
            List<String> agentTypes = new ArrayList<>();
            agentTypes.add("监护人");
            agentTypes.add("律师");
            agentTypeDialog = new SingleWheelDialog(this,agentTypes);
            List<String> idTypes = new ArrayList<>();
            idTypes.add("身份证");
            idTypes.add("工作证");
            idTypeDialog =  new SingleWheelDialog(this,idTypes);
            currentAgent = ApplyData.agentData.get(agentIndex - 1);
            // The first agent keeps the entry's title as it is; later ones get their position
            // appended. For example, an entry titled "原告代理" at index 3 shows "原告代理3".
            if(agentIndex == 1){
                title = currentAgent.getTitle();
            }else{
                title = currentAgent.getTitle() + agentIndex;
            }
            agentType = utils.isEmpty(currentAgent.getAgentType()) ? "监护人" : currentAgent.getAgentType();
            // Runs after the views are bound, so it can toggle sections and compute the first
            // isValid from the still-empty fields.
            applyAgentType(agentType);
            presenter = new FileUploader();
            isAmend = getIntent().getBooleanExtra("isAmend", false);
            isUpdate = getIntent().getBooleanExtra("isUpdate",false);
            businessId = getIntent().getStringExtra("businessID");
            if(isUpdate){
                submitPresenter = new LawsuitUploader();
            }
        }
    }

    @Override
    protected void initListeners() {
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches run the same two-stage check. First, any empty required field
                // (isValid true) shows a VerifyDialog without a message. Then a format error from
                // validateInput shows its message. Only input that passes both saves and returns
                // to the preview (amend) or moves to the next step.
                if (isAmend) {
                    validateCurrent();
                    if (isValid) {
                        final VerifyDialog dialog = new VerifyDialog(AgentActivity.this);
                        dialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        validateInput();
                        if (!utils.isEmpty(errorMessage)) {
                            final VerifyDialog dialog = new VerifyDialog(AgentActivity.this, errorMessage);
                            dialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorMessage = "";
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            goBack();
                        }
                    }
                } else {
                    validateCurrent();
                    if (isValid) {
                        final VerifyDialog dialog = new VerifyDialog(AgentActivity.this);
                        dialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        validateInput();
                        if (!utils.isEmpty(errorMessage)) {
                            final VerifyDialog dialog = new VerifyDialog(AgentActivity.this, errorMessage);
                            dialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    errorMessage = "";
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            goToNext();
                        }
                    }
                }
            }
        });
        btnAddPlaintiffAgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current agent must pass the same checks as "next" before a blank agent can
                // be added after it.
                validateCurrent();
                if (isValid) {
                    final VerifyDialog dialog = new VerifyDialog(AgentActivity.this);
                    dialog.setContinueListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    validateInput();
                    if (!utils.isEmpty(errorMessage)) {
                        final VerifyDialog dialog = new VerifyDialog(AgentActivity.this, errorMessage);
                        dialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                errorMessage = "";
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        addAgent();
                    }
                }
            }
        });
        btnDeleteApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion runs without any validation, since the entry is being removed.
                deleteAgent();
            }
        });
        divAgentType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAgentTypePicker();
            }
        });
        divIDType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIdTypePicker(divIDType);
            }
        });
        // Each layout gets its own delegate, which records photoTarget before the permission
        // request or the picker, so the result handlers know which document was meant.
        prvPowerAttorney.setDelegate(powerAttorneyDelegate);
        prvRelationshipProof.setDelegate(relationshipDelegate);
        prvLawLetter.setDelegate(lawLetterDelegate);
        prvLawCopy.setDelegate(lawCopyDelegate);
        prvTrusteeID.setDelegate(trusteeIdDelegate);
    }

    @Override
    protected void loadData() {
        tvRightDetail.setText(isAmend ? R.string.setting_save : R.string.next_step);
        tvTitleName.setText(title);
        // One image each for the single documents and two for the trustee ID. Pickers are opened
        // with max minus current; for example, a trustee ID layout holding one image allows
        // picking one more.
        prvPowerAttorney.setMaxItemCount(1);
        prvRelationshipProof.setMaxItemCount(1);
        prvLawLetter.setMaxItemCount(1);
        prvLawCopy.setMaxItemCount(1);
        prvTrusteeID.setMaxItemCount(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agent;
    }


    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onRefreshData() {

    }

    /**
     * Serializes every entry of agentData, not only the current one, into {"agents":[...]}. Scalar
     * fields are put for each entry; with org.json, a null value leaves that key out. A URL array
     * is added only when its list is non-empty. The entry's powerAttorneyURLs are written under
     * "powerOfAttorneyURLs". A JSON exception is printed and skips the final "agents" put, so the
     * returned object then has no "agents" key.
     */
    private JSONObject buildAgentsJson(){
        LinkedList<ApplyData.AgentEntity> list = ApplyData.agentData;
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for(int i = 0;i < list.size();i++){
                ApplyData.AgentEntity entity = list.get(i);
                JSONObject jsonObject1 = new JSONObject();
                JSONArray powerAttorneyURLs = new JSONArray();
                JSONArray relationshipDocURLs = new JSONArray();
                JSONArray attorneysLetterURLs = new JSONArray();
                JSONArray credentialsURLs = new JSONArray();
                JSONArray trusteeIDCardURLs = new JSONArray();
                jsonObject1.put("agentType",entity.getAgentType());
                jsonObject1.put("name",entity.getName());
                jsonObject1.put("credentialType",entity.getCredentialType());
                jsonObject1.put("credentialNum",entity.getCredentialNum());
                jsonObject1.put("phone",entity.getPhone());
                jsonObject1.put("licenseNum",entity.getLicenseNum());
                jsonObject1.put("lawFirmName",entity.getLawFirmName());
                if (entity.getPowerAttorneyURLs() != null && entity.getPowerAttorneyURLs().size() > 0){
                    for(int j = 0;j < entity.getPowerAttorneyURLs().size();j++){
                        powerAttorneyURLs.put(j,entity.getPowerAttorneyURLs().get(j));
                    }
                    jsonObject1.put("powerOfAttorneyURLs",powerAttorneyURLs);
                }
                if (entity.getRelationshipDocURLs() != null && entity.getRelationshipDocURLs().size() > 0){
                    for(int j = 0;j < entity.getRelationshipDocURLs().size();j++){
                        relationshipDocURLs.put(j,entity.getRelationshipDocURLs().get(j));
                    }
                    jsonObject1.put("relationshipDocURLs",relationshipDocURLs);
                }
                if(entity.getAttorneysLetterURLs()!= null && entity.getAttorneysLetterURLs().size() > 0){
                    for(int j = 0;j < entity.getAttorneysLetterURLs().size();j++){
                        attorneysLetterURLs.put(j,entity.getAttorneysLetterURLs().get(j));
                    }
                    jsonObject1.put("attorneysLetterURLs",attorneysLetterURLs);
                }
                if(entity.getCredentialsURLs() != null && entity.getCredentialsURLs().size() > 0){
                    for(int j = 0;j < entity.getCredentialsURLs().size();j++){
                        credentialsURLs.put(j,entity.getCredentialsURLs().get(j));
                    }
                    jsonObject1.put("credentialsURLs",credentialsURLs);
                }
                if(entity.getTrusteeIDCardURLs() != null && entity.getTrusteeIDCardURLs().size() > 0){
                    for(int j = 0;j < entity.getTrusteeIDCardURLs().size();j++){
                        trusteeIDCardURLs.put(j,entity.getTrusteeIDCardURLs().get(j));
                    }
                    jsonObject1.put("trusteeIDCardURLs",trusteeIDCardURLs);
                }
                jsonArray.put(i,jsonObject1);
            }
            jsonObject.put("agents",jsonArray);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the photo picker, and photoTarget decides which document the result
        // belongs to. A result other than RESULT_OK changes nothing.
        switch (requestCode) {
            case 1:// 选择照片的回调
                if (resultCode == RESULT_OK) {
                    switch (photoTarget) {
                        case 0:
                            // The selections are saved as JPEG files. Only the first file is
                            // uploaded, matching the one-image limit. The picked paths are added
                            // to the layout at once, before the upload has finished.
                            List<File> files = FileUtils.saveAndGetJpegFiles(BGAPhotoPickerActivity.getSelectedImages(data));
                            if (files != null && files.size() > 0) {//授权书
                                presenter.uploadPowerOfAttorney(agentIndex, files.get(0),this);
                            }
                            prvPowerAttorney.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
                            break;
                        case 1:
                            files = FileUtils.saveAndGetJpegFiles(BGAPhotoPickerActivity.getSelectedImages(data));
                            if (files != null && files.size() > 0) {//与原告关系证明
                                presenter.uploadRelationshipDoc(agentIndex, files.get(0),this);
                            }
                            prvRelationshipProof.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
                            break;
                        case 2:
                            files = FileUtils.saveAndGetJpegFiles(BGAPhotoPickerActivity.getSelectedImages(data));
                            if (files != null && files.size() > 0) {//律师函
                                presenter.uploadAttorneysLetter(agentIndex, files.get(0),this);
                            }
                            prvLawLetter.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
                            break;
                        case 3:
                            files = FileUtils.saveAndGetJpegFiles(BGAPhotoPickerActivity.getSelectedImages(data));
                            if (files != null && files.size() > 0) {//律师执照
                                presenter.uploadAgentCredential(agentIndex, files.get(0),this);
                            }
                            prvLawCopy.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
                            break;
                        case 4:
                            files = FileUtils.saveAndGetJpegFiles(BGAPhotoPickerActivity.getSelectedImages(data));
                            if (files != null && files.size() > 0) {//身份证正反面
                                // Each selected file is uploaded separately. Every success appends
                                // one URL in handleSuccess, which also refreshes the layout.
                                for(int i = 0;i < files.size();i++){
                                    presenter.uploadTrusteeIDCard(agentIndex, files.get(i),this);
                                }
                            }
                            break;
                        default:break;
                    }
                }
                break;
        }
    }

    @Override
    protected void handlePermissionResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // A camera denial only shows a toast. A grant does not open the picker either; the
            // next tap on add moves on to the storage check in the delegate.
            case PermissionUtils.REQUEST_CAMERA:
                if (!PermissionUtils.allGranted(grantResults)){
                    ToastUtils.showToast(utils.getStringById(R.string.request_camera));
                }
                break;
            case PermissionUtils.REQUEST_STORAGE:
                if (PermissionUtils.allGranted(grantResults)) {
                    // Stays 1 only if photoTarget is outside 0–4. Otherwise it becomes the
                    // remaining slots, for example 2 − 0 = 2 for an empty trustee ID layout.
                    int maxCount = 1;
                    switch (photoTarget) {
                        case 0:
                            maxCount = prvPowerAttorney.getMaxItemCount() - prvPowerAttorney.getItemCount();
                            break;
                        case 1:
                            maxCount = prvRelationshipProof.getMaxItemCount() - prvRelationshipProof.getItemCount();
                            break;
                        case 2:
                            maxCount = prvLawLetter.getMaxItemCount() - prvLawLetter.getItemCount();
                            break;
                        case 3:
                            maxCount = prvLawCopy.getMaxItemCount() - prvLawCopy.getItemCount();
                            break;
                        case 4:
                            maxCount = prvTrusteeID.getMaxItemCount() - prvTrusteeID.getItemCount();
                            break;
                        default:break;
                    }
                    // Unlike the delegates, this passes null instead of FileUtils.photoDirFile as
                    // the second argument of newIntent.
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, maxCount, null, false), 1);
                } else {
                    ToastUtils.showToast(utils.getStringById(R.string.request_file_wr));
                }
                break;
        }
    }


    /**
     * Writes the type to the entry and to the field, shows the sections for that type, and
     * recomputes isValid with the matching validator. Any other string leaves visibility and
     * isValid as they were. Power of attorney and trustee ID are shown for both types.
     */
    private void applyAgentType(String type) {
        currentAgent.setAgentType(type);
        divAgentType.getEditText().setText(type);
        if ("监护人".equals(type)) {
            divExecuteNumber.setVisibility(View.GONE);
            divLawOfficeName.setVisibility(View.GONE);
            rlRelationshipProof.setVisibility(View.VISIBLE);
            llLawLetter.setVisibility(View.GONE);
            llLawCopy.setVisibility(View.GONE);
            isValid = validateSupervisor();
        } else if ("律师".equals(type)) {
            divExecuteNumber.setVisibility(View.VISIBLE);
            divLawOfficeName.setVisibility(View.VISIBLE);
            rlRelationshipProof.setVisibility(View.GONE);
            llLawLetter.setVisibility(View.VISIBLE);
            llLawCopy.setVisibility(View.VISIBLE);
            isValid = validateLawyer();
        }
    }

    /**
     * The lawyer form requires six fields: the four that validateSupervisor requires, plus the
     * licence number and the law firm name. The anyEmpty result is what applyAgentType and
     * validateCurrent store in isValid.
     */
    private boolean validateLawyer() {
        String strName = String.valueOf(divName.getEditText().getText());
        String iDType = String.valueOf(divIDType.getEditText().getText());
        String iDNumber = String.valueOf(divIDNumber.getEditText().getText());
        String phoneNumber = String.valueOf(divPhoneNumber.getEditText().getText());
        String executeNumber = String.valueOf(divExecuteNumber.getEditText().getText());
        String lawOfficeName = String.valueOf(divLawOfficeName.getEditText().getText());
        return utils.anyEmpty(strName, iDType, iDNumber, phoneNumber, executeNumber, lawOfficeName);
    }

    /**
     * The guardian form requires name, ID type, ID number and phone.
     */
    private boolean validateSupervisor() {
        String strName = String.valueOf(divName.getEditText().getText());
        String iDType = String.valueOf(divIDType.getEditText().getText());
        String iDNumber = String.valueOf(divIDNumber.getEditText().getText());
        String phoneNumber = String.valueOf(divPhoneNumber.getEditText().getText());
        return utils.anyEmpty(strName, iDType, iDNumber, phoneNumber);
    }

    /**
     * Called from onPause and from goBack in update mode. It first re-applies the type text, which
     * refreshes visibility and isValid. The licence and firm are cleared and then refilled only
     * when agentType is "律師"-free of other values, i.e. exactly "律师", so a lawyer switched to
     * guardian loses them on the entry. URL lists are not touched here.
     */
    private void saveToAgent() {
        applyAgentType(String.valueOf(divAgentType.getEditText().getText()));
        currentAgent.setAgentType(String.valueOf(divAgentType.getEditText().getText()));
        currentAgent.setName(String.valueOf(divName.getEditText().getText()));
        currentAgent.setCredentialType(String.valueOf(divIDType.getEditText().getText()));
        currentAgent.setCredentialNum(String.valueOf(divIDNumber.getEditText().getText()));
        currentAgent.setPhone(String.valueOf(divPhoneNumber.getEditText().getText()));
        currentAgent.setLicenseNum("");
        currentAgent.setLawFirmName("");
        if ("监护人".equals(agentType)) {
        }else if ("律师".equals(agentType)) {
            currentAgent.setLicenseNum(String.valueOf(divExecuteNumber.getEditText().getText()));
            currentAgent.setLawFirmName(String.valueOf(divLawOfficeName.getEditText().getText()));
        }
    }

    /**
     * Runs on each resume. applyAgentType comes first, so the lawyer-only fields are visible
     * before they are filled. A photo layout is set only when its stored list is non-empty, so an
     * empty list leaves whatever the layout already shows. Type-specific documents are restored
     * only for the matching type.
     */
    private void fillFromAgent() {
        applyAgentType(currentAgent.getAgentType());
        divName.getEditText().setText(currentAgent.getName());
        divIDType.getEditText().setText(currentAgent.getCredentialType());
        divIDNumber.getEditText().setText(currentAgent.getCredentialNum());
        divPhoneNumber.getEditText().setText(currentAgent.getPhone());
        if (currentAgent.getPowerAttorneyURLs() != null && currentAgent.getPowerAttorneyURLs().size() > 0) {
            prvPowerAttorney.setData((ArrayList<String>) currentAgent.getPowerAttorneyURLs());
        }
        if (currentAgent.getTrusteeIDCardURLs() != null && currentAgent.getTrusteeIDCardURLs().size() > 0) {
            prvTrusteeID.setData((ArrayList<String>) currentAgent.getTrusteeIDCardURLs());
        }
        if ("监护人".equals(currentAgent.getAgentType())) {
            if (currentAgent.getRelationshipDocURLs() != null && currentAgent.getRelationshipDocURLs().size() > 0) {
                prvRelationshipProof.setData((ArrayList<String>) currentAgent.getRelationshipDocURLs());
            }
        } else if ("律师".equals(currentAgent.getAgentType())) {
            divExecuteNumber.getEditText().setText(currentAgent.getLicenseNum());
            divLawOfficeName.getEditText().setText(currentAgent.getLawFirmName());
            if (currentAgent.getAttorneysLetterURLs() != null && currentAgent.getAttorneysLetterURLs().size() > 0) {
                prvLawLetter.setData((ArrayList<String>) currentAgent.getAttorneysLetterURLs());
            }
            if (currentAgent.getCredentialsURLs() != null && currentAgent.getCredentialsURLs().size() > 0) {
                prvLawCopy.setData((ArrayList<String>) currentAgent.getCredentialsURLs());
            }
        }
    }

    private void goToNext() {
        int defendantSize = ApplyData.defendantData.size();
        // When the title is exactly "原告代理", agentIndex is reset to 1 before the comparison below.
        if("原告代理".equals(title)){
            agentIndex = 1;
        }
        // At the last entry the flow moves on to defendants; otherwise it opens the next agent.
        // For example, with 3 agents, index 2 becomes 3 and opens a new AgentActivity, while index
        // 3 opens DefendantActivity. This screen is not finished, so it stays on the back stack.
        if (agentIndex >= ApplyData.agentData.size()){
            // With no defendants yet, a first one is created with empty person, legal and
            // non-legal parts, and currentIndex becomes the new size (1). Otherwise the first
            // existing defendant is opened.
            if (defendantSize <= 0){
                Intent intent = new Intent(this, DefendantActivity.class);
                ApplyData.MajorEntity defendantBean = new ApplyData.MajorEntity();
                ApplyData.defendantData.add(defendantBean);
                defendantBean.setTitle("被告信息");
                defendantBean.setPersonEntity(new ApplyData.PersonEntity());
                defendantBean.setLegalEntity(new ApplyData.LegalEntity());
                defendantBean.setNoLegalEntity(new ApplyData.NoLegalEntity());
                DefendantActivity.currentIndex = ApplyData.defendantData.size();
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, DefendantActivity.class);
                DefendantActivity.currentIndex = 1;
                startActivity(intent);
            }
        }else{
            Intent intent = new Intent(this, AgentActivity.class);
            agentIndex++;
            startActivity(intent);
        }
    }

    /**
     * Appends a blank entry titled "原告代理" and points agentIndex at it, so the new screen's
     * initData loads it. For example, a list of size 1 grows to 2, giving index 2 and the title
     * "原告代理2".
     */
    private void addAgent() {
        Intent intent = new Intent(this, AgentActivity.class);
        ApplyData.AgentEntity agent = new ApplyData.AgentEntity();
        ApplyData.agentData.add(agent);
        agent.setTitle("原告代理");
        agentIndex = ApplyData.agentData.size();
        startActivity(intent);
    }

    private void deleteAgent() {
        // Removes the entry at the 1-based position. For example, index 3 removes the third entry
        // and leaves agentIndex at 2.
        ApplyData.agentData.remove(agentIndex - 1);
        agentIndex--;
        // In amend mode the screen returns to the preview. In update mode it first submits the
        // JSON of the remaining agents under businessId, and the intent carries the same id and
        // flag.
        if (isAmend){
            Intent intent = new Intent(this, ApplyActPreviewActivity.class);
            if (isUpdate){
                submitPresenter.submitRequest(businessId,buildAgentsJson(),this);
                intent.putExtra("businessID",businessId);
                intent.putExtra("isUpdate",true);
            }
            isAmend = false;
            startActivity(intent);
        }
        finish();
    }

    private void showAgentTypePicker(){
        // The listener is set again before each show. Closing the dialog applies its selected item
        // even if the user made no change.
        agentTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

            @Override
            public void onDismiss(DialogInterface dialog) {
                agentType = agentTypeDialog.getSelectedItem();
                applyAgentType(agentTypeDialog.getSelectedItem());
            }
        });
        agentTypeDialog.show();
    }

    private void showIdTypePicker(final DatumItemView divIDType){
        idTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Writes the chosen label into the given field. Choosing "身份证" makes validateInput
                // check the ID number.
                divIDType.getEditText().setText(idTypeDialog.getSelectedItem());
            }
        });
        idTypeDialog.show();
    }

    /**
     * Uses the agentType field, not the text in divAgentType. For any other value, isValid keeps
     * its last result.
     */
    private void validateCurrent() {
        if ("监护人".equals(agentType)) {
            isValid = validateSupervisor();
        } else if ("律师".equals(agentType)) {
            isValid = validateLawyer();
        }
    }

    /**
     * Checks the phone first and checks the ID number only when the type is "身份证". IdCardUtils
     * returns "" for an accepted number. Only one message is set per call, and each call clears the
     * last one first.
     */
    public void validateInput(){
        errorMessage = "";
        if(!utils.isPhoneNumber(divPhoneNumber.getEditText().getText().toString())){
            errorMessage = "手机号格式不正确";
        }else if(divIDType.getEditText().getText().toString().equals("身份证") && !IdCardUtils.validate(divIDNumber.getEditText().getText().toString()).equals("")){
            errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
        }
    }

    /**
     * Bound to the header back button, and reached from the hardware back key through onKeyDown.
     * In amend mode it opens the preview and finishes. The explicit save runs only in update mode,
     * but onPause saves again as the screen leaves.
     */
    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        if(isAmend){
            Intent intent = new Intent(this, ApplyActPreviewActivity.class);
            if(isUpdate){
                saveToAgent();
            }
            isAmend = false;
            startActivity(intent);
            finish();
        }else {
            // Stepping agentIndex back keeps it in line with the AgentActivity that becomes
            // visible again, so that screen's delete and next actions use its own position. For
            // example, 2 goes to 1, while 1 goes to 0.
            if (agentIndex <= 1) {
                agentIndex = 0;
            } else {
                agentIndex--;
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is routed through goBack and reported as handled, so the default back handling does
        // not run and the agentIndex bookkeeping is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            result = true;
        }else {
            result = super.onKeyDown(keyCode,event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception, for example when no entry was loaded, is printed so the pause still
        // completes.
        try {
            saveToAgent();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the form from the entry, so returning from a later screen shows the values saved
        // on pause.
        try {
            fillFromAgent();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Which document the last add tap was for: 0 power of attorney, 1 relationship proof, 2 law
     * letter, 3 licence copy, 4 trustee ID. Both handleActivityResult and handlePermissionResult
     * read it.
     */
    private static int photoTarget = 0;
    /**
     * Tapping an image does nothing. Deleting removes the image from the layout and copies the
     * layout's remaining items into the entry. Adding records the target and hides the keyboard.
     * On API 23 and above it then asks for camera permission first and storage second, and opens
     * the picker only when both are held, limited to the free slots.
     */
    private BGASortableNinePhotoLayout.Delegate powerAttorneyDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            prvPowerAttorney.removeItem(position);
            currentAgent.setPowerAttorneyURLs(new ArrayList<String>(prvPowerAttorney.getData()));
        }

        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            photoTarget = 0;
            utils.hideKeyboard(divName.getEditText());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestCameraPermission(AgentActivity.this);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M  && (PermissionUtils.checkReadStoragePermission() != PackageManager.PERMISSION_GRANTED ||
                    PermissionUtils.checkWriteStoragePermission() != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestStoragePermissions(AgentActivity.this);
            }else {
                startActivityForResult(BGAPhotoPickerActivity.newIntent(AgentActivity.this, FileUtils.photoDirFile, prvPowerAttorney.getMaxItemCount() - prvPowerAttorney.getItemCount(), null, false), 1);
            }
        }
    };

    /**
     * Works like powerAttorneyDelegate, for the relationship proof with photoTarget 1.
     */
    private BGASortableNinePhotoLayout.Delegate relationshipDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            prvRelationshipProof.removeItem(position);
            currentAgent.setRelationshipDocURLs(new ArrayList<String>(prvRelationshipProof.getData()));
        }

        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            photoTarget = 1;
            utils.hideKeyboard(divName.getEditText());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestCameraPermission(AgentActivity.this);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (PermissionUtils.checkReadStoragePermission() != PackageManager.PERMISSION_GRANTED ||
                    PermissionUtils.checkWriteStoragePermission() != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestStoragePermissions(AgentActivity.this);
            }else {
                startActivityForResult(BGAPhotoPickerActivity.newIntent(AgentActivity.this, FileUtils.photoDirFile, prvRelationshipProof.getMaxItemCount() - prvRelationshipProof.getItemCount(), null, false), 1);
            }
        }
    };

    /**
     * Works like powerAttorneyDelegate, for the law letter with photoTarget 2.
     */
    private BGASortableNinePhotoLayout.Delegate lawLetterDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            prvLawLetter.removeItem(position);
            currentAgent.setAttorneysLetterURLs(new ArrayList<String>(prvLawLetter.getData()));
        }

        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            photoTarget = 2;
            utils.hideKeyboard(divName.getEditText());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestCameraPermission(AgentActivity.this);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (PermissionUtils.checkReadStoragePermission() != PackageManager.PERMISSION_GRANTED ||
                    PermissionUtils.checkWriteStoragePermission() != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestStoragePermissions(AgentActivity.this);
            }else {
                startActivityForResult(BGAPhotoPickerActivity.newIntent(AgentActivity.this, FileUtils.photoDirFile, prvLawLetter.getMaxItemCount() - prvLawLetter.getItemCount(), null, false), 1);
            }
        }
    };

    /**
     * Works like powerAttorneyDelegate, for the licence copy with photoTarget 3.
     */
    private BGASortableNinePhotoLayout.Delegate lawCopyDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            prvLawCopy.removeItem(position);
            currentAgent.setCredentialsURLs(new ArrayList<String>(prvLawCopy.getData()));
        }

        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            photoTarget = 3;
            utils.hideKeyboard(divName.getEditText());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestCameraPermission(AgentActivity.this);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (PermissionUtils.checkReadStoragePermission() != PackageManager.PERMISSION_GRANTED ||
                    PermissionUtils.checkWriteStoragePermission() != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestStoragePermissions(AgentActivity.this);
            }else {
                startActivityForResult(BGAPhotoPickerActivity.newIntent(AgentActivity.this, FileUtils.photoDirFile, prvLawCopy.getMaxItemCount() - prvLawCopy.getItemCount(), null, false), 1);
            }
        }
    };

    /**
     * Works like powerAttorneyDelegate, for the trustee ID with photoTarget 4. Because
     * handleSuccess appends to the entry's list, uploads after a deletion extend the reduced list.
     */
    private BGASortableNinePhotoLayout.Delegate trusteeIdDelegate = new BGASortableNinePhotoLayout.Delegate() {
        @Override
        public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        }

        @Override
        public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            prvTrusteeID.removeItem(position);
            // After this copy, the entry holds exactly what remains in the layout, so the next
            // upload starts from that list.
            currentAgent.setTrusteeIDCardURLs(new ArrayList<String>(prvTrusteeID.getData()));
        }

        @Override
        public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            photoTarget = 4;
            utils.hideKeyboard(divName.getEditText());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtils.checkCameraPermission() != PackageManager.PERMISSION_GRANTED) {
                PermissionUtils.requestCameraPermission(AgentActivity.this);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (PermissionUtils.checkReadStoragePermission() != PackageManager.PERMISSION_GRANTED ||
                    PermissionUtils.checkWriteStoragePermission() != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtils.requestStoragePermissions(AgentActivity.this);
            }else {
                startActivityForResult(BGAPhotoPickerActivity.newIntent(AgentActivity.this, FileUtils.photoDirFile, prvTrusteeID.getMaxItemCount() - prvTrusteeID.getItemCount(), null, false), 1);
            }
        }
    };
}
