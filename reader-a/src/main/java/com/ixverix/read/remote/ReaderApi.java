/*
 * Sends each user-side request as a small ordered form map to NovelApi.call on a ThreadPools
 * worker, then hands the outcome back through NovelApi.post. Text answers pass through text(),
 * which reduces any reply shape to one string, while login parses the reply into a MissUser and
 * list loads are handed whole to NovelApi.requestObjectList with the element class to build.
 * Nothing is kept between calls except the shared Gson instance, so the calls may be made in any
 * order.
 */
package com.ixverix.read.remote;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.welfare.TaskItem;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.util.ThreadPools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Client of the user side of the book server (same address setting as NovelApi): login (guest
 * "yk" or phone "mobile"), SMS code, profile, welfare tasks and sign-in, pay records, hot words,
 * reading reports. Answers come on the main thread. A call that answers a text gives the server's
 * "msg" text, or "" when the request failed; login gives the MissUser, or null on failure.
 */
public class ReaderApi {
    /**
     * Shared by every login parse on the worker threads; it holds no per-call data.
     */
    private static final Gson gson = new Gson();

    /**
     * Builds the form from key, value pairs in argument order; a trailing key with no value is
     * dropped and a repeated key keeps its last value, so form("a", "1", "b") gives {a=1}. The
     * LinkedHashMap keeps the fields in the order given.
     */
    private static Map<String, String> form(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The reply's "msg" (or the reply itself when it is a plain value); "" when there is none. */
    static String text(JsonElement reply) {
        // A missing reply, as when the request failed, and a JSON null both give the empty text
        // that callers treat as failure.
        if (reply == null || reply.isJsonNull()) {
            return "";
        }
        if (reply.isJsonObject()) {
            JsonElement msg = ((JsonObject) reply).get("msg");
            return msg == null || msg.isJsonNull() ? "" : msg.getAsString();
        }
        // A bare string or number reply is its own text, so "ok" gives ok; an array has no msg and
        // comes back as its JSON text.
        return reply.isJsonPrimitive() ? reply.getAsString() : reply.toString();
    }

    /**
     * Shared path of every text call: the network call runs off the caller's thread and its result
     * is reduced to text there.
     */
    private static void postText(final String path, final Map<String, String> form, final ObjectCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                final String text = text(NovelApi.call(path, null, form));
                // The request is still sent with a null callback; the fire-and-forget calls such
                // as saveHotWord rely on this, and only the delivery is skipped.
                if (callback == null) {
                    return;
                }
                NovelApi.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(text);
                    }
                });
            }
        });
    }

    /** Signs a user in (type "yk" for a guest, "mobile" for a phone user) and answers their MissUser. */
    public static void login(String userName, String channel, String loginType, final ObjectCallback callback) {
        // Built on the caller's thread, so the worker only reads the finished map.
        final Map<String, String> form = form("userName", userName, "channel", channel, "loginType", loginType);
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                JsonElement reply = NovelApi.call("user/login", null, form);
                MissUser user = null;
                try {
                    if (reply != null && reply.isJsonObject()) {
                        JsonElement data = ((JsonObject) reply).get("data");
                        // Reads the user from the "data" object when the reply wraps it, else from
                        // the top-level reply; a reply that is not an object, or fails to parse,
                        // leaves the user null.
                        user = gson.fromJson(data != null && data.isJsonObject() ? data : reply, MissUser.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final MissUser result = user;
                NovelApi.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike postText there is no null check here, so login needs a non-null
                        // callback.
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    /** Sends an SMS code to the phone; answers the code the server reports as sent. */
    public static void sendSmsCode(String phone, ObjectCallback callback) {
        postText("user/sms", form("phone", phone), callback);
    }

    /** Checks the SMS code; answers "success!" when it matches. */
    public static void verifySmsCode(String phone, String smsCode, String channel, ObjectCallback callback) {
        postText("user/verify", form("phone", phone, "code", smsCode, "channel", channel), callback);
    }

    public static void updateUserInfo(String like, String userName, String nickName, int sex, String birthday, String city,
                                      ObjectCallback callback) {
        // sex goes as its decimal text, so 1 gives "1"; null arguments go into the form as null
        // values.
        postText("user/update", form("like", like, "userName", userName, "nickName", nickName, "sex", String.valueOf(sex),
                "birthday", birthday, "city", city), callback);
    }

    public static void updateUserPhoto(String userName, String photoUrl, ObjectCallback callback) {
        postText("user/photo", form("userName", userName, "photo", photoUrl), callback);
    }

    public static void userSignIn(String userName, ObjectCallback callback) {
        postText("welfare/sign", form("userName", userName), callback);
    }

    public static void receiveTicket(String taskId, ObjectCallback callback) {
        postText("welfare/receive", form("taskId", taskId), callback);
    }

    public static void reportAddToShelf(String userName, ObjectCallback callback) {
        // The four report calls share one path and differ only in the "task" value: add_shelf,
        // share, normal_share or read_time.
        postText("welfare/report", form("userName", userName, "task", "add_shelf"), callback);
    }

    public static void reportShare(String userName, ObjectCallback callback) {
        postText("welfare/report", form("userName", userName, "task", "share"), callback);
    }

    public static void reportNormalShare(String userName, ObjectCallback callback) {
        postText("welfare/report", form("userName", userName, "task", "normal_share"), callback);
    }

    public static void reportReadTime(String userName, ObjectCallback callback) {
        postText("welfare/report", form("userName", userName, "task", "read_time"), callback);
    }

    /** The days (as "yyyy-MM-dd" text) the user signed in. */
    public static void loadSignInDays(String userName, ObjectListCallback callback) {
        // Each list call lets NovelApi.requestObjectList build elements of the given class; here
        // every element is a plain String.
        NovelApi.requestObjectList("welfare/signdays", form("userName", userName), null, String.class, callback);
    }

    public static void loadNewUserTasks(String userName, ObjectListCallback callback) {
        NovelApi.requestObjectList("welfare/tasks", form("userName", userName, "kind", "new"), null, TaskItem.class, callback);
    }

    public static void loadNormalTasks(String userName, ObjectListCallback callback) {
        NovelApi.requestObjectList("welfare/tasks", form("userName", userName, "kind", "normal"), null, TaskItem.class, callback);
    }

    /** The tickets the user got from tasks. */
    public static void loadUserTasks(String userName, ObjectListCallback callback) {
        NovelApi.requestObjectList("welfare/history", form("userName", userName), null, TaskItem.class, callback);
    }

    public static void loadPayRecords(String userName, ObjectListCallback callback) {
        // Pay records are parsed with the same TaskItem class as the welfare lists.
        NovelApi.requestObjectList("wallet/records", form("userName", userName), null, TaskItem.class, callback);
    }

    /** Search words others look for most, as text. */
    public static void loadHotWords(ObjectListCallback callback) {
        // No form is sent; the same "search/hot" path with a form is how saveHotWord adds a word.
        NovelApi.requestObjectList("search/hot", null, null, String.class, callback);
    }

    public static void saveHotWord(String articleName, String keyword) {
        // No callback, so the msg text is computed and dropped.
        postText("search/hot", form("articleName", articleName, "keyword", keyword), null);
    }

    public static void uploadReadRecord(String userName, String articleId, String chapterId) {
        postText("user/record", form("userName", userName, "articleId", articleId, "chapterId", chapterId), null);
    }

    /** Counts one opening of a book. */
    public static void openArticle(String articleId) {
        postText("novels/open", form("articleId", articleId), null);
    }
}
