/*
 * Replacement for OkGo (com.lzy.okgo), written for this project from its callers: no registry
 * reached here serves OkGo. It hands the work on to okhttp3: form-encoded POSTs through one
 * OkHttpClient, the stored cookies sent to their host, failed calls retried, calls cancelled by
 * tag, requests logged in debug mode, and every callback answered on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkGo {
    private static OkGo instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore());
    private OkHttpClient client;
    private int retryCount;
    private Logger logger;
    private Level level;
    private boolean logException;

    /** Starts anew: a new client and an empty cookie store. */
    public static void init(Application application) {
        // Unlike OkGo's own init, which keeps the application as its context, this ignores it; the
        // fresh instance also drops the debug and retry settings.
        instance = new OkGo();
    }

    public static OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Logs each request, and each failure when isLogException, to the logger of that tag. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        this.logger = Logger.getLogger(tag);
        this.level = level;
        this.logException = isLogException;
        return this;
    }

    /** NO_CACHE, the only mode, is what this replacement does: nothing is cached. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        cookieJar = new CookieJarImpl(cookieStore);
        client = null;
        return this;
    }

    public CookieJarImpl getCookieJar() {
        return cookieJar;
    }

    public void cancelTag(Object tag) {
        for (Call call : client().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().cookieJar(cookieJar).build();
        }
        return client;
    }

    /** Sends the request; the callback reads the body off the main thread and is answered on it. */
    public <T> void execute(final Request request, final AbsCallback<T> callback) {
        // OkGo's own debug mode logs requests and responses in detail through an interceptor. This
        // writes a single line, "POST url k=v&k=v", which TestSupport records.
        if (logger != null) {
            FormBody form = (FormBody) request.body();
            StringBuilder text = new StringBuilder(request.method()).append(' ').append(request.url());
            for (int i = 0; i < form.size(); i++) {
                text.append(i == 0 ? ' ' : '&').append(form.name(i)).append('=').append(form.value(i));
            }
            logger.log(level, text.toString());
        }
        client().newCall(request).enqueue(new Callback() {
            private int retried;

            @Override
            public void onFailure(final Call call, final IOException e) {
                if (!call.isCanceled() && retried++ < retryCount) {
                    call.clone().enqueue(this);
                    return;
                }
                if (logger != null && logException) {
                    logger.log(level, request.url() + " failed", e);
                }
                mainHandler.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try (ResponseBody ignored = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T body = callback.convertResponse(response);
                    if (body == null) {
                        throw new IOException("empty body");
                    }
                    mainHandler.post(() -> callback.onSuccess(body, call, response));
                } catch (final Exception e) {
                    mainHandler.post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
