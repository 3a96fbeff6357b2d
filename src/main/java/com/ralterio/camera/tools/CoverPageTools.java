/*
 * Hands out increasing request ids and remembers, for each id, the channel and serial of a cover
 * request, so the reply can be matched back by id. Entries stay until clear empties the whole map.
 */
package com.ralterio.camera.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Request id -> device and channel of a cover image waiting for its upload URL. */
public class CoverPageTools {
    private static final AtomicInteger ID = new AtomicInteger();
    private static final CoverPageTools INSTANCE = new CoverPageTools();
    private final Map<Integer, Object[]> map = new ConcurrentHashMap<>();

    public static int getId() {
        return ID.incrementAndGet();
    }

    public static CoverPageTools getInstance() {
        return INSTANCE;
    }

    public void add(int id, int channelId, String sn) {
        // Stored as {channelId, sn}; the getters read index 0 and index 1.
        map.put(id, new Object[]{channelId, sn});
    }

    public int getChannelId(int id) {
        Object[] v = map.get(id);
        // An unknown id gives channel 0; getSn gives null for it.
        return v == null ? 0 : (Integer) v[0];
    }

    public String getSn(int id) {
        Object[] v = map.get(id);
        return v == null ? null : (String) v[1];
    }

    public void clear() {
        map.clear();
    }
}
