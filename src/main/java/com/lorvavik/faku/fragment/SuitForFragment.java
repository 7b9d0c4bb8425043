/*
 * Shows one of three list screens, chosen by the "type" string argument. "诉讼申请" lists lawsuit
 * requests and can filter them by type, status and date. "开庭信息" lists records from fetchTrials and
 * can filter them by status. "裁判文书" lists lawsuits with the status fixed to "已判决" and can filter
 * them by date. initData picks the title, the first request and the RecyclerView adapter for the
 * type, and initListeners and initFilterOptions branch on the same field to wire only the controls
 * that type uses. Spinner choices, date picks and bus events send new requests, and handleSuccess
 * routes each reply by its tag, with the shared refreshMode field choosing append or replace.
 */
package com.lorvavik.faku.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.CaseApi;
import com.lorvavik.faku.api.lawsuit.impl.AlternativeTypeApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.adapter.CourtSessionInDetailAdapter;
import com.lorvavik.faku.adapter.SuitForAdapter;
import com.lorvavik.faku.bean.AllMyTrialInfoBean;
import com.lorvavik.faku.bean.lawapply.LawsuitReqBean;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.dialog.YearMonthDayDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click and spinner listener, so one onClick handles every button and one
 * onItemSelected tells the two spinners apart by view id.
 */
