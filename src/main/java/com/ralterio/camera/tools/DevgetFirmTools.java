/*
 * A counter of request ids plus a map from each id to the device serial its firmware query was
 * sent for.
 */
package com.ralterio.camera.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Request id -> device serial of a firmware version query. */
public class DevgetFirmTools {
    private static final AtomicInteger ID = new AtomicInteger();
    private static final DevgetFirmTools INSTANCE = new DevgetFirmTools();
    private final Map<Integer, String> map = new ConcurrentHashMap<>();

    public static int getId() {
        // The first id is 1, and ids rise by one per call even across threads.
        return ID.incrementAndGet();
    }

    public static DevgetFirmTools getInstance() {
        return INSTANCE;
    }

    public void add(int id, String sn) {
        map.put(id, sn);
    }

    public String getSn(int id) {
        // Null for an id that was never added; entries are never removed.
        return map.get(id);
    }
}
