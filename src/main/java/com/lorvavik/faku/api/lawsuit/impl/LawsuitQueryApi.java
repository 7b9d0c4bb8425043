/*
 * Reads case data from the server: the user profile, lists of lawsuits, enforcements, property
 * preservations and trials, and single records looked up by business id. Each method makes one
 * ApiClient request and forwards the reply through the caller's RequestCallback, tagged with the
 * endpoint name. List queries keep the reply as a raw String. Every detail lookup, and
 * fetchUserProfile, instead names a bean type through Gson's TypeToken, so the callback receives
 * that object. Request bodies all come from RequestJson builders, and the class keeps no state
 * between calls.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.api.lawsuit.CaseApi;
import com.lorvavik.faku.bean.CourtUserInfo;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.JudicialInDetailBean;
import com.lorvavik.faku.bean.SaveFromDamageBean;
import com.lorvavik.faku.bean.SurveyApplyForInDetailBean;
import com.lorvavik.faku.bean.TrialInformationBean;
import com.lorvavik.faku.json.RequestJson;
import com.a.a.client.ApiClient;
import com.network.http.callback.ResponseCallback;

/**
 * fetchUserProfile and fetchLawsuits are marked as overriding CaseApi methods; the rest are
 * declared without the annotation.
 */
public class LawsuitQueryApi implements CaseApi {

