// Stand-in for ShareSDK's Platform (not served). No platform client is installed here, so login
// (showUser) and share answer onError "client not installed" — unless a test's own call to
// completeWith(token) made this platform complete: then the account store holds that token and the
// listener gets onComplete. Answers arrive on the main looper, as the app's listeners touch the UI.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {

    /** Share type: open a WeChat mini program (ShareParams wxUserName and wxPath). */
    public static final int SHARE_WXMINIPROGRAM = 11;

    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private String completionToken;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return !TextUtils.isEmpty(db.getToken());
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    // No client is installed here, so single sign-on or not gives the same answer.
    public void SSOSetting(boolean disabled) {
    }

    /** Login: completes with the user's token, or fails as the client is not installed. */
    public void showUser(String account) {
        HashMap<String, Object> result = new HashMap<>();
        if (completionToken != null) result.put("token", completionToken);
        answer(ACTION_USER_INFOR, result);
    }

    /** Share: completes with the shared values, or fails as the client is not installed. */
    public void share(ShareParams params) {
        answer(ACTION_SHARE, new HashMap<>(params.values));
    }

    /**
     * For tests: from now on login and share on this platform complete, leaving token (and, for
     * WeChat, the union id) in the account store; null restores "client not installed".
     */
    public void completeWith(String token) {
        completionToken = token;
    }

    /** The account-store keys a completed action sets to the token. */
    protected String[] tokenKeys() {
        return new String[]{"token"};
    }

    private void answer(int action, HashMap<String, Object> result) {
        String token = completionToken;
        if (token != null) {
            for (String key : tokenKeys()) db.put(key, token);
        }
        PlatformActionListener target = listener;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) {
                target.onComplete(this, action, result);
            } else {
                target.onError(this, action, new Throwable("client not installed"));
            }
        });
    }

    public static class ShareParams {

        final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setWxPath(String wxPath) {
            values.put("wxPath", wxPath);
        }

        public void setWxUserName(String wxUserName) {
            values.put("wxUserName", wxUserName);
        }
    }
}
