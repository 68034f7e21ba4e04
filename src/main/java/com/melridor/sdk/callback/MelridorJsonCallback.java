/*
 * Parses the reply body with Gson into whatever type the subclass names.
 */
package com.melridor.sdk.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把返回的JSON解析成T(T取自匿名子类的泛型参数), 成功回调onSuccess(T, Call, Response),
 * 请求失败或无法解析时回调onError(Call, Response, Exception)
 */
public abstract class MelridorJsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Exception {
        // T is read from the direct generic superclass, so this works only in a subclass that
        // names a concrete type, such as new MelridorJsonCallback<X>(){}.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The body can be read only once, and it is read here in full as text.
        return new Gson().fromJson(response.body().string(), type);
    }
}
