/*
 * Lets the user pick the conditions for a similar-case comparison and starts the search. initData
 * asks LawsuitUploader for the list of causes. handleSuccess with tag "reason" parses that JSON
 * into reasonData and builds the cause picker, while initViews builds the case-type and province
 * pickers from fixed data. Each picker writes its choice into its DatumItemView when it is
 * dismissed; picking a cause clears the detail field, and the detail picker is rebuilt from the
 * chosen cause's sub-items each time it opens. The search button calls startSearch, guarded by
 * searchState, and a "caseSearch" success opens CaseContrastDetailedActivity with the raw result.
 */
package com.lorvavik.faku.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.ReasonBean;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.dialog.SingleWheelDialog;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类案对比：条件选择界面
 */
public class CaseContrastActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitle;//标题内容
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;    //标题返回按钮
    @BindView(R.id.btn_search)
    Button btnSearch;  //搜索按钮
    @BindView(R.id.case_et_type)
    DatumItemView etType; //案件类型
    @BindView(R.id.case_et_cause_of_type)
    DatumItemView divType; //案由
    @BindView(R.id.case_et_cause_of_detail)
    DatumItemView divDetail; //案由详情
    @BindView(R.id.case_et_territory)
    DatumItemView etTreeitory; //地域范围
    @BindView(R.id.case_et_antistop)
    DatumItemView etAntistop; //关键字
    private SingleWheelDialog caseTypePicker; //案件类型选择
    private SingleWheelDialog territoryPicker;//地域范围
    private SingleWheelDialog reasonPicker;//案由
    private SingleWheelDialog detailPicker; //案由详情

    /**
     * Each of these lists backs one picker wheel, so a picker's selected index is also an index
     * into its list.
     */
    private List<String> provinceNames; //省份
    /**
     * handleSuccess appends to reasonNames and the cause dismiss listener clears detailNames, so
     * initViews must create both lists before either of those runs.
     */
    private List<String> reasonNames;   //案由
    private List<String> detailNames;   //案由详情
    /**
     * Set when the cause picker is dismissed; loadDetailNames uses it to choose the entry of
     * reasonData, so it must be a valid index into that list.
     */
    private int reasonIndex; //案由下标
    private String[] keywords = new String[]{};

    /**
     * Stays null until the "reason" response has been parsed in handleSuccess.
     */
    private List<ReasonBean.Datas> reasonData; //案由List Data
    /**
     * 0 means no search is running and 1 means a "caseSearch" request is pending; onClick starts a
     * search only at 0, and the empty-keyword path of startSearch, handleSuccess and handleFail
     * set it back to 0.
     */
    private int searchState = 0;    //点击事件限制


    //案由详情点击
    private void showDetailPicker() {
        // The dismiss listener is set again on every show, replacing the one set before, so the
        // chosen item is copied into the detail field when the wheel closes.
        detailPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                divDetail.getEditText().setText(detailPicker.getSelectedItem());
            }
        });
        detailPicker.show();
    }

    //案由点击
    private void showReasonPicker() {
        // The cause picker is only built once the "reason" response arrives, so taps before then
        // do nothing.
        if (reasonPicker == null)
            return;
        reasonPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The index is saved so that the next loadDetailNames reads the sub-items of the
                // cause that was just chosen.
                reasonIndex = reasonPicker.getSelectedIndex();
                divType.getEditText().setText(reasonPicker.getSelectedItem());
                // The old detail belongs to the previous cause, so it is cleared together with the
                // detail names.
                divDetail.getEditText().setText("");
                detailNames.clear();
            }
        });
        reasonPicker.show();
    }

    //案件类型点击
    private void showCaseTypePicker() {
        caseTypePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                etType.getEditText().setText(caseTypePicker.getSelectedItem());
            }
        });
        caseTypePicker.show();
    }

    //地域范围
    private void showTerritoryPicker() {
        territoryPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                etTreeitory.getEditText().setText(territoryPicker.getSelectedItem());
            }
        });
        territoryPicker.show();
    }

    //加载案由详情数据
    private void loadDetailNames() {
        // The list is reused across openings, so it is emptied before the current cause's sub-item
        // names are copied in.
        detailNames.clear();
        // For example, with reasonIndex 2 the names come from reasonData.get(2).getSub(), in the
        // order the server sent them.
        for (int i = 0; i < reasonData.get(reasonIndex).getSub().size(); i++) {
            detailNames.add(reasonData.get(reasonIndex).getSub().get(i).getName());
        }
        // A new dialog is created on every load so the wheel shows the freshly filled list.
        detailPicker = new SingleWheelDialog(this, detailNames);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_contrast;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle bundle) {
        // The causes arrive later in handleSuccess under the tag "reason".
        new LawsuitUploader().getReasons(this);
    }

    @Override
    protected void handleSuccess(Object o, String tag) {
        int i;
        //类案搜索
        if (tag.equals("caseSearch")) {
            // Clearing the guard here lets the search button start a new search once the results
            // screen is shown.
            searchState = 0;
            Intent intent = new Intent(CaseContrastActivity.this, CaseContrastDetailedActivity.class);
            // The response is passed on as a string; CaseContrastDetailedActivity parses it as a
            // list of CaseSearchList items.
            intent.putExtra("successBean", String.valueOf(o));
            startActivity(intent);
        }

        //案由原因
        if (tag.equals("reason")) {
            Gson gson = new Gson();
            // Treats o as a JSON string; the TypeToken supplies the full type to Gson.
            ReasonBean reasonBean = gson.fromJson((String) o, new TypeToken<ReasonBean>() {
            }.getType());
            reasonData = reasonBean.getData();
            // One name per cause, in the same order as reasonData, so a picker index maps directly
            // to an entry of reasonData.
            for (i = 0; i < reasonData.size(); i++) {
                reasonNames.add(reasonData.get(i).getName());
            }
            reasonPicker = new SingleWheelDialog(this, reasonNames);

        }
    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {

    }

    @Override
    protected void initViews() {
        // Fixed case-type choices, shown in the wheel in this order.
        List<String> typeData = new ArrayList<>();
        typeData.add("民事");
        typeData.add("刑事");
        typeData.add("执行");
        typeData.add("非诉保全");
        typeData.add("强制清算与破产");
        typeData.add("管辖");
        typeData.add("司法赔偿");
        typeData.add("司法求助");
        typeData.add("其它");
        caseTypePicker = new SingleWheelDialog(this, typeData);
        tvTitle.setText("类案对比");
        // Province names come from the province_item string array resource and are copied into a
        // list for the picker.
        String[] provinceItems = getResources().getStringArray(R.array.province_item);
        provinceNames = new ArrayList<>();
        for (int i = 0; i < provinceItems.length; i++) {
            provinceNames.add(provinceItems[i]);
        }
        territoryPicker = new SingleWheelDialog(this, provinceNames);
        reasonNames = new ArrayList<>();
        detailNames = new ArrayList<>();

    }

    @Override
    protected void handleFail(Object o, String tag) {
        // Only a failed search clears the guard; failures of other requests leave searchState
        // unchanged.
        if (tag.equals("caseSearch"))
            searchState = 0;
    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        etType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCaseTypePicker();
            }
        });
        etTreeitory.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerritoryPicker();
            }
        });
        divType.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonPicker();
            }
        });
        divDetail.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail picker opens only after a cause has been chosen, because its items
                // depend on reasonIndex.
                if (utils.isEmpty(divType.getEditText().getText().toString()))
                    return;
                loadDetailNames();
                showDetailPicker();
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
        return true;
    }

    @Override
    protected void releaseResources() {

    }

    /*
     *类案检索
     */
    public void startSearch() {
        // Reset on every search so keywords from an earlier search cannot be reused.
        keywords = new String[]{};
        if (!AppUtils.getInstance().isEmpty(etAntistop.getEditText().getText().toString())) {
            // The trimmed text is split on commas, so "theft,fraud" gives two keywords; text made
            // only of commas, such as ",", gives an empty array.
            keywords = etAntistop.getEditText().getText().toString().trim().split("\\,");
        }
        // Catches both an empty keyword field and text that splits into no keywords. The guard is
        // cleared so the user can try again.
        if (keywords.length <= 0) {
            ToastUtils.showToast("关键字不能为空");
            searchState = 0;
            return;
        }
        if (utils.isEmpty(etType.getEditText().getText().toString()))
            etType.getEditText().setText("");
        if (utils.isEmpty(divType.getEditText().getText().toString()))
            divType.getEditText().setText("");
        if (utils.isEmpty(divDetail.getEditText().getText().toString()))
            divDetail.getEditText().setText("");
        if (utils.isEmpty(etTreeitory.getEditText().getText().toString()))
            etTreeitory.getEditText().setText("");
        // The arguments are, in order, the cause text, the case type, the territory and the
        // keyword array. The result comes back in handleSuccess or handleFail under "caseSearch".
        new CourtRequestApi().caseSearch(this, divType.getEditText().getText().toString()
                , etType.getEditText().getText().toString(),
                etTreeitory.getEditText().getText().toString(), keywords);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //案件检索
            case R.id.btn_search:
                // Repeated taps while a search is pending are ignored, so each press sends at most
                // one request.
                if (searchState == 0) {
                    searchState = 1;
                    startSearch();
                }
                break;

            //返回按钮
            case R.id.ibn_go_back:
                finish();
                break;
        }
    }
}
