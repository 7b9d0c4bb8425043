/*
 * Stand-in for the Umeng push SDK's registration callback (the served jar fails to load under
 * Robolectric).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
