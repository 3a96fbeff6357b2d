/* Small working replacement of the app's cloud server (accounts, areas, devices and groups, duration cloud, shop and policy pages) on the JDK's HTTP server. */
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on 127.0.0.1 at the port of the app's server setting (system property camera.server, default
 * http://127.0.0.1:18480/) or a given one. Each endpoint is one method of {@link Accounts}, {@link Areas},
 * {@link Devices}, {@link Durations} or {@link Pages}; this class routes to them, checks the access token and
 * writes the JSON answers. Alone: {@code CloudServer [data.json] [port]}; in a JVM: {@link #start} / {@link #stop},
 * and {@link #data()} reaches the state.
 */
public final class CloudServer {
    static final int OK = 2000;
    /** The access token (or idm token) is missing or not one the server issued. */
    static final int BAD_TOKEN = 3000;
    /** No such device or group for this account (or not with the right it needs). */
    static final int NOT_FOUND = 3001;
    /** Device rights for {@link Call#device}: any share, the owner alone, cloud alarms (AuthorityManager's bits). */
    static final int ANY = -1, OWNER = 0, CLOUD_ALARM = 2;

    interface Endpoint {
        JsonObject answer(Call c) throws Exception;
    }

    private static final class Route {
        final boolean signedIn;
        final Endpoint endpoint;

        Route(boolean signedIn, Endpoint endpoint) {
            this.signedIn = signedIn;
            this.endpoint = endpoint;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static Data data;

    static {
        open("/api/v3/verification_code/send", Accounts::sendCode);
        open("/api/v3/verification_code/verify", Accounts::verifyCode);
        open("/api/v3/users/register", Accounts::register);
        open("/api/v3/users/password/reset", Accounts::resetPassword);
        open("/api/v1/users/signin", Accounts::signIn);
        open("/api/v3/users/refresh_login", Accounts::refreshLogin);
        open("/api/v3/users/sms_login", Accounts::smsLogin);
        open("/api/v3/users/one_click_login", Accounts::oneClickLogin);
        open("/api/v3/oauth2/user_info", Accounts::thirdUserInfo);
        open("/api/v3/oauth2/third_login", Accounts::thirdLogin);
        open("/api/v1/push/unregister", Accounts::pushUnregister);
        signedIn("/api/v1/push/register", Accounts::pushRegister);
        signedIn("/api/v3/users/info", Accounts::userInfo);
        signedIn("/api/v1/users/signout", Accounts::signOut);
        signedIn("/api/v3/users/logout/cancel", Accounts::cancelLogout);
        signedIn("/api/v3/users/pushconfig/get", Accounts::pushConfig);
        signedIn("/api/v3/users/pushconfig/set", Accounts::setPushConfig);

        open("/api/v3/area/get_login_method", Areas::loginMethod);
        open("/api/v3/area/domain", Areas::domain);
        open("/api/v3/user/domain_area", Areas::userDomainArea);
        open("/api/v3/app/content/get", Areas::appContent);
        open("/api/v3/app_phone_model/list", Areas::phoneModels);
        open("/api/v3/app/upgrade/check", Areas::appUpgrade);
        open("/api/v3/adverts/list", Areas::adverts);
        open("/api/v3/point/register", Areas::point);
        signedIn("/api/v3/point/video", Areas::point);
        signedIn("/api/v3/firmGeneralConfig/detail", Areas::generalConfig);
        signedIn("/api/v3/app_add_product/list", Areas::products);

        signedIn("/api/v3/device/groups/all_devices", Devices::allDevices);
        signedIn("/api/v3/devices/light_weight", Devices::lightWeightDevices);
        signedIn("/api/v1/devices/", Devices::device);
        signedIn("/api/v3/devices/name/set", Devices::rename);
        signedIn("/api/v3/devices/online_state", Devices::onlineState);
        signedIn("/api/v3/devices/wakeup", Devices::wakeUp);
        signedIn("/api/v3/devices/cover_info", Devices::coverInfo);
        signedIn("/api/v3/devices/cover/update", Devices::coverUpdate);
        signedIn("/api/v3/oss/presigned_urls", Devices::presignedUrls);
        signedIn("/api/v3/devices/firmware/latest", Devices::firmware);
        signedIn("/api/v3/devices/in_use_package/list", Devices::inUsePackages);
        signedIn("/api/v3/ptz/preset/list", Devices::presets);
        signedIn("/api/v3/ptz/preset/add", Devices::addPreset);
        signedIn("/api/v3/ptz/preset/delete", Devices::deletePresets);
        signedIn("/api/v3/alarms/list", Devices::alarms);
        signedIn("/api/v3/alarms/state/modify", Devices::alarmState);
        signedIn("/api/v3/alarms/exist", Devices::unreadAlarmExist);
        signedIn("/api/v3/alarms/playback/day/exist", Devices::alarmsExist);
        signedIn("/api/v3/time_machine/list_image", Devices::timeMachine);
        signedIn("/api/v3/face/group/bind_device", Devices::faceBind);
        signedIn("/api/v3/face/usable_quantity", Devices::faceQuantity);
        signedIn("/api/v3/device_share/waiting", Devices::sharesWaiting);
        signedIn("/api/v3/device_share/receive", Devices::shareReceive);
        signedIn("/api/v3/device/groups", Devices::groups);
        signedIn("/api/v3/group/devices", Devices::groupDevices);
        signedIn("/api/v3/device/group/add", Devices::addGroup);
        signedIn("/api/v3/device/group/update", Devices::renameGroup);
        signedIn("/api/v3/device/group/delete", Devices::deleteGroup);
        signedIn("/api/v3/groups/sort", Devices::sortGroups);
        signedIn("/api/v3/group/devices/add", Devices::addToGroup);
        signedIn("/api/v3/group/devices/delete", Devices::removeFromGroup);

        signedIn("/api/v3/device_duration_plan/validity", Durations::validity);
        signedIn("/api/v3/device_duration_plan/list", Durations::list);
        signedIn("/api/v3/device_duration_plan/set", Durations::set);
        signedIn("/api/v3/device_duration_plan/delete", Durations::delete);
        signedIn("/api/v3/device_duration_plan/stop", Durations::stop);
        signedIn("/api/v3/device_duration_plan/recover", Durations::recover);
        signedIn("/api/v3/device_duration_plan/finish", Durations::finish);
        signedIn("/api/v3/device_duration_plan/video/list", Durations::videos);
    }

    private static void open(String path, Endpoint e) {
        ROUTES.put(path, new Route(false, e));
    }

    private static void signedIn(String path, Endpoint e) {
        ROUTES.put(path, new Route(true, e));
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : null, args.length > 1 ? Integer.parseInt(args[1]) : settingPort());
    }

    /** The port of the app's server setting. */
    public static int settingPort() {
        URI uri = URI.create(System.getProperty("camera.server", "http://127.0.0.1:18480/"));
        return uri.getPort() > 0 ? uri.getPort() : 80;
    }

    /** Starts on the setting's port with the data file (null = an empty server). */
    public static Data start(String dataFile) throws IOException {
        return start(dataFile, settingPort());
    }

    /** Starts on the given port (0 = any free one, see {@link #port()}) with the data file (null = empty). */
    public static synchronized Data start(String dataFile, int port) throws IOException {
        stop();
        data = Data.load(dataFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CloudServer::handle);
        server.start();
        System.out.println("cloud server: http://127.0.0.1:" + port() + "/" + (dataFile == null ? "" : " data " + dataFile));
        return data;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The running server's state, for tests (null before the first start). */
    public static synchronized Data data() {
        return data;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (Pages.serves(path)) {
                synchronized (data) {
                    Pages.serve(ex, data);
                }
                return;
            }
            Route route = ROUTES.get(path.startsWith("/api/v1/devices/") ? "/api/v1/devices/" : path);
            if (route == null) {
                send(ex, 404, "text/plain", "no such endpoint");
                return;
            }
            JsonObject answer;
            synchronized (data) {
                Call c = new Call(ex, data);
                if (route.signedIn && (c.account = c.signedIn()) == null) {
                    answer = fail(BAD_TOKEN, "not signed in");
                } else {
                    answer = route.endpoint.answer(c);
                }
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + answer.get("code"));
            send(ex, 200, "application/json; charset=utf-8", answer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("msg", "ok");
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** One request: its JSON body, query and form fields, and the signed-in account. */
    static final class Call {
        final HttpExchange ex;
        final Data data;
        final JsonObject body;
        final Map<String, String> query = new HashMap<>();
        Data.Account account;

        Call(HttpExchange ex, Data data) throws IOException {
            this.ex = ex;
            this.data = data;
            fields(ex.getRequestURI().getRawQuery(), query);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject json = new JsonObject();
            if (text.startsWith("{")) {
                json = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                fields(text, query);
            }
            body = json;
        }

        private static void fields(String raw, Map<String, String> into) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        /** A field of the body, else of the query; null when absent. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.get(key);
        }

        long num(String key) {
            String s = str(key);
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        }

        List<String> list(String key) {
            List<String> list = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement i : e.getAsJsonArray()) list.add(i.getAsString());
            }
            return list;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** host:port the app called this server at. */
        String host() {
            String h = header("Host");
            return h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
        }

        /** The account of the access token (header, query or body), or of the SDK's idm_token and user_id headers. */
        Data.Account signedIn() {
            String token = header("access_token");
            if (token == null || token.isEmpty()) token = str("access_token");
            Data.Session s = token == null ? null : data.sessions.get(token);
            if (s != null) return s.account;
            String idm = header("idm_token");
            for (Data.Session i : data.sessions.values()) {
                if (idm != null && idm.equals(i.idm_token) && i.account.user_id.equals(header("user_id"))) return i.account;
            }
            return null;
        }

        /** The device named by the key if the account owns it or has the share bit on it (ANY: any share, OWNER: none). */
        Data.Device device(String key, int bit) {
            Data.Device v = data.device(str(key));
            int authority = v == null ? -1 : Data.authority(account, v);
            return authority < 0 || (authority > 0 && bit >= 0 && (authority & bit) == 0) ? null : v;
        }
    }

    /** A JSON array of the strings. */
    static JsonArray array(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }
}
