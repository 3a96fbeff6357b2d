/*
 * Reports no network when SystemLocale finds no connected active network on the application
 * context.
 */
package utils;

import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.utils.SystemLocale;

public class NetUtil {
    public static boolean isNoNetwork() {
        return !SystemLocale.isNetworkAvailable(BaseApplication.getContext());
    }
}
