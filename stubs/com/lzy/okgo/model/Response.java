/*
 * Replacement for OkGo's response model (com.lzy.okgo), written for this project from its callers.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
