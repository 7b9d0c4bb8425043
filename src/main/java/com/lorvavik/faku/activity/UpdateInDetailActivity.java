/*
 * Shows the detail of one business record and lets the user edit it or, when its status is "未付款"
 * (unpaid), pay for it. initData reads the intent extras, creates an order for unpaid records and
 * picks the preview fragment from requestCode; initViews registers the pay receiver and sets the
 * header texts for the status; loadData adds the chosen fragment. Detail beans arrive later
 * through handleEvent and fill the name and comments views. Those beans, or the order id and
 * amount from orderCallback, are what onClick hands on when go_update is tapped.
 */
package com.lorvavik.faku.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.api.lawsuit.ListingApi;
import com.lorvavik.faku.api.lawsuit.impl.OrderApi;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.JudicialInDetailBean;
import com.lorvavik.faku.bean.OrderBean;
import com.lorvavik.faku.bean.SaveFromDamageBean;
import com.lorvavik.faku.bean.SurveyApplyForInDetailBean;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.lawapply.LawsuitDetailBean;
import com.lorvavik.faku.fragment.preview.ExecutePreviewFragment;
import com.lorvavik.faku.fragment.preview.JudicialPreviewFragment;
import com.lorvavik.faku.fragment.preview.LawsuitPreviewFragment;
import com.lorvavik.faku.fragment.preview.SavePreviewFragment;
import com.lorvavik.faku.fragment.preview.SurveyPreviewFragment;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.view.dialog.PayDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改
 */
