/*
 * Contract for asking which phone models need the special socket mode, and for cancelling that
 * request.
 */
package com.ralterio.camera.activity.enter.mvp.phonespecial;

public interface PhoneSpecialSocketPresenter {
    void getSpecialPhone();

    void unAttachView();
}
