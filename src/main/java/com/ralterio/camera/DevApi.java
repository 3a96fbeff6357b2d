package com.ralterio.camera;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Device-side names: log tags, tunnel commands and the shared device state maps. */
public class DevApi {
    public static final String HJZLOG = "HJZ";
    public static final String LogHjzConfig = "HjzConfig";
    /** Asks a device for its alert (sound and light) mode; the answer comes back with id 3333. */
    public static final String getAlertMode =
            "{\"id\":3333,\"method\":\"configManager.getConfig\",\"params\":{\"channel\":0,\"name\":\"AlertMode\"}}";
    /** Keeps a device's tunnel awake; sent every 5 s by KeepActiveManager. */
    public static final String keeplive = "{\"id\":3000,\"method\":\"global.keepAlive\",\"params\":null}";
    /** "keySn": the serial number of the device the live page shows. */
    public static final ConcurrentHashMap<String, String> devOnlineIsLiveHashMap = new ConcurrentHashMap<>();
    /** Serial numbers of low-power devices waiting to come online. */
    public static final Set<String> lowDevHashMap = ConcurrentHashMap.newKeySet();
}