public class SuitForFragment extends LoadAdapterFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    @BindView(R.id.suit_layout)
    LinearLayout suitLayout;
    @BindView(R.id.rv_suit_for)
    RecyclerView rvSuitFor;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.iv_calendar_new)
    ImageView ivCalendarNew;
    @BindView(R.id.suit_trial_view)
    View trialView;
    @BindView(R.id.news_status_spinner)
    Spinner suitStatus;
    @BindView(R.id.news_type_spinner)
    Spinner suitType;
    @BindView(R.id.suit_status)
    TextView tvStatus;
    @BindView(R.id.suit_for_tv_type)
    TextView tvType;
    @BindView(R.id.ll_news_share)
    LinearLayout llShare;
    @BindView(R.id.rl_news_share)
    RelativeLayout rlShare;

    /**
     * Filled by initFilterOptions ("全部") and by each "name" in the getAlternativeTypes reply. The
     * type SpinnerAdapter holds this same list object, and handleTypeSpinnerSelection reads
     * typeList.get(position) from it.
     */
    private ArrayList<String> typeList;
    /**
     * Built by initFilterOptions for the current type, with index 0 always "全部". It stays null for
     * "裁判文书", where no status listener is registered, so nothing reads it there.
     */
    private ArrayList<String> statusList;
    /**
     * Created in initData. Every lawsuit fetch goes through it, including reloads and date
     * filters, while trial fetches use new LawsuitQueryApi instances.
     */
    private CaseApi presenter;
    private int requestCode = 1001;
    private int startPage = 1;
    /**
     * A value of 1 makes the next list reply append through appendItems, and 0 makes it replace
     * the adapter data. It starts at 1, non-zero filter choices, date picks and bus events set it
     * to 0, and nothing here sets it back.
     */
    private int refreshMode = 1;
    /**
     * The screen kind, read from the "type" argument. The empty default matches none of the three
     * branches used across this class.
     */
    private String fragmentType = "";
    private YearMonthDayDialog dialog;
    // The first selection callback fires when the adapter is set and is ignored
    boolean typeSpinnerInitial = true;
    boolean statusSpinnerInitial = true;
    /**
     * These bus event names are compared in handleEvent, and both trigger the same unfiltered
     * lawsuit reload.
     */
    private String refreshEvent = "refresh";
    private String suitForEvent = "SuitFor";

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Needs adapter from initData and recyclerView from initViews to be assigned already,
     * otherwise these calls throw NullPointerException; it then builds the spinner options.
     */
    @Override
    protected void loadData() {
        adapter.setUpFetchEnable(true);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        initFilterOptions();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void onRefreshData() {

    }

    /**
     * Dispatches on the tag the request was sent with, and each branch expects data to hold a JSON
     * array string. The trial branch casts data straight to String, while the others go through
     * String.valueOf. In the getAlternativeTypes branch a malformed element ends the loop, and the
     * names read before it stay in typeList.
     */
    @Override
    protected void handleSuccess(Object data, String tag) {

        if ("getAllMyLawsuitReqs".equals(tag)) {
            bindLawsuitList(data);
        }

        if ("getAllMyTrialInfo".equals(tag)) {
            List<AllMyTrialInfoBean.AllMyTrialInfoList> trialInfoList = new Gson()
                    .fromJson((String) data, new TypeToken<List<AllMyTrialInfoBean.AllMyTrialInfoList>>(){}.getType());
            if (refreshMode == 1) {
                appendItems(trialInfoList);
            } else {
                adapter.replaceData(trialInfoList);
            }
        }

        if ("getAlternativeTypes".equals(tag)) {
            JSONArray array = null;
            try {
                array = new JSONArray(String.valueOf(data));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // optString yields an empty string instead of throwing when an element has no
                    // "name", so such an element still adds an entry.
                    String s = object.optString("name");
                    typeList.add(s);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Registers only the controls each type uses. The back button is wired for all types. "开庭信息"
     * gets the status spinner, and "裁判文书" gets the second calendar and a fixed "已判决" label. "诉讼申请"
     * gets both spinners and the first calendar.
     */
    @Override
    protected void initListeners() {
        ibnGoBack.setOnClickListener(this);

        if (fragmentType.equals("开庭信息")) {
            suitStatus.setOnItemSelectedListener(this);
        } else if (fragmentType.equals("裁判文书")) {
            ivCalendarNew.setOnClickListener(this);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("已判决");
        } else if (fragmentType.equals("诉讼申请")) {
            ivCalendar.setOnClickListener(this);
            suitType.setOnItemSelectedListener(this);
            suitStatus.setOnItemSelectedListener(this);
        }
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_suit_for;
    }

    /**
     * getArguments() must carry a "type" string, because a missing key gives null and the first
     * equals call throws. Each branch sets the title, sends the first request with this as
     * listener, and creates the matching adapter. "诉讼申请" also requests the alternative type names
     * that later fill typeList.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        fragmentType = getArguments().getString("type");
        presenter = new LawsuitQueryApi();
        dialog = new YearMonthDayDialog(getActivity());
        typeList = new ArrayList<>();

        if (fragmentType.equals("诉讼申请")) {
            tvTitle.setText(R.string.minepage_suit_for);

            AlternativeTypeApi alternativeTypeApi = new AlternativeTypeApi();
            alternativeTypeApi.fetchAlternativeTypes(this);

            presenter.fetchLawsuits(this, "", "", "");
            adapter = new SuitForAdapter(getActivity(), startPage, fragmentType);
        } else if (fragmentType.equals("开庭信息")) {
            tvTitle.setText(R.string.minepage_the_trial_information);
            trialView.setVisibility(View.VISIBLE);
            rlShare.setVisibility(View.GONE);
            LawsuitQueryApi queryApi = new LawsuitQueryApi();
            queryApi.fetchTrials(this, "");
            adapter = new CourtSessionInDetailAdapter(getActivity());
        } else if (fragmentType.equals("裁判文书")) {
            llShare.setVisibility(View.GONE);
            rlShare.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.minepage_judgement_document);
            // Same call as "诉讼申请", but with the status slot fixed to "已判决", matching the label
            // initListeners shows for this type.
            presenter.fetchLawsuits(this, "", "已判决", "");
            adapter = new SuitForAdapter(getActivity(), startPage, fragmentType);
        }
    }

    /**
     * Hands rvSuitFor to the inherited recyclerView field that loadData passes to the adapter,
     * then moves focus onto the outer layout.
     */
    @Override
    protected void initViews() {
        recyclerView = rvSuitFor;
        suitLayout.setFocusable(true);
        suitLayout.setFocusableInTouchMode(true);
        suitLayout.requestFocus();
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    /**
     * Both events set refreshMode to 0 before fetching, so the unfiltered lawsuit reply replaces
     * the current rows instead of being added below them.
     */
    @Override
    protected void handleEvent(String event, Bundle data) {
        if (refreshEvent.equals(event)) {
            refreshMode = 0;
            presenter.fetchLawsuits(this, "", "", "");
        }

        if (suitForEvent.equals(event)) {
            refreshMode = 0;
            presenter.fetchLawsuits(this, "", "", "");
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

    /**
     * Applies the same append-or-replace rule as the trial branch, but passes data through
     * String.valueOf before Gson parses it as a LawsuitReqBean list.
     */
    private void bindLawsuitList(Object data) {
        List<LawsuitReqBean> lawsuitReqBeen = new Gson().fromJson(String.valueOf(data), new TypeToken<List<LawsuitReqBean>>(){}.getType());
        if (refreshMode == 1) {
            appendItems(lawsuitReqBeen);
        } else {
            adapter.replaceData(lawsuitReqBeen);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calendar:
                if (fragmentType.equals("诉讼申请")) {
                    showDatePicker();
                }
                // falls through
            case R.id.iv_calendar_new:
                showDatePicker();
                break;
            case R.id.ibn_go_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Once the first callback for a spinner has passed, its flag is cleared whichever branch ran.
     * From then on, every choice on that spinner sends a request.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.news_type_spinner:
                if (typeSpinnerInitial) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    handleTypeSpinnerSelection(view, position);
                }
                typeSpinnerInitial = false;
                break;
            case R.id.news_status_spinner:
                if (statusSpinnerInitial) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    handleStatusSpinnerSelection(view, position);
                }
                statusSpinnerInitial = false;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Position 0 ("全部") hides the chosen item view, shows tvStatus again and requests with an
     * empty status. Any other position hides the label and sends statusList.get(position). For
     * example, position 2 on "诉讼申请" sends "审核中", and with refreshMode 0 the reply replaces the
     * list.
     */
    private void handleStatusSpinnerSelection(View view, int position) {
        if (position == 0) {
            view.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            requestByStatus("");
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
            refreshMode = 0;
            requestByStatus(statusList.get(position));
        }
    }

    /**
     * Routes the status to the fetch for the current type. "诉讼申请" uses the second string slot of
     * the lawsuit query, "开庭信息" uses a trial fetch on a new LawsuitQueryApi, and "裁判文书" sends
     * nothing.
     */
    private void requestByStatus(String status) {
        if (fragmentType.equals("诉讼申请")) {
            presenter.fetchLawsuits(this, "", status, "");
        } else if (fragmentType.equals("开庭信息")) {
            LawsuitQueryApi queryApi = new LawsuitQueryApi();
            queryApi.fetchTrials(this, status);
        } else if (fragmentType.equals("裁判文书")) {
            return;
        }
    }

    /**
     * Builds the status choices for the type and binds them through SpinnerAdapter. "开庭信息" gets
     * three choices and "裁判文书" none. Every other type, which covers "诉讼申请", gets nine, plus the
     * type spinner. Index 0 of each list is "全部", so list order must match the position-0 handling
     * in the selection methods.
     */
    private void initFilterOptions() {
        if (fragmentType.equals("开庭信息")) {
            statusList = new ArrayList<>();
            statusList.add("全部");
            statusList.add("待庭审");
            statusList.add("已判决");
            suitStatus.setAdapter(new SpinnerAdapter(getActivity(), statusList));
        } else if (fragmentType.equals("裁判文书")) {
            return;
        } else {
            statusList = new ArrayList<>();
            statusList.add("全部");
            statusList.add("已提交");
            statusList.add("审核中");
            statusList.add("待立案");
            statusList.add("待庭审");
            statusList.add("需修改");
            statusList.add("未付款");
            statusList.add("已判决");
            statusList.add("已驳回");
            typeList.add("全部");
            suitStatus.setAdapter(new SpinnerAdapter(getActivity(), statusList));
            suitType.setAdapter(new SpinnerAdapter(getActivity(), typeList));
        }
    }

    /**
     * Mirrors the status handler for the type spinner, taking the name from typeList at the
     * selected position and toggling tvType instead of tvStatus.
     */
    private void handleTypeSpinnerSelection(View view, int position) {
        if (position == 0) {
            view.setVisibility(View.INVISIBLE);
            tvType.setVisibility(View.VISIBLE);
            requestByType("");
        } else {
            tvType.setVisibility(View.INVISIBLE);
            refreshMode = 0;
            requestByType(typeList.get(position));
        }
    }

    /**
     * Only "诉讼申请" sends a request, putting the type in the first string slot of fetchLawsuits.
     */
    private void requestByType(String type) {
        if (fragmentType.equals("诉讼申请")) {
            presenter.fetchLawsuits(this, type, "", "");
        } else if (fragmentType.equals("裁判文书")) {
            return;
        }
    }

    /**
     * Installs a new dismiss listener before each show, replacing any earlier one, and any
     * dismissal fires it, not only a confirm. The listener formats the selected timestamp with
     * AppUtils.formatDate and passes it as the third slot of a lawsuit fetch that replaces the
     * list. Unboxing throws if the dialog returns a null timestamp.
     */
    private void showDatePicker() {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Long timeStamp = SuitForFragment.this.dialog.getSelectedTimestamp();
                refreshMode = 0;
                String s = AppUtils.formatDate(timeStamp.longValue());
                // In 裁判文书 the date filter pairs with the 已判决 status; the lawsuit list keeps every status.
                presenter.fetchLawsuits(SuitForFragment.this, "", fragmentType.equals("裁判文书") ? "已判决" : "", s);
            }
        });
        dialog.show();
    }

    /**
     * A minimal spinner adapter over a list it holds by reference, so later additions to that
     * list, such as typeList receives, change getCount. getView reuses convertView and keeps the
     * label in a SpinnerViewHolder stored as the view's tag, so findViewById runs only when a row
     * is first inflated.
     */
    class SpinnerAdapter extends BaseAdapter {
        Context context;
        ArrayList<String> items;

        public SpinnerAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpinnerViewHolder viewHolder = null;
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                convertView = layoutInflater.inflate(R.layout.item_spinner_suit, parent, false);

                viewHolder = new SpinnerViewHolder();
                viewHolder.label = (TextView) convertView.findViewById(R.id.spinner_item_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SpinnerViewHolder) convertView.getTag();
            }

            viewHolder.label.setText(items.get(position));

            return convertView;
        }
    }

    class SpinnerViewHolder {
        TextView label;
    }

}
