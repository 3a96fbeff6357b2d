/*
 * Shows a server page in a WebView created in code, taking the title and address from the extras.
 * Plain pages go through open, which starts the given screen with a title string and a path
 * appended to ServerApi.HOST. Shop pages go through shop, which builds a /h5/shop query from a
 * kind and one id, adds the access token and starts this screen for a result with request code 1.
 * LoadTextH5Activity reuses open with its own class.
 */
package com.ralterio.camera.activity.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.utils.Constants;

/**
 * A page of the server in a WebView (extras url and title): the shop, help, feedback and the
 * policy pages. The goto* entries build the page's address on the current server.
 */
public class ShopH5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setView(webView);
        setTvTitle(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Package-private, so LoadTextH5Activity in the same package can open its own class with it.
     */
    static void open(Activity activity, Class<?> page, int title, String path) {
        activity.startActivity(new Intent(activity, page).putExtra("title", activity.getString(title))
                .putExtra("url", ServerApi.HOST + path));
    }

    /** Started for a result: the callers reload on return (onActivityResult). */
    private static void shop(Activity activity, String kind, String param, String value) {
        // Both the value and the token are URL-encoded: gotoBuy4GFlow with id "ab c" loads
        // /h5/shop?kind=flow&device_id=ab%20c&access_token=... on ServerApi.HOST.
        activity.startActivityForResult(new Intent(activity, ShopH5Activity.class).putExtra("title", activity.getString(R.string.h5_shop))
                .putExtra("url", ServerApi.HOST + "/h5/shop?kind=" + kind + "&" + param + "=" + Uri.encode(value)
                        + "&access_token=" + Uri.encode(Constants.access_token)), 1);
    }

    public static void gotoPrivacyPolicy(Activity activity) {
        open(activity, ShopH5Activity.class, R.string.tv_privacy_policy, "/h5/privacy");
    }

    public static void gotoTermsOfService(Activity activity) {
        open(activity, ShopH5Activity.class, R.string.tv_user_agreement, "/h5/terms");
    }

    public static void gotoFeedbackHistory(Activity activity) {
        // The token is encoded as a query value, because it is read at call time and appended to
        // the path.
        open(activity, ShopH5Activity.class, R.string.h5_feedback, "/h5/feedback?access_token=" + Uri.encode(Constants.access_token));
    }

    public static void gotoDeviceOfflineHelp(Activity activity, String deviceId) {
        // The device id is encoded, so characters such as spaces or & cannot break the query.
        open(activity, ShopH5Activity.class, R.string.tv_dev_look_help, "/h5/help?device_id=" + Uri.encode(deviceId));
    }

    public static void gotoBuy4GFlow(Activity activity, String deviceId) {
        shop(activity, "flow", "device_id", deviceId);
    }

    public static void gotoAutoRenewal(Activity activity, String contractId) {
        shop(activity, "renewal", "contract_id", contractId);
    }

    public static void gotoBuyCloudStorage(Activity activity, String deviceId) {
        shop(activity, "cloud", "device_id", deviceId);
    }

    /** h24: the free package of 24-hour recording. */
    public static void gotoReceiveFreeCloudStorage(Activity activity, String deviceId, boolean h24) {
        // h24 only selects the kind; the id and the token go in the same way as for the other shop
        // pages.
        shop(activity, h24 ? "receive_cloud_24h" : "receive_cloud", "device_id", deviceId);
    }

    public static void gotoTorraRex(Activity activity, String deviceId) {
        // Like the other shop entries, it differs only by its kind, here "duration".
        shop(activity, "duration", "device_id", deviceId);
    }

    public static void gotoReceiveTorraRex(Activity activity, String deviceId) {
        shop(activity, "receive_duration", "device_id", deviceId);
    }
}
