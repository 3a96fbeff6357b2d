package com.ralterio.camera.utils;

import com.ralterio.camera.BaseApplication;

import java.io.File;

public class LocalStorageUtils {
    /** The directory, with a trailing separator, where downloaded app updates are kept. */
    public static String getUpdateApkDir() {
        File dir = new File(SystemLocale.getFilePath(BaseApplication.getContext()), "update");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
