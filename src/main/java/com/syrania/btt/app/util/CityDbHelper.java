package com.syrania.btt.app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

/**
 * The city database downloaded from the server (table city with columns name and cityid). It is
 * saved into the app's databases directory, so this helper opens it by name.
 */
public class CityDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "citydb.db";
    public static final String TABLE_NAME = "city";
    private static final int DB_VERSION = 1;

    private Context context;

    public CityDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Only the application context is kept, so the helper holds no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * The directory the downloaded database is saved in, ending with a separator: the app's
     * databases directory (external or not), so the download is this helper's database.
     */
    public static String getStorageDirectory(Context context, boolean external) {
        return context.getDatabasePath(DB_NAME).getParent() + File.separator;
    }

    /**
     * True if the database file is there and holds the city table.
     */
    public boolean isDatabaseExists() {
        File file = context.getDatabasePath(DB_NAME);
        // A missing file or a directory at this path counts as absent, and openDatabase is not
        // tried.
        if (!file.isFile()) {
            return false;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Opened on its own and read-only, not through the helper, so a check never creates a
            // file or runs onCreate.
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // sqlite_master lists the schema; a row of type table with this name means the table
            // is there.
            cursor = db.rawQuery("select name from sqlite_master where type=? and name=?",
                    new String[]{"table", TABLE_NAME});
            return cursor.moveToFirst();
        } catch (SQLiteException e) {
            // A corrupt file or one that is not a database counts as absent.
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Makes the downloaded file this helper's database: it is saved at the database path already.
     *
     * @throws IOException if there is no downloaded database or it has no city table
     */
    public void createDatabase() throws IOException {
        // This only verifies: nothing is copied, since the download already sits at the database
        // path.
        if (!isDatabaseExists()) {
            throw new IOException("no " + TABLE_NAME + " table in " + context.getDatabasePath(DB_NAME));
        }
    }

    /**
     * The tables come with the downloaded file; nothing to create.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Left empty: raising DB_VERSION only restamps the file's version and changes no tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The server's file may carry any version; it is used as it is.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
