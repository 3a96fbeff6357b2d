/* The replacement cloud server's duration cloud recording endpoints (stands in for the app's cloud recording plans and their billing: unpaid). */
package cloudserver;

import static cloudserver.CloudServer.CLOUD_ALARM;
import static cloudserver.CloudServer.NOT_FOUND;
import static cloudserver.CloudServer.OWNER;
import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import cloudserver.CloudServer.Call;

/**
 * A device records on plans out of the seconds it has left ({@link Data.Device#left}: nothing unless a free trial
 * was received on the shop page or a test gave paid time). Plans run by the clock: waiting until their start,
 * recording (or paused) until their end, then ended; recording seconds are taken from what is left.
 */
final class Durations {
    private static final long PAST_MS = 5 * 60_000L, DAY_MS = 86_400_000L;

    private Durations() {
    }

    /** Brings the device's plans up to now. */
    static void advance(Data.Device v, long now) {
        for (Data.Plan p : v.plans) {
            if (p.state == 0 && now >= p.start_time) {
                p.state = 1;
                p.counted = p.start_time;
            }
            if (p.state == 1) {
                long seconds = Math.min((Math.min(now, p.end_time) - p.counted) / 1000,
                        Math.min(p.record_duration - p.real_record_duration, v.left));
                if (seconds > 0) {
                    p.real_record_duration += seconds;
                    p.counted += seconds * 1000;
                    v.left -= seconds;
                }
            }
            if (p.state != 3 && (now >= p.end_time || p.real_record_duration >= p.record_duration)) p.state = 3;
        }
    }

    /** Seconds left that no waiting, recording or paused plan holds. */
    private static long configurable(Data.Device v) {
        long held = 0;
        for (Data.Plan p : v.plans) if (p.state != 3) held += p.record_duration - p.real_record_duration;
        return Math.max(0, v.left - held);
    }

    private static Data.Device device(Call c, int right) {
        Data.Device v = c.device("device_id", right);
        if (v != null) advance(v, System.currentTimeMillis());
        return v;
    }

    /** The own device that holds the plan of the key, brought up to now. */
    private static Data.Device deviceOf(Call c, String key) {
        for (Data.Device v : c.data.devicesOf(c.account)) {
            if (Data.authority(c.account, v) == 0 && plan(v, c.str(key)) != null) {
                advance(v, System.currentTimeMillis());
                return v;
            }
        }
        return null;
    }

    private static Data.Plan plan(Data.Device v, String id) {
        for (Data.Plan p : v.plans) if (p.id.equals(id)) return p;
        return null;
    }

    /** can_receive_trial_pack 0 = a free trial is there to receive (on the shop page). */
    static JsonObject validity(Call c) {
        Data.Device v = device(c, CLOUD_ALARM);
        if (v == null) return fail(NOT_FOUND, "no such device");
        JsonObject o = ok();
        o.addProperty("available_duration", v.left);
        o.addProperty("can_receive_trial_pack", v.trial_seconds > 0 && !v.trial_received ? 0 : 1);
        return o;
    }

    /** Waiting plans first by start, then recording and paused ones, then ended ones newest first; page_no from 0. */
    static JsonObject list(Call c) {
        Data.Device v = device(c, CLOUD_ALARM);
        if (v == null) return fail(NOT_FOUND, "no such device");
        List<Data.Plan> sorted = new ArrayList<>(v.plans);
        sorted.sort(Comparator.comparingInt((Data.Plan p) -> p.state == 0 ? 0 : p.state == 3 ? 2 : 1)
                .thenComparingLong(p -> p.state == 3 ? -p.start_time : p.start_time));
        long size = c.num("page_size") > 0 ? c.num("page_size") : 50;
        JsonArray plans = new JsonArray();
        int waiting = 0;
        for (int i = 0; i < sorted.size(); i++) {
            Data.Plan p = sorted.get(i);
            if (p.state == 0) waiting++;
            if (i / size == c.num("page_no")) plans.add(json(v, p));
        }
        JsonObject data = new JsonObject();
        data.addProperty("configurable_duration", configurable(v));
        data.addProperty("wait_record_num", waiting);
        data.addProperty("available_duration", v.left);
        data.add("plans", plans);
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private static JsonObject json(Data.Device v, Data.Plan p) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        f.setTimeZone(new SimpleTimeZone((int) p.timezone_seconds * 1000, "device"));
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", "video-" + f.format(new Date(p.start_time)));
        o.addProperty("state", p.state);
        o.addProperty("start_time", p.start_time);
        o.addProperty("end_time", p.end_time);
        o.addProperty("record_duration", p.record_duration);
        o.addProperty("real_record_duration", p.real_record_duration);
        o.add("device_name", v.info.get("dev_name"));
        o.add("video_cover", v.info.get("logo"));
        return o;
    }

