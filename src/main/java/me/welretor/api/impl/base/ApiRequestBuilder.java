/*
 * Fluent builder that collects the URL, method, body, parser and callback and passes them
 * unchanged to an ApiRequest in build. Nothing is checked. An unset method stays 0, which Volley's
 * Request.Method treats as GET, and a body or callback left null means no body is sent and no
 * outcome is reported.
 */
package me.welretor.api.impl.base;

import me.welretor.api.network.NetworkRequestCallBack;

/**
 * Collects the parts of an API request. Body and callback may be left out.
 */
public class ApiRequestBuilder<T> {

    private String mUrl;
    private String mBody;
    private int mMethod;
    private NetworkRequestCallBack<T> mCallBack;
    private ApiResponseParser<T> mParser;

    public ApiRequestBuilder<T> setUrl(String url) {
        mUrl = url;
        return this;
    }

    public ApiRequestBuilder<T> setBody(String body) {
        mBody = body;
        return this;
    }

    public ApiRequestBuilder<T> setMethod(int method) {
        mMethod = method;
        return this;
    }

    public ApiRequestBuilder<T> setNetworkRequestCallBack(NetworkRequestCallBack<T> callBack) {
        mCallBack = callBack;
        return this;
    }

    public ApiRequestBuilder<T> setParser(ApiResponseParser<T> parser) {
        mParser = parser;
        return this;
    }

    public ApiRequest<T> build() {
        return new ApiRequest<>(mMethod, mUrl, mBody, mParser, mCallBack);
    }
}
