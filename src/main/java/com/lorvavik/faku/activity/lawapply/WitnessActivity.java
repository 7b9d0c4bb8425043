/*
 * Edits one witness entry of an application stored in the shared static list
 * ApplyData.witnessData. The static witnessIndex (1-based, 0 for none) picks which entry each new
 * instance of this screen binds in initData. Field values are copied from that entity into the
 * views in onResume and back into it in onPause, so the list entry stays current while several
 * witness screens are stacked. The top-right button checks the form and then either moves to the
 * next witness (or to the case-reason screen after the last one) or, in amend mode, returns to the
 * preview. Adding and deleting change the list and the index together, and a delete in update mode
 * submits the remaining list as JSON through LawsuitApi.
 */
package com.lorvavik.faku.activity.lawapply;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.activity.identity.CaseReasonActivity;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.IdCardUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.dialog.VerifyDialog;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 证人
 */
public class WitnessActivity extends BaseActivity{

    /**
     * These fields are package-private rather than private because WitnessActivity_ViewBinding
     * assigns them directly.
     */
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.div_name)
    DatumItemView divName;
    @BindView(R.id.div_gender)
    DatumItemView divGender;
    @BindView(R.id.div_birth)
    DatumItemView divBirth;
    @BindView(R.id.div_age)
    DatumItemView divAge;
    @BindView(R.id.div_id_type)
    DatumItemView divIdType;
    @BindView(R.id.div_id_number)
    DatumItemView divIdNumber;
    @BindView(R.id.div_phone_number)
    DatumItemView divPhoneNumber;
    @BindView(R.id.div_work_unit)
    DatumItemView divWorkUnit;
    @BindView(R.id.div_witness_home)
    DatumItemView divWitnessHome;
    @BindView(R.id.div_appear_testify)
    DatumItemView divAppearTestify;
    @BindView(R.id.div_good_side)
    DatumItemView divGoodSide;
    @BindView(R.id.btn_add_witness)
    Button btnAddWitness;
    @BindView(R.id.btn_delete_apply)
    Button btnDeleteApply;

    /**
     * The pickers are built in initData only when witnessIndex > 0, and each one writes its
     * selection into a field when it is dismissed.
     */
    private SingleWheelDialog genderPicker;
    private YearMonthDayDialog birthPicker;
    private SingleWheelDialog idTypePicker;
    private SingleWheelDialog testifyPicker;
    private SingleWheelDialog sidePicker;

    /**
     * This is the 1-based position in ApplyData.witnessData of the witness being edited, shared by
     * every instance, and 0 means none is selected. For example, 3 selects witnessData.get(2).
     * goToNextWitness and addWitness set it before starting the next screen, and goBack and
     * deleteWitness lower it.
     */
    public static int witnessIndex = 0;

    /**
     * This is the element object taken from the shared list, so saveWitness and the birth picker
     * write straight into ApplyData.witnessData.
     */
    private ApplyData.WitnessEntity currentWitness;

    private String title; //标题

    /**
     * It is read from the "isAmend" extra and chooses the save-and-return flow over the
     * step-forward flow. goBack and deleteWitness clear it before opening the preview.
     */
    private boolean isAmend; //是否修改

    private boolean isUpdate; //是否修复律师申请书
    /**
     * It is created only in update mode, and deleteWitness uses it to submit the changed witness
     * list.
     */
    private LawsuitApi applyPresenter;
    private String businessId; //申请书id
    /**
     * validateInput clears this before it checks, so an error dialog closed without its button
     * leaves no stale error for the next click.
     */
    private String  errorMessage = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_witness;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Everything here depends on witnessIndex > 0. With 0, the pickers, currentWitness and
        // title all stay null.
        if(witnessIndex > 0) {
            List<String> genders = new ArrayList<>();
            genders.add("男");
            genders.add("女");
            genderPicker = new SingleWheelDialog(this, genders);
            birthPicker = new YearMonthDayDialog(this);

            List<String> idType = new ArrayList<>();
            idType.add("身份证");
            idType.add("工作证");
            idTypePicker = new SingleWheelDialog(this, idType);

            List<String> testify = new ArrayList<>();
            testify.add("是");
            testify.add("否");
            testifyPicker = new SingleWheelDialog(this, testify);

            List<String> side = new ArrayList<>();
            side.add("原告");
            side.add("被告");
            sidePicker = new SingleWheelDialog(this, side);

            currentWitness = ApplyData.witnessData.get(witnessIndex - 1);

            // Index 1 shows the entity title unchanged, and later indexes append their position:
            // an entry titled 证人 at index 3 shows 证人3. goToNextWitness compares against the
            // unchanged form.
            if (witnessIndex == 1) {
                title = currentWitness.getTitle();
            } else {
                title = currentWitness.getTitle() + witnessIndex;
            }

            // The extras are read only for a valid index. businessID is later passed on to the
            // preview and to the upload in deleteWitness.
            isAmend = getIntent().getBooleanExtra("isAmend",false);
            isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            businessId = getIntent().getStringExtra("businessID");
            if(isUpdate){
                applyPresenter = new LawsuitUploader();
            }
        }
    }

    @Override
    protected void loadData() {
        tvTitleName.setText(title);
        // In amend mode the top-right button saves and returns; otherwise it advances to the next
        // step.
        tvRightDetail.setText(isAmend? R.string.setting_save : R.string.next_step);
    }

    @Override
    protected void initViews() {
        // The delete button appears only when the screen is bound to an entry.
        btnDeleteApply.setVisibility(witnessIndex > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initListeners() {
        // Both modes run the same check. When isFormFilled returns true, a VerifyDialog with no
        // message is shown and nothing else happens. Otherwise validateInput runs and any error is
        // shown in a dialog whose continue button clears errorMessage. The screen is left only
        // after a clean pass, through goBack in amend mode or goToNextWitness otherwise.
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAmend){
                    if(isFormFilled()){
                        final VerifyDialog verifyDialog = new VerifyDialog(WitnessActivity.this);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View continueView) {
                                verifyDialog.dismiss();
                            }
                        }).show();
                    }else{
                        validateInput();
                        if(!utils.isEmpty(errorMessage)){
                            final VerifyDialog verifyDialog = new VerifyDialog(WitnessActivity.this,errorMessage);
                            verifyDialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View continueView) {
                                    errorMessage = "";
                                    verifyDialog.dismiss();
                                }
                            }).show();
                        }else{
                            goBack();
                        }
                    }
                }else{
                    if(isFormFilled()){
                        final VerifyDialog verifyDialog = new VerifyDialog(WitnessActivity.this);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View continueView) {
                                verifyDialog.dismiss();
                            }
                        }).show();
                    }else{
                        validateInput();
                        if(!utils.isEmpty(errorMessage)){
                            final VerifyDialog verifyDialog = new VerifyDialog(WitnessActivity.this,errorMessage);
                            verifyDialog.setContinueListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View continueView) {
                                    errorMessage = "";
                                    verifyDialog.dismiss();
                                }
                            }).show();
                        }else{
                            goToNextWitness();
                        }
                    }
                }
            }
        });
        // This runs the same check as the top-right button and reaches addWitness only on a clean
        // pass, so a new witness is appended only after the current form has been accepted.
        btnAddWitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFormFilled()){
                    final VerifyDialog verifyDialog = new VerifyDialog(WitnessActivity.this);
                    verifyDialog.setContinueListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View continueView) {

                            verifyDialog.dismiss();
                        }
                    }).show();
                }else{
                    validateInput();
                    if(!utils.isEmpty(errorMessage)){
                        final VerifyDialog verifyDialog = new VerifyDialog(WitnessActivity.this,errorMessage);
                        verifyDialog.setContinueListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View continueView) {
                                errorMessage = "";
                                verifyDialog.dismiss();
                            }
                        }).show();
                    }else{
                        addWitness();
                    }
                }
            }
        });
        btnDeleteApply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The entry is deleted at once, with no confirmation and no form check.
                deleteWitness();
            }
        });

        // Gender, birth date, ID type, court appearance and favourable side are filled from
        // pickers opened by clicking the field's edit text.
        divGender.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderPicker();
            }
        });
        divBirth.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthPicker();
            }
        });
        divIdType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionPicker(divIdType);

            }
        });
        divAppearTestify.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTestifyPicker();
            }
        });
        divGoodSide.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSidePicker();
            }
        });
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handleEvent(String event, Bundle eventData) {
        // goToNextWitness and addWitness leave the current screen in the back stack. This event is
        // what finishes each witness screen still open once the application is complete.
        if ("applyAccomplish".equals(event)){
            finish();
        }
    }

    @Override
    protected void handleSuccess(Object responseData, String fromWhere) {
        // Only the "updateLawsuitReq" tag is handled. The response is read as JSON text, its
        // "reason" is shown as a toast, and an "ApplyActPreview" event is posted. If parsing
        // fails, the exception is printed and no toast or event follows.
        if ("updateLawsuitReq".equals(fromWhere)){
            try{
                JSONObject dataJson = new JSONObject(String.valueOf(responseData));
                ToastUtils.showToast(dataJson.optString("reason"));
                EventBus.getDefault().post(EventMessage.create("ApplyActPreview", null));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回按钮
     */
    @OnClick(R.id.ibn_go_back)
    public void goBack(){
        // In amend mode the screen returns to the preview, saving the form first in update mode,
        // and clears isAmend before it finishes.
        if (isAmend) {
            Intent intent = new Intent(WitnessActivity.this, ApplyActPreviewActivity.class);
            if(isUpdate){
                saveWitness();
            }
            isAmend = false;
            startActivity(intent);
            finish();
        }else{
            // Outside amend mode, going back lowers the shared index by one but not below 0. For
            // example, 3 becomes 2 and 1 becomes 0, so the next step or add starts from the
            // previous witness.
            if (witnessIndex <= 1) {
                witnessIndex = 0;
            } else {
                witnessIndex--;
            }
            finish();
        }
    }

    @Override
    protected void handleFail(Object errorData, String fromWhere) {
        // A failed update request under this tag produces no reaction.
        if ("updateLawsuitReq".equals(fromWhere)){

        }
    }


    /**
     * At most one error is recorded. The number check applies only when the ID type reads 身份证, and
     * any non-empty result from IdCardUtils.validate counts as invalid. The phone check runs only
     * when the ID check passed. An empty errorMessage afterwards means the input passed.
     */
    public void validateInput() {
        errorMessage = "";
        if (divIdType.getEditText().getText().toString().equals("身份证")
                && !IdCardUtils.validate(divIdNumber.getEditText().getText().toString()).equals("")) {
            errorMessage = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
        } else if (!utils.isPhoneNumber(divPhoneNumber.getEditText().getText().toString())) {
            errorMessage = "手机号格式不正确";
        }
    }

    private void showGenderPicker() {
        // The dismiss listener is set again before every show, replacing the previous one. Because
        // it runs on any dismissal, the field takes the wheel's current item even when the dialog
        // is cancelled.
        genderPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divGender.getEditText().setText(genderPicker.getSelectedItem());
            }
        });
        genderPicker.show();
    }

    private void showBirthPicker() {
        birthPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The entity keeps the birthday as the raw millisecond timestamp in string form,
                // while the field shows the formatted date. For this reason saveWitness does not
                // copy the birthday back from the view. The age field is derived from the same
                // timestamp.
                Long time = birthPicker.getSelectedTimestamp();
                currentWitness.setBirthday(String.valueOf(time));
                divBirth.getEditText().setText(utils.formatTimestamp(time));
                // Age counts completed years.
                divAge.getEditText().setText(String.valueOf(AppUtils.getAge(time)));
            }
        });
        birthPicker.show();
    }

    private void showTestifyPicker() {
        testifyPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divAppearTestify.getEditText().setText(testifyPicker.getSelectedItem());
            }
        });
        testifyPicker.show();
    }
    private void showSidePicker() {
        sidePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divGoodSide.getEditText().setText(sidePicker.getSelectedItem());
            }
        });
        sidePicker.show();
    }

    /**
     * This is used only for the ID-type field. It always shows idTypePicker, whichever item is
     * passed, and writes the selection into that item.
     */
    private void showOptionPicker(final DatumItemView item) {
        idTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                item.getEditText().setText(idTypePicker.getSelectedItem());
            }
        });
        idTypePicker.show();
    }

    private void goToNextWitness() {
        // The title equals the unchanged entity title only at index 1, so this pins the index to 1
        // before advancing.
        if ("证人".equals(title)) {
            witnessIndex = 1;
        }
        // Once the index reaches the list size the flow moves to CaseReasonActivity. Otherwise the
        // index is incremented before a new instance of this screen starts, and that instance
        // reads it in initData. With 3 witnesses, index 2 becomes 3 and opens another witness
        // screen, while index 3 opens the case-reason screen. This screen is not finished in
        // either case.
        if (witnessIndex >= ApplyData.witnessData.size()) {
            startActivity(new Intent(WitnessActivity.this, CaseReasonActivity.class));
        } else {
            Intent intent = new Intent(WitnessActivity.this, WitnessActivity.class);
            witnessIndex ++;
            startActivity(intent);
        }
    }

    /**
     * A new empty entity titled 证人 is appended, and the index is pointed at it before the new
     * screen starts. For example, 2 witnesses become 3 and the index becomes 3, so the new screen
     * shows 证人3.
     */
    private void addWitness() {
        Intent intent = new Intent(WitnessActivity.this, WitnessActivity.class);
        ApplyData.WitnessEntity witness = new ApplyData.WitnessEntity();
        ApplyData.witnessData.add(witness);
        witness.setTitle("证人");
        witnessIndex = ApplyData.witnessData.size();
        startActivity(intent);
    }

    private void deleteWitness(){
        // The entry is removed and the index lowered first, so the JSON built below no longer
        // contains it.
        ApplyData.witnessData.remove(witnessIndex - 1);
        witnessIndex --;
        // In amend mode with update, the remaining list is submitted under businessId and the
        // preview opens with the same id and the update flag. In every mode the screen then
        // finishes.
        if (isAmend) {
            Intent intent = new Intent(WitnessActivity.this, ApplyActPreviewActivity.class);
            if(isUpdate){
                saveWitness();
                intent.putExtra("businessID", businessId);
                intent.putExtra("isUpdate", true);
                applyPresenter.submitRequest(businessId,toJson(),this);
            }
            isAmend = false;
            startActivity(intent);
        }
        finish();
    }
    /**
     * The entity is copied into the views. When utils.isEmpty reports the birthday empty, it is
     * shown as stored; otherwise it is parsed as a millisecond timestamp and formatted. One try
     * block covers the whole sequence, so an exception such as a non-numeric birthday is printed
     * and leaves every later field unfilled.
     */
    private void showWitness() {
        try {
            divName.getEditText().setText(currentWitness.getName());
            divGender.getEditText().setText(currentWitness.getGender());
            if(utils.isEmpty(currentWitness.getBirthday())){
                divBirth.getEditText().setText(currentWitness.getBirthday());
            }else{
                divBirth.getEditText().setText(utils.formatTimestamp(Long.parseLong(currentWitness.getBirthday())));
            }
            divAge.getEditText().setText(currentWitness.getAge());
            divIdType.getEditText().setText(currentWitness.getCredentialType());
            divIdNumber.getEditText().setText(currentWitness.getCredentialNum());
            divPhoneNumber.getEditText().setText(currentWitness.getPhone());
            divWorkUnit.getEditText().setText(currentWitness.getWorkUnit());
            divWitnessHome.getEditText().setText(currentWitness.getAddress());
            divAppearTestify.getEditText().setText(currentWitness.getAppearInCourt());
            divGoodSide.getEditText().setText(currentWitness.getFavorableSide());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The views are copied back into the entity, which is a live element of the shared list. This
     * runs from onPause, so edits are kept however the screen is left. Without a bound entity, the
     * exception is printed and nothing is saved.
     */
    private void saveWitness(){
        try{
            currentWitness.setName(String.valueOf(divName.getEditText().getText()));
            currentWitness.setGender(String.valueOf(divGender.getEditText().getText()));
            currentWitness.setAge(String.valueOf(divAge.getEditText().getText()));
            currentWitness.setCredentialType(String.valueOf(divIdType.getEditText().getText()));
            currentWitness.setCredentialNum(String.valueOf(divIdNumber.getEditText().getText()));
            currentWitness.setPhone(String.valueOf(divPhoneNumber.getEditText().getText()));
            currentWitness.setWorkUnit(String.valueOf(divWorkUnit.getEditText().getText()));
            currentWitness.setAddress(String.valueOf(divWitnessHome.getEditText().getText()));
            currentWitness.setAppearInCourt(String.valueOf(divAppearTestify.getEditText().getText()));
            currentWitness.setFavorableSide(String.valueOf(divGoodSide.getEditText().getText()));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 修改律师申请书时拼接json
    private JSONObject toJson(){
        // This builds {"witness": [...]} with one object per entity, in list order, each with the
        // same eleven keys. A null value passed to put leaves that key out. If a put throws, the
        // exception is printed and the object is returned as built so far, which may lack the
        // "witness" key.
        LinkedList<ApplyData.WitnessEntity> witnessList = ApplyData.witnessData;
        JSONObject witnessObject = new JSONObject();
        JSONArray witnessArray = new JSONArray();
        try {
            int k = 0;
            while (k < witnessList.size()){
                ApplyData.WitnessEntity witnessEntity = witnessList.get(k);

                JSONObject att = new JSONObject();
                att.put("name",witnessEntity.getName());
                att.put("phone",witnessEntity.getPhone());
                att.put("credentialType",witnessEntity.getCredentialType());
                att.put("credentialNum",witnessEntity.getCredentialNum());
                att.put("age",witnessEntity.getAge());
                att.put("gender",witnessEntity.getGender());
                att.put("workUnit",witnessEntity.getWorkUnit());
                att.put("address",witnessEntity.getAddress());
                att.put("birthday",witnessEntity.getBirthday());
                att.put("appearInCourt",witnessEntity.getAppearInCourt());
                att.put("favorableSide",witnessEntity.getFavorableSide());

                witnessArray.put(k,att);
                k++;
            }
            witnessObject.put("witness",witnessArray);
        }catch (Exception e){
            e.printStackTrace();
        }
        return witnessObject;
    }

    public boolean isFormFilled(){
        // The six required values (name, gender, favourable side, ID number, ID type and phone)
        // are passed to utils.anyEmpty, and its result is returned. The click handlers show the
        // VerifyDialog with no message when this is true and go on to validateInput only when it
        // is false.
        String name = String.valueOf(divName.getEditText().getText());
        String gender = String.valueOf(divGender.getEditText().getText());
        String goodSide = String.valueOf(divGoodSide.getEditText().getText());
        String idTypeNumber = String.valueOf(divIdNumber.getEditText().getText());
        String idType = String.valueOf(divIdType.getEditText().getText());
        String divPhoneNumber = String.valueOf(this.divPhoneNumber.getEditText().getText());

        return utils.anyEmpty(name,gender,goodSide,idTypeNumber,idType,divPhoneNumber);
    }

    // 监听手机硬件返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sending the hardware back key through goBack keeps witnessIndex and the amend return
        // consistent with the toolbar back button. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监控/拦截/屏蔽返回键
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Saving on every pause updates the shared list before another screen, such as the next
        // witness, is shown.
        super.onPause();
        saveWitness();
    }

    @Override
    protected void onResume() {
        // The views are reloaded from the entity each time the screen comes back, so a screen left
        // in the back stack shows the list's current values.
        super.onResume();
        showWitness();
    }
}
