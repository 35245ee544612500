// Stand-in for the MVP framework's DataHelper (not served): size of a file or folder, deleting one.
package com.jess.arms.d;

import java.io.File;

public final class c {

    private c() {
    }

    /** Bytes in the file, or in everything under the folder. */
    public static long b(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += b(child);
            }
        }
        return size;
    }

    /** Deletes the file, or the folder with everything under it; true when it is gone. */
    public static boolean c(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                c(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
