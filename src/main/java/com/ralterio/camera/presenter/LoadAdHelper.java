package com.ralterio.camera.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.prilalix.okhttp.callback.OnDownloadListener;
import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.bean.SplashGuideBean;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;

import java.io.File;

import okhttp3.Call;

/**
 * Refreshes the ads cached in prefs "appLoading" for later launches: the launch ad (its JSON under
 * "appLoading", its image address under "appLoadingKey", the downloaded image's path under that
 * address) and the banner list (JSON under "appBanner").
 */
public class LoadAdHelper {

    private static final String TAG = "LoadAdHelper";
    private static final String FILE = "appLoading";

    public void loadGuideData() {
        load("loading", new GenericsCallback<SplashGuideBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i(TAG, "loadGuideData " + e);
            }

            @Override
            public void onResponse(SplashGuideBean bean, int id) {
                cacheLaunchAd(bean);
            }
        });
    }

    public void loadGuideBannerData() {
        load("banner", new GenericsCallback<SplashGuideBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i(TAG, "loadGuideBannerData " + e);
            }

            @Override
            public void onResponse(SplashGuideBean bean, int id) {
                SharedPreferUtils.write(FILE, "appBanner", new Gson().toJson(bean));
            }
        });
    }

    private static void load(String position, GenericsCallback<SplashGuideBean> callback) {
        JSONObject body = new JSONObject();
        body.put("position", position);
        body.put("locale", Constants.system_language);
        JsonPost.post("/api/v3/adverts/list", body, callback);
    }

    /** The splash shows the first advert of the first list entry; with none, the cached ad is dropped. */
    private static void cacheLaunchAd(SplashGuideBean bean) {
        SplashGuideBean.AdvertsBean ad = null;
        if (bean.getList() != null && !bean.getList().isEmpty()) {
            SplashGuideBean.ListBean first = bean.getList().get(0);
            if (first.getAdverts() != null && !first.getAdverts().isEmpty()) {
                ad = first.getAdverts().get(0);
            }
        }
        if (ad == null || TextUtils.isEmpty(ad.getResource_url())) {
            SharedPreferUtils.write(FILE, "appLoadingKey", "");
            return;
        }
        String url = ad.getResource_url();
        String json = new Gson().toJson(bean);
        String path = SharedPreferUtils.read(FILE, url, "");
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            save(url, json, path);
            return;
        }
        File file = new File(BaseApplication.getInstance().getFilesDir(), "ad_" + Integer.toHexString(url.hashCode()));
        OkHttpUtils.getInstance().download(url, file, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File downloaded) {
                save(url, json, downloaded.getPath());
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(String msg) {
                LogUtil.i(TAG, "ad image " + msg);
            }
        });
    }

    private static void save(String url, String json, String path) {
        SharedPreferUtils.write(FILE, url, path);
        SharedPreferUtils.write(FILE, "appLoading", json);
        SharedPreferUtils.write(FILE, "appLoadingKey", url);
    }
}
