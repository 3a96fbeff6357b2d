package com.ralterio.camera.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether an NVR channel exists, keyed by serial + channel number. */
public class NvrChannelsInfoManager {
    public static Map<String, Boolean> mNvrChannelsInfo = new ConcurrentHashMap<>();
}
