/* The replacement cloud server's device, share and group endpoints (stands in for the app's cloud device records). */
package cloudserver;

import static cloudserver.CloudServer.ANY;
import static cloudserver.CloudServer.CLOUD_ALARM;
import static cloudserver.CloudServer.NOT_FOUND;
import static cloudserver.CloudServer.OWNER;
import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cloudserver.CloudServer.Call;

/** The account's devices (own and accepted shares) as DevicesBean, their groups, shares, covers, firmware and alarms. */
final class Devices {
    private static final String[] LIGHT_KEYS = {"id", "sn", "dev_name", "type", "online", "logo"};

    private Devices() {
    }

    /** The device as the account sees it: its authority (0 own), whether it is shared out, its group. */
    private static JsonObject bean(Call c, Data.Device v, boolean light) {
        JsonObject o = new JsonObject();
        if (light) {
            for (String k : LIGHT_KEYS) if (v.info.has(k)) o.add(k, v.info.get(k));
        } else {
            o = v.info.deepCopy();
        }
        int authority = Data.authority(c.account, v);
        boolean shared = false;
        for (Data.Share s : v.shares) shared |= s.accepted;
        Data.Group g = Data.groupOf(c.account, v);
        o.addProperty("authority", authority);
        o.addProperty("shared", authority == 0 && shared ? 1 : 0);
        o.addProperty("groupId", g == null ? "" : g.groupId);
        return o;
    }

    private static JsonObject list(Call c, boolean light) {
        JsonArray list = new JsonArray();
        for (Data.Device v : c.data.devicesOf(c.account)) list.add(bean(c, v, light));
        JsonObject o = ok();
        o.add("devices", list);
        return o;
    }

    private static JsonObject with(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    /** Also the SDK stand-in's seed call, signed in by idm_token and user_id. */
    static JsonObject allDevices(Call c) {
        return list(c, false);
    }

    static JsonObject lightWeightDevices(Call c) {
        return list(c, true);
    }

    /** GET /api/v1/devices/{sn}. */
    static JsonObject device(Call c) {
        c.query.put("sn", c.ex.getRequestURI().getPath().substring("/api/v1/devices/".length()));
        Data.Device v = c.device("sn", ANY);
        return v == null ? fail(NOT_FOUND, "no such device") : with("data", bean(c, v, false));
    }

    static JsonObject rename(Call c) {
        Data.Device v = c.device("sn", OWNER);
        if (v == null) return fail(NOT_FOUND, "no such device");
        String name = String.valueOf(c.str("dev_name")).trim();
        if (!name.matches("[\\p{L}\\p{N} _.()\\-]{1,32}")) return fail(5004, "the name has characters not supported");
        v.info.addProperty("dev_name", name);
        return ok();
    }

    static JsonObject onlineState(Call c) {
        Data.Device v = c.device("sn", ANY);
        if (v == null) return fail(NOT_FOUND, "no such device");
        JsonObject o = ok();
        o.addProperty("state", v.online());
        return o;
    }

    /** Asleep devices (online 2) wake and come online, as the device SDK's stand-in then reports. */
    static JsonObject wakeUp(Call c) {
        for (String sn : c.list("sns")) {
            Data.Device v = c.data.device(sn);
            if (v != null && Data.authority(c.account, v) >= 0 && v.online() == 2) {
                v.info.addProperty("online", 1);
                MNSDK.MNDevices.update(v.sn(), "{\"online\":1}");
            }
        }
        return ok();
    }

    /** The cloud state of each device: no paid package here (auto-deduction 1 = none); a received cloud trial runs until cloud_until. */
    static JsonObject coverInfo(Call c) {
        JsonArray data = new JsonArray();
        long now = System.currentTimeMillis();
        for (String sn : c.list("sns")) {
            Data.Device v = c.data.device(sn);
            if (v == null || Data.authority(c.account, v) < 0) continue;
            boolean unread = false;
            for (JsonElement a : v.alarms) unread |= a.getAsJsonObject().has("status") && a.getAsJsonObject().get("status").getAsInt() == 0;
            JsonObject o = new JsonObject();
            o.addProperty("sn", v.sn());
            o.addProperty("awaitStartUpTime", 0);
            o.addProperty("stateForTrail", -1);
            o.addProperty("stateForNormal", 0);
            o.addProperty("remainTrafficPercent", -100);
            o.addProperty("fourGAutoDeduction", 1);
            o.addProperty("storageAutoDeduction", 1);
            o.addProperty("remainDays", 0);
            o.addProperty("storage_received", v.cloud_trial_days > 0 && !v.cloud_trial_received ? 0 : 1);
            o.addProperty("storageServiceState", v.cloud_until > now ? 1 : 0);
            o.addProperty("cloudStoreDays", v.cloud_until == 0 ? -1 : Math.max(0, (v.cloud_until - now) / 86_400_000.0));
            o.addProperty("haveUnreadAlarm", unread);
            if (v.four_g != null) for (String k : v.four_g.keySet()) o.add(k, v.four_g.get(k));
            data.add(o);
        }
        return with("data", data);
    }

    /** A device's cover picture of a channel (0 = its logo). */
    static JsonObject coverUpdate(Call c) {
        Data.Device v = c.device("sn", ANY);
        if (v == null) return fail(NOT_FOUND, "no such device");
        long channel = c.num("channel");
        if (channel == 0) v.info.addProperty("logo", c.str("url"));
        JsonArray images = v.info.has("channel_images") ? v.info.getAsJsonArray("channel_images") : new JsonArray();
        for (Iterator<JsonElement> it = images.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("channel_no").getAsLong() == channel) it.remove();
        }
        JsonObject image = new JsonObject();
        image.addProperty("channel_no", channel);
        image.addProperty("image_url", c.str("url"));
        images.add(image);
        v.info.add("channel_images", images);
        return ok();
    }

