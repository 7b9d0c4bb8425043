/*
 * Runs the order and payment requests. It creates an order and reads its info by business id, then
 * builds a pay string and prepares a payment whose reply is a WXPayBuilder, both by order id. Two
 * private helpers pack the single id into a one-key JSON body: "bizID" for the first pair and
 * "orderID" for the second. Passing an order id where a business id is expected therefore sends
 * the wrong key. Each method forwards the reply through the caller's RequestCallback tagged with
 * the endpoint name, with onFailure and onError both mapped to onFail.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.api.lawsuit.ListingApi;
import com.lorvavik.faku.bean.OrderBean;
import com.lorvavik.faku.bean.WXPayBuilder;
import com.a.a.client.ApiClient;
import com.network.http.callback.ResponseCallback;

import org.json.JSONObject;

/**
 * All four public methods override ListingApi. Unlike the other API classes in this package, they
 * take the id before the callback.
 */
public class OrderApi implements ListingApi {

    /**
     * Builds {"bizID":"<id>"}, so "B7" gives {"bizID":"B7"}. A null id leaves the key out and
     * yields "{}". Any exception is printed, and the possibly empty object is still returned.
     */
    private String buildBizIdJson(String bizId) {
        JSONObject idJson = new JSONObject();
        try {
            idJson.put("bizID", bizId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(idJson);
    }

    /**
     * 创建订单
     *
     * @param callback Callback返回数据
     */
    @Override
    public void createOrder(String bizId, final RequestCallback callback) {
        // Sends the business id and expects an OrderBean back, delivered tagged "createOrder".
        // getOrderInfo sends the same body to a different endpoint and returns the same bean type.
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/createOrder",
                null,
                buildBizIdJson(bizId),
                true,
                new TypeToken<OrderBean>() {

                }.getType(),
                new ResponseCallback<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        callback.onSuccess(orderBean, "createOrder");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "createOrder");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "createOrder");
                    }
                });
    }

    @Override
    public void getOrderInfo(String bizId, final RequestCallback callback) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getOrderInfo",
                null,
                buildBizIdJson(bizId),
                true,
                new TypeToken<OrderBean>() {

                }.getType(),
                new ResponseCallback<OrderBean>() {
                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        callback.onSuccess(orderBean, "getOrderInfo");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getOrderInfo");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getOrderInfo");
                    }
                });
    }

    /**
     * Follows the same pattern as buildBizIdJson but uses the key "orderID". This body is shared
     * by createPayString and prepareOrder.
     */
    private String buildOrderIdJson(String orderId) {
        JSONObject idJson = new JSONObject();
        try {
            idJson.put("orderID", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(idJson);
    }

    @Override
    public void createPayString(String orderId, final RequestCallback callback) {
        // The pay string reply stays a raw String and is passed on with the tag "createPayString".
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/createPayString",
                null,
                buildOrderIdJson(orderId),
                true,
                new TypeToken<String>() {

                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "createPayString");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "createPayString");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "createPayString");
                    }
                });
    }

    @Override
    public void prepareOrder(String orderId, final RequestCallback callback) {
        // Sends the same order-id body as createPayString, but the reply is typed as WXPayBuilder,
        // so the callback gets that object under the tag "prepareOrder".
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/prepareOrder",
                null,
                buildOrderIdJson(orderId),
                true,
                new TypeToken<WXPayBuilder>() {
                }.getType(),
                new ResponseCallback<WXPayBuilder>() {
                    @Override
                    public void onSuccess(WXPayBuilder wxPayBuilder) {
                        callback.onSuccess(wxPayBuilder, "prepareOrder");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "prepareOrder");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "prepareOrder");
                    }
                });
    }
}
