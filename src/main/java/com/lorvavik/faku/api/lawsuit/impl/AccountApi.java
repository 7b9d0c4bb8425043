/*
 * Sends the app's account requests: SMS code, login, registration, password reset and profile
 * completion. Each one is a single call to the shared ApiClient singleton with a JSON request
 * body. Most bodies come from RequestJson builders. The profile body is assembled here from the
 * fields held by the AccountManager singleton, and fields not yet set there are simply left out.
 * Every method wraps the caller's RequestCallback in a ResponseCallback that forwards success to
 * onSuccess and both failure kinds to onFail, tagged with the endpoint's name so one callback can
 * serve several requests.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.json.RequestJson;
import com.lorvavik.faku.utils.AppUtils;
import com.a.a.client.ApiClient;
import com.network.http.callback.ResponseCallback;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountApi {

    /**
     * 将相关用户信息封装成JSON
     *
     * @return 封装所得到的JSON字符串
     */
    private String buildProfileJson() {
        // The object is created outside the try so that any keys added before an exception are
        // still returned.
        JSONObject profile = new JSONObject();
        try {
            AppUtils appUtils = AppUtils.getInstance();
            String orgName = AccountManager.getInstance().getCompanyName();
            // Every optional field follows the same rule: it is read from AccountManager and added
            // only when AppUtils.isEmpty says it is not empty. An unset nickname, for example,
            // leaves the "name" key out rather than sending an empty value.
            if (!appUtils.isEmpty(orgName)) {
                profile.put("orgName", orgName);
            }
            String licenseNum = AccountManager.getInstance().getLicenseNum();
            if (!appUtils.isEmpty(licenseNum)) {
                profile.put("licenseNum", licenseNum);
            }
            String name = AccountManager.getInstance().getNickname();
            if (!appUtils.isEmpty(name)) {
                profile.put("name", name);
            }
            String idNum = AccountManager.getInstance().getIdentityCard();
            if (!appUtils.isEmpty(idNum)) {
                profile.put("idNum", idNum);
            }
            String email = AccountManager.getInstance().getEmail();
            if (!appUtils.isEmpty(email)) {
                profile.put("email", email);
            }
            String profilePic = AccountManager.getInstance().getProfilePic();
            if (!appUtils.isEmpty(profilePic)) {
                profile.put("profilePic", profilePic);
            }
            String address = AccountManager.getInstance().getAddress();
            if (!appUtils.isEmpty(address)) {
                profile.put("address", address);
            }
            String role = AccountManager.getInstance().getAccountRole();
            if (!appUtils.isEmpty(role)) {
                profile.put("role", role);
            }
            Set<String> credentailsUrls = AccountManager.getInstance().getCredentialsUrls();
            // A null or zero-size set leaves "credentialsUrls" out entirely. Otherwise each URL
            // becomes one array element in the set's own iteration order, so two stored URLs give
            // a two-element array.
            if (credentailsUrls != null && credentailsUrls.size() > 0) {
                JSONArray credentialsUrlArray = new JSONArray();
                for (String url : credentailsUrls) {
                    credentialsUrlArray.put(url);
                }
                profile.put("credentialsUrls", credentialsUrlArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.valueOf calls JSONObject.toString, so a profile with no fields set is sent as
        // "{}" and one with only an email as {"email":"..."}.
        return String.valueOf(profile);
    }

    /**
     * 实现扩展属性信息补全接口
     *
     * @param callback Callback返回数据
     */
    public void submitUserProfile(final RequestCallback callback) {
        // The body is built when this call runs, so it reflects AccountManager's values at that
        // moment. The TypeToken type is kept as String to match the ResponseCallback<String>
        // below.
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/consummateUserProfile",
                null,
                buildProfileJson(),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "consummateUserProfile");
                    }

                    // onFailure and onError both end in callback.onFail with the same tag, so
                    // callers cannot tell the two kinds apart except by the message.
                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "consummateUserProfile");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "consummateUserProfile");
                    }
                });
    }


    /**
     * 获取验证码
     *
     * @param callback Callback返回数据
     * @param phonenum 手机号码
     */
    public void requestSmsCode(final RequestCallback callback, String phonenum) {
        // The phone number goes into a body made by RequestJson.buildPhoneJson, and the reply
        // string is passed on unparsed with the tag "getSMSCode".
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getSMSCode",
                null,
                RequestJson.buildPhoneJson(phonenum),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "getSMSCode");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getSMSCode");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getSMSCode");
                    }
                });
    }

    /**
     * 实现登录接口
     *
     * @param callback Callback返回数据
     * @param phonenum 手机号
     * @param smsCode  验证码
     */
    public void login(final RequestCallback callback, String phonenum, String smsCode) {
        // Login and register pass false as the fourth argument to request, where the profile, SMS
        // and reset calls pass true. The phone number and SMS code are packed by
        // RequestJson.buildLoginJson, and the raw reply goes to the caller tagged "login".
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/login",
                null,
                RequestJson.buildLoginJson(phonenum, smsCode),
                false,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "login");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "login");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "login");
                    }
                });
    }

    /**
     * 实现注册接口
     *
     * @param callback       Callback返回数据
     * @param phonenum       手机号码
     * @param password       密码
     * @param nickname       昵称
     * @param licenseNum     营业执照编号
     * @param companyName    公司名称
     * @param identityCard   身份证编号
     * @param email          邮箱
     * @param smsCode        验证码
     * @param role           角色
     * @param credentialsUrl 证件链接
     * @param profilePic     头像
     */
    public void register(final RequestCallback callback, String phonenum, String password, String nickname, String licenseNum, String companyName,
                         String identityCard, String email, String smsCode, String role, List<String> credentialsUrl, String profilePic) {
        // All eleven values are passed positionally to RequestJson.buildRegisterJson in the same
        // order as this method's parameters. Most are Strings, so swapping two still compiles;
        // keep both orders aligned.
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/register",
                null,
                RequestJson.buildRegisterJson(phonenum,
                        password, nickname, licenseNum, companyName, identityCard, email, smsCode, role, credentialsUrl, profilePic),
                false,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "register");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "register");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "register");
                    }
                });
    }

    /**
     * 更新密码
     *
     * @param callback Callback返回数据
     * @param phonenum 手机号码
     * @param newPwd   新密码
     */
    public void resetPassword(final RequestCallback callback, String phonenum, String newPwd) {
        // The phone number and new password are packed by RequestJson.buildSmsLoginJson, and the
        // reply is forwarded unparsed with the tag "resetPWD".
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/resetPWD",
                null,
                RequestJson.buildSmsLoginJson(phonenum, newPwd),
                true,
                new TypeToken<String>() {
                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "resetPWD");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "resetPWD");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "resetPWD");
                    }
                });
    }


}