    /** Each address with a signature for reading it. */
    static JsonObject presignedUrls(Call c) {
        JsonArray urls = new JsonArray();
        for (String url : c.list("urls")) {
            JsonObject o = new JsonObject();
            o.addProperty("presignedurl", url + (url.contains("?") ? "&" : "?") + "signature=" + Data.token());
            urls.add(o);
        }
        return with("urls", urls);
    }

    /** An upgrade while the data's latest firmware differs from the current one. */
    static JsonObject firmware(Call c) {
        Data.Device v = c.device("sn", ANY);
        if (v == null) return fail(NOT_FOUND, "no such device");
        JsonArray firmwares = new JsonArray();
        JsonObject o = ok();
        if (v.firmware != null) {
            JsonElement current = v.firmware.get("current");
            JsonObject latest = v.firmware.getAsJsonObject("latest");
            o.add("currentVersion", current);
            if (latest != null && !latest.get("version").equals(current)) firmwares.add(latest);
        }
        o.add("firmwares", firmwares);
        return o;
    }

    static JsonObject inUsePackages(Call c) {
        Data.Device v = c.device("device_id", ANY);
        if (v == null) return fail(NOT_FOUND, "no such device");
        JsonArray data = new JsonArray();
        if (v.cloud_until > System.currentTimeMillis()) {
            JsonObject p = new JsonObject();
            p.addProperty("name", "Cloud storage");
            p.addProperty("end_time", v.cloud_until);
            data.add(p);
        }
        return with("data", data);
    }

    static JsonObject presets(Call c) {
        Data.Device v = c.device("device_id", ANY);
        return v == null ? fail(NOT_FOUND, "no such device") : with("list", v.presets);
    }

    /** A preset the live view collected in a slot of the device (which keeps its position there). */
    static JsonObject addPreset(Call c) {
        Data.Device v = c.device("device_id", ANY);
        if (v == null) return fail(NOT_FOUND, "no such device");
        JsonObject p = new JsonObject();
        p.addProperty("id", Data.token());
        p.addProperty("postion_id", c.str("postion_id"));
        v.presets.add(p);
        return ok();
    }

