package app.config2;

import com.ralterio.camera.ServerApi;

/** Full URLs of the calls made outside ApiService, on ServerApi's current host. */
public final class ServerUrls {
    public static String ALL_DEV_BY_GROUPS;
    public static String LIGHT_WEIGHT_DEVICES;
    public static String thirdLoginUrl;

    static {
        setHost(ServerApi.HOST);
    }

    /** Called by ServerApi whenever its host changes. */
    public static void setHost(String host) {
        ALL_DEV_BY_GROUPS = host + "/api/v3/device/groups/all_devices";
        LIGHT_WEIGHT_DEVICES = host + "/api/v3/devices/light_weight";
        thirdLoginUrl = host + "/api/v3/oauth2/third_login";
    }
}
