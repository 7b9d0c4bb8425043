package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

/**
 * 诉讼费的订单与支付
 */
public interface ListingApi {

    /**
     * 为一项申请创建订单
     * @param bizId 申请 id
     * @param callback 请求回调
     */
    void createOrder(String bizId, RequestCallback callback);

    /**
     * 查询一项申请的订单
     * @param bizId 申请 id
     * @param callback 请求回调
     */
    void getOrderInfo(String bizId, RequestCallback callback);

    /**
     * 生成订单的支付串
     * @param orderId 订单 id
     * @param callback 请求回调
     */
    void createPayString(String orderId, RequestCallback callback);

    /**
     * 取得订单的支付参数
     *
     * @param orderId 订单 id
     * @param callback 请求回调
     */
    void prepareOrder(String orderId, RequestCallback callback);
}
