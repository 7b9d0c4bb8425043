/*
 * Lets the user search enterprise registration records by keyword and sends the chosen record back
 * through EventBus. Pressing Enter in the search box, or receiving a "searchUnit" event, clears
 * the result adapter and calls getEnterpriseRegistrationInfo with this activity as the callback.
 * handleSuccess then parses the JSON array reply into IndustrySearchBean items, swaps the history
 * panel for the result list and passes the batch to appendData. Tapping a result posts its name,
 * credential number and legal person name under the event id given by the "sourceTitle" extra,
 * then finishes. Entered keywords collect in a static list shown as search history until cleared.
 */
package com.lorvavik.faku.activity.identity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.LoadAdapterActivity;
import com.lorvavik.faku.adapter.IndustrySearchAdapter;
import com.lorvavik.faku.adapter.UnitNameAdapter;
import com.lorvavik.faku.api.lawsuit.EnterpriseRegistrationApi;
import com.lorvavik.faku.api.lawsuit.impl.EnterpriseRegistrationApiImpl;
import com.lorvavik.faku.bean.IndustrySearchBean;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows are IndustrySearchBean objects; the adapter and recyclerView fields it fills in initData
 * are inherited from LoadAdapterActivity.
 */
public class IndustrySearchActivity extends LoadAdapterActivity<IndustrySearchBean> {

    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.et_industry_search)
    EditText etIndustrySearch;
    @BindView(R.id.ib_search_cancel)
    ImageButton ibnSearchCancel;
    @BindView(R.id.rl_search_list)
    RelativeLayout rlSearchList;
    @BindView(R.id.lv_search_content)
    ListView lvSearchContent;
    @BindView(R.id.tv_clear_search)
    TextView tvClearSearch;
    @BindView(R.id.rv_industry_search)
    RecyclerView rvIndustrySearch;
    private EnterpriseRegistrationApi presenter;
    /**
     * Taken from the launching intent; it becomes the event id of the message posted when a result
     * is tapped.
     */
    private String sourceTitle;
    /**
     * Replaced by a new list on every successful reply, so it only ever holds the latest batch,
     * which the item click listener indexes by position.
     */
    private ArrayList<IndustrySearchBean> searchResults;
    private UnitNameAdapter historyAdapter;
    /**
     * Static, so it is shared by every instance of this activity and keeps keywords from earlier
     * visits while the class stays loaded; duplicates are kept because each Enter search adds
     * without checking.
     */
    public static List<String> searchHistory = new ArrayList<>();
    private String searchKeyword;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_industry_search;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent=getIntent();
        // A missing extra leaves this null, and the null is then used as the event id on item
        // click.
        sourceTitle = intent.getStringExtra("sourceTitle");
        presenter = new EnterpriseRegistrationApiImpl();
        adapter = new IndustrySearchAdapter();
        recyclerView = rvIndustrySearch;
        // The history adapter is created only when there is history, which is the same check
        // loadData uses before attaching it to the list.
        if (searchHistory.size()>0){
            historyAdapter = new UnitNameAdapter(searchHistory,this);
        }
    }

    @Override
    protected void handleSuccess(Object bean, String url) {
        rlSearchList.setVisibility(View.GONE);
        rvIndustrySearch.setVisibility(View.VISIBLE);

        // Any exception here, such as a reply that is not a JSON array, is shown as a toast with
        // its text and nothing is appended.
        try {
            searchResults = new ArrayList<>();
            // The reply object is turned into text with String.valueOf and parsed as an array of
            // records.
            JSONArray data=new JSONArray(String.valueOf(bean));
            for (int i=0;i< data.length();i++){
                IndustrySearchBean industrySearchBean=new IndustrySearchBean();
                JSONObject object=data.optJSONObject(i);
                // optString returns an empty string for a missing key, so an absent field gives an
                // empty value rather than an error.
                industrySearchBean.setAddress(object.optString("address"));
                industrySearchBean.setCredentialNum(object.optString("credentialNum"));
                industrySearchBean.setFixedLine(object.optString("fixedLine"));
                industrySearchBean.setLegalPersonName(object.optString("legalPersonName"));
                industrySearchBean.setName(object.optString("name"));
                industrySearchBean.setUnitType(object.optString("unitType"));

                searchResults.add(industrySearchBean);
            }
            appendData(searchResults);
        } catch (Exception e) {
            ToastUtils.showToast(e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void handleFail(Object bean, String url) {

    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadNextPage() {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(String eventId, Bundle bundle) {
        // Reruns the search with the bundled keyword, clearing the adapter but not recording
        // history.
        if ("searchUnit".equals(eventId)){
            // Unlike an Enter search, this path leaves the panels as they are; handleSuccess
            // switches them once the reply arrives.
            searchKeyword = bundle.getString("searchUnitName");
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            presenter.getEnterpriseRegistrationInfo(searchKeyword,this);
        }
    }

    @Override
    protected void initViews() {
        // The result list stays hidden until the first successful reply makes it visible.
        rvIndustrySearch.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        etIndustrySearch.addTextChangedListener(textWatcher);
        etIndustrySearch.setOnKeyListener(keyListener);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in searchResults rather than in the adapter's data, so
                // it depends on both holding the same latest batch in the same order.
                IndustrySearchBean industrySearchBean = searchResults.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("name",industrySearchBean.getName());
                bundle.putString("unitNumber",industrySearchBean.getCredentialNum());
                bundle.putString("legalName",industrySearchBean.getLegalPersonName());
                // The receiver gets the keys "name", "unitNumber" (the credential number) and
                // "legalName" in the bundle.
                EventBus.getDefault().post(EventMessage.create(sourceTitle,bundle));
                finish();
            }
        });
        tvClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

    }

    @Override
    protected void loadData() {
        // Shows the history panel only while there are stored keywords; with none it stays hidden.
        if (searchHistory.size()>0){
            rlSearchList.setVisibility(View.VISIBLE);
            lvSearchContent.setAdapter(historyAdapter);
        }else rlSearchList.setVisibility(View.GONE);
        tvTitleName.setText(R.string.industry_title);
    }

    @Override
    protected void releaseResources() {

    }

    @OnClick(R.id.ibn_go_back)
    public void goBack(){
        finish();
    }

    @OnClick(R.id.ib_search_cancel)
    public void searchContentClean(){
        // setText fires the text watcher, which makes the cancel button visible again, so it must
        // be hidden after this call and not before.
        etIndustrySearch.setText("");
        ibnSearchCancel.setVisibility(View.INVISIBLE);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit, including deleting the last character, shows the cancel button.
            ibnSearchCancel.setVisibility(View.VISIBLE);
        }
    };
    /**
     * 搜索回车监听
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN stops one Enter press from starting two searches on down
            // and up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                searchKeyword = etIndustrySearch.getText().toString().trim();
                // A blank or all-whitespace entry is trimmed to empty; the event is consumed and
                // no search or history entry is made.
                if (utils.isEmpty(searchKeyword)) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                    return true;
                } else {
                    rlSearchList.setVisibility(View.GONE);
                    rvIndustrySearch.setVisibility(View.VISIBLE);
                    // The keyword is stored before the request is sent, so it stays in history
                    // even if the search fails.
                    searchHistory.add(searchKeyword);
                    // Old results are cleared at once so they do not stay on screen while the new
                    // request is pending.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    presenter.getEnterpriseRegistrationInfo(searchKeyword,IndustrySearchActivity.this);
                    utils.hideKeyboard(etIndustrySearch);
                    etIndustrySearch.setCursorVisible(true);
                    // Returning false leaves the Enter event unconsumed, so the text field still
                    // gets it.
                    return false;
                }
            }
            return false;
        }
    };
    /**
     * 清空历史记录
     */
    private void clearHistory() {
        if (searchHistory.size() >=0 && searchHistory!=null) {
            searchHistory.clear();
            searchHistory.clear();
            historyAdapter.notifyDataSetChanged();
            // Hiding the panel matches loadData, which shows it only while the history list has
            // entries.
            rlSearchList.setVisibility(View.GONE);
        }
    }
}
