package com.ralterio.camera.activity.adddev.mvp.ap;

public interface ApHostpotPresenter {
    /** Reads the server's general config value under key, of the given type. */
    void getApHostpotData(String key, int type);
}
