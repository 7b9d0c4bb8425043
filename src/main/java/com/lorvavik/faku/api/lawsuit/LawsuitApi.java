package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

import org.json.JSONObject;

/**
 * 案件相关接口
 */
public interface LawsuitApi {
    /**
     * 查询所有 HlLoop 信息
     * @param callback 请求回调
     */
    void getAllHlLoop(RequestCallback callback);

    /**
     * 根据案号查询文书详细信息
     * @param proceedingsId 案号
     * @param callback 请求回调
     */
    void getDocumentById(String proceedingsId, RequestCallback callback);

    /**
     * 破产类型请求提交
     * @param bankruptcyReq 请求类型
     * @param callback 请求回调
     */
    void submitRequest(String bankruptcyReq, JSONObject jsonObject, RequestCallback callback);

    /**
     * 查询所有调查令请求
     * @param callback 请求回调
     */
    void getAllWarrantReqs(RequestCallback callback);

    /**
     * 查询调查令详细信息
     * @param proceedingsId 案号
     * @param callback 请求回调
     */
    void getWarrantDetail(String proceedingsId, RequestCallback callback);
}
