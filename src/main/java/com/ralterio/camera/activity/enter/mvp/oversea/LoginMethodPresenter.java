/*
 * Takes the nc that LoginPageManager puts before "method" as its MMKV key.
 */
package com.ralterio.camera.activity.enter.mvp.oversea;

public interface LoginMethodPresenter {
    void getLoginMethod(String nc);

    void getLoginMethodNoCallBack(String nc);

    void unAttachView();
}
