/*
 * Splits a parsed reply into success or error by its status field, so subclasses write only the
 * two Response-based handlers. Failed requests reach the same onError, but without a body.
 */
package com.melridor.sdk.callback;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.Response;
import com.melridor.sdk.utils.ALog;

import okhttp3.Call;

/**
 * 把返回的JSON解析成T: status为0时回调onSuccess, 其他status带着解析出的body回调onError,
 * 请求失败时回调没有body的onError
 */
public abstract class JsonCallback<T> extends MelridorJsonCallback<T> {

    public JsonCallback() {
    }

    public JsonCallback(Activity activity) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        ALog.e("请求失败");
    }

    @Override
    public void onSuccess(T t, Call call, okhttp3.Response response) {
        // The parsed object is turned back into a JSON tree so its status can be read for any T;
        // getAsJsonObject throws if T does not serialize to a JSON object.
        JsonElement status = new Gson().toJsonTree(t).getAsJsonObject().get("status");
        // A missing or non-zero status counts as an error, but the parsed body is still passed on.
        if (status != null && status.getAsInt() == 0) {
            onSuccess(new Response<>(t));
        } else {
            onError(new Response<>(t));
        }
    }

    @Override
    public void onError(Call call, okhttp3.Response response, Exception e) {
        // The body is null here, so any onError(Response) override must allow for a null body.
        onError(new Response<T>(null));
    }
}
