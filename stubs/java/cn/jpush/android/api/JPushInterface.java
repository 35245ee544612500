// Stand-in for JPush (not served): no push service here; it keeps the alias and tags the app sets
// (cleared by init) and logs them.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static String alias;
    private static Set<String> tags = new HashSet<>();

    public static void init(Context context) {
        alias = null;
        tags = new HashSet<>();
        Log.d(TAG, "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.d(TAG, "setAlias " + sequence + ": " + alias);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = new HashSet<>(tags);
        Log.d(TAG, "setTags " + sequence + ": " + tags);
    }
}
