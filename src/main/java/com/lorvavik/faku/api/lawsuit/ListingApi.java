package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

/**
 * 文书列表
 */
public interface ListingApi {

    /**
     * 获取法院公告内容
     * @param noticeId 公告 id
     * @param callback 请求回调
     */
    void getCourtNotice(String noticeId, RequestCallback callback);

    /**
     * 根据案号查询对应的所有文书
     * @param caseNo 案号
     * @param callback 请求回调
     */
    void getJudgmentList(String caseNo, RequestCallback callback);

    /**
     * 根据 id 查询详细信息
     * @param id id
     * @param callback 请求回调
     */
    void getCaseDetail(String id, RequestCallback callback);

    /**
     * 根据案号查询对应的所有执行文书
     *
     * @param caseNo 案号
     * @param callback 请求回调
     */
    void getExecutionList(String caseNo, RequestCallback callback);
}
