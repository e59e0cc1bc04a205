package me.welretor.api.services;

/**
 * A failed API request: the HTTP status code (0 when the server gave no answer) and the reason.
 */
public class ResponseException extends Exception {

    /**
     * The HTTP status, or 0 when no response arrived, as on timeouts and parse failures.
     */
    private final int mStatusCode;

    public ResponseException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        mStatusCode = statusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }
}
