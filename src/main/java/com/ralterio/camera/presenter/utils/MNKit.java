package com.ralterio.camera.presenter.utils;

import com.ralterio.camera.utils.Constants;

import java.util.HashMap;
import java.util.Map;

public class MNKit {
    /** The headers each server call carries: the app's key and secret and the user's access token. */
    public static Map<String, String> getBaseHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("app_key", "YOUR_APP_KEY");
        headers.put("app_secret", "YOUR_APP_SECRET");
        headers.put("access_token", Constants.access_token == null ? "" : Constants.access_token);
        return headers;
    }
}
