package com.ralterio.camera.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The devices whose firmware upgrade the user has started and that are still upgrading. */
public class TipClickDevListMapTools {
    private static final TipClickDevListMapTools INSTANCE = new TipClickDevListMapTools();
    private final Map<String, String> map = new ConcurrentHashMap<>();

    public static TipClickDevListMapTools getInstance() {
        return INSTANCE;
    }

    public String getSn(String sn) {
        return sn == null ? null : map.get(sn);
    }

    public void removeSn(String sn) {
        if (sn != null) {
            map.remove(sn);
        }
    }
}
