package com.ralterio.camera.activity.enter.login.umengonekey;

/** The extra controls of the one-key login page, set up before the token request and dropped after it. */
public interface AuthPageConfig {
    void configAuthPage();

    void onResume();

    void release();
}
