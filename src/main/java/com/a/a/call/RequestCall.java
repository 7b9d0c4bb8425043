/*
 * Wraps a BaseRequest and, on enqueue, turns it into an OkHttp Call on NetHub's shared client. It
 * then hands itself and the callback to NetHub to run. call and okRequest stay null until enqueue
 * has run, so getCall returns null before that.
 */
package com.a.a.call;

import com.network.http.NetHub;
import com.network.http.callback.ProgressCallback;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {

    private BaseRequest request;
    private Call call;

    private Request okRequest;


    RequestCall(BaseRequest request) {
        this.request = request;
    }

    private Call prepareCall(ProgressCallback callback) {


        okRequest = buildRequest(callback);
        call = NetHub.getInstance().getOkHttpClient().newCall(okRequest);
        return call;
    }

    private Request buildRequest(ProgressCallback callback) {
        return request.generateRequest(callback);
    }

    public Call getCall() {
        return call;
    }


    public void enqueue(ProgressCallback callback) {
        // A null callback is only logged; no request or call is created.
        if (callback == null) {
            Logger.e("Not the callOut null and callOut must to config");
            return;
        }
        prepareCall(callback);
        NetHub.getInstance().execute(this, callback);
    }




}
