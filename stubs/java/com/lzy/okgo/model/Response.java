package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response (OkGo is not served here): the converted body, null when the
 * request failed, and whether it succeeded.
 */
public class Response<T> {

    private final T body;
    private final boolean successful;

    public Response(T body, boolean successful) {
        this.body = body;
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T body() {
        return body;
    }
}