    static JsonObject deletePresets(Call c) {
        List<String> ids = c.list("ids");
        for (Data.Device v : c.data.devicesOf(c.account)) {
            for (Iterator<JsonElement> it = v.presets.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().getAsJsonObject().get("id").getAsString())) it.remove();
            }
        }
        return ok();
    }

    static JsonObject alarms(Call c) {
        Data.Device v = c.device("device_id", CLOUD_ALARM);
        return v == null ? fail(NOT_FOUND, "no such device") : with("list", v.alarms);
    }

    /** state 1 = read (the alarm's status). */
    static JsonObject alarmState(Call c) {
        for (Data.Device v : c.data.devicesOf(c.account)) {
            for (JsonElement a : v.alarms) {
                JsonObject alarm = a.getAsJsonObject();
                if (alarm.has("alarmId") && alarm.get("alarmId").getAsString().equals(c.str("alarm_id"))) {
                    alarm.addProperty("status", c.num("state"));
                    return ok();
                }
            }
        }
        return fail(NOT_FOUND, "no such alarm");
    }

    /** unreadAlarmExist 1 while an alarm of the account's devices is unread (status 0). */
    static JsonObject unreadAlarmExist(Call c) {
        int unread = 0;
        for (Data.Device v : c.data.devicesOf(c.account)) {
            for (JsonElement a : v.alarms) {
                JsonObject alarm = a.getAsJsonObject();
                if (!alarm.has("status") || alarm.get("status").getAsInt() == 0) unread = 1;
            }
        }
        JsonObject o = ok();
        o.addProperty("unreadAlarmExist", unread);
        return o;
    }

    static JsonObject alarmsExist(Call c) {
        return c.device("device_id", ANY) == null ? fail(NOT_FOUND, "no such device") : ok();
    }

    /** GET ?id=sn. */
    static JsonObject timeMachine(Call c) {
        Data.Device v = c.device("id", ANY);
        return v == null ? fail(NOT_FOUND, "no such device") : with("data", v.time_machine);
    }

    static JsonObject faceBind(Call c) {
        return c.device("device_id", OWNER) == null ? fail(NOT_FOUND, "no such device") : ok();
    }

    static JsonObject faceQuantity(Call c) {
        return ok();
    }

    /** Devices shared to the account and not yet accepted, with their owner. */
    static JsonObject sharesWaiting(Call c) {
        JsonArray list = new JsonArray();
        for (Data.Device v : c.data.devices) {
            for (Data.Share s : v.shares) {
                if (!s.accepted && c.account.user_id.equals(s.user_id)) {
                    Data.Account owner = c.data.account(v.owner);
                    JsonObject user = new JsonObject();
                    user.addProperty("phone", owner == null ? null : owner.phone);
                    user.addProperty("email", owner == null ? null : owner.email);
                    JsonObject o = new JsonObject();
                    o.addProperty("sn", v.sn());
                    o.add("device_user", user);
                    list.add(o);
                }
            }
        }
        return with("share_devices", list);
    }

    /** accept 1 joins the device to the account's list, 0 refuses the share. */
    static JsonObject shareReceive(Call c) {
        Data.Device v = c.data.device(c.str("sn"));
        for (Iterator<Data.Share> it = v == null ? null : v.shares.iterator(); it != null && it.hasNext(); ) {
            Data.Share s = it.next();
            if (!s.accepted && c.account.user_id.equals(s.user_id)) {
                if (c.num("accept") == 1) s.accepted = true;
                else it.remove();
                return ok();
            }
        }
        return fail(NOT_FOUND, "no such share");
    }

    private static Data.Group group(Call c) {
        for (Data.Group g : c.account.groups) {
            if (g.groupId.equals(c.str("group_id"))) return g;
        }
        return null;
    }

    static JsonObject groups(Call c) {
        JsonArray data = new JsonArray();
        List<Data.Device> mine = c.data.devicesOf(c.account);
        for (Data.Group g : c.account.groups) {
            int count = 0;
            for (Data.Device v : mine) if (g.devices.contains(v.sn())) count++;
            JsonObject o = new JsonObject();
            o.addProperty("groupId", g.groupId);
            o.addProperty("groupName", g.groupName);
            o.addProperty("count", count);
            data.add(o);
        }
        return with("data", data);
    }

    static JsonObject groupDevices(Call c) {
        Data.Group g = group(c);
        if (g == null) return fail(NOT_FOUND, "no such group");
        JsonArray data = new JsonArray();
        for (Data.Device v : c.data.devicesOf(c.account)) if (g.devices.contains(v.sn())) data.add(bean(c, v, false));
        return with("data", data);
    }

    static JsonObject addGroup(Call c) {
        Data.Group g = new Data.Group();
        g.groupId = "g" + Data.random(8);
        g.groupName = c.str("group_name");
        c.account.groups.add(g);
        return ok();
    }

    static JsonObject renameGroup(Call c) {
        Data.Group g = group(c);
        if (g == null) return fail(NOT_FOUND, "no such group");
        g.groupName = c.str("group_name");
        return ok();
    }

    /** Its devices become unclassified. */
    static JsonObject deleteGroup(Call c) {
        Data.Group g = group(c);
        if (g == null) return fail(NOT_FOUND, "no such group");
        c.account.groups.remove(g);
        return ok();
    }

    /** The groups in the given order; groups not named keep theirs after them. */
    static JsonObject sortGroups(Call c) {
        List<Data.Group> sorted = new ArrayList<>();
        for (String id : c.list("group_ids")) {
            for (Data.Group g : c.account.groups) if (g.groupId.equals(id) && !sorted.contains(g)) sorted.add(g);
        }
        for (Data.Group g : c.account.groups) if (!sorted.contains(g)) sorted.add(g);
        c.account.groups = sorted;
        return ok();
    }

    /** Moves the devices (ids or serial numbers) into the group, out of any other. */
    static JsonObject addToGroup(Call c) {
        Data.Group g = group(c);
        if (g == null) return fail(NOT_FOUND, "no such group");
        for (String id : c.list("device_ids")) {
            Data.Device v = c.data.device(id);
            if (v == null || Data.authority(c.account, v) < 0) continue;
            for (Data.Group other : c.account.groups) other.devices.remove(v.sn());
            g.devices.add(v.sn());
        }
        return ok();
    }

    static JsonObject removeFromGroup(Call c) {
        Data.Group g = group(c);
        if (g == null) return fail(NOT_FOUND, "no such group");
        for (String id : c.list("device_ids")) {
            Data.Device v = c.data.device(id);
            if (v != null) g.devices.remove(v.sn());
        }
        return ok();
    }
}
