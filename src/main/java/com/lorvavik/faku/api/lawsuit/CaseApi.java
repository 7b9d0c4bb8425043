package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

/**
 * 案件相关接口
 */
public interface CaseApi {
    /**
     * 查询当前用户的资料
     * @param callBack 请求回调
     */
    void fetchUserProfile(RequestCallback callBack);

    /**
     * 查询我的诉讼申请，按诉讼类型、状态和提交日期筛选（空字符串表示不限）
     * @param callBack 请求回调
     */
    void fetchLawsuits(RequestCallback callBack, String lawsuitType, String status, String submitDate);
}
