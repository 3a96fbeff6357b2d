/*
 * Holds a client and a finished request; execute enqueues it, parses a 2xx body on OkHttp's thread
 * through the callback's parse, and posts onResponse or onError to the main looper, always with id
 * 0.
 */
package com.prilalix.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.prilalix.okhttp.callback.GenericsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One built request; execute sends it in the background and tells the callback on the main thread. */
public class RequestCall {
    private final OkHttpClient client;
    private final Request request;

    public RequestCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public <T> void execute(final GenericsCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed on every path; a non-2xx status becomes an IOException
                // such as "HTTP 404 Not Found", so it shares the error path with parse failures.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + r.message());
                    }
                    // Parsing here, off the main thread, means only the finished result is posted.
                    T result = callback.parse(r.body().string());
                    post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    error(call, e);
                }
            }

            private void error(Call call, Exception e) {
                post(() -> callback.onError(call, e, 0));
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
