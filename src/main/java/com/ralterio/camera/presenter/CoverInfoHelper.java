/*
 * Posts the given serial numbers to the cover-info endpoint through JsonPost. It then hands the
 * parsed CoverStoreBean, or the error text, to the view fixed at construction. The helper holds no
 * other state and has no detach method, so the view stays referenced until the callback runs.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.CoverStoreBean;
import com.ralterio.camera.presenter.viewinface.CoverInfoView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** The cloud-storage and 4G package states of the devices sns, one CoverStoreBean.DataBean each. */
public class CoverInfoHelper {

    private final CoverInfoView view;

    public CoverInfoHelper(CoverInfoView view) {
        this.view = view;
    }

    public void getCoverInfo(List<String> sns) {
        JSONObject body = new JSONObject();
        // A copy of the caller's list goes into the body, so the body does not share the caller's
        // list object.
        body.put("sns", new ArrayList<>(sns));
        JsonPost.post("/api/v3/devices/cover_info", body, new GenericsCallback<CoverStoreBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures reach the view as String.valueOf(e), which is the exception's toString
                // text.
                view.onGetCoverInfoFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(CoverStoreBean bean, int id) {
                // The bean is passed on as parsed, without checking its result code, so the view
                // must judge success itself.
                view.onGetCoverInfoSuc(bean);
            }
        });
    }
}