    /** start_time ms, record_duration s: 4003 offline, 4007 length, 4008 start past or beyond a day, 4005 over the time left, 4004 overlap. */
    static JsonObject set(Call c) {
        Data.Device v = device(c, OWNER);
        if (v == null) return fail(NOT_FOUND, "no such device");
        long now = System.currentTimeMillis(), start = c.num("start_time"), duration = c.num("record_duration");
        long end = start + duration * 1000;
        if (v.online() != 1) return fail(4003, "the device is offline");
        if (duration <= 0 || duration > DAY_MS / 1000) return fail(4007, "the length is out of range");
        if (start < now - PAST_MS || start > now + DAY_MS) return fail(4008, "the start is out of range");
        if (duration > configurable(v)) return fail(4005, "not enough recording time left");
        for (Data.Plan p : v.plans) {
            if (start < p.end_time && end > p.start_time) return fail(4004, "the plan overlaps another");
        }
        Data.Plan p = new Data.Plan();
        p.id = "p" + Data.random(10);
        p.start_time = start;
        p.end_time = end;
        p.record_duration = duration;
        p.timezone_seconds = c.num("timezone_seconds");
        if (start <= now) {
            p.state = 1;
            p.counted = now;
        }
        v.plans.add(p);
        return ok();
    }

    /** A recording plan is paused before it can go (4021). */
    static JsonObject delete(Call c) {
        Data.Device v = deviceOf(c, "id");
        if (v == null) return fail(4002, "no such plan");
        Data.Plan p = plan(v, c.str("id"));
        if (p.state == 1) return fail(4021, "a recording plan cannot be deleted");
        v.plans.remove(p);
        return ok();
    }

    /** Pauses a recording plan. */
    static JsonObject stop(Call c) {
        Data.Device v = deviceOf(c, "id");
        if (v == null) return fail(4002, "no such plan");
        Data.Plan p = plan(v, c.str("id"));
        if (p.state == 3) return fail(4010, "the plan has ended");
        if (p.state != 1) return fail(4001, "the plan is not recording");
        p.state = 2;
        return ok();
    }

    /** Resumes a paused plan on an online device. */
    static JsonObject recover(Call c) {
        Data.Device v = deviceOf(c, "id");
        if (v == null) return fail(4002, "no such plan");
        Data.Plan p = plan(v, c.str("id"));
        if (v.online() != 1) return fail(5999, "the device is offline");
        if (p.state == 3) return fail(4010, "the plan has ended");
        if (p.state != 2) return fail(4001, "the plan is not paused");
        p.state = 1;
        p.counted = System.currentTimeMillis();
        return ok();
    }

    /** Ends a plan now; what it did not record is free again. */
    static JsonObject finish(Call c) {
        Data.Device v = deviceOf(c, "id");
        if (v == null) return fail(4002, "no such plan");
        Data.Plan p = plan(v, c.str("id"));
        if (p.state == 3) return fail(4010, "the plan has ended");
        p.state = 3;
        p.end_time = Math.max(p.start_time, Math.min(p.end_time, System.currentTimeMillis()));
        return ok();
    }

    /** The plan's recorded span (no video is stored here). */
    static JsonObject videos(Call c) {
        Data.Device v = deviceOf(c, "plan_id");
        if (v == null) return fail(4002, "no such plan");
        Data.Plan p = plan(v, c.str("plan_id"));
        JsonArray data = new JsonArray();
        if (p.real_record_duration > 0 && c.num("page_start") == 0) {
            JsonObject o = new JsonObject();
            o.addProperty("start_time", p.start_time);
            o.addProperty("end_time", p.start_time + p.real_record_duration * 1000);
            data.add(o);
        }
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }
}
