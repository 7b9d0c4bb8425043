/*
 * Lists the records returned by getAllMyWarrantReqs in a RecyclerView, with a status spinner and a
 * date filter. initData sends the first unfiltered request and creates the adapter and the date
 * dialog, and loadData fills the six status choices. Status picks, date picks and the
 * "SurveyApplyFor" bus event each send a new CourtRequestApi request. handleSuccess passes replies
 * tagged "getAllMyWarrantReqs" to bindApplyList, where refreshMode decides between appending and
 * replacing the rows.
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
import com.lorvavik.faku.adapter.SpinnerTextAdapter;
import com.lorvavik.faku.adapter.SurveyApplyForAdapter;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.bean.ApplyForBean;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;

import java.util.ArrayList;
import java.util.List;

public class SurveyApplyForFragment extends LoadAdapterFragment implements View.OnClickListener {

    @BindView(R.id.rv_surveyapply)
    RecyclerView rvSurveyApply;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.news_status_spinner)
    Spinner newsStatus;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.survey_apply_status)
    TextView tvStatus;

    private SpinnerTextAdapter statusAdapter;
    private ArrayList<String> statusList;
    private YearMonthDayDialog dialog;
    /**
     * Passed once to SurveyApplyForAdapter and not changed here.
     */
    private int adapterType = 2;
    /**
     * A value of 1 appends the next reply and 0 replaces the list. It starts at 1, status picks
     * other than "全部", date picks and the bus event set it to 0, and nothing here sets it back.
     */
    private int refreshMode = 1;
    // The first selection callback fires when the adapter is set and is ignored
    boolean statusSpinnerInitial = true;
    private String surveyApplyEvent = "SurveyApplyFor";

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Needs adapter from initData and recyclerView from initViews to be assigned. Index 0 of
     * statusList is "全部", which handleStatusSpinnerSelection turns into an empty status instead of
     * sending that text.
     */
    @Override
    protected void loadData() {
        adapter.setUpFetchEnable(true);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);

        statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("已提交");
        statusList.add("审核中");
        statusList.add("已驳回");
        statusList.add("需修改");
        statusList.add("已通过");
        statusAdapter = new SpinnerTextAdapter(getActivity(), statusList);
        newsStatus.setAdapter(statusAdapter);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onRefreshData() {

    }

    /**
     * Only the getAllMyWarrantReqs tag is acted on, and data is turned into a string before
     * parsing.
     */
    @Override
    protected void handleSuccess(Object data, String tag) {
        if ("getAllMyWarrantReqs".equals(tag)) {
            bindApplyList(String.valueOf(data));
        }
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_survey_applyfor;
    }

    /**
     * Sends the first request with both filters empty, then creates the adapter that bindApplyList
     * fills and the dialog that showDatePicker reuses.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        new CourtRequestApi().getAllMyWarrantReqs(this, "", "");
        adapter = new SurveyApplyForAdapter(getActivity(), adapterType);
        dialog = new YearMonthDayDialog(getActivity());
    }

    /**
     * Assigns the inherited recyclerView that loadData passes to the adapter.
     */
    @Override
    protected void initViews() {
        tvTitle.setText(R.string.minepage_survey_apply_for);
        recyclerView = rvSurveyApply;
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
        ivCalendar.setOnClickListener(this);
        // The flag is cleared after either branch, so only the first callback is skipped and every
        // later pick reaches handleStatusSpinnerSelection.
        newsStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (statusSpinnerInitial) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    handleStatusSpinnerSelection(view, position);
                }
                statusSpinnerInitial = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void handleEvent(String event, Bundle data) {
        // Reloads with no filters after setting refreshMode to 0, so the reply replaces the rows.
        if (surveyApplyEvent.equals(event)) {
            refreshMode = 0;
            CourtRequestApi courtRequestApi = new CourtRequestApi();
            courtRequestApi.getAllMyWarrantReqs(this, "", "");
        }
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleFail(Object data, String tag) {

    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    /**
     * Parses data as a list of ApplyForBean.ApplyForList, then appends it when refreshMode is 1
     * and replaces the adapter data otherwise.
     */
    private void bindApplyList(String data) {
        List<ApplyForBean.ApplyForList> applyForLists = new Gson().fromJson(data, new TypeToken<List<ApplyForBean.ApplyForList>>(){}.getType());
        if (1 == refreshMode) {
            appendItems(applyForLists);
        } else {
            adapter.replaceData(applyForLists);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibn_go_back:
                getActivity().finish();
                break;
            case R.id.iv_calendar:
                showDatePicker();
                break;
        }
    }

    /**
     * getAllMyWarrantReqs takes the status as its first string and the date as its second.
     * Position 0 sends an empty status and shows tvStatus again. Any other position hides the
     * label and sends the list entry, so position 4 sends statusList.get(4) = "需修改" and replaces
     * the list.
     */
    private void handleStatusSpinnerSelection(View view, int position) {
        if (position == 0) {
            view.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            CourtRequestApi courtRequestApi = new CourtRequestApi();
            courtRequestApi.getAllMyWarrantReqs(this, "", "");
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
            refreshMode = 0;
            CourtRequestApi courtRequestApi = new CourtRequestApi();
            courtRequestApi.getAllMyWarrantReqs(this, statusList.get(position), "");
        }
    }

    /**
     * Sets a fresh dismiss listener each time, so any dismissal formats the selected timestamp
     * with AppUtils.formatDate. It then requests with an empty status and that date, replacing the
     * rows, and unboxing throws if the timestamp is null.
     */
    private void showDatePicker() {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Long timestamp = SurveyApplyForFragment.this.dialog.getSelectedTimestamp();
                refreshMode = 0;
                String s = AppUtils.formatDate(timestamp.longValue());
                CourtRequestApi courtRequestApi = new CourtRequestApi();
                courtRequestApi.getAllMyWarrantReqs(SurveyApplyForFragment.this, "", s);
            }
        });
        dialog.show();
    }

}
