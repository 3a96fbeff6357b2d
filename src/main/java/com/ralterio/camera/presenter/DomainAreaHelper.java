/*
 * Fetches an account's domain area with a GET request built here rather than through JsonPost.
 * name is attached as a URL parameter and every base header is copied onto the request. The parsed
 * DomainAreaBean or the error text then goes to the view.
 */
package com.ralterio.camera.presenter;

import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.bean.DomainAreaBean;
import com.ralterio.camera.presenter.utils.MNKit;
import com.ralterio.camera.presenter.viewinface.DomainAreaView;

import java.util.Map;

import okhttp3.Call;

/** Looks up the data centre an account last logged in to. */
public class DomainAreaHelper {

    private final DomainAreaView view;

    public DomainAreaHelper(DomainAreaView view) {
        this.view = view;
    }

    public void getUserDomainData(String name) {
        // The URL is assembled from ServerApi.HOST when the method runs, so it uses whatever host
        // is set at that moment.
        OkHttpUtils.Builder builder = OkHttpUtils.get().url(ServerApi.HOST + "/api/v3/user/domain_area").addParam("name", name);
        // Each base header is added in turn, the same loop JsonPost runs, so GET and POST requests
        // carry the same headers.
        for (Map.Entry<String, String> header : MNKit.getBaseHeader().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        builder.build().execute(new GenericsCallback<DomainAreaBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onErrorDomainArea(String.valueOf(e));
            }

            @Override
            public void onResponse(DomainAreaBean bean, int id) {
                // The bean goes to the view unchecked; testing its code is left to the view.
                view.onSuccDomainAreaData(bean);
            }
        });
    }
}
