/*
 * Builds the request pieces for the app's JSON API: a header map, and JSON bodies for login,
 * registration, keyword search, and the case, lawyer, preservation and enforcement forms.
 * buildHeaders is the one instance method and is reached through the lazily created singleton from
 * getInstance; it merges fixed headers, the account token and caller extras. Every body builder is
 * static and fills a fresh org.json JSONObject. Each one catches any exception and prints its
 * stack trace, then returns the object's string form, so a builder never throws and on failure
 * returns whatever keys were put before the error. Several builders log the finished JSON through
 * Logger at debug level.
 */
package com.lorvavik.faku.json;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.base.BaseApplication;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.savefromdamage.PreservationContent;
import com.lorvavik.faku.bean.SaveFromDamageBean.Proposer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestJson {
    /**
     * Private, so the holder's INSTANCE is the only object ever made.
     */
    private RequestJson() {
    }

    public static RequestJson getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder-class idiom: the JVM initialises InstanceHolder on the first getInstance call. The
     * instance is therefore created lazily and exactly once, without explicit locking.
     */
    private static class InstanceHolder {
        private static final RequestJson INSTANCE = new RequestJson();
    }

    /**
     * Fixed Content-Type, device and uuid go in first, then access-token when hasToken is true,
     * then every entry of map. Map entries overwrite any default with the same name; for example,
     * map {"device":"3"} yields device 3 instead of 2. A null or empty map adds nothing.
     */
    public final Map<String, String> buildHeaders(boolean hasToken, Map<String, String> map) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("device", "2");
        // uuid is read from BaseApplication.getChannel() on each call rather than cached.
        headers.put("uuid", BaseApplication.getChannel());
        if (hasToken) {
            // The token is read fresh from AccountManager, so a call made after login picks up the
            // new token.
            headers.put("access-token", AccountManager.getInstance().getAccountToken());
        }
        if (null != map && 0 < map.size()) {
            headers.putAll(map);
        }
        return headers;
    }

    /**
     * Catches Exception rather than JSONException. A null id leaves the object empty, because
     * org.json removes a key whose value is null, so the result is "{}".
     */
    public static String buildIdJson(String id) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("ID", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }

    public static String buildStatusJson(String status) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the body at debug level before returning it, as the other status and bizID builders
        // do.
        Logger.d("joData = " + jo);
        return String.valueOf(jo);
    }

    public static String buildStatusDateJson(String status, String submitDate) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("status", status);
            jo.put("submitDate", submitDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("joData = " + jo);
        return String.valueOf(jo);
    }

    public static String buildBizIdQueryJson(String bizID) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("bizID", bizID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("joData = " + jo);
        return String.valueOf(jo);
    }

    /**
     * smsCode and psd go out under SMSCode and pwd; no phone key is included in this body.
     */
    public static String buildSmsLoginJson(String smsCode, String psd) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("SMSCode", smsCode);
            jo.put("pwd", psd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }

    /**
     * Produces the same single-key bizID object as buildBizIdQueryJson.
     */
    public static String buildBizIdJson(String bizId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("bizID", bizId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("joData = " + jo);
        return String.valueOf(jo);
    }

    /**
     * An empty string omits its key, but keywords is always written, as [] when the array is
     * empty. For causeOfAction "", caseType "civil", location "" and keywords {"a","b"}, the
     * result holds only caseType "civil" and keywords ["a","b"]. A null array yields "{}", and a
     * null string stops at its own check, keeping only the keys put before it.
     */
    public static String buildKeywordsJson(String causeOfAction, String caseType, String location, String[] keywords) {
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray();
        try {
            if (keywords.length > 0) {
                for (int i = 0; i < keywords.length; i++) {
                    ja.put(keywords[i]);
                }
            }
            // These checks call equals on the argument, so the arguments must be non-null for
            // their keys to be written.
            if (!causeOfAction.equals("")) {
                jo.put("causeOfAction", causeOfAction);
            }
            if (!caseType.equals("")) {
                jo.put("caseType", caseType);
            }
            if (!location.equals("")) {
                jo.put("location", location);
            }
            // keywords is put after the optional keys, so any exception in an earlier step also
            // drops the array from the result.
            jo.put("keywords", ja);
            Logger.i("joKeywords = " + ja);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }

    /**
     * Every scalar argument is put unconditionally, so a null one is simply absent from the
     * output. credentialsURLs becomes an array in list order, or [] when the list is null or
     * empty.
     */
    public static String buildRegisterJson(String orgName, String licenseNum, String name, String idNum, String phone, String verificationCode,
                                           String password, String confirmPassword, String email, List<String> credentialsURLs, String role) {
        JSONObject joRegister = new JSONObject();
        JSONArray ja = new JSONArray();
        try {
            joRegister.put("orgName", orgName);
            joRegister.put("licenseNum", licenseNum);
            joRegister.put("name", name);
            joRegister.put("idNum", idNum);
            joRegister.put("phone", phone);
            // Keys differ from parameter names here: verificationCode goes out as SMSCode,
            // password as pwd and confirmPassword as verifyPwd.
            joRegister.put("SMSCode", verificationCode);
            joRegister.put("pwd", password);
            joRegister.put("verifyPwd", confirmPassword);
            joRegister.put("email", email);
            joRegister.put("role", role);
            if (credentialsURLs != null && credentialsURLs.size() > 0) {
                for (int i = 0; i < credentialsURLs.size(); i++) {
                    // put(i, value) fills index i, and i runs from 0 upward, so the array matches
                    // list order without gaps.
                    ja.put(i, credentialsURLs.get(i));
                }
            }
            joRegister.put("credentialsURLs", ja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return String.valueOf(joRegister);
    }

    /**
     * Flat lawyer body with eleven keys named like the parameters; a null argument just drops its
     * key. buildLawyerWithBizJson adds bizID to the same fields.
     */
    public static String buildLawyerJson(String title, String caseName, String caseID, String content, String assistingUnit,
                                         String lawyer, String gender, String licenseNum, String orgName, String mailAddress, String snapshotURL) {
        JSONObject joData = new JSONObject();
        try {
            joData.put("title", title);
            joData.put("caseName", caseName);
            joData.put("caseID", caseID);
            joData.put("content", content);
            joData.put("assistingUnit", assistingUnit);
            joData.put("lawyer", lawyer);
            joData.put("gender", gender);
            joData.put("licenseNum", licenseNum);
            joData.put("orgName", orgName);
            joData.put("mailAddress", mailAddress);
            joData.put("snapshotURL", snapshotURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(joData);
    }

    /**
     * Same keys as buildLawyerJson plus bizID, which is put first, so it survives any later
     * failure.
     */
    public static String buildLawyerWithBizJson(String bizId, String title, String caseName, String caseID, String content, String assistingUnit,
                                                String lawyer, String gender, String licenseNum, String orgName, String mailAddress, String snapshotURL) {
        JSONObject joData = new JSONObject();
        try {
            joData.put("bizID", bizId);
            joData.put("title", title);
            joData.put("caseName", caseName);
            joData.put("caseID", caseID);
            joData.put("content", content);
            joData.put("assistingUnit", assistingUnit);
            joData.put("lawyer", lawyer);
            joData.put("gender", gender);
            joData.put("licenseNum", licenseNum);
            joData.put("orgName", orgName);
            joData.put("mailAddress", mailAddress);
            joData.put("snapshotURL", snapshotURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(joData);
    }

    /**
     * phone and psd go under phone and pwd. Compare buildSmsLoginJson, which pairs SMSCode with
     * pwd and has no phone key.
     */
    public static String buildLoginJson(String phone, String psd) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("phone", phone);
            jo.put("pwd", psd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }

    /**
     * Case body carrying bizID. buildCaseDataJson writes the same five fields without it.
     */
    public static String buildCaseDataWithBizJson(String bizId, String title, String caseName, String caseID, String content, String snapshotURL) {
        JSONObject joData = new JSONObject();

        try {
            joData.put("bizID", bizId);
            joData.put("title", title);
            joData.put("caseName", caseName);
            joData.put("caseID", caseID);
            joData.put("content", content);
            joData.put("snapshotURL", snapshotURL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d("joData = " + joData);
        return String.valueOf(joData);
    }

    public static String buildCaseDataJson(String title, String caseName, String caseID, String content, String snapshotURL) {
        JSONObject joData = new JSONObject();

        try {
            joData.put("title", title);
            joData.put("caseName", caseName);
            joData.put("caseID", caseID);
            joData.put("content", content);
            joData.put("snapshotURL", snapshotURL);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d("joData = " + joData);
        return String.valueOf(joData);
    }

    /**
     * Three flat keys; like the other builders, a null value leaves its key out instead of writing
     * null.
     */
    public static String buildLawsuitDataJson(String lawsuitType, String status, String submitDate) {
        JSONObject joData = new JSONObject();

        try {
            joData.put("lawsuitType", lawsuitType);
            joData.put("status", status);
            joData.put("submitDate", submitDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d("joData = " + joData);
        return String.valueOf(joData);
    }

    /**
     * Single phone key; a null phone gives "{}".
     */
    public static String buildPhoneJson(String phone) {
        JSONObject joCode = new JSONObject();
        try {
            joCode.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d("joCode = " + joCode);
        return String.valueOf(joCode);
    }

    //财产保全的请求参数
    public static String buildPreservationJson(String title, Proposer proposer, String respondent, PreservationContent preservationContent, String snapshotsURL) {
        // The nested proposer and preservationContent objects are attached to jo only after every
        // getter has run. A null proposer or preservationContent, or a getter that throws,
        // therefore leaves jo with just title and respondent. The snapshotsURL argument is written
        // under the singular key snapshotURL.
        JSONObject jo = new JSONObject();
        JSONObject joProposer = new JSONObject();
        JSONObject joPreservationContent = new JSONObject();
        try {
            jo.put("title", title);
            jo.put("respondent", respondent);
            joProposer.put("name", proposer.getName());
            joProposer.put("gender", proposer.getGender());
            joProposer.put("birthday", proposer.getBirthday());
            joProposer.put("nationality", proposer.getNationality());
            joProposer.put("workUnit", proposer.getWorkUnit());
            joProposer.put("job", proposer.getJob());
            joProposer.put("address", proposer.getAddress());
            joProposer.put("phone", proposer.getPhone());
            joProposer.put("statutoryAgent", proposer.getStatutoryAgent());
            joProposer.put("entrustedAgent", proposer.getEntrustedAgent());
            // preservationContent is read only after all proposer fields, so a failure among the
            // proposer getters skips this block entirely.
            joPreservationContent.put("requires", preservationContent.getRequires());
            joPreservationContent.put("amount", preservationContent.getAmount());
            joPreservationContent.put("mortgage", preservationContent.getMortgage());
            joPreservationContent.put("factAndReason", preservationContent.getFactAndReason());
            jo.put("snapshotURL", snapshotsURL);
            jo.put("proposer", joProposer);
            jo.put("preservationContent", joPreservationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }

    //申请强制执行的请求参数
    public static String buildExecuteApplyJson(String title, String snapshotURL, ExecuteApplyForBean.Proposer proposer,
                                               ExecuteApplyForBean.PreservationContent preservationContent,
                                               ExecuteApplyForBean.PstEnforcement pstEnforcement) {
        // Reads proposer, then pstEnforcement, then preservationContent, and attaches all three
        // nested objects at the end. If any of them is null, the NullPointerException is caught
        // and the result keeps only title and snapshotURL. The proposer part carries just name,
        // legalRepresentative and legalRepresentativeJob, while the person under enforcement gets
        // the full set of personal fields.
        JSONObject jo = new JSONObject();
        JSONObject joProposer = new JSONObject();
        JSONObject joPreservationContent = new JSONObject();
        JSONObject joPstEnforcement = new JSONObject();
        try {
            jo.put("title", title);
            jo.put("snapshotURL", snapshotURL);
            //申请人相关信息
            joProposer.put("name", proposer.getName());
            joProposer.put("legalRepresentative", proposer.getLegalRepresentative());
            joProposer.put("legalRepresentativeJob", proposer.getLegalRepresentativeJob());

            //被执行人相关信息
            joPstEnforcement.put("name", pstEnforcement.getName());
            joPstEnforcement.put("gender", pstEnforcement.getGender());
            joPstEnforcement.put("birthday", pstEnforcement.getBirthday());
            joPstEnforcement.put("nationality", pstEnforcement.getNationality());
            joPstEnforcement.put("workUnit", pstEnforcement.getWorkUnit());
            joPstEnforcement.put("job", pstEnforcement.getJob());
            joPstEnforcement.put("address", pstEnforcement.getAddress());
            joPstEnforcement.put("phone", pstEnforcement.getPhone());

            //请求内容相关信息
            joPreservationContent.put("legalInstrumentNum", preservationContent.getLegalInstrumentNum());
            joPreservationContent.put("totalAmount", preservationContent.getTotalAmount());
            joPreservationContent.put("factAndReason", preservationContent.getFactAndReason());
            // The key Execution is written with a capital E, unlike its neighbours; the receiving
            // side reads keys exactly as spelled here.
            joPreservationContent.put("Execution", preservationContent.getExecution());
            joPreservationContent.put("accrual", preservationContent.getAccrual());
            joPreservationContent.put("defaultInterest", preservationContent.getDefaultInterest());

            // All three nested objects are attached in one run after they are filled, so the
            // output holds either all of them or none.
            jo.put("proposer", joProposer);
            jo.put("pstEnforcement", joPstEnforcement);
            jo.put("preservationContent", joPreservationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }

    /**
     * Same shape as buildPreservationJson plus bizID. The difference is that snapshotURL is put
     * before the proposer fields, so here a failed getter still leaves bizID, title, respondent
     * and snapshotURL in the result.
     */
    public static String buildPreservationWithBizJson(String bizId, String title, Proposer proposer, String respondent,
                                                      PreservationContent preservationContent, String snapshotsURL) {
        JSONObject jo = new JSONObject();
        JSONObject joProposer = new JSONObject();
        JSONObject joPreservationContent = new JSONObject();
        try {
            jo.put("bizID", bizId);
            jo.put("title", title);
            jo.put("respondent", respondent);
            jo.put("snapshotURL", snapshotsURL);
            joProposer.put("name", proposer.getName());
            joProposer.put("gender", proposer.getGender());
            joProposer.put("birthday", proposer.getBirthday());
            joProposer.put("nationality", proposer.getNationality());
            joProposer.put("workUnit", proposer.getWorkUnit());
            joProposer.put("job", proposer.getJob());
            joProposer.put("address", proposer.getAddress());
            joProposer.put("phone", proposer.getPhone());
            joProposer.put("statutoryAgent", proposer.getStatutoryAgent());
            joProposer.put("entrustedAgent", proposer.getEntrustedAgent());
            joPreservationContent.put("requires", preservationContent.getRequires());
            joPreservationContent.put("amount", preservationContent.getAmount());
            joPreservationContent.put("mortgage", preservationContent.getMortgage());
            joPreservationContent.put("factAndReason", preservationContent.getFactAndReason());
            jo.put("proposer", joProposer);
            jo.put("preservationContent", joPreservationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }

    //申请强制执行的请求参数
    public static String buildExecuteApplyWithBizJson(String bizId, String title, String snapshotURL, ExecuteApplyForBean.Proposer proposer,
                                                      ExecuteApplyForBean.PreservationContent preservationContent,
                                                      ExecuteApplyForBean.PstEnforcement pstEnforcement) {
        // Same as buildExecuteApplyJson with bizID put first. A null nested argument leaves bizID,
        // title and snapshotURL in the result and none of the nested objects.
        JSONObject jo = new JSONObject();
        JSONObject joProposer = new JSONObject();
        JSONObject joPreservationContent = new JSONObject();
        JSONObject joPstEnforcement = new JSONObject();
        try {
            jo.put("bizID", bizId);
            jo.put("title", title);
            jo.put("snapshotURL", snapshotURL);
            //申请人相关信息
            joProposer.put("name", proposer.getName());
            joProposer.put("legalRepresentative", proposer.getLegalRepresentative());
            joProposer.put("legalRepresentativeJob", proposer.getLegalRepresentativeJob());

            //被执行人相关信息
            joPstEnforcement.put("name", pstEnforcement.getName());
            joPstEnforcement.put("gender", pstEnforcement.getGender());
            joPstEnforcement.put("birthday", pstEnforcement.getBirthday());
            joPstEnforcement.put("nationality", pstEnforcement.getNationality());
            joPstEnforcement.put("workUnit", pstEnforcement.getWorkUnit());
            joPstEnforcement.put("job", pstEnforcement.getJob());
            joPstEnforcement.put("address", pstEnforcement.getAddress());
            joPstEnforcement.put("phone", pstEnforcement.getPhone());

            //请求内容相关信息
            joPreservationContent.put("legalInstrumentNum", preservationContent.getLegalInstrumentNum());
            joPreservationContent.put("totalAmount", preservationContent.getTotalAmount());
            joPreservationContent.put("factAndReason", preservationContent.getFactAndReason());
            joPreservationContent.put("Execution", preservationContent.getExecution());
            joPreservationContent.put("accrual", preservationContent.getAccrual());
            joPreservationContent.put("defaultInterest", preservationContent.getDefaultInterest());

            // As in buildExecuteApplyJson, these attachments come last, so a failure among the
            // getters above leaves no nested object in the body.
            jo.put("proposer", joProposer);
            jo.put("pstEnforcement", joPstEnforcement);
            jo.put("preservationContent", joPreservationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(jo);
    }
}
