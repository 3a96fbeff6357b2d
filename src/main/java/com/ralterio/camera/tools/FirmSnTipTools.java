package com.ralterio.camera.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The devices with new firmware to offer, keyed by getId(sn). */
public class FirmSnTipTools {
    private static final FirmSnTipTools INSTANCE = new FirmSnTipTools();
    private final Map<String, String> map = new ConcurrentHashMap<>();

    public static String getId(String sn) {
        return "firm_" + sn;
    }

    public static FirmSnTipTools getInstance() {
        return INSTANCE;
    }

    public void add(String id, String sn) {
        if (id != null && sn != null) {
            map.put(id, sn);
        }
    }

    public void RemoveSn(String id) {
        if (id != null) {
            map.remove(id);
        }
    }

    /** The serial if it is in the map, else null. */
    public String getSn(String sn) {
        return sn == null ? null : map.get(getId(sn));
    }
}
