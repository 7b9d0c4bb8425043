/*
 * Lists the user's enforcement applications fetched through LawsuitQueryApi.fetchEnforcements,
 * filtered by a status spinner or by a date chosen in a calendar dialog. initData starts the first
 * unfiltered fetch and creates the adapter. Each response comes back through handleSuccess, which
 * acts only on the tag getAllMyEnforcements and parses the JSON string into
 * ApplyForBean.ApplyForList items. The shared refreshMode field decides whether those items are
 * appended to the list or replace it. An event-bus event tagged AllExecuteApplyFor starts a fresh
 * unfiltered reload.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.adapter.AllExecuteApplyForAdapter;
import com.lorvavik.faku.adapter.SpinnerTextAdapter;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.bean.ApplyForBean;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:申请执行
 *
 */

public class AllExecuteApplyForFragment extends LoadAdapterFragment implements View.OnClickListener{
    /**
     * Handed to the AllExecuteApplyForAdapter constructor in initData.
     */
    private int adapterType = 3;
    private YearMonthDayDialog dateDialog;
    private int requestType = 1003;
    /**
     * With 1, handleSuccess appends the parsed items; with 0, it replaces the adapter's data. It
     * starts at 1 and every path that assigns it sets 0, so once a status filter, a date pick or
     * an event refresh has run, all later results replace the list.
     */
    private int refreshMode = 1;
    private ArrayList<String> statusList;
    private SpinnerTextAdapter statusAdapter;
    /**
     * Android's Spinner reports its initial selection through onItemSelected without any user
     * action. This flag makes that first callback only hide the row view instead of starting a
     * fetch.
     */
    boolean isFirstSelection = true;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.all_execute_status)
    TextView tvStatus;
    @BindView(R.id.all_execute_layout)
    LinearLayout allExecuteLayout;
    @BindView(R.id.rv_all_execute_apply_for)
    RecyclerView rvAllExeAppFor;
    @BindView(R.id.news_status_spinner)
    Spinner newsStatus;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;

    @Override
    protected int getLayoutId() {
        return R.layout.item_all_execute_apply_for;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Empty status and empty date mean no filter is applied.
        new LawsuitQueryApi().fetchEnforcements(this,"","");
        adapter = new AllExecuteApplyForAdapter(getActivity(),adapterType);
        dateDialog = new YearMonthDayDialog(getActivity());
    }

    @Override
    protected void handleSuccess(Object title, String tag) {
        if ("getAllMyEnforcements".equals(tag)) {
            Gson gson = new Gson();
            // The payload arrives as an Object that must be a JSON array string. The anonymous
            // TypeToken subclass keeps the generic element type, so Gson builds
            // ApplyForBean.ApplyForList objects rather than maps.
            List<ApplyForBean.ApplyForList> list = gson.fromJson((String) title, new TypeToken<List<ApplyForBean.ApplyForList>>() {
            }.getType());
            // Example: an initial result of 10 items is appended to the empty list. A later status
            // filter, sent with refreshMode 0 and returning 3 items, leaves exactly those 3 on
            // screen.
            if (1 == refreshMode) {
                appendItems(list);
            } else {
                adapter.replaceData(list);
            }
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.minepage_execute_apply_for);
        // recyclerView is a base-class field. loadData passes it to disableLoadMoreIfNotFullPage,
        // so it must be set before loadData runs.
        recyclerView = rvAllExeAppFor;
        // The container takes focus itself, so no other child view holds focus when the page
        // opens.
        allExecuteLayout.setFocusable(true);
        allExecuteLayout.setFocusableInTouchMode(true);
        allExecuteLayout.requestFocus();
    }

    @Override
    protected void handleFail(Object title, String tag) {

    }

    @Override
    protected void initListeners() {
        ivCalendar.setOnClickListener(this);
        ibnGoBack.setOnClickListener(this);
        newsStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (isFirstSelection) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    onStatusSelected(view, position);
                }
                // The flag is cleared after any callback, so only the very first selection is
                // swallowed.
                isFirstSelection = false;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                showDateDialog();
                break;
            case R.id.ibn_go_back:
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void loadData() {
        // These calls enable the adapter's upward fetch and turn off load-more when the first page
        // does not fill the RecyclerView.
        adapter.setUpFetchEnable(true);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        // The index in this list matches the spinner position. Index 0 means no filter;
        // onStatusSelected sends every other entry verbatim as the status argument.
        statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("已提交");
        statusList.add("审核中");
        statusList.add("待立案");
        statusList.add("需修改");
        statusList.add("未付款");
        statusList.add("已驳回");
        statusList.add("已通过");
        statusAdapter = new SpinnerTextAdapter(getActivity(),statusList);
        newsStatus.setAdapter(statusAdapter);
    }

    private void onStatusSelected(View view, int position) {
        // Position 0 clears the filter: the selected row view is hidden, the tvStatus label is
        // shown in its place, and an unfiltered fetch runs. refreshMode is left unchanged here, so
        // it keeps whatever value earlier actions gave it.
        if (position == 0) {
            view.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            new LawsuitQueryApi().fetchEnforcements(this, "", "");
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
            refreshMode = 0;
            // Example: position 2 sends 审核中 as the status with an empty date.
            new LawsuitQueryApi().fetchEnforcements(this, statusList.get(position), "");
        }
    }

    private void showDateDialog() {
        // Setting the listener again on each open replaces the previous one. The fetch runs on
        // every dismissal, whatever way the dialog is closed, using
        // dateDialog.getSelectedTimestamp().
        dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Long selectedTime = dateDialog.getSelectedTimestamp();
                refreshMode = 0;
                // Only the date is sent; the status is empty, so a date pick does not combine with
                // the spinner's current status. utils.formatDate turns the timestamp into the date
                // string.
                new LawsuitQueryApi().fetchEnforcements(AllExecuteApplyForFragment.this,"",utils.formatDate(selectedTime.longValue()));
            }
        });
        dateDialog.show();
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        // The screen has no swipe-to-refresh container, so null is returned and onRefreshData
        // stays empty.
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The handleEvent parameter shadows this field, which is why the comparison uses
     * this.eventTag. Only events carrying this tag trigger a reload.
     */
    private String eventTag = "AllExecuteApplyFor";
    @Override
    protected void handleEvent(String eventTag, Bundle bundle) {
        if (this.eventTag.equals(eventTag)) {
            refreshMode = 0;
            // This reload is unfiltered and replaces the current list, because refreshMode was
            // just set to 0.
            new LawsuitQueryApi().fetchEnforcements(this, "", "");
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissionResult, int[] results) {

    }
}
