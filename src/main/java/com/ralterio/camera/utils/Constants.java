package com.ralterio.camera.utils;

import com.ralterio.camera.ServerApi;

import java.util.HashMap;
import java.util.Map;

/** Shared preference file names, intent keys and the app's global state. */
public class Constants {
    // preference files and keys
    public static final String LOGINFILENAME = "loginfile";
    public static final String Info_Login = "Info_Login";
    public static final String Home_Current_Auto = "home_current_auto";
    /** Key of the server's general config giving the number of auto-pauses before the swipe check. */
    public static final String VIEW_VIDEO_COUNT_KEY = "view_video_count";
    /** Xiaomi models that log in to the device SDK in socket mode 1. */
    public static final String[] miSpecies = {"M2011K2C", "M2011J18C", "M2012K11C"};

    // server and area defaults
    public static final String NC = "CN";
    public static String SEVERDOMAIN = ServerApi.SERVER_DOMAIN;

    // session
    public static String system_language = "en_US";
    public static String access_token = "";
    public static String idm_token = "";
    public static String USER_ID = "";
    public static String userid = "";
    public static String userName = "";
    public static String OPENID = "";
    public static String code = "";
    public static String infoImageUrl = "";
    public static long LOGOUTTIME;
    /** The app's device-server (IDM) login state: 1 online, 0 not yet. */
    public static int IDM_STATUS;
    public static int intExtraForAutoError;
    public static int pageType;

    // taps and flows
    public static boolean ISCLICK = true;
    public static boolean isPushClickComing;
    public static boolean isAbout;
    public static boolean isChangePassword;
    public static boolean isCountryClick;
    public static boolean isUpdateApk;
    public static boolean isLowBackToForGroundComing;
    public static boolean isVideoing;

    // device list
    public static boolean QRCODETIP = true;
    public static boolean IS_BIND_SUC;
    public static boolean IS_BIND_SHARE;
    public static boolean IS_BIND_TYPE;
    public static String IS_BIND_SN;
    public static boolean IS_SORT_SUC;
    public static int sortToPosition;
    public static boolean ISSUPPORTSTORAGE;
    public static boolean enable_autoplay;
    public static boolean enable_mobile_network_autoplay;
    public static boolean ViewPager_ScrollEnable = true;
    public static String sn = "";
    public static String changed_dev_sn = "";
    public static long del_dev_time;
    public static Map<String, String> devNameTipMap = new HashMap<>();
    public static int netWakeType;

    // live view
    public static int LIVE_STATE;
    public static int SWIPE_VERIFY_COUNT;
    public static int SWIPE_VERIFY_VISIBLE = 3;
}
