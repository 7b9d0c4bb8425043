package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

import org.json.JSONObject;

/**
 * 案件相关接口
 */
public interface LawsuitApi {
    /**
     * 查询案由分类及其下的案由
     * @param callback 请求回调
     */
    void getReasons(RequestCallback callback);

    /**
     * 以 ApplyData 中的全部内容更新一份诉讼申请
     * @param bizId 申请 id
     * @param callback 请求回调
     */
    void updateLawsuit(String bizId, RequestCallback callback);

    /**
     * 只更新诉讼申请中 jsonObject 所含的部分
     * @param bizId 申请 id
     * @param callback 请求回调
     */
    void submitRequest(String bizId, JSONObject jsonObject, RequestCallback callback);

    /**
     * 以 ApplyData 中的内容提交一份新的诉讼申请
     * @param callback 请求回调
     */
    void submitLawsuit(RequestCallback callback);

    /**
     * 查询诉讼申请的详细信息
     * @param bizId 申请 id
     * @param callback 请求回调
     */
    void getLawsuitDetail(String bizId, RequestCallback callback);
}
