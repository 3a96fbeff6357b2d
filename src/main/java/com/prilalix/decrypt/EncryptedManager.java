/*
 * EncryptedDeviceManager calls notifyEncryptedData on a change; each notice gets the next version
 * and reaches every subscriber present then.
 */
package com.prilalix.decrypt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its subscribers when a device's encryption changes, so its pictures are shown again.
 */
public class EncryptedManager {
    private static final EncryptedManager INSTANCE = new EncryptedManager();
    private final List<EncryptedLinstener> linsteners = new CopyOnWriteArrayList<>();
    private int version;

    public static EncryptedManager getInstance() {
        return INSTANCE;
    }

    public void subscribe(EncryptedLinstener linstener) {
        if (!linsteners.contains(linstener)) {
            linsteners.add(linstener);
        }
    }

    public void unsubscribe(EncryptedLinstener linstener) {
        linsteners.remove(linstener);
    }

    void notifyEncryptedData(String sn, String value) {
        int v;
        // The lock keeps two concurrent notices from taking the same number; for example, the
        // third notice carries 3.
        synchronized (this) {
            v = ++version;
        }
        // The list iterates a snapshot, so a listener may unsubscribe during the loop.
        for (EncryptedLinstener linstener : linsteners) {
            linstener.onEncryptedDataNotify(sn, value, v);
        }
    }
}
