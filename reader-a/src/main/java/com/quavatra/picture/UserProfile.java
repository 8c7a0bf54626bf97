/*
 * Derives display details for a cloud-backed user: an avatar URL, a nickname and a login flag. The
 * avatar and nickname first look for a field stored on the user. If it is empty, they read JSON
 * from the userInfo field, using keys chosen by whether loginType starts with "qq" or "weixin".
 * The login flag comes from a cached preference, not from the user object.
 */
package com.quavatra.picture;

import android.text.TextUtils;

import com.avos.avoscloud.AVUser;
import com.quavatra.base.R;
import com.quavatra.base.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
    /**
     * 获取用户头像地址
     *
     * @param user 用户AVObject
     */
    public static String getAvatarUrl(AVUser user) {
        if (user == null) {
            return "drawable://" + R.drawable.default_user_icon;
        }
        String photoUrl = user.getString("photo");
        if (!TextUtils.isEmpty(photoUrl)) {
            return photoUrl;
        }
        String loginType = user.getString("loginType");
        if (!TextUtils.isEmpty(loginType)) {
            String userInfo = user.getString("userInfo");
            // Any exception that escapes parsing falls back to the default icon. A login type that
            // is neither qq nor weixin, or a JSON error swallowed inside parseAvatarUrl, leaves
            // null instead.
            try {
                photoUrl = parseAvatarUrl(loginType, userInfo);
            } catch (Exception e) {
                e.printStackTrace();
                photoUrl = "drawable://" + R.drawable.default_user_icon;
            }
        } else {
            photoUrl = "drawable://" + R.drawable.default_user_icon;
        }

        return photoUrl;
    }

    private static String parseAvatarUrl(String loginType, String userInfo) {
        if (TextUtils.isEmpty(loginType)) {
            return null;
        }
        if (loginType.startsWith("qq")) {
            try {
                JSONObject userJson = new JSONObject(userInfo);
                // figureurl_qq_2 is preferred, with figureurl_qq_1 as fallback; if that key is
                // also missing it throws, and the result is null.
                if (userJson.has("figureurl_qq_2")) {
                    return userJson.getString("figureurl_qq_2");
                } else {
                    return userJson.getString("figureurl_qq_1");
                }

            } catch (JSONException e) {
                e.getMessage();
            }
        } else if (loginType.startsWith("weixin")) {
            try {
                JSONObject userJson = new JSONObject(userInfo);
                return userJson.getString("headimgurl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isLoggedIn() {
        // Login state depends only on a cached object id being non-empty, not on the current
        // AVUser session.
        String cachedObjectId = PrefsUtil.getString("LOGIN_STATUS");
        return !TextUtils.isEmpty(cachedObjectId);
    }

    public static String getNickname(AVUser user) {
        if (user != null) {
            String nickname = user.getString("nickname");
            if (!TextUtils.isEmpty(nickname)) {
                return nickname;
            }
            String loginType = user.getString("loginType");
            String userInfo = user.getString("userInfo");
            // An empty login type returns null, while JSON errors and unknown login types fall
            // through to the fixed default nickname at the end.
            if (TextUtils.isEmpty(loginType)) {
                return null;
            }
            if (loginType.startsWith("qq")) {
                try {
                    JSONObject userJson = new JSONObject(userInfo);

                    return userJson.getString("nickname");

                } catch (JSONException e) {
                    e.getMessage();
                }
            } else if (loginType.startsWith("weixin")) {
                try {
                    JSONObject userJson = new JSONObject(userInfo);
                    return userJson.getString("nickname");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "月经期安全期助理用户";
    }
}
