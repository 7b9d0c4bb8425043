package com.network.http.callback;

/**
 * Transport-level callback of a RequestCall. NetHub delivers every method on the main thread.
 */
public interface ProgressCallback {

    /**
     * The server answered with a 2xx code; the raw body.
     */
    void onSuccess(String responseStr);

    /**
     * The server answered with another code; the code and message.
     */
    void onError(String errorInfo);

    /**
     * No answer: the call failed or was cancelled.
     */
    void onFailure(String errorInfo);

    /**
     * Upload progress from 0 to 1.
     */
    void onProgress(float progress);
}
