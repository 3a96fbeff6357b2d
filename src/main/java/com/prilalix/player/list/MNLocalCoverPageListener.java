/*
 * MNLocalCoverPageManager calls this on whichever thread calls coverPageChanged.
 */
package com.prilalix.player.list;

public interface MNLocalCoverPageListener {
    void onLocalCoverPageChanged();
}
