/*
 * Wraps one API call in a Volley Request and adds it to the application's shared queue. execute
 * builds the request from the method, URL and body held from ApiRequestBuilder, tells the callback
 * onRequestStarted and then queues it. Volley runs the parser off the main thread and delivers the
 * outcome on the main thread. On success and on failure, onRequestFinished comes first, with true
 * or false, followed by onResult or onError; without a callback the outcome is dropped.
 */
package me.welretor.api.impl.base;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

import me.welretor.WelreTorApplication;
import me.welretor.api.network.NetworkRequestCallBack;
import me.welretor.api.services.ResponseException;

/**
 * An API request sent through the application's shared Volley queue. The body is sent as JSON and
 * the answer is parsed with the request's parser; the callback, if any, hears the outcome on the
 * main thread.
 */
public class ApiRequest<T> {

    private final int mMethod;
    private final String mUrl;
    private final String mBody;
    private final ApiResponseParser<T> mParser;
    private final NetworkRequestCallBack<T> mCallBack;

    ApiRequest(int method, String url, String body, ApiResponseParser<T> parser, NetworkRequestCallBack<T> callBack) {
        mMethod = method;
        mUrl = url;
        mBody = body;
        mParser = parser;
        mCallBack = callBack;
    }

    public void execute() {
        Request<ApiResponse<T>> request = new Request<ApiResponse<T>>(mMethod, mUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure with no HTTP response, such as a timeout or no connection, has no
                // status code and is reported as 0; String.valueOf turns a null message into
                // "null".
                int statusCode = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
                if (mCallBack != null) {
                    mCallBack.onRequestFinished(false);
                    mCallBack.onError(new ResponseException(statusCode, String.valueOf(error.getMessage()), error));
                }
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // A null body sends no body; otherwise the string goes out as UTF-8 bytes.
                return mBody == null ? null : mBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            protected Response<ApiResponse<T>> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The whole response body is decoded as UTF-8 and given to the parser. A
                    // runtime exception from the parser, such as a Gson syntax error, becomes a
                    // ParseError, which Volley hands to the error listener like a network failure.
                    T data = mParser.parse(new String(response.data, StandardCharsets.UTF_8));
                    return Response.success(new ApiResponse<>(data), HttpHeaderParser.parseCacheHeaders(response));
                } catch (RuntimeException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(ApiResponse<T> response) {
                if (mCallBack != null) {
                    mCallBack.onRequestFinished(true);
                    mCallBack.onResult(response);
                }
            }
        };
        // With caching off, every call goes to the server instead of being answered from Volley's
        // cache.
        request.setShouldCache(false);
        if (mCallBack != null) {
            // Runs on the calling thread before queuing, so a progress dialog is already up before
            // any outcome can arrive.
            mCallBack.onRequestStarted();
        }
        WelreTorApplication.getInstance().getRequestQueue().add(request);
    }
}
