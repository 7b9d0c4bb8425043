/*
 * Wraps each court-system endpoint in its own method. Each method builds a JSON request body
 * through RequestJson, sends it with the shared ApiClient instance and relays the outcome to the
 * caller's RequestCallback. Every method tags its callbacks with its own name, so one callback
 * object can serve several requests and tell the replies apart. Replies requested as String are
 * cast and forwarded through a local handleSuccess helper, while the two bean-typed endpoints pass
 * the typed response straight through. Both onFailure and onError end in onFail, and the class
 * holds no state, so calls are independent of each other.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.network.http.callback.ResponseCallback;
import com.a.a.client.ApiClient;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.json.RequestJson;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.JudgementDocumentDetailedInformationBean;
import com.lorvavik.faku.bean.JudicialInDetailBean;
import com.lorvavik.faku.bean.savefromdamage.PreservationContent;
import com.lorvavik.faku.bean.SaveFromDamageBean.Proposer;

/**
 * 法院系统相关请求
 */

public class CourtRequestApi {

    /**
     * 查询所有 HlLoop 信息
     * @param callback 请求回调
     */
    public void getAllHlLoop(RequestCallback callback) {
        // Uses the request overload with no body argument. The reply is requested as a String
        // through the TypeToken, which is what lets onSuccess cast its untyped Object.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getAllHlLoop", null, false, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The raw ResponseCallback delivers the response as Object. The cast relies on the
                // client honouring the String type token, and would throw ClassCastException if
                // anything else arrived.
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                // The error code is forwarded as the error data, and the method-name tag tells a
                // shared callback which request failed.
                callback.onFail(errCode, "getAllHlLoop");
            }

            @Override
            public void onError(String errorInfo) {
                // onError feeds the same onFail as onFailure, so the caller can tell the two apart
                // only by the text passed.
                callback.onFail(errorInfo, "getAllHlLoop");
            }

