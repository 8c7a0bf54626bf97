// Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform): no share/sign-in client is
// present, so authorize() and share() answer "cancelled" through the listener (on the main thread).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void authorize() {
        answerCancelled(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        answerCancelled(ACTION_SHARE);
    }

    private void answerCancelled(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }

    /** The signed-in user's data; empty, since no one can sign in. */
    public static class PlatformDb {
        private final HashMap<String, String> values = new HashMap<String, String>();

        public String getUserId() {
            return values.get("userID");
        }

        public String getToken() {
            return values.get("token");
        }

        public String getUserName() {
            return values.get("nickname");
        }
    }

    /** What to share. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }

        public void setWxUserName(String userName) {
            put("wxUserName", userName);
        }

        public void setWxPath(String path) {
            put("wxPath", path);
        }

        public void setWxMiniProgramType(int type) {
            put("wxMiniProgramType", type);
        }
    }
}
