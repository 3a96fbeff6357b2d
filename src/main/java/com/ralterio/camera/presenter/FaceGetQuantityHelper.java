/*
 * Posts an empty JSON object to the usable-quantity endpoint and passes the parsed BaseBean, or
 * the error text, to the view given with each call. Being static, it keeps no state and has
 * nothing to detach; a null view simply drops the answer.
 */
package com.ralterio.camera.presenter;

import com.alibaba.fastjson.JSONObject;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.presenter.viewinface.FaceGetQuantityView;

import okhttp3.Call;

/** How many faces the account may still add to its face library. */
public class FaceGetQuantityHelper {

    public static void getUsableFaceQuantity(FaceGetQuantityView view) {
        JsonPost.post("/api/v3/face/usable_quantity", new JSONObject(), new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (view != null) view.onGetFaceQuantityFailed(String.valueOf(e));
            }

            @Override
            public void onResponse(BaseBean bean, int id) {
                // The bean is forwarded whatever its code, so the view must read the quantity and
                // check success itself.
                if (view != null) view.onGetFaceQuantitySuc(bean);
            }
        });
    }
}
