/*
 * Receives the result of ApHostpotPresenterImpl's request on the main thread.
 */
package com.ralterio.camera.activity.adddev.mvp.ap;

public interface ApHostpotView {
    void getApHostpotNameInfo(ApHostpotNameBean bean);

    void onError(String msg);
}
