/*
 * Replacement for OkGo's callback base (com.lzy.okgo), written for this project from its callers.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Reads the response into T, off the main thread. */
    public abstract T convertResponse(Response response) throws Exception;

    /** On the main thread. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** On the main thread: the request failed, or its answer could not be read (response may be null). */
    public void onError(Call call, Response response, Exception e) {
    }
}
