package com.ralterio.camera;

import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;

import app.config2.ServerUrls;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

/**
 * The one server setting: the system property camera.server holds the base URL the app starts
 * from (default http://127.0.0.1:18480/). HOST is that server until setHost takes the domain
 * (host:port, as the server's area list gives it) that the sign-in stored, with the setting's scheme;
 * the URLs and the Retrofit client's global domain follow it.
 */
public class ServerApi {
    private static final HttpUrl SERVER = HttpUrl.get(System.getProperty("camera.server", "http://127.0.0.1:18480/"));
    /** host:port of the setting, the domain used until the user picks an area (Constants.SEVERDOMAIN). */
    public static final String SERVER_DOMAIN = SERVER.host() + ":" + SERVER.port();
    public static final MediaType jsonType = MediaType.get("application/json; charset=utf-8");
    /** The current server, without a trailing slash. */
    public static String HOST;
    public static String DURATION_VALIDITY;

    static {
        host(SERVER_DOMAIN);
    }

    /** Points every URL at the domain stored under "logincounty" (the default domain when none is). */
    public static void setHost() {
        host(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", SERVER_DOMAIN));
    }

    private static void host(String domain) {
        HOST = SERVER.scheme() + "://" + domain;
        DURATION_VALIDITY = HOST + "/api/v3/device_duration_plan/validity";
        ServerUrls.setHost(HOST);
        RetrofitUrlManager.getInstance().setGlobalDomain(getBaseHOST());
    }

    /** The current server with a trailing slash, as HttpUrl.toString() gives it. */
    public static String getBaseHOST() {
        return HOST + "/";
    }
}
