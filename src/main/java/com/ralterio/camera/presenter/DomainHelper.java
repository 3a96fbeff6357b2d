/*
 * Requests the starting domain for the app's system language and forwards the result to a view
 * that onDestory can detach. The locale is read from Constants.system_language when getDomain
 * runs. Both callbacks skip the view once it has been cleared.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.DomainBean;
import com.ralterio.camera.presenter.viewinface.DomainView;
import com.ralterio.camera.utils.Constants;

import okhttp3.Call;

/** Asks the server which data centre a first launch starts in. */
public class DomainHelper {

    private DomainView view;

    public DomainHelper(DomainView view) {
        this.view = view;
    }

    public void getDomain() {
        JSONObject body = new JSONObject();
        // Read at call time, not at construction, so the value current at the moment of the
        // request is sent.
        body.put("locale", Constants.system_language);
        JsonPost.post("/api/v3/area/domain", body, new GenericsCallback<DomainBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) {
                    view.onDomainError(String.valueOf(e));
                }
            }

            @Override
            public void onResponse(DomainBean bean, int id) {
                if (view != null) {
                    // No code check happens here; a bean carrying an error code still arrives
                    // through onDomainSucc.
                    view.onDomainSucc(bean);
                }
            }
        });
    }

    public void onDestory() {
        view = null;
    }
}
