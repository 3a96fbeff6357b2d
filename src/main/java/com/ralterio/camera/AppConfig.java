package com.ralterio.camera;

public class AppConfig {
    /** True: the privacy policy and terms open as web pages; false: as the app's own text. */
    public static boolean USER_H5_Privacy_And_Service = false;
}
