/*
 * Keeps one lazily created MediaPlayer shared process-wide through static methods; getPlayer
 * creates it on demand, release frees and forgets it, and start and pause do nothing when none
 * exists.
 */
package app.media;

import android.media.MediaPlayer;

public class PlayerHolder {
    private static MediaPlayer player;

    public static MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public static void release(){
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void start(){
        if (player != null) {
            player.start();
        }
    }

    public static void pause(){
        if (player != null) {
            player.pause();
        }
    }
}
