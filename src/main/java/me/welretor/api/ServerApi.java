/*
 * Static calls to the v2 API's item endpoints, each built with ApiRequestBuilder and queued at
 * once. Sending and cancelling an information request use one URL with two methods, POST and
 * DELETE, and hand the answer, parsed as a list of leads, to the caller's callback. Bookmarks and
 * ratings parse the answer as a Boolean but set no callback, so neither success nor failure
 * reaches a caller.
 */
package me.welretor.api;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.welretor.api.impl.base.ApiRequestBuilder;
import me.welretor.api.impl.base.BaseService;
import me.welretor.api.network.NetworkRequestCallBack;
import me.welretor.model.Lead;

/**
 * Calls of the v2 API about items: information requests, bookmarks and ratings.
 */
public class ServerApi extends BaseService {

    public static void sendInformationRequest(String itemId, NetworkRequestCallBack<List<Lead>> callBack) {
        informationRequest(Request.Method.POST, itemId, callBack);
    }

    public static void cancelInformationRequest(String itemId, NetworkRequestCallBack<List<Lead>> callBack) {
        informationRequest(Request.Method.DELETE, itemId, callBack);
    }

    private static void informationRequest(int method, String itemId, NetworkRequestCallBack<List<Lead>> callBack) {
        // The anonymous TypeToken subclass keeps the generic type List<Lead>, which a class
        // literal cannot express, so that Gson builds Lead elements.
        new ApiRequestBuilder<List<Lead>>()
                .setUrl(createApiV2Url("items/" + itemId + "/informationrequest"))
                .setMethod(method)
                .setNetworkRequestCallBack(callBack)
                .setParser(BaseService.<List<Lead>>createParser(new TypeToken<List<Lead>>() {
                }.getType()))
                .build()
                .execute();
    }

    /** Adds the item to the user's bookmarks, or removes it. */
    public static void setBookmark(String itemId, boolean bookmarked) {
        new ApiRequestBuilder<Boolean>()
                .setUrl(createApiV2Url("bookmarks/" + itemId))
                .setMethod(bookmarked ? Request.Method.PUT : Request.Method.DELETE)
                .setParser(createBooleanParser())
                .build()
                .execute();
    }

    public static void rateItem(String itemId, int rating) {
        new ApiRequestBuilder<Boolean>()
                .setUrl(createApiV2Url("items/" + itemId + "/ratings"))
                .setBody("{\"rating\":" + rating + "}")
                .setMethod(Request.Method.POST)
                .setParser(createBooleanParser())
                .build()
                .execute();
    }
}
