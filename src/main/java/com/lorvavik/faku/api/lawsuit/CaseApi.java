package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

/**
 * 案件相关接口
 */
public interface CaseApi {
    /**
     * 查看我的案件
     * @param callBack 请求回调
     */
    void getAllCases(RequestCallback callBack);

    /**
     * 提交案件数据
     * @param callBack 请求回调
     */
    void submitCase(RequestCallback callBack, String caseNo, String caseName, String courtId);
}
