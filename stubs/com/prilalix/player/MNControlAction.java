/* Stand-in for the video player library's play modes. */
package com.prilalix.player;

public class MNControlAction {
    public enum MN_VIDEO {
        MN_VIDEO_MODEL_LIVE
    }
}
