package com.syrania.btt.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Values kept in one SharedPreferences file. Objects are stored as Base64 of their Java
 * serialization.
 */
public class SpUtils {
    private static final String FILE_NAME = "app_config";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float; any other value is stored as its string.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is put as a null string, which removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply writes to disk in the background; reads right after already see the value in
        // memory.
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    /**
     * True while the key was never written, e.g. the first-run flag before the guide is shown.
     */
    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, true);
    }

    public static void save(Context context, String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closed before toByteArray so the stream's buffered data reaches bytes.
            out.close();
            // NO_WRAP keeps the text on one line; getObject decodes with the same flag.
            getSp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            // A value that can't be serialized fails here and nothing is stored.
            e.printStackTrace();
        }
    }

    /**
     * Returns the object saved under the key, or null if none was saved or it can't be read back.
     */
    public static Object getObject(Context context, String key) {
        String encoded = getSp(context).getString(key, null);
        if (encoded == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which the catch below
            // turns into null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            // Bad Base64, a class that changed or is gone, or a corrupt stream all give null.
            e.printStackTrace();
            return null;
        }
    }
}
