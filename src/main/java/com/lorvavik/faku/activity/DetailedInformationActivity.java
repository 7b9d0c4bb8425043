/*
 * Shows the details of one judicial identification request. initData reads the "status", "bizID"
 * and "requestCode" extras and asks LawsuitQueryApi for the record with that bizId. handleSuccess
 * with tag "getJudicialIdentificateReqByID" casts the result to JudicialInDetailBean, and
 * fillDetail copies the case name, case ID and content into the text views. Only the back button
 * acts on clicks.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.JudicialInDetailBean;

/**
 * 拉号详情页
 */
public class DetailedInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;//标题内容
    @BindView(R.id.case_name)
    TextView caseName;//案件名称
    @BindView(R.id.case_num)
    TextView caseNum;//案号
    @BindView(R.id.case_content)
    TextView caseContent;//案件内容
    @BindView(R.id.case_result)
    TextView caseResult;//案件结果
    @BindView(R.id.case_tv_go)
    TextView caseGo;//去查看结果
    private String status;
    private String bizId;
    /**
     * Read from the intent with 0 as the default when the extra is absent.
     */
    private int requestCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailed_information;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        status = getIntent().getStringExtra("status");
        bizId = getIntent().getStringExtra("bizID");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // The answer arrives in handleSuccess under the tag "getJudicialIdentificateReqByID".
        new LawsuitQueryApi().fetchJudicialIdentificationRequest(this, bizId);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.judicial_expertise_one_line_lottery);
    }

    @Override
    protected void initListeners() {
        // The go-to-result view uses the same listener as the back button; onClick only acts on
        // the back button's ID.
        caseGo.setOnClickListener(this);
        ibnGoBack.setOnClickListener(this);
    }

    /**
     * The case number view shows the bean's case ID, and the result view gets a fixed text instead
     * of a field of the bean.
     */
    private void fillDetail(JudicialInDetailBean bean) {
        caseName.setText(bean.getCaseName());
        caseNum.setText(bean.getCaseID());
        caseContent.setText(bean.getContent());
        caseResult.setText("某某鉴定中心");
    }

    @Override
    protected void handleSuccess(Object serverData, String requestTag) {
        // Putting the constant first means a null tag is simply not matched.
        if ("getJudicialIdentificateReqByID".equals(requestTag)) {
            // If the result is not a JudicialInDetailBean, the cast fails here; the stack trace is
            // printed and the views keep their layout text.
            try {
                fillDetail((JudicialInDetailBean) serverData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleFail(Object o, String tag) {

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {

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

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onClick(View view) {
        // Clicks on any view other than the back button fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.ibn_go_back:
                finish();
                break;


        }

    }
}