public class UpdateInDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitle;

    @BindView(R.id.go_update)
    TextView goUpdate;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.jud_update_indetail)
    LinearLayout lyUpdate;
    @BindView(R.id.ll_amend_group)
    LinearLayout llAmendGroup;
    @BindView(R.id.update_in_detail_name)
    TextView upName;
    @BindView(R.id.update_in_detail_status)
    TextView upStatus;
    @BindView(R.id.update_in_detail_comments)
    TextView upComments;
    @BindView(R.id.update_tv_title)
    TextView upTitle;
    @BindView(R.id.update_view_line)
    View viewLine;

    private String updateTag = "UpdateData";

    private String status = "";
    private String title = "";
    private String code = "";
    private String bizId = "";
    /**
     * Set by handleOrder from the order response and passed to PayDialog; both stay null until the
     * order request answers.
     */
    private String orderId;
    private String orderMoney;
    /**
     * Copy of requestCode, read only by notifyAndFinish to choose which event to post on leaving.
     */
    private int type = 0;



    private LawsuitDetailBean lawsuitDetail;
    private SurveyApplyForInDetailBean surveyDetail;
    private ExecuteApplyForBean executeApply;
    private JudicialInDetailBean judicialDetail;
    private PayDialog payDialog;
    private SaveFromDamageBean saveFromDamage;
    /**
     * Values 1 to 5 select both the preview fragment and the edit screen opened by go_update; any
     * other value selects neither.
     */
    private int requestCode;
    private ListingApi orderService;
    private Fragment previewFragment;




    /**
     * Listens for the app's pay result broadcast; registered in initViews and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lorvavik.faku.pay")) {
                // A missing "code" extra reads as 0, so it is treated as a successful payment.
                int payCode = intent.getIntExtra("code", 0);
                // 0: paid, -1: error, -2: cancelled by the user
                if (payCode == 0) {
                    // Tells subscribers to reload before this screen closes after a successful
                    // payment.
                    EventBus.getDefault().post(EventMessage.create("refresh", null));
                    finish();
                } else if (payCode == -2 || payCode == -1) {
                    // On error or cancel only the dialog closes, so the user can tap go_update
                    // again; other codes are ignored.
                    payDialog.dismiss();
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_in_detail;
    }


    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Replaces the fragment object only for codes 1, 2 and 5; codes 3 and 4 keep the current
        // one. Nothing is committed here, since only loadData adds previewFragment to the
        // container.
        switch (requestCode) {
            case 1:
                previewFragment = new LawsuitPreviewFragment();
                break;
            case 2:
                previewFragment = new SurveyPreviewFragment();
                break;
            case 5:
                previewFragment = new JudicialPreviewFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra returns null for an absent extra, so these fields hold exactly what the
        // launching intent supplied.
        status = getIntent().getStringExtra("status");
        bizId = getIntent().getStringExtra("bizID");
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        requestCode = getIntent().getIntExtra("requestCode", 0);
        type = requestCode;

        // Publishes the current business id through the shared utils object; onDestroy resets it
        // to an empty string.
        utils.setBusinessId(bizId);

        // For an unpaid record an order is requested at once, so orderId and orderMoney can be
        // ready before the user taps go_update.
        if(status.equals("未付款")) {
            orderService = new OrderApi();
            orderService.createOrder(bizId, orderCallback);
        }

        // For example, requestCode 3 selects ExecutePreviewFragment, and loadData later adds it
        // under the tag bizId.
        if(requestCode == 1) {
            previewFragment = new LawsuitPreviewFragment();
        } else if(requestCode == 2) {
            previewFragment = new SurveyPreviewFragment();
        } else if(requestCode == 3) {
            previewFragment = new ExecutePreviewFragment();
        } else if(requestCode == 4) {
            previewFragment = new SavePreviewFragment();
        } else if(requestCode == 5) {
            previewFragment = new JudicialPreviewFragment();
        }

    }

    @Override
    protected void handleSuccess(Object data, String tag) {

    }

    @Override
    protected void handleEvent(String tag, Bundle bundle) {
        // Each tag carries a different bean under its own key. The lawsuit, survey and judicial
        // beans also replace the name set in initViews, while the property and enforcement beans
        // update only the comments. The stored bean is what onClick later passes to the edit
        // screen.
        if ("getLawsuitDetialByID".equals(tag)) {
            lawsuitDetail = (LawsuitDetailBean) bundle.getSerializable("lawsuitDetailBean");
            upComments.setText(lawsuitDetail.getComments());
            upName.setText(lawsuitDetail.getTitle());
        }

        if ("getWarrantReqByID".equals(tag)) {
            surveyDetail = (SurveyApplyForInDetailBean) bundle.getSerializable("surveyApplyForInDetailBean");
            upComments.setText(surveyDetail.getComments());
            upName.setText(surveyDetail.getTitle());
        }

        if ("getJudicialIdentificateReqByID".equals(tag)) {
            judicialDetail = (JudicialInDetailBean) bundle.getSerializable("judicialInDetailBean");
            upComments.setText(judicialDetail.getComments());
            upName.setText(judicialDetail.getTitle());
        }

        if ("getPropertyPreservationDetailByID".equals(tag)) {
            saveFromDamage = (SaveFromDamageBean) bundle.getSerializable("saveFromDamageBean");
            upComments.setText(saveFromDamage.getComments());
        }
        if ("getEnforcementDetailByID".equals(tag)) {
            executeApply = (ExecuteApplyForBean) bundle.getSerializable("executeApplyForBean");
            upComments.setText(executeApply.getComments());
        }
    }

    @Override
    protected void initViews() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorvavik.faku.pay");
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(payReceiver, filter);

        lyUpdate.setVisibility(View.VISIBLE);
        // "已修改" and "需修改" produce the same layout. "未付款" turns the link into a pay prompt, and
        // "已驳回" hides the link so only the reason is shown. Any other status, including an empty
        // one, hides the amend group and the divider line.
        if ("已修改".equals(status)) {
            tvTitle.setText("修改详情");
            llAmendGroup.setVisibility(View.VISIBLE);
        } else if ("需修改".equals(status)) {
            tvTitle.setText("修改详情");
            llAmendGroup.setVisibility(View.VISIBLE);
        } else if("未付款".equals(status)) {
            tvTitle.setText("付款详细");
            upTitle.setText("费用明细");
            goUpdate.setText("去付款>");
            llAmendGroup.setVisibility(View.VISIBLE);
        } else if("已驳回".equals(status)){
            tvTitle.setText("驳回理由");
            upTitle.setText("驳回理由");
            goUpdate.setVisibility(View.GONE);
            llAmendGroup.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("查看详细");
            llAmendGroup.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        // The raw status string is shown as is, whichever branch ran.
        upStatus.setText(status);
        upName.setText(title);
    }


    @Override
    protected void handleFail(Object data, String tag) {

    }

    @Override
    protected void initListeners() {
        goUpdate.setOnClickListener(this);
        ibnGoBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Adds, rather than replaces, the fragment chosen in initData or handleActivityResult into
        // fl_update_preview.
        FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_update_preview,previewFragment,bizId);
        fragmentTransaction.commit();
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

    /**
     * Results from createOrder and getOrderInfo go to the same handler; failures are ignored, so
     * orderId stays unset.
     */
    private RequestCallback orderCallback = new RequestCallback() {
        @Override
        public void onSuccess(Object data, String tag) {
            if("createOrder".equals(tag)) {
                handleOrder((OrderBean)data);
            }
            if("getOrderInfo".equals(tag)) {
                handleOrder((OrderBean)data);
            }

        }

        @Override
        public void onFail(Object info, String tag) {

        }
    };

    /**
     * Stores the order id and amount for the pay dialog before checking the message. When the
     * message is "FAIL", it asks for the existing order with the same callback, which runs this
     * method again. For example, createOrder replying "FAIL" leads to getOrderInfo, whose reply
     * then overwrites orderId and orderMoney.
     */
    private void handleOrder(OrderBean orderBean) {
        orderId = orderBean.getOrderID();
        String orderName = orderBean.getOrderName();
        orderMoney = orderBean.getOrderMoney();
        String orderDescrption =  orderBean.getOrderDescription();

        if(orderBean.getMessage().equals("FAIL")) {
            orderService.getOrderInfo(bizId, orderCallback);
        }

        Logger.d("orderBean = "  + orderBean);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibn_go_back:
                notifyAndFinish();
                break;
            case R.id.go_update:
                if("未付款".equals(status)) {
                    // The dialog gets the order values saved by handleOrder; payReceiver closes it
                    // or finishes the screen.
                    payDialog = new PayDialog(this, v, orderId, orderMoney);
                }  else if(requestCode == 1) {
                // The lawsuit path sets the static ApplyData.title and opens the preview screen in
                // update mode with requestCode 0. Paths 2 to 5 pass the detail bean that
                // handleEvent received to each screen's start method, so they hand on null if no
                // event arrived.
                ApplyData.title = lawsuitDetail.getTitle();
                Intent intent = new Intent(this, ApplyActPreviewActivity.class);
                intent.putExtra("isUpdate", true);
                intent.putExtra("isReqLawsuit", true);
                intent.putExtra("businessID", bizId);
                intent.putExtra("requestCode", 0);
                startActivity(intent);
                }else if(requestCode == 2) {
                    LawyerSurveyApplyforActivity.start(this,bizId,requestCode,surveyDetail);
                } else if (requestCode == 3) {
                    ExecuteApplyForActivity.start(this, bizId, requestCode, executeApply);
                } else if(requestCode == 4) {
                    SaveFromDamageApplyForActivity.start(this,bizId, requestCode, saveFromDamage);
                }else if(requestCode == 5) {
                    JudicialExpertiseApplyforActivity.start(this,bizId,requestCode,judicialDetail);
                }
                break;
            default:
                break;


        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the business id published in initData so it does not remain set after this screen
        // is gone.
        utils.setBusinessId("");
        unregisterReceiver(payReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is handled here by posting the refresh event and finishing. The method still
        // returns false, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyAndFinish();
        } else {
            ret = super.onKeyDown(keyCode, event);

        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Posts the list event matching the record kind before closing, for example type 4 posts
     * "AllSaveFromDamage". Types outside 1 to 5 post nothing but still finish.
     */
    private void notifyAndFinish() {
        if(type == 1) {
            EventBus.getDefault().post(EventMessage.create("SuitFor",null));
        }else if(type == 2) {
            EventBus.getDefault().post(EventMessage.create("SurveyApplyFor",null));
        } else if(type == 3) {
            EventBus.getDefault().post(EventMessage.create("AllExecuteApplyFor",null));
        } else if(type == 4) {
            EventBus.getDefault().post(EventMessage.create("AllSaveFromDamage",null));
        } else if(type == 5) {
            EventBus.getDefault().post(EventMessage.create("JudicialAppraisalLottery",null));
        }
        finish();
    }
}
