package me.welretor.api.impl.base;

/**
 * Turns the body of an API response into its value.
 */
public interface ApiResponseParser<T> {
    /**
     * Receives the body decoded as UTF-8. A RuntimeException thrown here becomes a request error.
     */
    T parse(String body);
}
