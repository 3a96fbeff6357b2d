/* Stand-in for the camera devices behind the device SDK: what each serial number reports, and the hand-in for runs and tests. */
package MNSDK;

import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNRingFace;
import MNSDK.inface.IMNServerMsgFace;
import MNSDK.inface.IMNlowPowerDeviceFace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One JSON object per serial number: the device record the server lists ("sn", "online" 0 offline / 1 online /
 * 2 asleep, "logo") and what the device itself would report: "signal" (the params of GetDeviceBaseInfo),
 * "battery" (list of {percent, charging}), "tf_card" ({state, fileSystem}, absent without a card), "configs"
 * (params per config kind: AlertMode, Language, TimeZone, VideoStandard, Caps and the configManager
 * names), "definitions" (magicBox product definitions) and "p2p_type". A run or a test changes a device with
 * {@link #update}, rings it with {@link #ring} and sends a server message with {@link #serverMessage}.
 */
public final class MNDevices {
    static final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    static final ExecutorService sdkThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "MNSDK");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger pointers = new AtomicInteger(1);
    static volatile boolean loggedIn;

    private MNDevices() {
    }

    /** Merges the given state into the device (creating it), and tells the app what changed. */
    public static void update(String sn, String stateJson) {
        try {
            JSONObject state = new JSONObject(stateJson);
            state.put("sn", sn);
            JSONObject device = devices.computeIfAbsent(sn, k -> new JSONObject());
            int before;
            synchronized (device) {
                before = device.optInt("online", 0);
                merge(device, state);
            }
            int now = device.optInt("online", 0);
            if (before != now && loggedIn) {
                onlineChanged(sn, now);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The device rings: the JSON (deviceSn, alarmId, alarmTime, type) goes to the ring listeners. */
    public static void ring(String sn, String json) {
        sdkThread.execute(() -> {
            for (IMNRingFace l : MNRingProcessor.getInstance().listeners) l.OnRingCall(json, 0);
        });
    }

    /** A message of the SDK's server (JSON of ServerMsgBean: actionType, deviceSn) for the app. */
    public static void serverMessage(String json) {
        sdkThread.execute(() -> {
            for (IMNServerMsgFace l : MNServerMsgProcessor.getInstance().listeners) l.OnServerMsg(json);
        });
    }

    private static void onlineChanged(String sn, int online) {
        if (online == 1) {
            sdkThread.execute(() -> {
                String data = new JSONObject(Map.of("deviceSn", sn, "state", "online")).toString();
                for (IMNRingFace l : MNRingProcessor.getInstance().listeners) l.OnDevOnline(data, 0);
                for (IMNlowPowerDeviceFace l : MNlowPowerOnLineProcessor.getInstance().listeners) l.OnCallOut(sn);
            });
        }
        serverMessage(new JSONObject(Map.of("actionType", online == 1 ? 5 : online == 2 ? 8 : 6, "deviceSn", sn)).toString());
    }

    static void login(String deviceListUrl, String userId, String idmToken) {
        if (deviceListUrl != null) {
            try {
                collect(new JSONTokener(post(deviceListUrl, userId, idmToken)).nextValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loggedIn = true;
        sdkThread.execute(() -> {
            for (IMNAPPIDMFace l : MNAPPIDMProcessor.getInstance().listeners) l.OnIDMServerLoginStatus(1);
        });
    }

    private static String post(String url, String userId, String idmToken) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("idm_token", idmToken);
        c.setRequestProperty("user_id", userId);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    /** Every object in the server's answer that has an "sn" is a device of the account, in the state the server gives. */
    private static void collect(Object node) throws JSONException {
        if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) collect(a.get(i));
        } else if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            if (o.optString("sn", "").length() > 0) {
                devices.put(o.getString("sn"), new JSONObject(o.toString()));
                return;
            }
            for (Iterator<String> it = o.keys(); it.hasNext(); ) collect(o.get(it.next()));
        }
    }

    static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            Object v = from.get(k);
            if (v instanceof JSONObject && into.opt(k) instanceof JSONObject) {
                merge(into.getJSONObject(k), (JSONObject) v);
            } else {
                into.put(k, v);
            }
        }
    }

    /** The device if it can answer now: logged in, known and online. */
    static JSONObject reachable(String sn) {
        JSONObject d = sn == null ? null : devices.get(sn);
        return loggedIn && d != null && d.optInt("online", 0) == 1 ? d : null;
    }

    static JSONObject configs(JSONObject device) throws JSONException {
        JSONObject c = device.optJSONObject("configs");
        if (c == null) {
            c = new JSONObject();
            device.put("configs", c);
        }
        return c;
    }

    static String answer(boolean result, Object params) {
        try {
            JSONObject o = new JSONObject().put("result", result);
            if (params != null) o.put("params", params);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A getConfig answers the stored params of the kind; a setConfig merges its params into them. */
    static String config(String sn, String kind, String request) {
        JSONObject d = reachable(sn);
        if (d == null) return "";
        try {
            JSONObject req = new JSONObject(request);
            synchronized (d) {
                JSONObject all = configs(d);
                if ("setConfig".equals(req.optString("method"))) {
                    JSONObject stored = all.optJSONObject(kind);
                    if (stored == null) all.put(kind, stored = new JSONObject());
                    merge(stored, req.optJSONObject("params") == null ? new JSONObject() : req.getJSONObject("params"));
                    return answer(true, null);
                }
                JSONObject stored = all.optJSONObject(kind);
                return answer(true, stored == null ? new JSONObject() : new JSONObject(stored.toString()));
            }
        } catch (JSONException e) {
            return answer(false, null);
        }
    }

    /** What the device reports under a state key, or a failed answer when it has nothing to say. */
    static String report(String sn, String key) {
        JSONObject d = reachable(sn);
        if (d == null) return "";
        Object v = d.opt(key);
        return v == null ? answer(false, null) : answer(true, v);
    }

    /** A message-tunnel request; the answer, with the request's id, goes to the tunnel listeners. */
    static void tunnel(String sn, String json) {
        sdkThread.execute(() -> {
            JSONObject d = reachable(sn);
            if (d == null) return;
            try {
                String reply;
                synchronized (d) {
                    reply = handle(d, new JSONObject(json)).toString();
                }
                for (IMNEtsTunnelFace l : MNEtsTtunelProcessor.getInstance().listeners) l.OnEtsTunnel(sn, reply, 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /** The camera's position "ptz" {x, y, zoom} (a direction turns it one step) and its presets {slot: position}. */
    private static boolean ptz(JSONObject d, String method, JSONObject p) throws JSONException {
        JSONObject pos = d.optJSONObject("ptz");
        if (pos == null || "ptz.reset".equals(method)) d.put("ptz", pos = new JSONObject("{\"x\":0,\"y\":0,\"zoom\":1}"));
        JSONObject presets = d.optJSONObject("ptz_presets");
        if (presets == null) d.put("ptz_presets", presets = new JSONObject());
        String slot = p.optString("slot");
        switch (method) {
            case "ptz.control":
                String dir = p.optString("direction");
                pos.put("x", pos.getInt("x") + (dir.endsWith("RIGHT") ? 1 : dir.endsWith("LEFT") ? -1 : 0));
                pos.put("y", pos.getInt("y") + (dir.endsWith("UP") ? 1 : dir.endsWith("DOWN") ? -1 : 0));
                return true;
            case "ptz.zoom":
                pos.put("zoom", pos.getDouble("zoom") * p.optDouble("scale", 1));
                return true;
            case "ptz.setPreset":
                presets.put(slot, new JSONObject(pos.toString()));
                return true;
            case "ptz.gotoPreset":
                if (!presets.has(slot)) return false;
                d.put("ptz", new JSONObject(presets.getJSONObject(slot).toString()));
                return true;
            case "ptz.removePreset":
                return presets.remove(slot) != null;
            default:
                return true;
        }
    }

    private static JSONObject handle(JSONObject d, JSONObject req) throws JSONException {
        JSONObject reply = new JSONObject().put("id", req.optInt("id"));
        JSONObject params = req.optJSONObject("params");
        String name = params == null ? "" : params.optString("name");
        JSONObject tf = d.optJSONObject("tf_card");
        switch (req.optString("method")) {
            case "system.multicall": {
                JSONArray calls = req.optJSONArray("params");
                JSONArray answers = new JSONArray();
                for (int i = 0; calls != null && i < calls.length(); i++) {
                    answers.put(handle(d, calls.getJSONObject(i)).toString());
                }
                return reply.put("result", true).put("params", answers);
            }
            case "global.keepAlive":
            case "devStorage.releaseDevice":
                return reply.put("result", true);
            case "storage.getDeviceNames":
                return reply.put("result", true).put("params", tf == null ? JSONObject.NULL : new JSONArray().put("sd"));
            case "storage.getDevice":
                return tf == null ? reply.put("result", false) : reply.put("result", pointers.getAndIncrement());
            case "devStorage.getDeviceInfo": {
                if (tf == null) return reply.put("result", false);
                JSONObject device = new JSONObject();
                if (tf.has("state")) device.put("state", tf.get("state"));
                if (tf.has("fileSystem")) {
                    device.put("partitions", new JSONArray().put(new JSONObject().put("fileSystem", tf.get("fileSystem"))));
                }
                return reply.put("result", true).put("params", new JSONObject().put("device", device));
            }
            case "magicBox.getProductDefinition": {
                JSONObject defs = d.optJSONObject("definitions");
                if (defs == null || !defs.has(name)) return reply.put("result", false);
                return reply.put("result", true).put("params", new JSONObject().put("definition", defs.get(name)));
            }
            case "configManager.getConfig": {
                Object table = configs(d).opt(name);
                return reply.put("result", true).put("params", new JSONObject().put("table", table == null ? JSONObject.NULL : table));
            }
            case "configManager.setConfig":
                configs(d).put(name, params.opt("table"));
                return reply.put("result", true);
            case "ptz.control":
            case "ptz.reset":
            case "ptz.zoom":
            case "ptz.setPreset":
            case "ptz.gotoPreset":
            case "ptz.removePreset":
                return reply.put("result", ptz(d, req.getString("method"), params)).put("params", d.get("ptz"));
            default:
                return reply.put("result", false);
        }
    }
}
