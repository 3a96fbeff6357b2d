package com.prilalix.decrypt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, per encrypted device, the password its pictures and video are decrypted with ("" while unknown).
 */
public class EncryptedDeviceManager {
    private static final EncryptedDeviceManager INSTANCE = new EncryptedDeviceManager();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    public static EncryptedDeviceManager getInstance() {
        return INSTANCE;
    }

    /** Records whether the device is encrypted; a change is told to EncryptedManager's subscribers. */
    public void initDeviceCryptorPassword(String devName, String sn, boolean encrypted) {
        boolean changed = encrypted ? passwords.putIfAbsent(sn, "") == null : passwords.remove(sn) != null;
        if (changed) {
            EncryptedManager.getInstance().notifyEncryptedData(sn, getCurrentPassword(sn));
        }
    }

    public boolean isEncrypted(String sn) {
        return passwords.containsKey(sn);
    }

    public String getCurrentPassword(String sn) {
        String password = passwords.get(sn);
        return password == null ? "" : password;
    }
}
