/*
 * Posts one media path as a JSON body to the server's presignedurl endpoint and reports the parsed
 * reply through the callback given at construction. requestPresignedUrl builds the body from the
 * app credentials, the shared access token and a urls list. OkHttp then delivers either onError or
 * onResponse. clearCallback nulls the callback so a late reply is dropped, and each delivery
 * checks for null first.
 */
package app.media;

import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;

import com.ralterio.camera.ServerApi;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ralterio.camera.bean.PresignedVedioBean;

import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.OkHttpUtils;

import com.prilalix.okhttp.callback.GenericsCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PresignedUrlRequester {
    private static final String TAG = "p";
    private PresignedUrlCallback callback;

    public PresignedUrlRequester(PresignedUrlCallback callback) {
        this.callback = callback;
    }


    public void clearCallback() {
        this.callback = null;
    }

    public void requestPresignedUrl(String vedioPath) {


        // The body's urls field is a list, but here it always holds just this one path.
        List<String> urls = new ArrayList<>();
        urls.add(vedioPath);


        JSONObject jsonObject = new JSONObject();
        jsonObject.put("app_key", "YOUR_APP_KEY");
        jsonObject.put("app_secret", "YOUR_APP_SECRET");
        jsonObject.put("access_token", Constants.access_token);
        jsonObject.put("urls", urls);
        String stringJson = jsonObject.toJSONString();

        LogUtil.info(TAG, "urls = " + urls);

        OkHttpUtils.postString()
            .mediaType(ServerApi.jsonType)
            .url(ServerApi.HOST+ "/api/v1/presignedurl")
            .content(stringJson)
            .build()
            .execute(new GenericsCallback<PresignedVedioBean>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.info(TAG, e.getMessage());
                    if (callback != null) {
                        // Network and parse errors pass null rather than the exception message, so
                        // receivers get no error text.
                        callback.onPresignedVedioFail(null);
                    }
                }

                @Override
                public void onResponse(PresignedVedioBean response, int id) {
                    LogUtil.info(TAG, new Gson().toJson(response));
                    // Only a non-null reply with code 2000 counts as success; any other code, such
                    // as 4001, is reported as a failure with null.
                    if (response == null || response.getCode() != 2000) {
                        if (callback != null) {
                            callback.onPresignedVedioFail(null);
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onPresignedVedioSuccess(response);
                    }
                }
            });
    }
}
