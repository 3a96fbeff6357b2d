/*
 * One shared OkHttpClient with 15-second connect and read timeouts serves every call here; get and
 * postString hand out a Builder whose build wraps that client and the request in a RequestCall,
 * and download and cancelTag act on the same client. A Builder needs url before addParam or build,
 * since both use its url builder.
 */
package com.prilalix.okhttp;

import com.prilalix.okhttp.callback.OnDownloadListener;
import com.prilalix.okhttp.request.RequestCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Direct HTTP calls outside Retrofit: request builders, a file download and cancelling by tag. */
public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    /** A GET; addParam values go into the query. */
    public static Builder get() {
        return new Builder(false);
    }

    /** A POST of content as its body, typed by mediaType. */
    public static Builder postString() {
        return new Builder(true);
    }

    /**
     * Checks queued and running calls alike, so a call is caught whichever state it is in;
     * matching is by equals on the request tag, and a null tag throws.
     */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Writes the body at url to file, telling the listener the percent written and the outcome. */
    public void download(String url, final File file, final OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is opened before the status check, so even a non-2xx answer
                // creates it; the catch below deletes it again.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // contentLength is -1 when unknown, so progress is skipped then; for
                        // example, 4096 of 16384 bytes gives 25, and done*100 is a long, so large
                        // files don't overflow.
                        if (total > 0) listener.onDownloading((int) (done * 100 / total));
                    }
                } catch (IOException e) {
                    // Removes the partial file before telling the failure; the return keeps
                    // onDownloadSuccess from firing too.
                    file.delete();
                    listener.onDownloadFailed(e.getMessage());
                    return;
                }
                // Reached only after every stream has closed, so the file is complete.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public static class Builder {
        private final boolean post;
        private final Request.Builder request = new Request.Builder();
        /**
         * Null until url is called.
         */
        private HttpUrl.Builder url;
        private MediaType mediaType;
        /**
         * Empty by default, so a postString without content sends an empty body.
         */
        private String content = "";

        Builder(boolean post) {
            this.post = post;
        }

        public Builder url(String url) {
            // HttpUrl.get throws IllegalArgumentException on a malformed url.
            this.url = HttpUrl.get(url).newBuilder();
            return this;
        }

        public Builder addHeader(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        public Builder addParam(String key, String value) {
            url.addQueryParameter(key, value);
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            request.url(url.build());
            // Only a POST gets a body; a GET ignores content and mediaType.
            if (post) request.post(RequestBody.create(content, mediaType));
            return new RequestCall(INSTANCE.client, request.build());
        }
    }
}
