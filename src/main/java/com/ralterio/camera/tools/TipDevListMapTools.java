package com.ralterio.camera.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The devices whose firmware prompt the user closed, keyed by getId(sn). */
public class TipDevListMapTools {
    private static final TipDevListMapTools INSTANCE = new TipDevListMapTools();
    private final Map<String, String> map = new ConcurrentHashMap<>();

    public static String getId(String sn) {
        return "tip_" + sn;
    }

    public static TipDevListMapTools getInstance() {
        return INSTANCE;
    }

    public void add(String id, String sn) {
        if (id != null && sn != null) {
            map.put(id, sn);
        }
    }

    /** The serial if it is in the map, else null. */
    public String getSn(String sn) {
        return sn == null ? null : map.get(getId(sn));
    }
}
