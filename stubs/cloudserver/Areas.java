/* The replacement cloud server's area and app endpoints (stands in for the app's cloud areas, domains, app versions, ads and settings). */
package cloudserver;

import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cloudserver.CloudServer.Call;

/** Login method per area, the domain of an area or account (hosts on this machine), and the app's settings from the data. */
final class Areas {
    private Areas() {
    }

    /** The area with its domain: the one the data gives, else this server as the app called it. */
    private static JsonObject area(Call c, Data.Area a) {
        JsonObject o = new JsonObject();
        o.addProperty("domain", a.domain != null ? a.domain : c.host());
        o.addProperty("ac", a.ac);
        o.addProperty("cn_name", a.cn_name);
        o.addProperty("en_name", a.en_name);
        o.addProperty("nc", a.nc);
        return o;
    }

    static JsonObject loginMethod(Call c) {
        Data.Area a = c.data.area(c.str("nc"));
        if (a == null) return fail(5000, "unknown area");
        JsonObject data = new JsonObject();
        data.addProperty("method", a.method);
        data.addProperty("code", a.code);
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    /** The area of the phone's locale (its country part), else the first area, else none. */
    static JsonObject domain(Call c) {
        String locale = String.valueOf(c.str("locale"));
        Data.Area a = c.data.area(locale.substring(locale.replace('-', '_').indexOf('_') + 1));
        if (a == null && !c.data.areas.isEmpty()) a = c.data.areas.get(0);
        JsonObject o = ok();
        if (a != null) o.add("area", area(c, a));
        return o;
    }

    /** Where the account last signed in, and its area. */
    static JsonObject userDomainArea(Call c) {
        Data.Account account = c.data.account(c.str("name"));
        if (account == null) return fail(5000, "no such account");
        JsonObject o = ok();
        o.addProperty("last_domain_name", account.last_domain_name);
        o.addProperty("last_area_code", account.nc);
        Data.Area a = c.data.area(account.nc);
        if (a != null) o.add("area", area(c, a));
        return o;
    }

    static JsonObject appContent(Call c) {
        return ok();
    }

    static JsonObject phoneModels(Call c) {
        JsonObject o = ok();
        o.add("data", c.data.phone_models != null ? c.data.phone_models : new JsonArray());
        return o;
    }

    /** An app only when the data's version is newer than the asking one. */
    static JsonObject appUpgrade(Call c) {
        JsonObject o = ok();
        JsonObject app = c.data.app;
        if (app != null && app.has("version") && newer(app.get("version").getAsString(), String.valueOf(c.str("app_version")))) {
            JsonObject answer = app.deepCopy();
            answer.add("force_version", app.get("version"));
            o.add("app", answer);
        }
        return o;
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static JsonObject adverts(Call c) {
        JsonArray list = new JsonArray();
        String position = c.str("position");
        if (c.data.adverts != null && position != null && c.data.adverts.has(position)) {
            JsonObject item = new JsonObject();
            item.add("adverts", c.data.adverts.get(position));
            list.add(item);
        }
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    /** Usage points (registration funnel, video plays): logged. */
    static JsonObject point(Call c) {
        System.out.println("point " + c.body);
        return ok();
    }

    static JsonObject generalConfig(Call c) {
        JsonObject o = ok();
        String key = c.str("key");
        if (c.data.general_config != null && key != null && c.data.general_config.has(key)) {
            JsonObject config = new JsonObject();
            config.add("conf_value", c.data.general_config.get(key));
            o.add("general_config", config);
        }
        return o;
    }

    static JsonObject products(Call c) {
        JsonObject o = ok();
        o.add("data", c.data.products != null ? c.data.products : new JsonArray());
        return o;
    }
}
