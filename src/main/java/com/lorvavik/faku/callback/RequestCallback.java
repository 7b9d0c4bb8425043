/*
 * Reports a request's result or error, tagged with the issuing method's name.
 */
package com.lorvavik.faku.callback;

public interface RequestCallback {
    void onSuccess(Object object, String methodName);

    void onFail(Object errData, String methodName);
}
