/*
 * Deletes a file by path; returns false for a directory, a missing path or a delete that fails.
 */
package com.ralterio.camera.utils;

import java.io.File;

public class FileUtil {
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
