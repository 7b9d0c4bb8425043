/*
 * Turns the lawsuit form held in ApplyData's static fields into JSON request bodies and sends them
 * through ApiClient, along with a few lookup calls to the same court-system service.
 * buildSubmitJson and buildLawsuitJson each walk the same static data into one JSONObject: base
 * info, plaintiffs, defendants, third parties, agents, witnesses and claim content. The update
 * builder also adds a title and a bizID. submitLawsuit and updateLawsuit call a builder first, and
 * if it returns null they report failure without sending anything; submitRequest instead sends a
 * caller-supplied object with bizID appended. Every request answers on the shared RequestCallback,
 * tagging success and failure with a string equal to the last segment of its endpoint path, so one
 * callback can serve several requests. ApplyData must be filled before a submit or update is
 * called, because the builders read it at call time.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.api.lawsuit.LawsuitApi;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.lawapply.LawsuitDetailBean;
import com.a.a.client.ApiClient;
import com.network.http.callback.ResponseCallback;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own; all form state comes from ApplyData statics, so every instance
 * builds the same bodies from whatever ApplyData holds at the moment of the call.
 */
public class LawsuitUploader implements LawsuitApi{

    /**
     * 构建提交的json数据
     */
    private String buildSubmitJson() {
        // Builds the body for a first submission. It fills one container per section, then nests
        // them all under result at the end, so every section key is present even when its list is
        // empty; for example, no witnesses gives "witness":[]. Any exception thrown while reading
        // the form, such as from a null entity or list, is caught at the bottom and turns the
        // whole result into null, which submitLawsuit reports as incomplete data.
        JSONObject result = new JSONObject();
        JSONObject baseinfo = new JSONObject();
        // One array per party list. Each is filled by its own loop below and attached under its
        // section key only after every loop has finished.
        JSONArray plaintiff = new JSONArray();
        JSONArray defdantsJson = new JSONArray();
        JSONArray agentsJson = new JSONArray();
        JSONArray thirdPartiesJson = new JSONArray();
        JSONArray witnessJson = new JSONArray();
        JSONObject lawsuitContentJson = new JSONObject();

        // Reads the shared static form state once into locals. These are references to ApplyData's
        // objects, so the method only reads them. Plain field reads cannot throw, which is why
        // they sit outside the try.
        ApplyData.BaseInfoEntity baseInfoEntity = ApplyData.baseInfoEntity;
        LinkedList<ApplyData.MajorEntity> plaintiffData = ApplyData.plaintiffData;
        LinkedList<ApplyData.MajorEntity> defdantData = ApplyData.defendantData;
        LinkedList<ApplyData.MajorEntity> thirdportyData = ApplyData.thirdPartyData;
        LinkedList<ApplyData.AgentEntity> agentsData = ApplyData.agentData;
        LinkedList<ApplyData.WitnessEntity> witnessData = ApplyData.witnessData;
        ApplyData.LawContentEntity lawContentEntity = ApplyData.lawContentEntity;

        try {
            //base info字段
            baseinfo.put("court", baseInfoEntity.getCourt());
            // lawsuitType comes from a static on ApplyData itself rather than from baseInfoEntity,
            // so it has to be set separately when the form is filled. As with every put here, a
            // null value leaves its key out, because org.json's put removes the mapping for null.
            baseinfo.put("lawsuitType", ApplyData.lawsuitType);
            baseinfo.put("caseType",baseInfoEntity.getCaseType());
            // The JSON key causeOfAction is fed from getCaseOfActon. The key string, not the
            // getter name, is what appears in the body.
            baseinfo.put("causeOfAction", baseInfoEntity.getCaseOfActon());
            baseinfo.put("caseMoney", baseInfoEntity.getCaseMoney());
            baseinfo.put("lawCategoryId", baseInfoEntity.getLawCategoryId());
            baseinfo.put("lawCategoryName", baseInfoEntity.getLawCategoryName());
            baseinfo.put("lawReasonId", baseInfoEntity.getLawReasonId());
            baseinfo.put("lawReasonName", baseInfoEntity.getLawReasonName());
            //原告信息
            for (int i = 0; i < plaintiffData.size(); i++) {
                // Each plaintiff becomes one JSON object at the same index i as in the list, so
                // the order of plaintiffData is the order sent. For example, a natural person
                // followed by a legal person gives plaintiffs[0] with the person fields and
                // plaintiffs[1] with the legal-person fields.
                ApplyData.MajorEntity majorEntity = plaintiffData.get(i);
                String partyType = majorEntity.getPartyType();

                JSONObject item = new JSONObject();
                // partyType is written before the branch. If it matches none of the three labels
                // below, the item is still sent carrying only this key. If partyType is null, the
                // item is sent as an empty object.
                item.put("partyType", partyType);
                // Putting the literal first in equals means a null partyType just fails the test
                // instead of throwing. If getPersonEntity returns null, the first getter throws,
                // the catch turns the whole body into null, and the submission fails.
                if("自然人".equals(partyType)){
                    ApplyData.PersonEntity personEntity = majorEntity.getPersonEntity();
                    item.put("name", personEntity.getName());
                    item.put("phone", personEntity.getPhone());
                    item.put("credentialType", personEntity.getCredentialType());
                    item.put("credentialNum", personEntity.getCredentialNum());
                    item.put("nationality", personEntity.getNationality());
                    item.put("gender", personEntity.getGender());
                    item.put("age", personEntity.getAge());
                    item.put("workUnit", personEntity.getWorkUnit());
                    item.put("job", personEntity.getJob());
                    item.put("addressType", personEntity.getAddressType());
                    item.put("address", personEntity.getAddress());
                    item.put("mailAddress", personEntity.getMailAddress());
                    item.put("fixedLine", personEntity.getFixedLine());
                    item.put("birthday", personEntity.getBirthday());
                }else if("法人".equals(partyType)){
                    // In the legal-person branch, the representative goes out under
                    // legalPersonName, legalPersonCredentialType and legalPersonCredentialNum,
                    // read from getLegalPersonName, getLegalIDType and getLegalIDNum. Unlike the
                    // defendant loop, plaintiffs of this type get no addressDetails key.
                    ApplyData.LegalEntity legalEntity = majorEntity.getLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("legalPersonName", legalEntity.getLegalPersonName());
                    item.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    item.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());
                }else if("非法人组织".equals(partyType)){
                    // The local is named legalEntity but holds a NoLegalEntity. Its responsible
                    // person is sent under the three responsiblePerson keys, built from
                    // getResponsibleIDName, getResponsibleIDType and getResponsibleIDNum.
                    ApplyData.NoLegalEntity legalEntity = majorEntity.getNoLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("responsiblePersonName", legalEntity.getResponsibleIDName());
                    item.put("responsiblePersonCredentialType", legalEntity.getResponsibleIDType());
                    item.put("responsiblePersonCredentialNum", legalEntity.getResponsibleIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());

                }
                // JSONArray.put(index, value) sets slot i. Because i rises from 0 by one each
                // pass, this works like appending, and the array ends with plaintiffData.size()
                // entries.
                plaintiff.put(i, item);
            }

            //被告信息
            for (int i = 0; i < defdantData.size(); i++) {
                // Defendants go through the same three-way split as plaintiffs with one
                // difference: both organization branches also send addressDetails. The plaintiff,
                // defendant and third-party loops are separate copies, so a change to party fields
                // must be made in each.
                ApplyData.MajorEntity majorEntity = defdantData.get(i);
                String partyType = majorEntity.getPartyType();

                JSONObject item = new JSONObject();
                item.put("partyType", partyType);
                if("自然人".equals(partyType)){
                    ApplyData.PersonEntity personEntity = majorEntity.getPersonEntity();
                    item.put("name", personEntity.getName());
                    item.put("phone", personEntity.getPhone());
                    item.put("credentialType", personEntity.getCredentialType());
                    item.put("credentialNum", personEntity.getCredentialNum());
                    item.put("nationality", personEntity.getNationality());
                    item.put("gender", personEntity.getGender());
                    item.put("age", personEntity.getAge());
                    item.put("workUnit", personEntity.getWorkUnit());
                    item.put("job", personEntity.getJob());
                    item.put("addressType", personEntity.getAddressType());
                    item.put("address", personEntity.getAddress());
                    item.put("mailAddress", personEntity.getMailAddress());
                    item.put("fixedLine", personEntity.getFixedLine());
                    item.put("birthday", personEntity.getBirthday());
                }else if("法人".equals(partyType)){
                    ApplyData.LegalEntity legalEntity = majorEntity.getLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    // addressDetails appears only for defendants of the two organization types;
                    // plaintiffs and third parties of those types never send it.
                    item.put("addressDetails", legalEntity.getAddressDetails());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("legalPersonName", legalEntity.getLegalPersonName());
                    item.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    item.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());
                }else if("非法人组织".equals(partyType)){
                    ApplyData.NoLegalEntity noLegalEntity = majorEntity.getNoLegalEntity();
                    item.put("name", noLegalEntity.getName());
                    item.put("unitType", noLegalEntity.getUnitType());
                    item.put("credentialType", noLegalEntity.getCredentialType());
                    item.put("credentialNum", noLegalEntity.getCredentialNum());
                    item.put("address", noLegalEntity.getAddress());
                    item.put("mailAddress", noLegalEntity.getMailAddress());
                    item.put("addressDetails", noLegalEntity.getAddressDetails());
                    item.put("responsiblePersonName", noLegalEntity.getResponsibleIDName());
                    item.put("responsiblePersonCredentialType", noLegalEntity.getResponsibleIDType());
                    item.put("responsiblePersonCredentialNum", noLegalEntity.getResponsibleIDNum());
                    item.put("phone", noLegalEntity.getPhone());
                    item.put("job", noLegalEntity.getJob());
                    item.put("fixedLine", noLegalEntity.getFixedLine());
                }
                defdantsJson.put(i, item);
            }

