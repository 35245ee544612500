package com.syrania.btt.app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Saves downloads to files.
 */
public class FileUtils {

    public interface DownloadCallback {
        void onComplete();
    }

    /**
     * Writes the body to the file (creating its directory), then calls onComplete. If writing fails
     * the partial file is deleted and onComplete is not called.
     */
    public static void saveToFile(ResponseBody body, File file, DownloadCallback callback) {
        // If the directory can't be made, FileOutputStream throws and the catch below deletes and
        // returns.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            InputStream in = body.byteStream();
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    // Fixed 8 KB chunks keep memory use flat for a body of any size.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                // The body is closed whether or not the output file could be opened.
                body.close();
            }
        } catch (IOException e) {
            Timber.tag("FileUtils").w(e, "saving %s failed", file);
            // Leaves no partial file; the result is ignored since the file may never have been
            // created.
            file.delete();
            return;
        }
        // Outside the try, so an exception thrown by onComplete is not taken for a failed write;
        // it runs on the caller's thread.
        callback.onComplete();
    }
}
