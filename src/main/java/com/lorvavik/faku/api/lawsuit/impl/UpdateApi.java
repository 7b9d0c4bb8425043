/*
 * Sends edits of existing property preservation, enforcement, judicial identification and warrant
 * requests to the server. Each method passes its arguments straight to a RequestJson builder whose
 * name ends in WithBizJson. It then forwards the server's String reply through the caller's
 * RequestCallback, tagged with the endpoint name, and both onFailure and onError become onFail.
 * The class holds no state. Its bean parameters are SaveFromDamageBean.Proposer, the separate
 * savefromdamage PreservationContent, and the nested types of ExecuteApplyForBean, the bean
 * LawsuitQueryApi returns for enforcement details.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.savefromdamage.PreservationContent;
import com.lorvavik.faku.bean.SaveFromDamageBean.Proposer;
import com.lorvavik.faku.json.RequestJson;
import com.a.a.client.ApiClient;
import com.network.http.callback.ResponseCallback;

public class UpdateApi {
    /**
     * This method takes the PreservationContent from the savefromdamage package, while
     * updateEnforcement takes ExecuteApplyForBean.PreservationContent. bizId, caseBizId, court and
     * originTime are all Strings passed positionally, so their order must match
     * buildPreservationWithBizJson.
     */
    public void updatePropertyPreservation(final RequestCallback callback, String bizId, String caseBizId, Proposer proposer, String court, PreservationContent preservationContent, String originTime) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/updatePropertyPreservationReq",
                null,
                RequestJson.buildPreservationWithBizJson(bizId, caseBizId, proposer, court, preservationContent, originTime),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    // The reply is forwarded unparsed, and no check of its content happens here.
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "updatePropertyPreservationReq");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "updatePropertyPreservationReq");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "updatePropertyPreservationReq");
                    }
                });
    }

    /**
     * The parameter is spelled orginId. It is passed third, after bizId and caseId, and the three
     * nested ExecuteApplyForBean parts follow in the builder's order.
     */
    public void updateEnforcement(final RequestCallback callback, String bizId, String caseId, String orginId, ExecuteApplyForBean.Proposer proposer, ExecuteApplyForBean.PreservationContent preservationContent, ExecuteApplyForBean.PstEnforcement pstEnforcement) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/updateEnforcementReq",
                null,
                RequestJson.buildExecuteApplyWithBizJson(bizId, caseId, orginId, proposer, preservationContent, pstEnforcement),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "updateEnforcementReq");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "updateEnforcementReq");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "updateEnforcementReq");
                    }
                });
    }


    /**
     * Here orginId comes first and bizId second, the reverse of updateEnforcement, and the same
     * order is kept when calling buildCaseDataWithBizJson. proposer is a plain String here, not a
     * bean.
     */
    public void updateJudicialIdentification(final RequestCallback callback, String orginId, String bizId, String proposer, String court, String authorizationPic, String originTime) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/updateJudicialIdentificateReq",
                null,
                RequestJson.buildCaseDataWithBizJson(orginId, bizId, proposer, court, authorizationPic, originTime),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "updateJudicialIdentificateReq");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "updateJudicialIdentificateReq");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "updateJudicialIdentificateReq");
                    }
                });
    }

    /**
     * All twelve arguments are Strings handed to buildLawyerWithBizJson in declaration order. The
     * three dtLawyer values, the freelancer fields and the three picture values plus authorization
     * therefore line up only by position. The reply is tagged "updateWarrantReq".
     */
    public void updateWarrant(final RequestCallback callback, String bizId, String orgId, String dtLawyer1, String dtLawyer2, String dtLawyer3, String caseNum, String freelancerName, String freelancerPhone, String qualityPic, String licencePic, String lawyerServicePic, String authorization) {
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/updateWarrantReq",
                null,
                RequestJson.buildLawyerWithBizJson(bizId, orgId, dtLawyer1, dtLawyer2,
                        dtLawyer3, caseNum, freelancerName, freelancerPhone,
                        qualityPic, licencePic, lawyerServicePic, authorization),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "updateWarrantReq");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "updateWarrantReq");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "updateWarrantReq");
                    }
                });
    }
}
