package com.ralterio.camera.network.retrofiturlmanager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The global domain of the Retrofit client: once set, every request it sends goes to that
 * scheme, host and port, whatever base URL the Retrofit instance was built with.
 */
public class RetrofitUrlManager implements Interceptor {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** @return the domain set last, or null while none is set */
    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl domain = globalDomain;
        if (domain != null) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port()).build()).build();
        }
        return chain.proceed(request);
    }
}
