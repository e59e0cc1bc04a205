package me.welretor.api.impl.base;

/**
 * A successful API answer: the parsed body.
 */
public class ApiResponse<T> {

    /**
     * Null when the body parses to null, as a JSON null does.
     */
    private final T mData;

    public ApiResponse(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
