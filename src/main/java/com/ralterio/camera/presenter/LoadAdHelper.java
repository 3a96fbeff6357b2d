/*
 * Fetches two kinds of adverts for the app's language and caches them in preferences for later
 * launches. Both public methods post to the same list endpoint with a different position. The
 * banner answer is stored as is. The launch answer is inspected for its first image, which is
 * reused if a recorded file still exists and downloaded otherwise. Only when an image path is
 * known does save write the path, the answer and the image address together; failures are only
 * logged.
 */
package com.ralterio.camera.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.prilalix.okhttp.JsonGenericsSerializator;
import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.callback.GenericsCallback;
import com.prilalix.okhttp.callback.OnDownloadListener;
import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;

import java.io.File;

import okhttp3.Call;

/**
 * Refreshes the ads cached in prefs "appLoading" for later launches: the launch ad (the answer, a
 * SplashGuideBean, under "appLoading"; the image address of its first advert under "appLoadingKey";
 * the downloaded image's path under that address) and the banner list (the answer under "appBanner").
 */
public class LoadAdHelper {

    private static final String TAG = "LoadAdHelper";
    /**
     * This is the preference file name for every key; it equals the key "appLoading" that is used
     * inside it.
     */
    private static final String FILE = "appLoading";

    public void loadGuideData() {
        load("loading", new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i(TAG, "loadGuideData " + e);
            }

            @Override
            public void onResponse(String answer, int id) {
                // The answer string is passed on unparsed; cacheLaunchAd parses it only to find
                // the image.
                cacheLaunchAd(answer);
            }
        });
    }

    public void loadGuideBannerData() {
        load("banner", new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.i(TAG, "loadGuideBannerData " + e);
            }

            @Override
            public void onResponse(String answer, int id) {
                // The banner answer is written immediately, with no check that it holds any
                // adverts.
                SharedPreferUtils.write(FILE, "appBanner", answer);
            }
        });
    }

    /**
     * Static and stateless, so both instance methods share it; for example, position "banner"
     * posts {"position":"banner","locale":...}.
     */
    private static void load(String position, GenericsCallback<String> callback) {
        JSONObject body = new JSONObject();
        body.put("position", position);
        body.put("locale", Constants.system_language);
        JsonPost.post("/api/v3/adverts/list", body, callback);
    }

    /** The splash shows the first advert of the first list entry; with none, the cached ad is dropped. */
    private static void cacheLaunchAd(String answer) {
        // JSONPath yields null when a step is missing, for example an empty list or an advert
        // without resource_url, and the next check sends that case to the drop branch.
        Object image = JSONPath.eval(JSON.parse(answer), "$.list[0].adverts[0].resource_url");
        // This check rejects a value that is not a string, such as a number, as well as an empty
        // string.
        if (!(image instanceof String) || TextUtils.isEmpty((String) image)) {
            SharedPreferUtils.write(FILE, "appLoadingKey", "");
            return;
        }
        String url = (String) image;
        // The cache is keyed by the image address itself, so each distinct address keeps its own
        // path entry.
        String path = SharedPreferUtils.read(FILE, url, "");
        // A recorded path is reused only if its file still exists; otherwise the image is fetched
        // again.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            // save is still called, so the newer answer and key replace the old ones even though
            // no download happens.
            save(url, answer, path);
            return;
        }
        // The file name is the hex form of the address's hashCode; for example, a hash of 255
        // gives "ad_ff" and a hash of -1 gives "ad_ffffffff".
        File file = new File(BaseApplication.getInstance().getFilesDir(), "ad_" + Integer.toHexString(url.hashCode()));
        OkHttpUtils.getInstance().download(url, file, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File downloaded) {
                // The path recorded is the one of the file the listener reports.
                save(url, answer, downloaded.getPath());
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(String msg) {
                // Nothing is written on failure, so the previously cached launch ad stays in
                // place.
                LogUtil.i(TAG, "ad image " + msg);
            }
        });
    }

    private static void save(String url, String answer, String path) {
        // The order of writes is the path entry first, then the answer, then the key that points
        // at that path.
        SharedPreferUtils.write(FILE, url, path);
        SharedPreferUtils.write(FILE, "appLoading", answer);
        SharedPreferUtils.write(FILE, "appLoadingKey", url);
    }
}
