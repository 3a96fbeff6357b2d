/*
 * Reports whether a sign-in provider's app is installed by asking PackageManager about each
 * package name known for that app.
 */
package com.ralterio.camera.tools;

import android.content.pm.PackageManager;

import com.ralterio.camera.BaseApplication;

/** Whether the app needed for a third-party sign-in is installed. */
public class ThirdLoginManager {
    /**
     * Returns true at the first name that resolves; a NameNotFoundException only moves on to the
     * next name, so false means none of them is installed.
     */
    private static boolean installed(String... packages) {
        PackageManager pm = BaseApplication.getContext().getPackageManager();
        for (String p : packages) {
            try {
                pm.getPackageInfo(p, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    public static boolean hadQQ() {
        return installed("com.tencent.mobileqq", "com.tencent.tim");
    }

    public static boolean hadWechat() {
        return installed("com.tencent.mm");
    }

    public static boolean hadFacebook() {
        return installed("com.facebook.katana");
    }

    public static boolean hadTiktok() {
        return installed("com.zhiliaoapp.musically", "com.ss.android.ugc.trill");
    }
}
