/*
 * Lists property-preservation applications from LawsuitQueryApi.fetchPropertyPreservations, with a
 * status spinner and a calendar date as filters. initData starts an unfiltered fetch and creates
 * the adapter. handleSuccess parses responses tagged getAllMyPropertyPreservations into
 * ApplyForBean.ApplyForList items and either appends them or replaces the list, depending on
 * refreshMode. Spinner choices, the date dialog's dismissal and an event tagged AllSaveFromDamage
 * each issue a new fetch and set refreshMode to 0, except the spinner's position 0.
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
import com.lorvavik.faku.adapter.AllSaveFromDamageAdapter;
import com.lorvavik.faku.adapter.SpinnerTextAdapter;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.bean.ApplyForBean;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:申请财产保全
 *
 */

public class AllSaveFromDamageFragment extends LoadAdapterFragment implements View.OnClickListener{
    private int requestType = 1004;
    /**
     * Passed to the AllSaveFromDamageAdapter constructor in initData.
     */
    private int adapterType = 4;
    private YearMonthDayDialog dateDialog;
    /**
     * The value 1 (the initial value) appends parsed items; 0 replaces the adapter data. Every
     * assignment in this class writes 0, so it never returns to append mode.
     */
    private int refreshMode = 1;
    private ArrayList<String> statusList;
    private SpinnerTextAdapter statusAdapter;
    /**
     * This flag swallows the selection callback the Spinner fires on its own after setAdapter, so
     * no fetch runs for it.
     */
    boolean isFirstSelection = true;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.all_save_from_damage_status)
    TextView tvStatus;
    @BindView(R.id.rv_all_save_from_damage)
    RecyclerView rvAllSaveFromDamage;
    @BindView(R.id.news_status_spinner)
    Spinner newsStatus;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;

    @Override
    protected int getLayoutId() {
        return R.layout.item_all_save_from_damage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Empty status and date strings request the unfiltered list.
        new LawsuitQueryApi().fetchPropertyPreservations(this,"","");
        adapter = new AllSaveFromDamageAdapter(getActivity(),adapterType);
        dateDialog = new YearMonthDayDialog(getActivity());
    }

    @Override
    protected void handleSuccess(Object title, String tag) {
        if ("getAllMyPropertyPreservations".equals(tag)) {
            Gson gson = new Gson();
            // The response must be a JSON array string. The TypeToken preserves
            // List<ApplyForBean.ApplyForList> for Gson at runtime.
            List<ApplyForBean.ApplyForList> list = gson.fromJson((String) title, new TypeToken<List<ApplyForBean.ApplyForList>>() {
            }.getType());
            // Example: the first response of 8 items is appended. A status or date result of 2
            // items replaces them, leaving 2.
            if (1 == refreshMode) {
                appendItems(list);
            } else {
                adapter.replaceData(list);
            }
        }
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.minepage_my_save_from_damage_apply_for);
        // recyclerView is the base-class field that the shared list code works on.
        recyclerView = rvAllSaveFromDamage;
    }

    @Override
    protected void handleFail(Object title, String tag) {
    }

    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);
        ivCalendar.setOnClickListener(this);
        newsStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (isFirstSelection) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    onStatusSelected(view, position);
                }
                isFirstSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    protected void loadData() {
        // The order differs from the enforcement screen, and spinner positions index straight into
        // this list. For example, position 3 sends 需修改, so reordering the list changes which
        // status each row requests. Index 0 stands for no filter.
        statusList = new ArrayList<>();
        statusList.add("全部");
        statusList.add("已提交");
        statusList.add("审核中");
        statusList.add("需修改");
        statusList.add("已驳回");
        statusList.add("已通过");
        statusList.add("未付款");
        statusAdapter = new SpinnerTextAdapter(getActivity(),statusList);
        newsStatus.setAdapter(statusAdapter);
    }

    private void onStatusSelected(View view, int position) {
        // Position 0 hides the chosen row view, shows the tvStatus label and fetches unfiltered,
        // without touching refreshMode.
        if (position == 0) {
            view.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            new LawsuitQueryApi().fetchPropertyPreservations(this, "", "");
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
            refreshMode = 0;
            // Here the status text goes in the status argument with an empty date.
            new LawsuitQueryApi().fetchPropertyPreservations(this, statusList.get(position), "");
        }
    }

    private void showDateDialog() {
        // The dialog is reused, and each open installs a fresh dismiss listener. Any dismissal
        // then fetches by the dialog's selected timestamp.
        dateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Long selectedTime = dateDialog.getSelectedTimestamp();
                refreshMode = 0;
                // The status is sent empty, so a date query ignores the spinner's current choice.
                new LawsuitQueryApi().fetchPropertyPreservations(AllSaveFromDamageFragment.this,"",utils.formatDate(selectedTime.longValue()));
            }
        });
        dateDialog.show();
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

    /**
     * Compared against the incoming tag in handleEvent. The parameter of the same name shadows
     * this field, so the comparison uses this.eventTag.
     */
    private String eventTag = "AllSaveFromDamage";
    @Override
    protected void handleEvent(String eventTag, Bundle bundle) {
        if (this.eventTag.equals(eventTag)) {
            refreshMode = 0;
            // This refresh is unfiltered and, since refreshMode is now 0, replaces the shown
            // items.
            new LawsuitQueryApi().fetchPropertyPreservations(this,"","");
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
        return 1;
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
    protected void handleActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissionResult, int[] results) {

    }
}
