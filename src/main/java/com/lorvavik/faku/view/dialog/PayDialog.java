/*
 * Bottom popup built in code: two text rows with the order number and amount, then a confirm row
 * whose click asks OrderApi.prepareOrder for the order's pay parameters, with the dialog itself as
 * callback. onSuccess passes those parameters and BaseApplication's app id to PayService.pay and
 * broadcasts the returned code under PAY_ACTION in the "code" extra; onFail only shows a toast.
 * The popup is shown from the constructor, so creating one is enough to display it.
 */
package com.lorvavik.faku.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.OrderApi;
import com.lorvavik.faku.base.BaseApplication;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.utils.ToastUtils;

import pay.PayService;

/**
 * @Description 支付对话框：显示订单和金额，确认后向支付服务发起支付，结果以 "com.lorvavik.faku.pay" 广播
 * 通知页面（code 0 已支付，-1 失败，-2 取消）。创建即显示在锚点所在窗口的底部。
 */
public class PayDialog extends PopupWindow implements RequestCallback {

    public static final String PAY_ACTION = "com.lorvavik.faku.pay";

    private final Activity activity;
    private final String orderId;

    public PayDialog(Activity activity, View anchor, String orderId, String orderMoney) {
        // Full screen width, as tall as its rows.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.orderId = orderId;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Padding is in raw pixels, while setTextSize in line takes sp.
        content.setPadding(40, 40, 40, 40);
        content.addView(line("订单号：" + orderId, 16));
        content.addView(line("支付金额：￥" + orderMoney, 20));
        TextView payView = line("确认支付", 18);
        payView.setGravity(Gravity.CENTER);
        payView.setTextColor(Color.WHITE);
        payView.setBackgroundColor(activity.getResources().getColor(R.color.red_theme));
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new prepareOrder request, and the popup stays open while it
                // runs.
                new OrderApi().prepareOrder(PayDialog.this.orderId, PayDialog.this);
            }
        });
        content.addView(payView);

        setContentView(content);
        // With focus, outside touches and a background all set, a touch outside or the back key
        // dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private TextView line(String text, int textSize) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(textSize);
        view.setTextColor(Color.BLACK);
        view.setPadding(0, 20, 0, 20);
        return view;
    }

    /**
     * The pay parameters came back: pay, and tell the page how it went.
     */
    @Override
    public void onSuccess(Object payParameters, String methodName) {
        // Payment runs before the broadcast is sent, and the popup is not dismissed here.
        int code = PayService.pay(BaseApplication.getWechatAppId(), payParameters);
        activity.sendBroadcast(new Intent(PAY_ACTION).putExtra("code", code));
    }

    @Override
    public void onFail(Object errData, String methodName) {
        ToastUtils.showToast("支付失败，请稍后重试");
    }
}
