/*
 * Deprecated form for a record's personal details, with three sections (natural person, legal
 * person, organization) that event tags switch between. initData builds a gender wheel dialog,
 * initViews takes the EditText out of each DatumItemView, initListeners opens the dialog from the
 * gender field, and loadData seeds the fields. The later steps dereference what the earlier ones
 * created, so that order matters. Dismissing the dialog writes its selection back into the gender
 * field.
 */
package com.lorvavik.faku.fragment.identity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseFragment;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.io.Serializable;
import java.util.Arrays;

@Deprecated
public class RecordInfoFragment extends BaseFragment implements Serializable {
    @BindView(R.id.div_nickname)
    DatumItemView divNickname;
    @BindView(R.id.div_gender)
    DatumItemView divGender;
    @BindView(R.id.div_date_birth)
    DatumItemView divDateBirth;
    @BindView(R.id.div_ethnic)
    DatumItemView divEthnic;
    @BindView(R.id.ll_natural_person)
    LinearLayout llNaturalPerson;
    @BindView(R.id.ll_legal_person)
    LinearLayout llLegalPerson;
    @BindView(R.id.ll_organize_info)
    LinearLayout llOrganizeInfo;

    private EditText nicknameEdit;
    private EditText genderEdit;
    private EditText birthEdit;
    private EditText ethnicEdit;

    private SingleWheelDialog pickerDialog;

    /**
     * The dismiss listener is set on every call, so whatever item is selected when the dialog
     * closes, however it closes, is copied into the gender field.
     */
    private void showGenderDialog() {
        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                genderEdit.setText(pickerDialog.getSelectedItem());
            }
        });
        pickerDialog.show();
    }

    /**
     * Public state for callers; only currentTitle is read in this class, by loadData.
     */
    public int currentIndex = 0;
    public int lastIndex = 0;
    public int dataType = 0;
    public String currentFlag;
    public String currentTitle;
    public boolean isFirst = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The context comes from BaseFragment; the wheel offers the two fixed gender options, and
        // this dialog must exist before the gender field is tapped.
        pickerDialog = new SingleWheelDialog(context, Arrays.asList("男", "女"));
    }

    @Override
    protected void handleSuccess(Object tag, String flag) {

    }

    @Override
    protected void handleEvent(String tag, Bundle args) {
        // Each known tag shows one section and hides the other two with INVISIBLE, which keeps
        // their layout space; an unrecognised tag changes nothing.
        if ("showNaturalPerson".equals(tag)) {
            llNaturalPerson.setVisibility(View.VISIBLE);
            llLegalPerson.setVisibility(View.INVISIBLE);
            llOrganizeInfo.setVisibility(View.INVISIBLE);
        } else if ("showLegalPerson".equals(tag)) {
            llNaturalPerson.setVisibility(View.INVISIBLE);
            llLegalPerson.setVisibility(View.VISIBLE);
            llOrganizeInfo.setVisibility(View.INVISIBLE);
        } else if ("showOrganizeInfo".equals(tag)) {
            llNaturalPerson.setVisibility(View.INVISIBLE);
            llLegalPerson.setVisibility(View.INVISIBLE);
            llOrganizeInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        // These fields are read from the bound views; initListeners and loadData dereference them,
        // so this must run before either of them.
        nicknameEdit = divNickname.getEditText();
        genderEdit = divGender.getEditText();
        birthEdit = divDateBirth.getEditText();
        ethnicEdit = divEthnic.getEditText();
    }

    @Override
    protected void handleFail(Object tag, String flag) {

    }

    @Override
    protected void initListeners() {
        genderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });
    }

    @Override
    protected void loadData() {
        // A new record has no gender or birth date yet: both start empty, under their hints.
        genderEdit.setText("");
        birthEdit.setText("");
        // The ethnic field is filled from the public currentTitle rather than cleared.
        ethnicEdit.setText(currentTitle);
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
        // True, because handleEvent here reacts to the section tags.
        return true;
    }

    @Override
    protected void releaseResources() {

    }
}
