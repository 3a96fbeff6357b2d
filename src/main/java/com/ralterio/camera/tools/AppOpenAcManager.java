/*
 * Each public method passes a shop app's package to open, which builds a VIEW intent for href
 * limited to that package. If an activity can handle it, that activity starts; otherwise
 * AdWebActivity opens with the link and with content as its title.
 */
package com.ralterio.camera.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralterio.camera.activity.homepage.AdWebActivity;
import com.ralterio.camera.utils.LogUtil;

/** Opens an ad's shop link in the shop's own app, or in the app's web page when that app is missing. */
public class AppOpenAcManager {

    private static void open(String pkg, int hrefType, Activity activity, String content, String href) {
        // hrefType is only logged; it does not change which screen opens.
        LogUtil.i("AppOpenAcManager", "hrefType " + hrefType + " " + href);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(href)).setPackage(pkg);
        // A null result, when the app is not installed or cannot handle the link, selects the web
        // fallback.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return;
        }
        Intent web = new Intent(activity, AdWebActivity.class);
        web.putExtra("resource_href", href);
        web.putExtra("title", content);
        activity.startActivity(web);
    }

    public static void openTaoBaoApp(int hrefType, Activity activity, String content, String href) {
        open("com.taobao.taobao", hrefType, activity, content, href);
    }

    public static void openJingDongApp(int hrefType, Activity activity, String content, String href) {
        open("com.jingdong.app.mall", hrefType, activity, content, href);
    }

    public static void openPinDuoDuoApp(int hrefType, Activity activity, String content, String href) {
        open("com.xunmeng.pinduoduo", hrefType, activity, content, href);
    }
}