            //第三方信息
            for (int i = 0; i < thirdportyData.size(); i++) {
                // Third parties use exactly the plaintiff field set, with no addressDetails, and
                // end up under the top-level key thirdParty.
                ApplyData.MajorEntity majorEntity = thirdportyData.get(i);
                String partyType = majorEntity.getPartyType();

                JSONObject item = new JSONObject();
                item.put("partyType", partyType);
                if("自然人".equals(partyType)){
                    ApplyData.PersonEntity personEntity = majorEntity.getPersonEntity();
                    item.put("name", personEntity.getName());
                    item.put("phone", personEntity.getPhone());
                    item.put("credentialType", personEntity.getCredentialType());
                    item.put("credentialNum", personEntity.getCredentialNum());
                    item.put("nationality", personEntity.getNationality());
                    item.put("gender", personEntity.getGender());
                    item.put("age", personEntity.getAge());
                    item.put("workUnit", personEntity.getWorkUnit());
                    item.put("job", personEntity.getJob());
                    item.put("addressType", personEntity.getAddressType());
                    item.put("address", personEntity.getAddress());
                    item.put("mailAddress", personEntity.getMailAddress());
                    item.put("fixedLine", personEntity.getFixedLine());
                    item.put("birthday", personEntity.getBirthday());
                }else if("法人".equals(partyType)){
                    ApplyData.LegalEntity legalEntity = majorEntity.getLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("legalPersonName", legalEntity.getLegalPersonName());
                    item.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    item.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());
                }else if("非法人组织".equals(partyType)){
                    ApplyData.NoLegalEntity noLegalEntity = majorEntity.getNoLegalEntity();
                    item.put("name", noLegalEntity.getName());
                    item.put("unitType", noLegalEntity.getUnitType());
                    item.put("credentialType", noLegalEntity.getCredentialType());
                    item.put("credentialNum", noLegalEntity.getCredentialNum());
                    item.put("address", noLegalEntity.getAddress());
                    item.put("mailAddress", noLegalEntity.getMailAddress());
                    item.put("responsiblePersonName", noLegalEntity.getResponsibleIDName());
                    item.put("responsiblePersonCredentialType", noLegalEntity.getResponsibleIDType());
                    item.put("responsiblePersonCredentialNum", noLegalEntity.getResponsibleIDNum());
                    item.put("phone", noLegalEntity.getPhone());
                    item.put("job", noLegalEntity.getJob());
                    item.put("fixedLine", noLegalEntity.getFixedLine());
                }
                thirdPartiesJson.put(i, item);
            }

            //代理人
            for (int i = 0; i < agentsData.size(); i++) {
                // Each agent becomes one object with fixed identity fields plus up to five
                // document-URL arrays. The arrays are created fresh for every agent, so one
                // agent's URLs never carry into the next. An array that stays empty is never
                // attached.
                ApplyData.AgentEntity agentEntity = agentsData.get(i);
                JSONObject item = new JSONObject();
                JSONArray powerOfAttorneyURLs = new JSONArray();  //授权委托书
                JSONArray relationshipDocURLs = new JSONArray(); //契约关系
                JSONArray attorneysLetterURLs = new JSONArray(); //律师函件
                JSONArray credentialsURLs = new JSONArray(); //证件
                JSONArray trusteeIDCardURLs = new JSONArray(); //受托人身份证明
                // There is no branch on agentType, so every agent gets the same seven scalar keys
                // whatever its type, minus any whose value is null.
                item.put("agentType",agentEntity.getAgentType());
                item.put("name", agentEntity.getName());
                item.put("credentialType", agentEntity.getCredentialType());
                item.put("credentialNum", agentEntity.getCredentialNum());
                item.put("phone", agentEntity.getPhone());
                item.put("licenseNum", agentEntity.getLicenseNum());
                item.put("lawFirmName", agentEntity.getLawFirmName());
                //授权委托书
                if(agentEntity.getPowerAttorneyURLs() != null && agentEntity.getPowerAttorneyURLs().size()>0){
                    // A document array is attached only when its list is non-null and non-empty.
                    // With URLs ["a","b"] the item gets "powerOfAttorneyURLs":["a","b"], while a
                    // null or empty list leaves the key out entirely. All five lists follow this
                    // rule, so the body never carries an empty array for them. The URLs are copied
                    // index by index, so their order matches the stored list.
                    for (int m = 0; m < agentEntity.getPowerAttorneyURLs().size(); m++) {
                        powerOfAttorneyURLs.put(m, agentEntity.getPowerAttorneyURLs().get(m));
                    }
                    item.put("powerOfAttorneyURLs", powerOfAttorneyURLs);
                }
                //契约关系
                if(agentEntity.getRelationshipDocURLs() != null && agentEntity.getRelationshipDocURLs().size() > 0){
                    // Relationship documents follow the same rule: copied in order, with the key
                    // added only when there is at least one URL.
                    for (int n = 0; n < agentEntity.getRelationshipDocURLs().size(); n++) {
                        relationshipDocURLs.put(n, agentEntity.getRelationshipDocURLs().get(n));
                    }
                    item.put("relationshipDocURLs", relationshipDocURLs);
                }
                //律师函件
                if(agentEntity.getAttorneysLetterURLs() != null && agentEntity.getAttorneysLetterURLs().size()>0){
                    for (int j = 0; j < agentEntity.getAttorneysLetterURLs().size(); j++) {
                        attorneysLetterURLs.put(j, agentEntity.getAttorneysLetterURLs().get(j));
                    }
                    item.put("attorneysLetterURLs", attorneysLetterURLs);
                }
                //证件
                if(agentEntity.getCredentialsURLs() != null && agentEntity.getCredentialsURLs().size()>0){
                    for (int m = 0; m < agentEntity.getCredentialsURLs().size(); m++) {
                        credentialsURLs.put(m, agentEntity.getCredentialsURLs().get(m));
                    }
                    item.put("credentialsURLs",credentialsURLs);
                }
                //受托人身份证明
                if(agentEntity.getTrusteeIDCardURLs() != null && agentEntity.getTrusteeIDCardURLs().size()>0){
                    // Trustee identity documents are the last of the five arrays. The finished
                    // item then goes to index i of agentsJson, keeping the agent list order.
                    for (int n = 0; n < agentEntity.getTrusteeIDCardURLs().size(); n++) {
                        trusteeIDCardURLs.put(n, agentEntity.getTrusteeIDCardURLs().get(n));
                    }
                    item.put("trusteeIDCardURLs", trusteeIDCardURLs);
                }
                agentsJson.put(i, item);
            }

            //证人
            for (int i = 0; i < witnessData.size(); i++) {
                // Witnesses have no party-type split. Every witness sends the same eleven keys,
                // including appearInCourt and favorableSide, in list order, minus any null values.
                ApplyData.WitnessEntity witnessEntity = witnessData.get(i);
                JSONObject item = new JSONObject();
                item.put("name", witnessEntity.getName());
                item.put("phone", witnessEntity.getPhone());
                item.put("credentialType", witnessEntity.getCredentialType());
                item.put("credentialNum", witnessEntity.getCredentialNum());
                item.put("age", witnessEntity.getAge());
                item.put("gender", witnessEntity.getGender());
                item.put("workUnit", witnessEntity.getWorkUnit());
                item.put("address", witnessEntity.getAddress());
                item.put("birthday", witnessEntity.getBirthday());
                item.put("appearInCourt", witnessEntity.getAppearInCourt());
                item.put("favorableSide", witnessEntity.getFavorableSide());
                witnessJson.put(i, item);
            }

            //起诉
            JSONArray evidenceURLs = new JSONArray(); //证据
            // The claim text goes under the key reqires and the evidence under EvidenceURLs with a
            // capital E. These exact strings are what the body carries, so editing them changes
            // the JSON. A null lawContentEntity makes this first call throw, and the catch below
            // handles it.
            lawsuitContentJson.put("reqires", lawContentEntity.getRequires());
            lawsuitContentJson.put("factsAndReasons", lawContentEntity.getFactsAndReasons());
            lawsuitContentJson.put("lawsuitReqPic", lawContentEntity.getLawsuitReqPic());
            //证据
            if(lawContentEntity.getEvidenceURLs() != null && lawContentEntity.getEvidenceURLs().size()>0){
                // Evidence URLs are copied index for index into the array created above, keeping
                // the stored order.
                for (int i = 0; i < lawContentEntity.getEvidenceURLs().size(); i++) {
                    evidenceURLs.put(i, lawContentEntity.getEvidenceURLs().get(i));
                }
            }
            // Unlike the agent documents, the evidence array is always attached. With no evidence
            // the body carries "EvidenceURLs":[]; with ["e1"] it carries ["e1"].
            lawsuitContentJson.put("EvidenceURLs",evidenceURLs);


            //总字段
            result.put("title", "");
            // A new submission sends an empty title, set just above, and no bizID. These are the
            // two ways this body differs from the one buildLawsuitJson produces.
            result.put("baseInfo", baseinfo);
            result.put("plaintiffs", plaintiff);
            result.put("defendants", defdantsJson);
            result.put("agents", agentsJson);
            result.put("thirdParty", thirdPartiesJson);
            result.put("witness", witnessJson);
            result.put("lawsuitContent", lawsuitContentJson);
            // snapshotURL is read straight from ApplyData like lawsuitType; if it is null, the key
            // is simply absent.
            result.put("snapshotURL", ApplyData.snapshotURL);
        } catch (Exception e) {
            // Any failure ends up here, not just JSONException; a missing entity or list throws
            // NullPointerException inside the loops. Returning null lets the caller report
            // incomplete data instead of sending a partial body.
            e.printStackTrace();
            return null;
        }

        // String.valueOf calls toString on the finished object, giving compact JSON text. result
        // is never null at this point, so this line cannot return the text "null".
        String jsonStr = String.valueOf(result);
        return jsonStr;
    }


    /**
     * Builds the body for an update. It walks ApplyData exactly as buildSubmitJson does, section
     * by section, but sends ApplyData.title instead of an empty title and adds the caller's bizID
     * at the top level. The two builders are independent copies, so a change to party, agent,
     * witness or evidence fields must be made in both to keep the two bodies in step.
     */
    private String buildLawsuitJson(String bizID) {
        JSONObject result = new JSONObject();
        JSONObject baseinfo = new JSONObject();
        JSONArray plaintiff = new JSONArray();
        JSONArray defdantsJson = new JSONArray();
        JSONArray agentsJson = new JSONArray();
        JSONArray thirdPartiesJson = new JSONArray();
        JSONArray witnessJson = new JSONArray();
        JSONObject lawsuitContentJson = new JSONObject();

        // These are the same reads of the shared form state as in buildSubmitJson, so an update
        // body reflects whatever ApplyData holds at the moment updateLawsuit is called.
        ApplyData.BaseInfoEntity baseInfoEntity = ApplyData.baseInfoEntity;
        LinkedList<ApplyData.MajorEntity> plaintiffData = ApplyData.plaintiffData;
        LinkedList<ApplyData.MajorEntity> defdantData = ApplyData.defendantData;
        LinkedList<ApplyData.MajorEntity> thirdportyData = ApplyData.thirdPartyData;
        LinkedList<ApplyData.AgentEntity> agentsData = ApplyData.agentData;
        LinkedList<ApplyData.WitnessEntity> witnessData = ApplyData.witnessData;
        ApplyData.LawContentEntity lawContentEntity = ApplyData.lawContentEntity;

        try {
            //base info字段
            baseinfo.put("court", baseInfoEntity.getCourt());
            baseinfo.put("lawsuitType", ApplyData.lawsuitType);
            baseinfo.put("caseType",baseInfoEntity.getCaseType());
            baseinfo.put("causeOfAction", baseInfoEntity.getCaseOfActon());
            baseinfo.put("caseMoney", baseInfoEntity.getCaseMoney());
            baseinfo.put("lawCategoryId", baseInfoEntity.getLawCategoryId());
            baseinfo.put("lawCategoryName", baseInfoEntity.getLawCategoryName());
            baseinfo.put("lawReasonId", baseInfoEntity.getLawReasonId());
            baseinfo.put("lawReasonName", baseInfoEntity.getLawReasonName());
            //原告信息
            for (int i = 0; i < plaintiffData.size(); i++) {
                // Plaintiff items match the submission body field for field, including the absence
                // of addressDetails for both organization types.
                ApplyData.MajorEntity majorEntity = plaintiffData.get(i);
                String partyType = majorEntity.getPartyType();

                JSONObject item = new JSONObject();
                item.put("partyType", partyType);
                // The literal-first equals keeps a null partyType from throwing. A type that
                // matches none of the three labels leaves the item with at most its partyType key.
                if("自然人".equals(partyType)){
                    ApplyData.PersonEntity personEntity = majorEntity.getPersonEntity();
                    item.put("name", personEntity.getName());
                    item.put("phone", personEntity.getPhone());
                    item.put("credentialType", personEntity.getCredentialType());
                    item.put("credentialNum", personEntity.getCredentialNum());
                    item.put("nationality", personEntity.getNationality());
                    item.put("gender", personEntity.getGender());
                    item.put("age", personEntity.getAge());
                    item.put("workUnit", personEntity.getWorkUnit());
                    item.put("job", personEntity.getJob());
                    item.put("addressType", personEntity.getAddressType());
                    item.put("address", personEntity.getAddress());
                    item.put("mailAddress", personEntity.getMailAddress());
                    item.put("fixedLine", personEntity.getFixedLine());
                    item.put("birthday", personEntity.getBirthday());
                }else if("法人".equals(partyType)){
                    ApplyData.LegalEntity legalEntity = majorEntity.getLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("legalPersonName", legalEntity.getLegalPersonName());
                    item.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    item.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());
                }else if("非法人组织".equals(partyType)){
                    ApplyData.NoLegalEntity legalEntity = majorEntity.getNoLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("responsiblePersonName", legalEntity.getResponsibleIDName());
                    item.put("responsiblePersonCredentialType", legalEntity.getResponsibleIDType());
                    item.put("responsiblePersonCredentialNum", legalEntity.getResponsibleIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());

                }
                plaintiff.put(i, item);
            }

            //被告信息
            for (int i = 0; i < defdantData.size(); i++) {
                // Defendants again include addressDetails for both organization types, as in the
                // submission body.
                ApplyData.MajorEntity majorEntity = defdantData.get(i);
                String partyType = majorEntity.getPartyType();

                JSONObject item = new JSONObject();
                item.put("partyType", partyType);
                if("自然人".equals(partyType)){
                    ApplyData.PersonEntity personEntity = majorEntity.getPersonEntity();
                    item.put("name", personEntity.getName());
                    item.put("phone", personEntity.getPhone());
                    item.put("credentialType", personEntity.getCredentialType());
                    item.put("credentialNum", personEntity.getCredentialNum());
                    item.put("nationality", personEntity.getNationality());
                    item.put("gender", personEntity.getGender());
                    item.put("age", personEntity.getAge());
                    item.put("workUnit", personEntity.getWorkUnit());
                    item.put("job", personEntity.getJob());
                    item.put("addressType", personEntity.getAddressType());
                    item.put("address", personEntity.getAddress());
                    item.put("mailAddress", personEntity.getMailAddress());
                    item.put("fixedLine", personEntity.getFixedLine());
                    item.put("birthday", personEntity.getBirthday());
                }else if("法人".equals(partyType)){
                    ApplyData.LegalEntity legalEntity = majorEntity.getLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    item.put("addressDetails", legalEntity.getAddressDetails());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("legalPersonName", legalEntity.getLegalPersonName());
                    item.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    item.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());
                }else if("非法人组织".equals(partyType)){
                    ApplyData.NoLegalEntity noLegalEntity = majorEntity.getNoLegalEntity();
                    item.put("name", noLegalEntity.getName());
                    item.put("unitType", noLegalEntity.getUnitType());
                    item.put("credentialType", noLegalEntity.getCredentialType());
                    item.put("credentialNum", noLegalEntity.getCredentialNum());
                    item.put("address", noLegalEntity.getAddress());
                    item.put("mailAddress", noLegalEntity.getMailAddress());
                    item.put("addressDetails", noLegalEntity.getAddressDetails());
                    item.put("responsiblePersonName", noLegalEntity.getResponsibleIDName());
                    item.put("responsiblePersonCredentialType", noLegalEntity.getResponsibleIDType());
                    item.put("responsiblePersonCredentialNum", noLegalEntity.getResponsibleIDNum());
                    item.put("phone", noLegalEntity.getPhone());
                    item.put("job", noLegalEntity.getJob());
                    item.put("fixedLine", noLegalEntity.getFixedLine());
                }
                defdantsJson.put(i, item);
            }

            //第三方信息
            for (int i = 0; i < thirdportyData.size(); i++) {
                // Third parties use the plaintiff field set here as well.
                ApplyData.MajorEntity majorEntity = thirdportyData.get(i);
                String partyType = majorEntity.getPartyType();

                JSONObject item = new JSONObject();
                item.put("partyType", partyType);
                if("自然人".equals(partyType)){
                    ApplyData.PersonEntity personEntity = majorEntity.getPersonEntity();
                    item.put("name", personEntity.getName());
                    item.put("phone", personEntity.getPhone());
                    item.put("credentialType", personEntity.getCredentialType());
                    item.put("credentialNum", personEntity.getCredentialNum());
                    item.put("nationality", personEntity.getNationality());
                    item.put("gender", personEntity.getGender());
                    item.put("age", personEntity.getAge());
                    item.put("workUnit", personEntity.getWorkUnit());
                    item.put("job", personEntity.getJob());
                    item.put("addressType", personEntity.getAddressType());
                    item.put("address", personEntity.getAddress());
                    item.put("mailAddress", personEntity.getMailAddress());
                    item.put("fixedLine", personEntity.getFixedLine());
                    item.put("birthday", personEntity.getBirthday());
                }else if("法人".equals(partyType)){
                    ApplyData.LegalEntity legalEntity = majorEntity.getLegalEntity();
                    item.put("name", legalEntity.getName());
                    item.put("unitType", legalEntity.getUnitType());
                    item.put("credentialType", legalEntity.getCredentialType());
                    item.put("credentialNum", legalEntity.getCredentialNum());
                    item.put("address", legalEntity.getAddress());
                    item.put("mailAddress", legalEntity.getMailAddress());
                    item.put("legalPersonName", legalEntity.getLegalPersonName());
                    item.put("legalPersonCredentialType", legalEntity.getLegalIDType());
                    item.put("legalPersonCredentialNum", legalEntity.getLegalIDNum());
                    item.put("phone", legalEntity.getPhone());
                    item.put("job", legalEntity.getJob());
                    item.put("fixedLine", legalEntity.getFixedLine());
                }else if("非法人组织".equals(partyType)){
                    ApplyData.NoLegalEntity noLegalEntity = majorEntity.getNoLegalEntity();
                    item.put("name", noLegalEntity.getName());
                    item.put("unitType", noLegalEntity.getUnitType());
                    item.put("credentialType", noLegalEntity.getCredentialType());
                    item.put("credentialNum", noLegalEntity.getCredentialNum());
                    item.put("address", noLegalEntity.getAddress());
                    item.put("mailAddress", noLegalEntity.getMailAddress());
                    item.put("responsiblePersonName", noLegalEntity.getResponsibleIDName());
                    item.put("responsiblePersonCredentialType", noLegalEntity.getResponsibleIDType());
                    item.put("responsiblePersonCredentialNum", noLegalEntity.getResponsibleIDNum());
                    item.put("phone", noLegalEntity.getPhone());
                    item.put("job", noLegalEntity.getJob());
                    item.put("fixedLine", noLegalEntity.getFixedLine());
                }
                thirdPartiesJson.put(i, item);
            }

            //代理人
            for (int i = 0; i < agentsData.size(); i++) {
                // The agent document arrays keep the submission rule: a key appears only when its
                // URL list has at least one entry.
                ApplyData.AgentEntity agentEntity = agentsData.get(i);
                JSONObject item = new JSONObject();
                JSONArray powerOfAttorneyURLs = new JSONArray();  //授权委托书
                JSONArray relationshipDocURLs = new JSONArray(); //契约关系
                JSONArray attorneysLetterURLs = new JSONArray(); //律师函件
                JSONArray credentialsURLs = new JSONArray(); //证件
                JSONArray trusteeIDCardURLs = new JSONArray(); //受托人身份证明
                item.put("agentType",agentEntity.getAgentType());
                item.put("name", agentEntity.getName());
                item.put("credentialType", agentEntity.getCredentialType());
                item.put("credentialNum", agentEntity.getCredentialNum());
                item.put("phone", agentEntity.getPhone());
                item.put("licenseNum", agentEntity.getLicenseNum());
                item.put("lawFirmName", agentEntity.getLawFirmName());
                //授权委托书
                if(agentEntity.getPowerAttorneyURLs() != null && agentEntity.getPowerAttorneyURLs().size()>0){
                    for (int m = 0; m < agentEntity.getPowerAttorneyURLs().size(); m++) {
                        powerOfAttorneyURLs.put(m, agentEntity.getPowerAttorneyURLs().get(m));
                    }
                    item.put("powerOfAttorneyURLs", powerOfAttorneyURLs);
                }
                //契约关系
                if(agentEntity.getRelationshipDocURLs() != null && agentEntity.getRelationshipDocURLs().size() > 0){
                    for (int n = 0; n < agentEntity.getRelationshipDocURLs().size(); n++) {
                        relationshipDocURLs.put(n, agentEntity.getRelationshipDocURLs().get(n));
                    }
                    item.put("relationshipDocURLs", relationshipDocURLs);
                }
                //律师函件
                if(agentEntity.getAttorneysLetterURLs() != null && agentEntity.getAttorneysLetterURLs().size()>0){
                    for (int j = 0; j < agentEntity.getAttorneysLetterURLs().size(); j++) {
                        attorneysLetterURLs.put(j, agentEntity.getAttorneysLetterURLs().get(j));
                    }
                    item.put("attorneysLetterURLs", attorneysLetterURLs);
                }
                //证件
                if(agentEntity.getCredentialsURLs() != null && agentEntity.getCredentialsURLs().size()>0){
                    for (int m = 0; m < agentEntity.getCredentialsURLs().size(); m++) {
                        credentialsURLs.put(m, agentEntity.getCredentialsURLs().get(m));
                    }
                    item.put("credentialsURLs",credentialsURLs);
                }
                //受托人身份证明
                if(agentEntity.getTrusteeIDCardURLs() != null && agentEntity.getTrusteeIDCardURLs().size()>0){
                    for (int n = 0; n < agentEntity.getTrusteeIDCardURLs().size(); n++) {
                        trusteeIDCardURLs.put(n, agentEntity.getTrusteeIDCardURLs().get(n));
                    }
                    item.put("trusteeIDCardURLs", trusteeIDCardURLs);
                }
                agentsJson.put(i, item);
            }

            //证人
            for (int i = 0; i < witnessData.size(); i++) {
                // Witness objects carry the same eleven keys as in buildSubmitJson.
                ApplyData.WitnessEntity witnessEntity = witnessData.get(i);
                JSONObject item = new JSONObject();
                item.put("name", witnessEntity.getName());
                item.put("phone", witnessEntity.getPhone());
                item.put("credentialType", witnessEntity.getCredentialType());
                item.put("credentialNum", witnessEntity.getCredentialNum());
                item.put("age", witnessEntity.getAge());
                item.put("gender", witnessEntity.getGender());
                item.put("workUnit", witnessEntity.getWorkUnit());
                item.put("address", witnessEntity.getAddress());
                item.put("birthday", witnessEntity.getBirthday());
                item.put("appearInCourt", witnessEntity.getAppearInCourt());
                item.put("favorableSide", witnessEntity.getFavorableSide());
                witnessJson.put(i, item);
            }

            //起诉
            JSONArray evidenceURLs = new JSONArray(); //证据
            lawsuitContentJson.put("reqires", lawContentEntity.getRequires());
            lawsuitContentJson.put("factsAndReasons", lawContentEntity.getFactsAndReasons());
            lawsuitContentJson.put("lawsuitReqPic", lawContentEntity.getLawsuitReqPic());
            //证据
            if(lawContentEntity.getEvidenceURLs() != null && lawContentEntity.getEvidenceURLs().size()>0){
                for (int i = 0; i < lawContentEntity.getEvidenceURLs().size(); i++) {
                    evidenceURLs.put(i, lawContentEntity.getEvidenceURLs().get(i));
                }
            }
            // EvidenceURLs is always present, empty or not, as in the submission body.
            lawsuitContentJson.put("EvidenceURLs",evidenceURLs);


            //总字段
            result.put("title", ApplyData.title);  //此为标题名
            // The title set just above comes from ApplyData.title rather than being blank; a null
            // title leaves the key out.
            result.put("baseInfo", baseinfo);
            result.put("plaintiffs", plaintiff);
            result.put("defendants", defdantsJson);
            result.put("agents", agentsJson);
            result.put("thirdParty", thirdPartiesJson);
            result.put("witness", witnessJson);
            result.put("lawsuitContent", lawsuitContentJson);
            result.put("snapshotURL", ApplyData.snapshotURL);
            // bizID is the caller's value, passed through unchanged. A null bizId drops the key,
            // so the body then carries no bizID at all.
            result.put("bizID",bizID);
        } catch (Exception e) {
            // As in the submission builder, any exception discards the whole body and returns
            // null, which updateLawsuit turns into a failure callback.
            e.printStackTrace();
            return null;
        }

        String jsonStr = String.valueOf(result);
        return jsonStr;
    }

    /**
     * Adds bizID to the caller's JSONObject in place, logs it and returns its text. Because the
     * caller's object is changed, it still holds the bizID key afterwards, and a later call with
     * another id overwrites it. A JSONException is only printed, and the text is returned either
     * way.
     */
    private String appendBizId(String bizID,JSONObject jo){
        try {
            jo.put("bizID", bizID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The log is written after the put, so it shows the object with its bizID as it will be
        // sent.
        Logger.d("joUploadLawsuit = "+jo);
        return String.valueOf(jo);
    }

    /**
     * Fetches the reasons list through the ApiClient overload that takes no body, with the boolean
     * flag false, and passes the response text on as received. onError and onFailure both end in
     * callback.onFail with the tag "reason", so the caller cannot tell the two failure kinds
     * apart.
     */
    @Override
    public void getReasons(RequestCallback callback) {
        // new TypeToken<String>(){}.getType() uses an anonymous subclass so Gson's TypeToken can
        // capture the generic type; String means the callback receives the response as a String
        // rather than as a bean.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/reason", null, false, new TypeToken<String>() {}.getType(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                success(response);
            }

            @Override
            public void onError(String message) {
                callback.onFail(message, "reason");
            }

            @Override
            public void onFailure(String message) {
                callback.onFail(message, "reason");
            }

            // onSuccess only forwards to this helper, which adds the tag that lets one
            // RequestCallback tell this result from those of other requests.
            private void success(String response){
                callback.onSuccess(response, "reason");
            }
        });
    }

    /**
     * Builds the update body from ApplyData first and stops before any network call if the builder
     * returns null, calling onFail with the incomplete-data message. Otherwise the body is sent to
     * the updateLawsuitReq endpoint, and every outcome is tagged "updateLawsuitReq".
     */
    @Override
    public void updateLawsuit(String bizId, RequestCallback callback) {
        String lawsuitJson = buildLawsuitJson(bizId);
        // A null body means some section of ApplyData could not be read. Returning here keeps the
        // request from going out without a body.
        if (lawsuitJson == null) {
            callback.onFail("诉讼数据不完整", "updateLawsuitReq");
            return;
        }
        // This overload carries lawsuitJson as the request body. The boolean flag is true, as in
        // every body-carrying call in this class.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/updateLawsuitReq", null, lawsuitJson, true, new TypeToken<String>() {
        }.getType(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                success(response);
            }

            @Override
            public void onError(String message) {
                callback.onFail(message, "updateLawsuitReq");
            }

            @Override
            public void onFailure(String message) {
                callback.onFail(message, "updateLawsuitReq");
            }

            private void success(String response){
                callback.onSuccess(response, "updateLawsuitReq");
            }
        });
    }

    /**
     * Sends a body the caller built itself to the same endpoint as updateLawsuit, bypassing
     * ApplyData entirely. It shares the "updateLawsuitReq" tag, so a callback cannot tell which of
     * the two methods produced a result.
     */
    @Override
    public void submitRequest(String bizId, JSONObject jo, RequestCallback callback) {
        // appendBizId runs as an argument, so the bizID is added and the body logged before the
        // request starts. A null jo throws a NullPointerException inside appendBizId, which
        // catches only JSONException, so the exception reaches this method's caller.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/updateLawsuitReq", null, appendBizId(bizId,jo), true, new TypeToken<String>() {
        }.getType(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                success(response);
            }

            @Override
            public void onError(String message) {
                callback.onFail(message, "updateLawsuitReq");
            }

            @Override
            public void onFailure(String message) {
                callback.onFail(message, "updateLawsuitReq");
            }

            private void success(String response){
                callback.onSuccess(response, "updateLawsuitReq");
            }
        });
    }

    /**
     * Builds the first-submission body from ApplyData and sends it, tagging every outcome
     * "submitLawsuitReq". The log call comes before the null check, so a failed build is logged as
     * "getSubmitLawsuitData = null" just before onFail fires with the incomplete-data message.
     */
    @Override
    public void submitLawsuit(RequestCallback callback) {
        String submitJson = buildSubmitJson();
        Logger.d("getSubmitLawsuitData = " + submitJson);
        if (submitJson == null) {
            callback.onFail("诉讼数据不完整", "submitLawsuitReq");
            return;
        }
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/submitLawsuitReq", null, submitJson, true, new TypeToken<String>() {
        }.getType(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                success(response);
            }

            @Override
            public void onError(String message) {
                callback.onFail(message, "submitLawsuitReq");
            }

            @Override
            public void onFailure(String message) {
                callback.onFail(message, "submitLawsuitReq");
            }

            private void success(String response){
                callback.onSuccess(response, "submitLawsuitReq");
            }
        });
    }

    /**
     * Requests one lawsuit by id. The body is the single-key object {"bizID": bizId}, and a null
     * bizId drops the key so the body becomes {}. The response type is LawsuitDetailBean, so
     * onSuccess receives that bean rather than text.
     */
    @Override
    public void getLawsuitDetail(String bizId, RequestCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed; the request still goes out with whatever the
            // object holds.
            jsonObject.put("bizID", bizId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag getLawsuitDetialByID is spelled exactly like the endpoint path segment, and
        // callers must compare against that spelling.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getLawsuitDetialByID", null, String.valueOf(jsonObject), true, new TypeToken<LawsuitDetailBean>() {}.getType(), new ResponseCallback<LawsuitDetailBean>() {
            @Override
            public void onSuccess(LawsuitDetailBean response) {
                // The bean is handed to the callback as received, with no checks, under the same
                // tag used for failures.
                callback.onSuccess(response,"getLawsuitDetialByID");
            }

            @Override
            public void onError(String message) {
                callback.onFail(message,"getLawsuitDetialByID");
            }

            @Override
            public void onFailure(String message) {
                callback.onFail(message,"getLawsuitDetialByID");
            }
        });
    }

    /**
     * Calls the answer endpoint with no body, the boolean flag true and the response taken as a
     * String. Success and both failure paths carry the tag "answer".
     */
    public void answerLawsuit(RequestCallback callback) {
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/answer", null, true, new TypeToken<String>() {}.getType(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                success(response);
            }

            @Override
            public void onError(String message) {
                callback.onFail(message, "answer");
            }

            @Override
            public void onFailure(String message) {
                callback.onFail(message, "answer");
            }

            private void success(String response) {
                callback.onSuccess(response, "answer");
            }
        });
    }

    /**
     * Calls the custom endpoint the same way as answerLawsuit: no body, flag true, a String
     * response, and the tag "custom" on success and on both failure paths.
     */
    public void submitCustom(RequestCallback callback) {
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/custom", null, true, new TypeToken<String>() {}.getType(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                success(response);
            }
            @Override
            public void onError(String message) {
                callback.onFail(message, "custom");
            }
            @Override
            public void onFailure(String message) {
                callback.onFail(message, "custom");
            }
            private void success(String response) {
                callback.onSuccess(response, "custom");
            }
        });
    }
}
