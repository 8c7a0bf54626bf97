/*
 * Moves question and answer records between the cloud store and the app's QuestionModel and
 * AnswerModel objects. Each list loader builds an AVQuery, runs a blocking find on a pool thread,
 * copies each row's columns into model fields and hands the list to a ListCallback. The same
 * column-to-field mapping appears in every loader and is mirrored by the two save methods. Saving
 * an answer first passes its content through uploadLocalImages, so local image paths become
 * uploaded URLs before the row is written. The viewer and like counters keep a PrefCache flag per
 * id and skip the increment once that flag is stored.
 */
package com.quavatra.base.answer.api;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.AppContext;
import com.quavatra.base.answer.cache.PrefCache;
import com.quavatra.base.answer.model.AnswerModel;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.answer.model.QuestionModel;
import com.quavatra.base.util.ThreadPools;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.base.util.PicDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points over the AVObject classes named after QuestionModel and AnswerModel; list
 * loaders query on ThreadPools and always deliver their callback on the UI thread.
 */
public class QaRepository {

    /**
     * Receives one page of models. Every loader passes null instead of a list when the query
     * throws, and all but loadQuestions also pass null for an empty page.
     */
    public interface ListCallback {
        void onResult(List<BaseModel> list);
    }

    /**
     * Pages through answers whose replyTo points at a question owned by the current user, newest
     * first.
     */
    public static void loadAnswersToMyQuestions(final int PAGE_SIZE, final int page, final ListCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // Pages are zero-based: PAGE_SIZE 20 and page 2 give skip 40 and limit 20, so rows
                // 41 to 60 come back.
                final int skip = PAGE_SIZE * page;
                final int limit = PAGE_SIZE;
                final AVQuery<AVObject> query = new AVQuery<>(QuestionModel.class.getSimpleName());
                // This query on the current user's questions is never run alone; it only serves as
                // the subquery for replyTo below.
                query.whereEqualTo("user", AVUser.getCurrentUser());
                final AVQuery<AVObject> queryAnswer = new AVQuery<>(AnswerModel.class.getSimpleName());
                queryAnswer.whereMatchesQuery("replyTo", query);
                // Answers whose delete column is true are left out of the page.
                queryAnswer.whereEqualTo("delete", false);
                queryAnswer.orderByDescending("createdAt");
                queryAnswer.limit(limit);
                queryAnswer.skip(skip);
                // include fetches the user and the replyTo question in the same response, so
                // getAVUser and getAVObject below read them without further requests.
                queryAnswer.include("user");
                queryAnswer.include("replyTo");
                try {
                    List<AVObject> result = queryAnswer.find();
                    if (result != null && result.size() > 0) {
                        final List<BaseModel> localResult = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            AVObject object = result.get(i);
                            AnswerModel item = new AnswerModel();
                            // The mapping is by this app's convention, not by matching names:
                            // version goes to status, objectId to title, anonymous to isPublic,
                            // checked to isTop, delete to isFavorite, viewerCount to score and
                            // like to count.
                            item.status = object.getInt("version");
                            item.title = object.getObjectId();
                            item.user = object.getAVUser("user");
                            item.content = object.getString("content");
                            item.isPublic = object.getBoolean("anonymous");
                            item.isTop = object.getBoolean("checked");
                            item.isFavorite = object.getBoolean("delete");
                            item.createdAt = object.getLong("createTime");
                            // createTime and updateTime are the app's own long columns; the
                            // ordering above uses the SDK's createdAt instead.
                            item.updatedAt = object.getLong("updateTime");
                            item.score = object.getInt("viewerCount");
                            item.count = object.getInt("like");
                            AVObject question = object.getAVObject("replyTo");
                            QuestionModel questionModel = new QuestionModel();
                            questionModel.status = question.getInt("version");
                            questionModel.title = question.getObjectId();
                            questionModel.user = question.getAVUser("user");
                            questionModel.content = question.getString("content");
                            questionModel.isPublic = question.getBoolean("anonymous");
                            questionModel.isTop = question.getBoolean("checked");
                            questionModel.isFavorite = question.getBoolean("delete");
                            questionModel.createdAt = question.getLong("createTime");
                            questionModel.updatedAt = question.getLong("updateTime");
                            questionModel.score = question.getInt("viewerCount");
                            // sort holds the row's index within this page, for example 0 for the
                            // newest answer on the page.
                            questionModel.sort = i;
                            item.question = questionModel;
                            localResult.add(item);
                        }
                        // The list is built on the pool thread, and only the callback is posted to
                        // the UI thread.
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(localResult);
                            }
                        });
                    } else {
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(null);
                            }
                        });
                    }
                } catch (AVException e) {
                    e.getMessage();
                    // The toast is requested from the pool thread, before the null result is
                    // posted.
                    ToastUtil.showToast("查询失败：" + e.getMessage());
                    AppContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载问题列表
     */
    public static void loadQuestions(final int PAGE_SIZE, final int page, final boolean mineOnly, final ListCallback callback) {
        // Pagination works as in loadAnswersToMyQuestions: skip is PAGE_SIZE times the zero-based
        // page.
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                final int skip = PAGE_SIZE * page;
                final int limit = PAGE_SIZE;
                final AVQuery<AVObject> query = new AVQuery<>(QuestionModel.class.getSimpleName());
                query.orderByDescending("createdAt");
                query.limit(limit);
                query.skip(skip);
                query.whereEqualTo("delete", false);
                query.include("user");
                // With mineOnly false, the query spans every question whose delete column is
                // false.
                if (mineOnly) {
                    query.whereEqualTo("user", AVUser.getCurrentUser());
                }
                try {
                    List<AVObject> result = query.find();
                    // Only a null result takes the else branch. An empty page reaches the callback
                    // as an empty list, unlike the answer loaders.
                    if (result != null) {
                        final List<BaseModel> localResult = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            AVObject object = result.get(i);
                            QuestionModel item = new QuestionModel();
                            item.status = object.getInt("version");
                            item.title = object.getObjectId();
                            item.user = object.getAVUser("user");
                            item.content = object.getString("content");
                            item.isPublic = object.getBoolean("anonymous");
                            item.isTop = object.getBoolean("checked");
                            item.isFavorite = object.getBoolean("delete");
                            item.createdAt = object.getLong("createTime");
                            item.updatedAt = object.getLong("updateTime");
                            item.score = object.getInt("viewerCount");
                            // For each question, a second blocking count runs on this pool thread,
                            // so a page of N questions costs N+1 requests. No delete filter is set
                            // here, so every answer whose replyTo is this question is counted.
                            AVQuery<AVObject> queryAnswer = new AVQuery<>(AnswerModel.class.getSimpleName());
                            queryAnswer.whereEqualTo("replyTo", object);
                            // sort holds that answer count here, not a list position as in the
                            // answer loaders.
                            item.sort = queryAnswer.count();
                            localResult.add(item);
                        }
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(localResult);
                            }
                        });
                    } else {
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(null);
                            }
                        });
                    }
                } catch (AVException e) {
                    // The toast shows the exception message, and the callback then gets null.
                    ToastUtil.showToast("查询失败：" + e.getMessage());
                    AppContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Saves on the SDK's own background thread rather than ThreadPools; the object always gets a
     * new objectId and the model's title is not written.
     */
    public static void saveQuestion(final QuestionModel questionModel, final SaveCallback callback) {
        // The class name of QuestionModel is the table name, as in the loaders, so rows written
        // here are the ones loadQuestions reads.
        AVObject question = new AVObject(QuestionModel.class.getSimpleName());
        question.put("version", questionModel.status);
        question.put("user", questionModel.user);
        question.put("content", questionModel.content);
        question.put("anonymous", questionModel.isPublic);
        question.put("checked", questionModel.isTop);
        question.put("delete", questionModel.isFavorite);
        question.put("createTime", questionModel.createdAt);
        question.put("updateTime", questionModel.updatedAt);
        question.put("viewerCount", questionModel.score);
        // The caller learns the outcome only through callback; questionModel itself is left
        // unchanged.
        question.saveInBackground(callback);
    }

    /**
     * Runs on a pool thread because uploadLocalImages performs blocking uploads before the answer
     * row is built.
     */
    public static void saveAnswer(final AnswerModel answerModel, final int type, final String replyTo, final SaveCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                //上传图片
                answerModel.content = uploadLocalImages(answerModel.content);
                // answerModel.content now holds the rewritten text with remote URLs, and that text
                // is what gets stored. The caller's model is changed as well.
                AVObject answer = new AVObject(AnswerModel.class.getSimpleName());
                answer.put("version", answerModel.status);
                answer.put("user", answerModel.user);
                answer.put("content", answerModel.content);
                answer.put("anonymous", answerModel.isPublic);
                answer.put("checked", answerModel.isTop);
                answer.put("delete", answerModel.isFavorite);
                answer.put("createTime", answerModel.createdAt);
                answer.put("updateTime", answerModel.updatedAt);
                answer.put("type", type);
                // type 0 makes replyTo a pointer to a QuestionModel row. Any other value, for
                // example 2, gives parentType 1 and a pointer to an AnswerModel row, so replyTo
                // must be an objectId in that class.
                int parentType = type == 0 ? 0 : 1;
                answer.put("replyTo", AVObject.createWithoutData(parentType == 0 ? QuestionModel.class.getSimpleName() : AnswerModel.class.getSimpleName(), replyTo));
                answer.put("type", type);
                // Unlike saveQuestion, no viewerCount is put on the new answer row.
                answer.saveInBackground(callback);
            }
        });
    }

    /**
     * Counts one view of a question per device, keyed on question_viewer_ plus the id.
     */
    public static void addQuestionViewer(final String questionId) {
        // A non-empty PrefCache value means this device has already counted a view, so the request
        // is skipped.
        if (!TextUtils.isEmpty(PrefCache.getValue("question_viewer_" + questionId))) {
            return;
        }
        // createWithoutData makes a reference by id without fetching the row, so the save sends
        // only the increment to the existing row.
        AVObject item = AVObject.createWithoutData(QuestionModel.class.getSimpleName(), questionId);
        item.increment("viewerCount");
        // setFetchWhenSave asks the save to return the updated field values along with the result.
        item.setFetchWhenSave(true);
        item.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException avException) {
                // The flag is written whether or not avException is null, so a failed increment is
                // not sent again from this device.
                PrefCache.putValue("question_viewer_" + questionId, "true");
            }
        });
    }

    /**
     * Loads one page of answers, newest first, filtered either by question or by author.
     */
    public static void loadAnswers(final String questionId, final int PAGE_SIZE, final int page, final boolean mineOnly, final ListCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                final int skip = PAGE_SIZE * page;
                final int limit = PAGE_SIZE;
                final AVQuery<AVObject> query = new AVQuery<>(AnswerModel.class.getSimpleName());
                // mineOnly true matches answers by the current user and ignores questionId. False
                // matches answers whose replyTo is the QuestionModel row with that id.
                query.whereEqualTo(mineOnly ? "user" : "replyTo", mineOnly ? AVUser.getCurrentUser() : AVObject.createWithoutData(QuestionModel.class.getSimpleName(), questionId));
                // replyTo is included on both paths, though it is read only when mineOnly is true.
                query.include("replyTo");
                query.whereEqualTo("delete", false);
                query.orderByDescending("createdAt");
                query.limit(limit);
                query.skip(skip);
                query.include("user");
                try {
                    List<AVObject> result = query.find();
                    // An empty page goes to the callback as null, the same as a failed query.
                    if (result != null && result.size() > 0) {
                        final List<BaseModel> localResult = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            AVObject object = result.get(i);
                            AnswerModel item = new AnswerModel();
                            item.status = object.getInt("version");
                            item.title = object.getObjectId();
                            item.user = object.getAVUser("user");
                            item.content = object.getString("content");
                            item.isPublic = object.getBoolean("anonymous");
                            item.isTop = object.getBoolean("checked");
                            item.isFavorite = object.getBoolean("delete");
                            item.createdAt = object.getLong("createTime");
                            item.updatedAt = object.getLong("updateTime");
                            item.score = object.getInt("viewerCount");
                            item.count = object.getInt("like");
                            // Only the mineOnly path builds the parent question, because answers
                            // by one user can belong to different questions. sort is the page
                            // index, as in loadAnswersToMyQuestions.
                            if (mineOnly) {
                                AVObject question = object.getAVObject("replyTo");
                                QuestionModel questionModel = new QuestionModel();
                                questionModel.status = question.getInt("version");
                                questionModel.title = question.getObjectId();
                                questionModel.user = question.getAVUser("user");
                                questionModel.content = question.getString("content");
                                questionModel.isPublic = question.getBoolean("anonymous");
                                questionModel.isTop = question.getBoolean("checked");
                                questionModel.isFavorite = question.getBoolean("delete");
                                questionModel.createdAt = question.getLong("createTime");
                                questionModel.updatedAt = question.getLong("updateTime");
                                questionModel.score = question.getInt("viewerCount");
                                questionModel.sort = i;
                                item.question = questionModel;
                            }
                            localResult.add(item);
                        }
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(localResult);
                            }
                        });
                    } else {
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(null);
                            }
                        });
                    }
                } catch (AVException e) {
                    e.getMessage();
                    // The toast carries the exception message, and the callback then receives null
                    // on the UI thread.
                    ToastUtil.showToast("查询失败：" + e.getMessage());
                    AppContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same once-per-device pattern as addQuestionViewer, keyed on answer_viewer_ plus the id, with
     * the increment applied to the AnswerModel row.
     */
    public static void addAnswerViewer(final String answerId) {
        if (!TextUtils.isEmpty(PrefCache.getValue("answer_viewer_" + answerId))) {
            return;
        }
        AVObject item = AVObject.createWithoutData(AnswerModel.class.getSimpleName(), answerId);
        item.increment("viewerCount");
        item.setFetchWhenSave(true);
        item.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException avException) {
                // As with question views, the flag is stored even when the save failed.
                PrefCache.putValue("answer_viewer_" + answerId, "true");
            }
        });
    }

    /**
     * Adds one like to an answer from this device, guarded by the answer_like_ flag for that id.
     */
    public static void likeAnswer(final String answerId) {
        if (!TextUtils.isEmpty(PrefCache.getValue("answer_like_" + answerId))) {
            return;
        }
        AVObject item = AVObject.createWithoutData(AnswerModel.class.getSimpleName(), answerId);
        // increment sends a relative change to the like column, so concurrent likes from other
        // devices are added rather than overwritten.
        item.increment("like");
        item.setFetchWhenSave(true);
        item.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException avException) {
                // Unlike the viewer counters, the flag is written only on success, so a failed
                // like can be sent again.
                if (avException == null) {
                    PrefCache.putValue("answer_like_" + answerId, "true");
                } else {
                    // On failure the device shows a toast with the message and leaves the flag
                    // unset.
                    ToastUtil.showToast("点赞失败：" + avException.getMessage());
                }
            }
        });
    }

    /**
     * 上传内容中的本地图片，并把 file:// 地址替换为上传后的地址
     */
    public static String uploadLocalImages(String content) {
        // start is the search position; each pass looks for the next local image tag at or after
        // it.
        int start = 0;
        while (true) {
            if (content.indexOf("<img src=\"file://", start) != -1) {
                int offset = content.indexOf("<img src=\"file://", start);
                int end = content.indexOf("\"/>", offset);
                String source = content.substring(offset + "<img src=\"file://".length(), end);
                try {
                    // The uploaded file is named with the decimal hashCode of its path. save
                    // blocks until the upload ends, so this method must run off the UI thread, as
                    // saveAnswer does.
                    AVFile imageFile = AVFile.withAbsoluteLocalPath(source.hashCode() + "", source);
                    imageFile.save();
                    String url = imageFile.getUrl();
                    content = content.replace("file://" + source, url);
                    // start moves just past the first closing sequence found at or after the old
                    // start.
                    start = content.indexOf("\"/>", start) + 3;
                    File file = new File(source);
                    // The local file is moved into PicDownloader.picDir under the decimal hashCode
                    // of its new URL. renameTo's boolean result is not checked.
                    file.renameTo(new File(PicDownloader.picDir + url.hashCode()));
                } catch (Exception e) {
                    e.printStackTrace();
                    // 跳过处理失败的图片，避免反复重试
                    start = offset + 1;
                }
            } else {
                // The loop ends once no local image tag remains at or after start.
                break;
            }
        }
        // Content with no local image tags is returned unchanged.
        return content;
    }
}
