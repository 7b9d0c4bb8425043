package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

/**
 * 查询企业注册信息
 */
public interface EnterpriseRegistrationApi {
    /**
     * 查询企业注册信息
     * @param enterpriseName 企业名称
     * @param callback 请求回调
     */
    void getEnterpriseRegistrationInfo(String enterpriseName, RequestCallback callback);
}
