/*
 * Lets the user pick one lawsuit type from a list fetched from the server. It then either returns
 * that choice to the caller or moves on to the plaintiff step. initData reads the launch extras
 * and starts the fetch. handleSuccess builds one row per type into llTypeGroup, and each row's
 * click handler keeps just one row selected. The choice lives in the static ApplyData.lawsuitType,
 * which goNext reads, and the screen closes when it starts while logged out or when an
 * "applyAccomplish" event arrives.
 */
package com.lorvavik.faku.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.api.lawsuit.impl.AlternativeTypeApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.activity.lawapply.PlaintiffActivity;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.utils.ToastUtils;
import com.lorvavik.faku.view.widget.CategoryItemView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfFilingActivity extends BaseActivity {
    @BindView(R.id.ibn_go_back) ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name) TextView tvTitleName;
    @BindView(R.id.tv_right_detail) TextView tvRightDetail;
    @BindView(R.id.ll_type_group) LinearLayout llTypeGroup;
    @BindView(R.id.btn_lawsuit_title) Button btnLawsuitTitle;

    /**
     * When true, the right-hand text reads as save and goNext hands the chosen type back to the
     * caller; when false, it reads as next step and goNext opens PlaintiffActivity.
     */
    private boolean isAmend; // 是否是修改
    private boolean isUpdate; // 是否是更新请求
    /**
     * Read from the extras in initData (0 when absent); goNext passes it back as the result code
     * in amend mode.
     */
    private int requestCode; //代表请求码

    private String businessId; //订单ID

    /**
     * Assigned only when isUpdate is true, and stays null otherwise.
     */
    private LawsuitApi presenter;
    /**
     * Holds the reference found in the static ApplyData.baseInfoEntity at the time initData ran.
     */
    private ApplyData.BaseInfoEntity baseInfo;

    /**
     * Stores the four arguments in the intent under the keys initData reads back. requestCode goes
     * both into the extras and to startActivityForResult, so in amend mode the caller gets that
     * same number back as the result code.
     */
    public static void start(Activity activity, boolean isAmend, boolean isUpdate, String businessID, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SelfFilingActivity.class);
        intent.putExtra("businessID", businessID);
        intent.putExtra("isAmend", isAmend);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_filing;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {
        tvTitleName.setText(utils.getString(R.string.self_filing_title));
        tvRightDetail.setText(isAmend ? R.string.setting_save : R.string.next_step);
        if (!isAmend) {
            ApplyActPreviewActivity.setupRecyclerView();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestCode = getIntent().getIntExtra("requestCode",0);
        businessId = getIntent().getStringExtra("businessID");
        isAmend = getIntent().getBooleanExtra("isAmend", false);
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);

        // handleSuccess builds the type rows when a result tagged "getAlternativeTypes" arrives.
        AlternativeTypeApi api = new AlternativeTypeApi();
        api.fetchAlternativeTypes(this);
        if ( isUpdate ) presenter = new LawsuitUploader();
        baseInfo = ApplyData.baseInfoEntity;
    }

    @Override
    protected void initListeners() {
        tvRightDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNext();
            }
        });

        //法律知识评测
        btnLawsuitTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the article screen, passing the legal knowledge evaluation string as its
                // "title" extra.
                Intent intent = new Intent(SelfFilingActivity.this, ArticleShowActivity.class);
                intent.putExtra("title", utils.getString(R.string.legal_knowledge_evaluation));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleSuccess(Object result, String tag) {
        // Each array element becomes one row, replacing whatever rows llTypeGroup held before. The
        // first row starts selected and its name becomes ApplyData.lawsuitType. An empty array
        // selects nothing and leaves lawsuitType as it was.
        if ("getAlternativeTypes".equals(tag)) {
            try {
                // The parse happens before removeAllViews, so text that is not a JSON array throws
                // with the old rows still in place. A non-object element throws mid-loop instead,
                // keeping the rows built so far and skipping the step that shows btnLawsuitTitle.
                JSONArray ja = new JSONArray(String.valueOf(result));
                llTypeGroup.removeAllViews();
                for (int i = 0; i < ja.length(); i++) {
                    View itemView = utils.inflateView(this, R.layout.item_self_filing);
                    final CategoryItemView item = (CategoryItemView) itemView.findViewById(R.id.civ_type_action);
                    JSONObject jo = ja.getJSONObject(i);
                    // optString returns an empty string for a missing key, so a row can end up
                    // with an empty name and description.
                    final String name = jo.optString("name");
                    jo.optString("sequence");
                    String des = jo.optString("description");
                    item.setName(name);
                    item.setDescribe(des);

                    // The click handler is bound before the row is added to llTypeGroup, but it
                    // only scans the group when clicked, by which time every row is present.
                    bindCategoryItem(item, name);
                    if (i == 0) {
                        item.setSelected(true);
                        ApplyData.lawsuitType = name;
                    }

                    llTypeGroup.addView(itemView);
                }
                btnLawsuitTitle.setVisibility(View.VISIBLE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A "reason" field in the response is shown as a toast, then an "ApplyActPreview" event
        // with no payload goes out on the event bus; any parse failure is caught and printed.
        if ("updateLawsuitReq".equals(tag)) {
            try {
                JSONObject ja = new JSONObject(String.valueOf(result));
                String message = ja.optString("reason");
                ToastUtils.showToast(message);
                EventBus.getDefault().post(EventMessage.create("ApplyActPreview", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 绑定条目事件
     */
    private void bindCategoryItem(final CategoryItemView view, final String name) {
        // Selection compares each row's current name with this row's name rather than its
        // position, so rows that share a name are selected or cleared together.
        view.getBtnCategoryItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单选实现
                for (int i = 0; i < llTypeGroup.getChildCount(); i++) {
                    View item = llTypeGroup.getChildAt(i);
                    final CategoryItemView civ = (CategoryItemView) item.findViewById(R.id.civ_type_action);
                    if (name.equals(civ.getName())) {
                        civ.setSelected(true);
                    } else {
                        civ.setSelected(false);
                    }
                }
                // Updated after the loop, so the shared type always matches the row that was just
                // clicked.
                ApplyData.lawsuitType = name;
            }
        });
        // The detail icon toggles this row's detail state and then redraws it; the selection is
        // left as it was.
        view.getIvCategoryDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.switchDetail();
                view.refreshDetail();
            }
        });
    }

    @Override
    protected void handleEvent(String tag, Bundle result) {
        // Fetching again makes handleSuccess rebuild the rows, which reselects the first row and
        // resets ApplyData.lawsuitType to its name.
        if ("loginSuccess".equals(tag)) {
            AlternativeTypeApi api = new AlternativeTypeApi();
            api.fetchAlternativeTypes(this);
        }

        if ("applyAccomplish".equals(tag)) {
            finish();
        }
    }

    @Override
    protected void handleFail(Object result, String tag) {
        if ("getAlternativeTypes".equals(tag)) {
        }
        if ("updateLawsuitReq".equals(tag)) {

        }
    }

    private void goNext() {
        if (isAmend) {
            // In amend mode the chosen type goes back to the caller under "lawsuitType" and no
            // plaintiff entry is added.
            Intent intent=new Intent();
            intent.putExtra("lawsuitType",ApplyData.lawsuitType);
            setResult(requestCode,intent);
            finish();
        } else {
            // Each forward step appends one new blank plaintiff to ApplyData.plaintiffData.
            // currentIndex is the list size after the append, i.e. the new entry's position plus
            // one: 2 existing entries make it 3.
            Intent intent = new Intent(this, PlaintiffActivity.class);
            ApplyData.MajorEntity main = new ApplyData.MajorEntity();
            main.setTitle("原告信息");
            main.setPersonEntity(new ApplyData.PersonEntity());
            main.setLegalEntity(new ApplyData.LegalEntity());
            main.setNoLegalEntity(new ApplyData.NoLegalEntity());
            ApplyData.plaintiffData.add(main);
            PlaintiffActivity.currentIndex = ApplyData.plaintiffData.size();
            startActivity(intent);
        }
    }


    @OnClick(R.id.ibn_go_back)
    public void goBack() {
        finish();
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    /**
     * Returns true, so this screen takes part in the event bus that delivers the tags handled in
     * handleEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * The back key is routed through goBack, and returning true keeps the base class from handling
     * it as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked every time the activity becomes visible, so returning to it after logging out
        // closes it.
        if (!AccountManager.getInstance().isLoggedIn()) {
            finish();
        }
    }
}
