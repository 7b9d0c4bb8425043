/*
 * Read-only screen for one trial's details. initData reads the "bizID" extra and asks
 * LawsuitQueryApi.fetchTrialDetail for that record, passing this activity as the callback target.
 * When handleSuccess receives the api name "getTrialDetialByID", it casts the result to
 * TrialInformationBean. fillTrialInfo then copies eight values into the bound PreviewItemViews.
 * The back button finishes the activity. Nothing else loads or refreshes.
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
import com.lorvavik.faku.bean.TrialInformationBean;
import com.lorvavik.faku.view.widget.PreviewItemView;

public class MyTrialInfoActivity extends BaseActivity implements View.OnClickListener {
    //标题设置
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    //开庭文书的名字
    @BindView(R.id.trial_name)
    PreviewItemView trialName;
    //原告
    @BindView(R.id.trial_plaintiff)
    PreviewItemView trialPlaintiff;
    //被告
    @BindView(R.id.trial_defendant)
    PreviewItemView trialDefendant;
    //开庭地点
    @BindView(R.id.trial_address)
    PreviewItemView trialAddress;
    //开庭时间
    @BindView(R.id.trial_time)
    PreviewItemView trialTime;
    //法官
    @BindView(R.id.trial_judge)
    PreviewItemView trialJudge;
    //法院书记员
    @BindView(R.id.trial_court_clerk)
    PreviewItemView trialCourtClerk;
    //所需材料
    @BindView(R.id.trial_materials)
    PreviewItemView trialMaterials;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trial_info;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is passed on unchanged. If the caller omitted "bizID", the request is made
        // with null.
        String id = getIntent().getStringExtra("bizID");
        LawsuitQueryApi queryApi = new LawsuitQueryApi();
        queryApi.fetchTrialDetail(this, id);
    }

    /**
     * The mapping is one value per view. courtSessionAddress fills the address view, and recorder
     * fills the clerk view.
     */
    public void fillTrialInfo(TrialInformationBean bean) {
        trialName.setContent(bean.getLawsuitName());
        trialPlaintiff.setContent(bean.getPlaintiff());
        trialDefendant.setContent(bean.getDefendant());
        trialAddress.setContent(bean.getCourtSessionAddress());
        trialTime.setContent(bean.getCourtSessionTime());
        trialJudge.setContent(bean.getJudge());
        trialCourtClerk.setContent(bean.getRecorder());
        trialMaterials.setContent(bean.getMaterials());
    }

    @Override
    protected void handleSuccess(Object obj, String api) {
        // The string must match the api name the query layer reports exactly, spelling included,
        // or the result is ignored.
        if ("getTrialDetialByID".equals(api)) {
            // A null result or an object of another type throws inside the try. The exception is
            // printed, and the views keep their empty content.
            try {
                fillTrialInfo((TrialInformationBean) obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {

    }

    @Override
    protected void initViews() {
        // The title is fixed, and the back button is the only interactive control.
        tvTitle.setText(R.string.the_trial_information);
    }

    @Override
    protected void handleFail(Object obj, String api) {
        if ("getTrialDetialByID".equals(obj)) {

        }
    }

    @Override
    protected void initListeners() {
        // Only the back button gets a listener. The PreviewItemViews are display-only here.
        ibnGoBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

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
        // Data arrives through handleSuccess, so this screen answers false to the event-bus
        // question.
        return false;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity. Other ids fall through without action.
        switch (v.getId()) {
            case R.id.ibn_go_back:
                finish();
                break;

        }
    }
}
