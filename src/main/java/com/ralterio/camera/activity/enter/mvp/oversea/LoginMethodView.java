/*
 * Tells the caller whether LoginMethodPresenterImpl fetched and stored the area's login method.
 */
package com.ralterio.camera.activity.enter.mvp.oversea;

public interface LoginMethodView {
    void onLoginMethodSuccess();

    void onLoginMethodError();
}
