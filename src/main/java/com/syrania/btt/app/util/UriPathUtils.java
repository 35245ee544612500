package com.syrania.btt.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked file's Uri.
 */
public class UriPathUtils {

    /**
     * The path of a file: Uri, or the MediaStore DATA column of a content: Uri; null otherwise.
     */
    public static String getPath(Context context, Uri uri) {
        // A Uri without a scheme gives null here and falls through to return null.
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A provider without a DATA column throws IllegalArgumentException, at the query or at
            // getColumnIndexOrThrow.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                // An empty cursor falls through to return null.
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }
}