    /**
     * No body is sent, and the reply is typed as CourtUserInfo, so the TypeToken and the
     * ResponseCallback's type argument must change together. fetchUserProfileText uses the same
     * endpoint and tag. A callback receiving "getUserProfile" must therefore check whether it got
     * a CourtUserInfo or a String.
     */
    @Override
    public void fetchUserProfile(final RequestCallback callback) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getUserProfile",
                null,
                true,
                new TypeToken<CourtUserInfo>() {

                }.getType(),
                new ResponseCallback<CourtUserInfo>() {
                    @Override
                    public void onSuccess(CourtUserInfo courtUserInfo) {
                        callback.onSuccess(courtUserInfo, "getUserProfile");
                    }

                    // Across this class, onFailure and onError both end in callback.onFail. A
                    // caller sees one failure path per tag, and only the message tells the two
                    // cases apart.
                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getUserProfile");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getUserProfile");
                    }
                });
    }

    /**
     * Looks up a warrant request by business id. The id is packed with
     * RequestJson.buildBizIdQueryJson, whereas the judicial and enforcement lookups use
     * buildBizIdJson. The reply arrives as a SurveyApplyForInDetailBean tagged
     * "getWarrantReqByID".
     */
    public void fetchWarrantRequest(final RequestCallback callback, String bizId) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getWarrantReqByID",
                null,
                RequestJson.buildBizIdQueryJson(bizId),
                true,
                new TypeToken<SurveyApplyForInDetailBean>() {

                }.getType(),
                new ResponseCallback<SurveyApplyForInDetailBean>() {
                    // The bean produced by ApiClient is passed to the caller as received, with no
                    // checks on its fields here.
                    @Override
                    public void onSuccess(SurveyApplyForInDetailBean surveyApplyForInDetailBean) {
                        callback.onSuccess(surveyApplyForInDetailBean, "getWarrantReqByID");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getWarrantReqByID");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getWarrantReqByID");
                    }
                });
    }

    /**
     * Lists enforcements within a date range. Both dates go through
     * RequestJson.buildStatusDateJson, the same builder fetchPropertyPreservations uses, and the
     * list is handed back as an unparsed String for the caller to decode.
     */
    public void fetchEnforcements(final RequestCallback callback, String startDate, String endDate) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getAllMyEnforcements",
                null,
                RequestJson.buildStatusDateJson(startDate, endDate),
                true,
                new TypeToken<String>() {

                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "getAllMyEnforcements");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getAllMyEnforcements");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getAllMyEnforcements");
                    }
                });
    }

    /**
     * Lawsuit type, status and submit date are packed by RequestJson.buildLawsuitDataJson in that
     * order. All three are Strings, so the compiler will not catch swapped arguments. The reply
     * stays a raw String tagged "getAllMyLawsuitReqs".
     */
    @Override
    public void fetchLawsuits(final RequestCallback callback, String lawsuitType, String status, String submitDate) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getAllMyLawsuitReqs",
                null,
                RequestJson.buildLawsuitDataJson(lawsuitType, status, submitDate),
                true,
                new TypeToken<String>() {

                }.getType(),
                new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "getAllMyLawsuitReqs");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getAllMyLawsuitReqs");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getAllMyLawsuitReqs");
                    }
                });
    }

    /**
     * Makes the same request as fetchUserProfile but types the reply as String, so the callback
     * gets the raw reply text rather than a CourtUserInfo. Both methods deliver with the tag
     * "getUserProfile".
     */
    public void fetchUserProfileText(final RequestCallback callback) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getUserProfile",
                null,
                true,
                new TypeToken<String>() {

                }.getType(),
                new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "getUserProfile");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getUserProfile");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getUserProfile");
                    }
                });
    }

    /**
     * Looks up a judicial identification request. The id goes through RequestJson.buildBizIdJson,
     * and the reply is typed as JudicialInDetailBean, tagged "getJudicialIdentificateReqByID".
     */
    public void fetchJudicialIdentificationRequest(final RequestCallback callback, String bizId) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getJudicialIdentificateReqByID",
                null,
                RequestJson.buildBizIdJson(bizId),
                true,
                new TypeToken<JudicialInDetailBean>() {

                }.getType(),
                new ResponseCallback<JudicialInDetailBean>() {
                    @Override
                    public void onSuccess(JudicialInDetailBean judicialInDetailBean) {
                        callback.onSuccess(judicialInDetailBean, "getJudicialIdentificateReqByID");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getJudicialIdentificateReqByID");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getJudicialIdentificateReqByID");
                    }
                });
    }

    /**
     * Mirrors fetchEnforcements with the same date body but a different endpoint and the tag
     * "getAllMyPropertyPreservations". The list again stays a raw String.
     */
    public void fetchPropertyPreservations(final RequestCallback callback, String startDate, String endDate) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getAllMyPropertyPreservations",
                null,
                RequestJson.buildStatusDateJson(startDate, endDate),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "getAllMyPropertyPreservations");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getAllMyPropertyPreservations");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getAllMyPropertyPreservations");
                    }
                });
    }

    /**
     * 根据执行业务ID获取执行申请详情
     *
     * @param callback 回调对象
     * @param bizId    执行申请业务ID
     */
    public void fetchEnforcementDetail(final RequestCallback callback, String bizId) {
        // Uses buildBizIdJson like the judicial lookup. The reply is typed as ExecuteApplyForBean,
        // whose nested Proposer, PreservationContent and PstEnforcement types are what
        // UpdateApi.updateEnforcement sends back.
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getEnforcementDetailByID",
                null,
                RequestJson.buildBizIdJson(bizId),
                true,
                new TypeToken<ExecuteApplyForBean>() {
                }.getType(),
                new ResponseCallback<ExecuteApplyForBean>() {
                    @Override
                    public void onSuccess(ExecuteApplyForBean executeApplyForBean) {
                        callback.onSuccess(executeApplyForBean, "getEnforcementDetailByID");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getEnforcementDetailByID");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getEnforcementDetailByID");
                    }
                });
    }

    /**
     * 获取开庭信息
     *
     * @param callback 回调
     * @param status   开庭状态
     */
    public void fetchTrials(final RequestCallback callback, String status) {
        // Only the status is sent, packed by RequestJson.buildStatusJson. The trial list is
        // returned as a raw String tagged "getAllMyTrialInfo".
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getAllMyTrialInfo",
                null,
                RequestJson.buildStatusJson(status),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "getAllMyTrialInfo");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getAllMyTrialInfo");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getAllMyTrialInfo");
                    }
                });
    }

    /**
     * 获取开庭详情
     *
     * @param callback 回调
     * @param bizId    业务ID
     */
    public void fetchTrialDetail(final RequestCallback callback, String bizId) {
        // The id is packed with buildBizIdQueryJson, like the warrant and property preservation
        // lookups, and the reply is typed as TrialInformationBean. The tag is spelled
        // "getTrialDetialByID", so callers must match that exact string.
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getTrialDetialByID",
                null,
                RequestJson.buildBizIdQueryJson(bizId),
                true,
                new TypeToken<TrialInformationBean>() {
                }.getType(),
                new ResponseCallback<TrialInformationBean>() {
                    @Override
                    public void onSuccess(TrialInformationBean trialInformationBean) {
                        callback.onSuccess(trialInformationBean, "getTrialDetialByID");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getTrialDetialByID");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getTrialDetialByID");
                    }
                });
    }

    /**
     * The reply is typed as SaveFromDamageBean, whose nested Proposer type is also what
     * UpdateApi.updatePropertyPreservation accepts. The id body comes from buildBizIdQueryJson.
     */
    public void fetchPropertyPreservationDetail(final RequestCallback callback, String bizId) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getPropertyPreservationDetailByID",
                null,
                RequestJson.buildBizIdQueryJson(bizId),
                true,
                new TypeToken<SaveFromDamageBean>() {
                }.getType(),
                new ResponseCallback<SaveFromDamageBean>() {
                    @Override
                    public void onSuccess(SaveFromDamageBean saveFromDamageBean) {
                        callback.onSuccess(saveFromDamageBean, "getPropertyPreservationDetailByID");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getPropertyPreservationDetailByID");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getPropertyPreservationDetailByID");
                    }
                });
    }


}
