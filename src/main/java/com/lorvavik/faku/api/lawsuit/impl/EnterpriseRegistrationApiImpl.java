/*
 * Implements the enterprise-registration lookup. It wraps the company name in a one-field JSON
 * body, sends it through ApiClient and relays the String reply or the failure text to the
 * RequestCallback under the tag getEnterpriseRegistrationInfo.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.network.http.callback.ResponseCallback;
import com.a.a.client.ApiClient;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.api.lawsuit.EnterpriseRegistrationApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询企业注册信息
 */
public class EnterpriseRegistrationApiImpl implements EnterpriseRegistrationApi {

    @Override
    public void getEnterpriseRegistrationInfo(String enterpriseName, RequestCallback callback) {
        // The body comes from buildNameJson, so the server receives an object whose only possible
        // field is name.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getEnterpriseRegistrationInfo", null, buildNameJson(enterpriseName), true, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "getEnterpriseRegistrationInfo");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "getEnterpriseRegistrationInfo");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "getEnterpriseRegistrationInfo");
            }
        });
    }

    //用于构造json
    private String buildNameJson(String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key instead of storing it, so a null
            // name yields the body {}.
            jsonObject.put("name",name);
        } catch (JSONException e) {
            // The exception is printed and swallowed, and the object is still returned with
            // whatever it holds.
            e.printStackTrace();
        }
        // String.valueOf gives the JSON text of the object; for example, the name ABC becomes
        // {"name":"ABC"}.
        return String.valueOf(jsonObject);
    }
}
