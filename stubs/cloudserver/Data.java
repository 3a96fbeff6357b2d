/* The replacement cloud server's state (stands in for the app's cloud server's database): loaded from the start data file, kept in memory. */
package cloudserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The field names are the data file's keys (see README). Fields marked transient never come from the file: the
 * time a device may still record on the duration cloud ({@link Device#left}) and the end of its cloud storage
 * ({@link Device#cloud_until}) are given only by receiving a free trial on the shop page, or by a test that writes
 * them here. The server handles one request at a time under this object's lock; a test that writes while the
 * server runs synchronizes on it too.
 */
public final class Data {
    public List<Area> areas = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Device> devices = new ArrayList<>();
    /** The newest app: version, force_upgrade, upgrade_prompt, desc, url (no key = no update). */
    public JsonObject app;
    /** Adverts per position ("loading", "banner"): lists of SplashGuideBean.AdvertsBean objects. */
    public JsonObject adverts;
    public JsonArray phone_models;
    /** The products that can be added (AddDeviceBean data). */
    public JsonArray products;
    /** Firmware general config values by key (conf_value). */
    public JsonObject general_config;

    /** Verification codes by phone or e-mail. */
    final transient Map<String, Code> codes = new HashMap<>();
    /** Signed-in sessions by access token. */
    final transient Map<String, Session> sessions = new HashMap<>();
    /** Refresh logins by refresh_id. */
    final transient Map<String, Session> refreshes = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    public static class Area {
        public String nc, ac, cn_name, en_name;
        /** host:port of the area's server; none = this server. */
        public String domain;
        /** First sign-in method: 1 one-key, 2 SMS, 3 password, 4 third party. */
        public int method;
        /** 0 = the area takes SMS verification codes. */
        public int code;
    }

    public static class Account {
        public String user_id, phone, ac, nc, email, password, nickname, avatar;
        /** When the account's deletion was asked for (ms), 0 = none pending. */
        public long logout_time;
        public int pushenable = 1, sleepenable;
        public String sleep_time;
        /** host:port the account last signed in at. */
        public String last_domain_name;
        public List<Group> groups = new ArrayList<>();
        transient Map<String, String> pushTokens = new HashMap<>();
    }

    public static class Group {
        public String groupId, groupName;
        /** Serial numbers of the account's devices in the group (a device is in one group at most). */
        public List<String> devices = new ArrayList<>();
    }

    public static class Device {
        /** user_id of the owner. */
        public String owner;
        /** The device as the app lists it (DevicesBean fields) with the device-side keys the SDK stand-in reads. */
        public JsonObject info = new JsonObject();
        public List<Share> shares = new ArrayList<>();
        /** Duration cloud seconds of the free trial on offer, and whether it was received. */
        public long trial_seconds;
        public boolean trial_received;
        /** Cloud storage days of the free trial on offer, and whether it was received. */
        public int cloud_trial_days;
        public boolean cloud_trial_received;
        /** {current, latest: FirmwareVerBean.FirmwaresBean}: an upgrade is offered while latest.version differs. */
        public JsonObject firmware;
        public JsonArray alarms = new JsonArray(), presets = new JsonArray(), time_machine = new JsonArray();
        /** Duration cloud seconds the device may still record. */
        public transient long left;
        /** End of the device's cloud storage (ms), 0 = none. */
        public transient long cloud_until;
        /** A 4G device's data package as cover info reports it (remainDays, remainTrafficPercent, stateForTrail ...), null = none. */
        public transient JsonObject four_g;
        public transient List<Plan> plans = new ArrayList<>();

        public String sn() {
            return info.get("sn").getAsString();
        }

        public String id() {
            return info.get("id").getAsString();
        }

        public int online() {
            return info.has("online") ? info.get("online").getAsInt() : 0;
        }
    }

    /** A share of a device to another account, with its authority bits (1 live, 2 cloud alarm, 4 talk, 8 config). */
    public static class Share {
        public String user_id;
        public int authority;
        public boolean accepted;
    }

    /** A duration cloud recording plan: state 0 waiting, 1 recording, 2 paused, 3 ended; times in ms, durations in s. */
    public static class Plan {
        public String id;
        public int state;
        public long start_time, end_time, record_duration, real_record_duration, timezone_seconds;
        /** Up to when the recording has been counted (ms). */
        long counted;
    }

    static class Code {
        String code;
        long sent;
    }

    static class Session {
        Account account;
        String access_token, idm_token, refresh_code;
    }

    /** The data of a file, or an empty server for null. */
    static Data load(String file) throws IOException {
        Data d = new Data();
        if (file != null) {
            try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                d = new Gson().fromJson(r, Data.class);
            }
        }
        for (Account a : d.accounts) {
            if (a.user_id == null) a.user_id = d.newUserId();
        }
        for (Device v : d.devices) {
            if (!v.info.has("id")) v.info.addProperty("id", v.sn());
        }
        return d;
    }

    static String random(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    String newUserId() {
        String id;
        do id = "u" + random(8); while (account(id) != null);
        return id;
    }

    /** The account with this user id, phone or e-mail. */
    public Account account(String user) {
        if (user == null || user.isEmpty()) return null;
        for (Account a : accounts) {
            if (user.equals(a.user_id) || user.equals(a.phone) || user.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    /** The verification code last sent to the phone or e-mail (what the console shows), null when none. */
    public synchronized String code(String to) {
        Code c = codes.get(to);
        return c == null ? null : c.code;
    }

    /** The device with this serial number or id. */
    public Device device(String snOrId) {
        if (snOrId == null) return null;
        for (Device v : devices) {
            if (snOrId.equals(v.sn()) || snOrId.equals(v.id())) return v;
        }
        return null;
    }

    public Area area(String nc) {
        for (Area a : areas) {
            if (a.nc != null && a.nc.equalsIgnoreCase(nc)) return a;
        }
        return null;
    }

    /** The authority the account has on the device: 0 own, the share's bits for an accepted share, -1 none. */
    static int authority(Account a, Device v) {
        if (a.user_id.equals(v.owner)) return 0;
        for (Share s : v.shares) {
            if (a.user_id.equals(s.user_id) && s.accepted) return s.authority;
        }
        return -1;
    }

    /** The account's devices in their order: its own, then those shared to it. */
    List<Device> devicesOf(Account a) {
        List<Device> list = new ArrayList<>();
        for (Device v : devices) {
            if (authority(a, v) >= 0) list.add(v);
        }
        return list;
    }

    static Group groupOf(Account a, Device v) {
        for (Group g : a.groups) {
            if (g.devices.contains(v.sn())) return g;
        }
        return null;
    }
}
