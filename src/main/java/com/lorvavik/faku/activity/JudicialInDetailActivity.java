/*
 * Read-only detail screen for one judicial expertise request. initData reads bizID from the intent
 * and starts the lookup; the reply named getJudicialIdentificateReqByID arrives in handleSuccess,
 * which fills the text views and the photo grid through showDetail. Tapping the displayed URL
 * opens it in ArticleShowActivity, and back closes the screen.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.JudicialInDetailBean;

import java.util.ArrayList;
import java.util.List;

public class JudicialInDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.lottery_title)
    TextView lotteryTitle;
    @BindView(R.id.lottery_name)
    TextView lotteryName;
    @BindView(R.id.lottery_number)
    TextView lotteryNumber;
    @BindView(R.id.lottery_content)
    TextView lotteryContent;
    @BindView(R.id.lottery_time)
    TextView lotteryTime;
    @BindView(R.id.lottery_account_number)
    TextView lotteryAccountNumber;
    @BindView(R.id.lottery_pwd)
    TextView lotteryPwd;
    @BindView(R.id.judicial_url)
    TextView judicialUrl;
    /**
     * Taken from the bizID extra and passed unchanged to the lookup, so a missing extra sends
     * null.
     */
    private String bizId;
    @BindView(R.id.judicial_preview)
    BGASortableNinePhotoLayout judicialPreview;
    /**
     * Created in initViews as an ArrayList, which the cast in showDetail depends on; the list
     * keeps growing if showDetail runs more than once.
     */
    private List<String> snapshotUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_judicial_indetail;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bizId = getIntent().getStringExtra("bizID");
        new LawsuitQueryApi().fetchJudicialIdentificationRequest(this, bizId);
    }

    @Override
    protected void handleSuccess(Object data, String apiName) {
        if ("getJudicialIdentificateReqByID".equals(apiName)) {
            try {
                // The data object is cast to the bean; a wrong type or a failing getter lands in
                // the catch and leaves the views as they were, possibly partly filled.
                showDetail((JudicialInDetailBean) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleEvent(String eventTag, Bundle eventArgs) {

    }

    @Override
    protected void initViews() {
        snapshotUrls = new ArrayList<>();
        tvTitle.setText(R.string.lottery_in_detail);
    }

    @Override
    protected void handleFail(Object data, String apiName) {

    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
        judicialUrl.setOnClickListener(this);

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
        return false;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Copies each bean field into its view, appends one snapshot URL per call, and hands the whole
     * list to the nine-photo layout.
     */
    private void showDetail(JudicialInDetailBean inDetailBean) {


        lotteryTitle.setText(inDetailBean.getTitle());
        lotteryName.setText(inDetailBean.getCaseName());
        lotteryNumber.setText(inDetailBean.getCaseID());
        lotteryContent.setText(inDetailBean.getContent());
        lotteryTime.setText(inDetailBean.getBroadcastTime());
        lotteryAccountNumber.setText(inDetailBean.getUser());
        lotteryPwd.setText(inDetailBean.getPassword());
        judicialUrl.setText(inDetailBean.getBroadcastURL());
        snapshotUrls.add(inDetailBean.getSnapshotURL());
        judicialPreview.setData((ArrayList<String>) snapshotUrls);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibn_go_back:
                finish();
                break;
            case R.id.judicial_url:
                // The text shown in the view, not a bean field, is passed as articleURL, so it
                // stays empty until showDetail has run.
                Intent intent = new Intent(this, ArticleShowActivity.class);
                intent.putExtra("articleURL", judicialUrl.getText().toString());
                startActivity(intent);
                break;

        }

    }
}