            // Not an override: a local helper inside the anonymous callback that forwards the
            // already-cast String under this method's tag.
            public void handleSuccess(String response) {
                callback.onSuccess(response, "getAllHlLoop");
            }
        });
    }

    /**
     * 根据给定的ActivitiId获取判决报告
     * @param callback 请求回调
     */
    public void getMyJudgmentReportByID(RequestCallback callback, String activitiId) {
        // The body is built from the single activitiId by RequestJson.buildIdJson. The TypeToken
        // asks for a JudgementDocumentDetailedInformationBean, and the generic ResponseCallback
        // lets onSuccess receive it without a cast.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getMyJudgmentReportByID", null, RequestJson.buildIdJson(activitiId), true, new TypeToken<JudgementDocumentDetailedInformationBean>(){}.getType(), new ResponseCallback<JudgementDocumentDetailedInformationBean>() {
            @Override
            public void onSuccess(JudgementDocumentDetailedInformationBean response) {
                // The bean is passed on as is, typed as Object in RequestCallback, so the caller
                // must cast it back to JudgementDocumentDetailedInformationBean.
                callback.onSuccess(response, "getMyJudgmentReportByID");
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "getMyJudgmentReportByID");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "getMyJudgmentReportByID");
            }
        });
    }

    /**
     * 提交财产保全申请
     * @param callback 请求回调
     */
    public void submitPropertyPreservationReq(RequestCallback callback, String caseNo, Proposer proposer, String contact, PreservationContent pstInfo, String userId) {
        // All six preservation fields go into one JSON body through buildPreservationJson.
        // proposer and pstInfo are bean types, not strings, so that helper decides how they are
        // serialised.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/submitPropertyPreservationReq", null, RequestJson.buildPreservationJson(caseNo, proposer, contact, pstInfo, userId), true, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "submitPropertyPreservationReq");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "submitPropertyPreservationReq");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "submitPropertyPreservationReq");
            }
        });
    }

    /**
     * 查询我的所有司法鉴定申请
     * @param callback 请求回调
     */
    public void getAllMyJudicialIdentificateReqs(RequestCallback callback, String status, String userId) {
        // The status filter and userId are packed by buildStatusDateJson. The reply stays a raw
        // String for the caller to parse.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getAllMyJudicialIdentificateReqs", null, RequestJson.buildStatusDateJson(status, userId), true, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "getAllMyJudicialIdentificateReqs");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "getAllMyJudicialIdentificateReqs");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "getAllMyJudicialIdentificateReqs");
            }
        });
    }

    /**
     * 提交申请执行
     * @param callback 请求回调
     */
    public void submitEnforcementReq(RequestCallback callback, String caseNo, String contact, ExecuteApplyForBean.Proposer proposer, ExecuteApplyForBean.PreservationContent preservationContent, ExecuteApplyForBean.PstEnforcement pstEnforcement) {
        // Proposer, preservation content and enforcement details are the inner types of
        // ExecuteApplyForBean. They are distinct from the Proposer and PreservationContent
        // imported for property preservation, so the two submissions are not interchangeable.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/submitEnforcementReq", null, RequestJson.buildExecuteApplyJson(caseNo, contact, proposer, preservationContent, pstEnforcement), true, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "submitEnforcementReq");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "submitEnforcementReq");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "submitEnforcementReq");
            }
        });
    }

    /**
     * 提交司法鉴定申请
     * @param callback 请求回调
     */
    public void submitJudicialIdentificateReq(RequestCallback callback, String caseNo, String propertyApplicant, String encapsulateApplicant, String judicialData, String userId) {
        // Five string fields are packed by buildCaseDataJson. Unlike the other submissions, the
        // reply is requested as a JudicialInDetailBean.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/submitJudicialIdentificateReq", null, RequestJson.buildCaseDataJson(caseNo, propertyApplicant, encapsulateApplicant, judicialData, userId), true, new TypeToken<JudicialInDetailBean>(){}.getType(), new ResponseCallback<JudicialInDetailBean>() {
            @Override
            public void onSuccess(JudicialInDetailBean response) {
                // Listeners for this tag receive a JudicialInDetailBean object, not a String.
                callback.onSuccess(response, "submitJudicialIdentificateReq");
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "submitJudicialIdentificateReq");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "submitJudicialIdentificateReq");
            }
        });
    }

    /**
     * 提交律师调查令申请
     * @param callback 请求回调
     */
    public void submitWarrantReq(RequestCallback callback, String caseNo, String lawyerName, String plaintiff, String caseCause, String cardType, String cardNo, String phoneNo, String linkAddr, String targetName, String targetCardId, String targetAddress) {
        // The eleven warrant fields are passed by position to buildLawyerJson, so their order here
        // must match that helper's parameter order.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/submitWarrantReq", null, RequestJson.buildLawyerJson(caseNo, lawyerName, plaintiff, caseCause, cardType, cardNo, phoneNo, linkAddr, targetName, targetCardId, targetAddress), true, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "submitWarrantReq");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "submitWarrantReq");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "submitWarrantReq");
            }
        });
    }

    /**
     * 案例关键字查询
     * @param callback 请求回调
     */
    public void caseSearch(RequestCallback callback, String caseReason, String region, String caseNum, String[] keywords) {
        // The keywords array is packed with case reason, region and case number by
        // buildKeywordsJson. Like getAllHlLoop, this call passes false for the boolean flag where
        // the other court requests pass true; what the flag does is decided inside ApiClient.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/caseSearch", null, RequestJson.buildKeywordsJson(caseReason, region, caseNum, keywords), false, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "caseSearch");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "caseSearch");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "caseSearch");
            }
        });
    }

    /**
     * 查询个人所有(我的调查令)
     * @param callback 请求回调
     */
    public void getAllMyWarrantReqs(RequestCallback callback, String reportWarrantNo, String userId) {
        // Reuses buildStatusDateJson from getAllMyJudicialIdentificateReqs, with reportWarrantNo
        // in the slot that call fills with status.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getAllMyWarrantReqs", null, RequestJson.buildStatusDateJson(reportWarrantNo, userId), true, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "getAllMyWarrantReqs");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "getAllMyWarrantReqs");
            }

            public void handleSuccess(String response) {
                // Callers route this reply by the tag string, so renaming it breaks their
                // matching.
                callback.onSuccess(response, "getAllMyWarrantReqs");
            }
        });
    }
}
