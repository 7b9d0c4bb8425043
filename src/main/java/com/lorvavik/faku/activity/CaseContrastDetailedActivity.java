/*
 * Shows the list of similar cases found by the search screen. initData reads the raw JSON result
 * that CaseContrastActivity passes under "successBean". initViews hands it to showCaseList, which
 * parses it with Gson into CaseSearchList items and puts a CaseContrastAdapter on the ListView. No
 * request is made here; the back button only finishes the activity.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.adapter.CaseContrastAdapter;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.CaseSearchBean;

import java.util.List;

/**
 * 类案对比：案例列表
 */
public class CaseContrastDetailedActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitle;//标题内容
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;    //标题返回按钮
    @BindView(R.id.lv_case_contrast)
    ListView lvCaseContrast; //案例内容
    /**
     * Filled in initData and read in initViews, so initData has to run first for the list to be
     * built.
     */
    private String successBean; //传递过来的案例内容
    private CaseContrastAdapter caseAdapter; //适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_contrast_detailed;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle bundle) {
        tvTitle.setText("类案对比");
        successBean = getIntent().getStringExtra("successBean");
    }

    @Override
    protected void handleSuccess(Object o, String tag) {

    }

    /*
     * 案例列表内容
     */
    public void showCaseList(String bean) {
        Gson gson = new Gson();
        // The string must be a JSON array of CaseSearchList objects; the TypeToken gives Gson the
        // element type of the list.
        List<CaseSearchBean.CaseSearchList> data = gson.fromJson(bean, new TypeToken<List<CaseSearchBean.CaseSearchList>>() {
        }.getType());
        // A new adapter is built on each call, replacing whatever list was shown before.
        caseAdapter = new CaseContrastAdapter(this, data);
        lvCaseContrast.setAdapter(caseAdapter);
    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {

    }

    @Override
    protected void initViews() {
        showCaseList(successBean);
    }

    @Override
    protected void handleFail(Object o, String tag) {

    }

    @Override
    protected void initListeners() {
        //返回按钮
        ibnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
}
