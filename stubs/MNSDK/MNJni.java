/* Stand-in for the device SDK's native calls: each answers from the state MNDevices keeps per serial number. */
package MNSDK;

import java.util.Map;

import app.config2.ServerUrls;

public class MNJni {

    public static class MNTaskStatusCode {
        public enum MNTASK_STATUS_CODE_t {
            MNTS_READY, MNTS_CONNECTING, MNTS_RUNNING, MNTS_PAUSED, MNTS_STOPPED
        }
    }

    public static class MNDeviceLinkStatusCode {
        public enum MNDEVICE_LINK_STATUS_CODE_t {
            MNP2P_SESSION_STATUS_UNLINKED, MNP2P_SESSION_STATUS_LINKING, MNP2P_SESSION_STATUS_LINKED
        }
    }

    public static class MNServerInfo {
        public int P2pType;
    }

    public static void Init() {
    }

    /** Logs in to the device server; the account's devices are then read from the app's server. */
    public static void Login(String userId, String idmToken, String domain, String nc) {
        MNDevices.login(ServerUrls.ALL_DEV_BY_GROUPS, userId, idmToken);
    }

    public static void Logout() {
        MNDevices.loggedIn = false;
    }

    public static void SetSocketMode(int mode) {
    }

    public static void SetDeviceSupportAbility(String sn, String json) {
    }

    public static void SetTaskCryptorPassword(long taskContext, String sn, String password) {
    }

    public static int GetDeviceLinkStatus(String sn) {
        return (MNDevices.reachable(sn) != null
                ? MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_LINKED
                : MNDeviceLinkStatusCode.MNDEVICE_LINK_STATUS_CODE_t.MNP2P_SESSION_STATUS_UNLINKED).ordinal();
    }

    /** Links follow the device's reachability here, so there is nothing to open or close. */
    public static void LinkToDevice(String sn, boolean isShared) {
    }

    public static void DestroyLink(String sn) {
    }

    public static MNServerInfo GetDeviceServerInfo(String sn, MNServerInfo info) {
        org.json.JSONObject d = MNDevices.reachable(sn);
        if (d != null && d.has("p2p_type")) info.P2pType = d.optInt("p2p_type");
        return info;
    }

    /** Wi-Fi signal and link mode: {"result":true,"params":{...}}; "" when the device can't be reached. */
    public static String GetDeviceBaseInfo(String sn, int timeoutS) {
        return MNDevices.report(sn, "signal");
    }

    /** Battery list: {"result":true,"params":[{"percent":..,"charging":..}]}. */
    public static String GetDevicePowerInfo(String sn, int timeoutS) {
        return MNDevices.report(sn, "battery");
    }

    public static String GetVideoStandard(String sn, int timeoutS) {
        return MNDevices.config(sn, "VideoStandard", "{\"method\":\"getConfig\"}");
    }

    public static String RequestAlertModeConfig(String sn, String json, int timeoutS) {
        return MNDevices.config(sn, "AlertMode", json);
    }

    public static String RequestLanguageConfig(String sn, String json, int timeoutS) {
        return MNDevices.config(sn, "Language", json);
    }

    public static String RequestTimeZoneConfig(String sn, String json, int timeoutS) {
        return MNDevices.config(sn, "TimeZone", json);
    }

    public static String RequestDeviceGetCapsConfig(String sn, String json, int timeoutS) {
        return MNDevices.config(sn, "Caps", json);
    }

    /** The device's cover: its picture as the server lists it. */
    public static String SdkCapturePicture(String sn) {
        org.json.JSONObject d = MNDevices.reachable(sn);
        if (d == null) return "";
        return new org.json.JSONObject(Map.of("deviceSn", sn, "imgUrl", d.optString("logo"))).toString();
    }

    /** Sends a request through the device's message tunnel; the answer comes to IMNEtsTunnelFace. */
    public static void RequestWithMsgTunnel(String sn, String json) {
        MNDevices.tunnel(sn, json);
    }
}
