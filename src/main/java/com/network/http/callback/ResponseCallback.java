package com.network.http.callback;

/**
 * Result of an ApiClient call, already mapped to the requested type.
 */
public interface ResponseCallback<T> {

    void onSuccess(T t);

    /**
     * The request failed on the way: no answer, or an error code.
     */
    void onError(String errorInfo);

    /**
     * An answer came that cannot be read as the requested type (or no body at all).
     */
    void onFailure(String response);
}
