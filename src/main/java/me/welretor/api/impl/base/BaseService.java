package me.welretor.api.impl.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import me.welretor.StateManager;
import me.welretor.WelreTorApplication;

/**
 * What the v2 API services share: their URLs, their JSON serializer and their parsers.
 */
public class BaseService {

    /**
     * serializeNulls writes null fields as JSON null instead of leaving them out. One Gson serves
     * every thread, since Gson is thread-safe.
     */
    private static final Gson V2_JSON_SERIALIZER = new GsonBuilder().serializeNulls().create();

    /** The API base URL setting, then "v2/", then the relative URL. */
    public static String createApiV2Url(String relativeUrl) {
        // The setting is read on every call, so a new base URL applies to the next request. For
        // example, "…/api/" and "items/7" give "…/api/v2/items/7".
        return StateManager.getApiBaseUrl(WelreTorApplication.getInstance()) + "v2/" + relativeUrl;
    }

    public static Gson getV2JsonSerializer() {
        return V2_JSON_SERIALIZER;
    }

    public static ApiResponseParser<Boolean> createBooleanParser() {
        return createParser(Boolean.class);
    }

    /**
     * A Type rather than a Class, so that generic types such as List<Lead> can be given through a
     * TypeToken.
     */
    public static <T> ApiResponseParser<T> createParser(final Type type) {
        return new ApiResponseParser<T>() {
            @Override
            public T parse(String body) {
                return V2_JSON_SERIALIZER.fromJson(body, type);
            }
        };
    }
}
