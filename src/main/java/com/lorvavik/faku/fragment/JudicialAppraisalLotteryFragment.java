/*
 * Shows the user's judicial appraisal requests in a list: initData asks CourtRequestApi for all of
 * them, and handleSuccess decodes the JSON reply with Gson and either appends it through
 * LoadAdapterFragment.appendItems or replaces the adapter's data. The status spinner, the calendar
 * dialog and an event-bus event all repeat the request with different filters. Which path a reply
 * takes depends on the shared loadType field: it starts at 1, so the first reply is appended, and
 * every later filter path except choosing the first spinner entry sets it to 0, with nothing
 * setting it back.
 */
package com.lorvavik.faku.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.adapter.JudicialAppraisalLotteryAdapter;
import com.lorvavik.faku.adapter.SpinnerTextAdapter;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.bean.ApplyForBean;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;

import java.util.ArrayList;
import java.util.List;

public class JudicialAppraisalLotteryFragment extends LoadAdapterFragment implements View.OnClickListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.rv_judapplot)
    RecyclerView rvJudAppLot;
    @BindView(R.id.news_status_spinner)
    Spinner newsStatus;
    @BindView(R.id.judicial_status)
    TextView tvStatus;

    /**
     * The first selection callback comes from the spinner's initial selection after setAdapter; it
     * is used only to hide the default entry, not to request data.
     */
    boolean firstSelection = true; //是否是第一次被选择

    //选择日期的对话框
    private YearMonthDayDialog dateDialog;
    //状态下拉框的适配器
    private SpinnerTextAdapter statusAdapter;
    /**
     * Spinner labels; index 0 means no status filter, and the text of any other index is sent as
     * the status argument.
     */
    private ArrayList<String> statusOptions;
    private int requestCode = 1005;
    private int pageSize = 5;
    private int loadType = 1;//1 代表是加载下一页 ，0代表不是加载下一页

    private String eventTag = "JudicialAppraisalLottery";

    @Override
    protected int getLayoutId() {
        return R.layout.item_judicial_appraisal_lottery;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new CourtRequestApi().getAllMyJudicialIdentificateReqs(this, "", "");
        // LoadAdapterFragment.onStart attaches the list only when both adapter and recyclerView
        // are non-null. recyclerView is set in initViews.
        adapter = new JudicialAppraisalLotteryAdapter(getActivity(), pageSize);
        // Created once and reused; showDatePicker installs a new dismiss listener each time the
        // dialog is shown.
        dateDialog = new YearMonthDayDialog(getActivity());//创建日期对话框
    }

    @Override
    protected void handleSuccess(Object result, String tag) {
        if ("getAllMyJudicialIdentificateReqs".equals(tag)) {
            Gson gson = new Gson();
            // The TypeToken supplies the full List<ApplyForBean.ApplyForList> type, which a plain
            // class literal could not carry for Gson.
            List<ApplyForBean.ApplyForList> items =
                    gson.fromJson((String) result, new TypeToken<List<ApplyForBean.ApplyForList>>() {}.getType());
            // With loadType 1 the items are appended and load-more is ended by appendItems;
            // otherwise they replace the list shown.
            if (1 == loadType) {
                appendItems(items);
            } else {
                adapter.replaceData(items);
            }
        }

    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {
        // Any other event name is ignored; this one forces a replacing reload with no filters.
        if (eventTag.equals(event)) {
            loadType = 0;
            new CourtRequestApi().getAllMyJudicialIdentificateReqs(this, "", "");
        }

    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.minepage_judicial_expertise_lottery);
        // Giving the base class its recyclerView here lets LoadAdapterFragment.onStart lay out the
        // list and attach the adapter.
        recyclerView = rvJudAppLot;
    }

    @Override
    protected void handleFail(Object error, String tag) {

    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
        ivCalendar.setOnClickListener(this);
        newsStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            //若条目已改变则获取当前Item的值
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (firstSelection) {   //第一次选择时隐藏默认条目
                    arg1.setVisibility(View.INVISIBLE);
                } else {
                    // arg2 is the selected position within statusOptions.
                    onStatusSelected(arg1, arg2);
                }
                // Cleared after the first callback, so every later selection goes through
                // onStatusSelected.
                firstSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    protected void initWidgets() {
        // Both calls use recyclerView, which initViews takes from rvJudAppLot.
        adapter.setUpFetchEnable(true);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        statusOptions = new ArrayList<>();
        statusOptions.add("全部");
        statusOptions.add("已提交");
        statusOptions.add("审核中");
        statusOptions.add("已通过");
        statusOptions.add("需修改");
        statusAdapter = new SpinnerTextAdapter(getActivity(), statusOptions);
        // Setting the adapter leads to the initial selection callback that firstSelection absorbs.
        newsStatus.setAdapter(statusAdapter);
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
    protected void loadData() {
        initWidgets();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        // Load-more stays enabled, so the base class attaches its listener; that listener raises
        // the page number and calls the empty loadMore below.
        return false;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected int getSpanCount() {
        // A span count of 1 makes the base class use a vertical linear list.
        return 1;
    }

    /**
     * 点击日历和返回按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calendar:
                showDatePicker();
                break;
            case R.id.ibn_go_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * 按下spinner每个条目所执行的逻辑
     */
    private void onStatusSelected(View v, int position) {
        if (position == 0) {   // 0 -- 全部
            // Entry 0 hides its own spinner row, shows the tvStatus label instead and requests
            // without a status filter, leaving loadType unchanged.
            v.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            new CourtRequestApi().getAllMyJudicialIdentificateReqs(this, "", "");
        } else {
            // Any other entry hides the label, switches to replacing the list and sends the chosen
            // status text.
            tvStatus.setVisibility(View.INVISIBLE);
            loadType = 0;
            new CourtRequestApi().getAllMyJudicialIdentificateReqs(this, statusOptions.get(position), "");
        }
    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePicker() {
        // 监听对话框dismiss事件，按所选日期重新请求
        dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The dialog's chosen timestamp is unboxed and formatted by AppUtils.formatDate
                // into the date argument; the status argument is left empty, so a date choice
                // drops any status filter.
                Long time = dateDialog.getSelectedTimestamp();
                loadType = 0;
                new CourtRequestApi().getAllMyJudicialIdentificateReqs(JudicialAppraisalLotteryFragment.this, "", AppUtils.formatDate(time.longValue()));
            }
        });
        dateDialog.show();
    }

}
