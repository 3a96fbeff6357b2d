/*
 * A single shared listener list: register skips a listener already present, and coverPageChanged
 * calls each one on the caller's thread without saying which device changed.
 */
package com.prilalix.player.list;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the player has saved a device's local cover picture.
 */
public class MNLocalCoverPageManager {
    private static final MNLocalCoverPageManager INSTANCE = new MNLocalCoverPageManager();
    /**
     * Copy-on-write, so unregister may run while coverPageChanged is iterating.
     */
    private final List<MNLocalCoverPageListener> listeners = new CopyOnWriteArrayList<>();

    public static MNLocalCoverPageManager getInstance() {
        return INSTANCE;
    }

    public void register(MNLocalCoverPageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MNLocalCoverPageListener listener) {
        listeners.remove(listener);
    }

    public void coverPageChanged() {
        for (MNLocalCoverPageListener listener : listeners) {
            listener.onLocalCoverPageChanged();
        }
    }
}
