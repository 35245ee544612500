// Stand-in for the MVP framework's DataHelper (not served): size of a file or folder, deleting one.
package com.jess.arms.utils;

import java.io.File;

public final class DataHelper {

    private DataHelper() {
    }

    /** Bytes in the file, or in everything under the folder. */
    public static long getDirSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** Deletes the file, or the folder with everything under it; true when it is gone. */
    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
