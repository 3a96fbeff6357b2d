/* The replacement cloud server's web pages: the shop (a billing stand-in that sells nothing and hands out free trials), the policy pages and the captcha page. */
package cloudserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import cloudserver.CloudServer.Call;

/**
 * /h5/shop?kind=&device_id=&access_token= (POST receives the device's free trial), /h5/privacy, /h5/terms,
 * /h5/help, /h5/feedback, and /appv2/humanver.html, whose check hands {ret, ticket, randstr} to the app's jsBridge.
 */
final class Pages {
    private static final String NO_PAYMENT = "<p>Payment is not available here: no package can be bought.</p>";

    private Pages() {
    }

    static boolean serves(String path) {
        return path.startsWith("/h5/") || path.equals("/appv2/humanver.html");
    }

    static void serve(HttpExchange ex, Data data) throws IOException {
        Call c = new Call(ex, data);
        String path = ex.getRequestURI().getPath();
        String page;
        switch (path) {
            case "/appv2/humanver.html":
                page = captcha(c);
                break;
            case "/h5/shop":
                page = shop(c);
                break;
            case "/h5/privacy":
                page = page("Privacy policy", "<p>This server keeps the account, device and plan data that the app sends, in memory only, until it stops.</p>");
                break;
            case "/h5/terms":
                page = page("Terms of service", "<p>This server stands in for the camera cloud; it stores no video and sells nothing.</p>");
                break;
            case "/h5/help":
                page = page("Device offline", "<p>Check that the camera has power and network, then pull down the device list to refresh it.</p>");
                break;
            case "/h5/feedback":
                page = page("Feedback", "<p>No feedback yet.</p>");
                break;
            default:
                CloudServer.send(ex, 404, "text/plain", "no such page");
                return;
        }
        CloudServer.send(ex, 200, "text/html; charset=utf-8", page);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** One tap passes the check: the ticket and randstr go to the app's jsBridge.getData. */
    private static String captcha(Call c) {
        String answer = "{\"ret\":0,\"ticket\":\"" + Data.token() + "\",\"randstr\":\"" + Data.random(6) + "\"}";
        boolean zh = "zh-cn".equals(c.str("lang"));
        return page(zh ? "安全验证" : "Security check", "<button id=\"check\" onclick='window.jsBridge ? jsBridge.getData(JSON.stringify("
                + answer + ")) : (this.innerText = \"done\")'>" + (zh ? "点击完成验证" : "Tap to verify") + "</button>");
    }

    /**
     * kind duration / receive_duration (duration cloud), cloud / receive_cloud(_24h) (cloud storage), flow (4G), renewal: no
     * payment is taken here; a free trial that the device's data offers can be received once.
     */
    private static String shop(Call c) {
        Data.Account a = c.signedIn();
        if (a == null) return page("Shop", "<p>Sign in again.</p>");
        Data.Device v = c.data.device(c.str("device_id"));
        if (v == null || Data.authority(a, v) != 0) return page("Shop", NO_PAYMENT);
        String kind = String.valueOf(c.str("kind"));
        boolean duration = kind.contains("duration"), cloud = kind.contains("cloud");
        String done = "";
        if ("POST".equals(c.ex.getRequestMethod())) {
            if (duration && v.trial_seconds > 0 && !v.trial_received) {
                v.trial_received = true;
                v.left += v.trial_seconds;
                done = "<p>Received: " + v.trial_seconds / 60 + " minutes of cloud recording.</p>";
            } else if (cloud && v.cloud_trial_days > 0 && !v.cloud_trial_received) {
                v.cloud_trial_received = true;
                v.cloud_until = Math.max(v.cloud_until, System.currentTimeMillis()) + v.cloud_trial_days * 86_400_000L;
                done = "<p>Received: " + v.cloud_trial_days + " days of cloud storage.</p>";
            }
        }
        String trial = duration && v.trial_seconds > 0 && !v.trial_received ? v.trial_seconds / 60 + " minutes of cloud recording"
                : cloud && v.cloud_trial_days > 0 && !v.cloud_trial_received ? v.cloud_trial_days + " days of cloud storage" : null;
        String form = trial == null ? "" : "<form method=\"post\"><input type=\"hidden\" name=\"kind\" value=\"" + escape(kind)
                + "\"><input type=\"hidden\" name=\"device_id\" value=\"" + escape(v.id())
                + "\"><input type=\"hidden\" name=\"access_token\" value=\"" + escape(c.str("access_token"))
                + "\"><button id=\"receive\">Receive the free trial: " + trial + "</button></form>";
        return page("Shop: " + escape(v.info.has("dev_name") ? v.info.get("dev_name").getAsString() : v.sn()),
                done + form + NO_PAYMENT);
    }
}
