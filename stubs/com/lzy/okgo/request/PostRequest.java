/*
 * Replacement for OkGo's POST request (com.lzy.okgo), written for this project from its callers:
 * a form-encoded POST sent through OkGo's one client.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        OkGo.getInstance().execute(new Request.Builder().url(url).tag(tag).post(form.build()).build(), callback);
    }
}
