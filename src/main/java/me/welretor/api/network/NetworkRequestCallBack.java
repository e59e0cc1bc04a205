package me.welretor.api.network;

import me.welretor.api.impl.base.ApiResponse;
import me.welretor.api.services.ResponseException;

/**
 * Told the outcome of an API request, on the main thread.
 */
public interface NetworkRequestCallBack<T> {

    /**
     * Runs after onRequestFinished(true).
     */
    void onResult(ApiResponse<T> response);

    /**
     * Runs after onRequestFinished(false).
     */
    void onError(ResponseException responseException);

    /** Called when the request is sent. */
    default void onRequestStarted() {
    }

    /** Called when the request has ended, before onResult or onError. */
    default void onRequestFinished(boolean succeeded) {
    }
}
