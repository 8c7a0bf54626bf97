/*
 * Wraps the forum's LeanCloud storage: it queries and saves forums, posts, comments and votes, and
 * converts rows with ModelMapper. Each query targets the class named by a model's simple name.
 * Most queries keep only rows with delete 0, and forum and post queries also match
 * GlobalConfig.packageName. Fetches deliver through ResultCallback or the SDK callbacks. The post
 * fetches map results on a ThreadPools worker because their vote lookups block, then hand the list
 * back with AppContext.runOnUiThread. Saves first upload local images through QaRepository and
 * afterwards update parent counters.
 */
package com.quavatra.base.forum.remote;

import android.support.annotation.Nullable;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.AppContext;
import com.quavatra.base.answer.api.QaRepository;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.model.VoteModel;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ThreadPools;
import com.quavatra.base.util.ToastUtil;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForumRepository {

    /**
     * Delivers one fetched page. On failure the comment fetches pass an empty list with the
     * exception, while the post fetches pass null instead.
     */
    public static interface ResultCallback<T> {
        public void onResult(List<T> results, AVException exception);
    }

    /**
     * Uploads a local file with a blocking save and returns its remote URL. The remote name is the
     * decimal hash code of the path string. On a missing file or a failed upload, a toast is shown
     * and null is returned.
     */
    public static String uploadFile(String file) {
        try {
            String objectId = "" + file.hashCode();
            AVFile avFile = AVFile.withAbsoluteLocalPath(objectId, file);
            avFile.save();
            file = avFile.getUrl();
            return file;
        } catch (AVException e) {
            ToastUtil.showToast("上传失败：" + e.getMessage());
        } catch (FileNotFoundException e) {
            ToastUtil.showToast("文件不存在：" + e.getMessage());
        }
        return null;
    }

    /**
     * Runs a blocking find, so it must not run where blocking is a problem. It returns published
     * forums of this package by descending weight, an empty list when none match, or null when the
     * query fails.
     */
    @Nullable
    public static List<ForumModel> fetchForums() {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>(ForumModel.class.getSimpleName());
        avQuery.whereEqualTo("publish", true);
        avQuery.whereEqualTo("package_name", GlobalConfig.packageName);
        avQuery.orderByDescending("weight");
        try {
            List<AVObject> objects = avQuery.find();
            List<ForumModel> forums = new ArrayList<>();
            for (int i = 0; i < objects.size(); i++) {
                ForumModel forumModel = ModelMapper.toForumModel(objects.get(i));
                forums.add(forumModel);
            }
            return forums;
        } catch (AVException e) {
            e.printStackTrace();
        }
        return null;
    }


    // query: 0 = oldest first after queryDate, 1 = newest first before queryDate, otherwise by reply count
    public static void fetchComments(final int limit, final int skip, final int query, final Date queryDate, final PostModel postModel, final ResultCallback callback) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>(CommentModel.class.getSimpleName());
        if (query == 0) {
            avQuery.orderByAscending("createdAt");
            if (queryDate != null)
                avQuery.whereGreaterThan("createdAt", queryDate);
        } else if (query == 1) {
            avQuery.orderByDescending("createdAt");
            if (queryDate != null)
                avQuery.whereLessThan("createdAt", queryDate);
        } else {
            avQuery.orderByDescending("replyCount");
            if (queryDate != null)
                avQuery.skip(skip);
        }
        avQuery.limit(limit);
        // Including user and post makes those pointers arrive with their fields, which
        // toCommentModel maps into author and post.
        avQuery.include("user");
        avQuery.include("post");
        avQuery.whereEqualTo("delete", 0);
        avQuery.whereEqualTo("replyModel", PostModel.class.getSimpleName());
        avQuery.whereEqualTo("replyId", postModel.objectId);

        // On failure the callback gets an empty list, never null.
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                List<CommentModel> replies = new ArrayList<CommentModel>();
                if (e == null) {
                    for (int i = 0; i < list.size(); i++) {
                        replies.add(ModelMapper.toCommentModel(list.get(i)));
                    }
                }
                callback.onResult(replies, e);
            }
        });
    }

    /**
     * Lists comments whose receiver is the user, newest lastUpdateTime first. A positive
     * lastUpdateTime pages to strictly older entries; zero or less starts at the newest.
     */
    public static void fetchReceivedComments(int limit, long lastUpdateTime, final AVUser user, final ResultCallback callback) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>(CommentModel.class.getSimpleName());
        avQuery.orderByDescending("lastUpdateTime");
        avQuery.limit(limit);
        avQuery.include("user");
        avQuery.include("post");
        // post.user and post.forum are included so the nested PostModel built by toCommentModel
        // gets its author and forum.
        avQuery.include("post.user");
        avQuery.include("post.forum");
        avQuery.whereEqualTo("delete", 0);
        avQuery.whereEqualTo("receiver", user);
        if (lastUpdateTime > 0) {
            avQuery.whereLessThan("lastUpdateTime", lastUpdateTime);
        }

        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                final List<CommentModel> replies = new ArrayList<CommentModel>();
                if (e == null) {
                    for (int i = 0; i < list.size(); i++) {
                        final AVObject object = list.get(i);
                        // A comment on a post is kept only when its included post is not marked
                        // deleted.
                        if (PostModel.class.getSimpleName().equals(object.getString("replyModel"))) {
                            AVObject post = object.getAVObject("post");
                            if (post.getInt("delete") == 0) {
                                replies.add(ModelMapper.toCommentModel(object));
                            }
                        } else if (CommentModel.class.getSimpleName().equals(object.getString("replyModel"))) {
                            AVQuery<AVObject> query = new AVQuery<AVObject>(CommentModel.class.getSimpleName());
                            query.limit(1);
                            query.whereEqualTo("objectId", object.getString("replyId"));
                            query.findInBackground(new FindCallback<AVObject>() {
                                @Override
                                public void done(List<AVObject> list, AVException e) {
                                    if (e != null || list == null || list.isEmpty()) {
                                        return;
                                    }
                                    AVObject post = list.get(0);
                                    if (post.getInt("delete") == 0) {
                                        replies.add(ModelMapper.toCommentModel(object));
                                        callback.onResult(replies, e);
                                    }
                                }
                            });
                        }
                    }
                }
                // This first delivery holds only the post-level comments accepted above; the
                // nested lookups add to the same list later.
                callback.onResult(replies, e);
            }
        });

    }

    /**
     * Matches comments whose replyModel is the comment class and whose replyId equals
     * commentModel.content, the field that ModelMapper fills with the comment's objectId.
     */
    public static void fetchCommentReplies(int limit, long lastUpdateTime, CommentModel commentModel, final ResultCallback callback) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>(CommentModel.class.getSimpleName());
        avQuery.orderByDescending("lastUpdateTime");
        avQuery.limit(limit);
        avQuery.include("user");
        avQuery.include("post");
        avQuery.whereEqualTo("delete", 0);
        avQuery.whereEqualTo("replyModel", CommentModel.class.getSimpleName());
        avQuery.whereEqualTo("replyId", commentModel.content);
        if (lastUpdateTime > 0) {
            avQuery.whereLessThan("lastUpdateTime", lastUpdateTime);
        }
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                List<CommentModel> replies = new ArrayList<CommentModel>();
                if (e == null) {
                    for (int i = 0; i < list.size(); i++) {
                        replies.add(ModelMapper.toCommentModel(list.get(i)));
                    }
                }
                callback.onResult(replies, e);
            }
        });
    }

    /**
     * Returns posts of one forum in this package that are tagged normal, by lastReplyTime
     * descending. A positive lastReplyTime pages to posts strictly older than it.
     */
    public static void fetchForumPosts(int limit, long lastReplyTime, ForumModel forumModel, final ResultCallback<PostModel> callback) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>(PostModel.class.getSimpleName());
        avQuery.orderByDescending("lastReplyTime");
        avQuery.limit(limit);
        avQuery.include("user");
        avQuery.include("forum");
        avQuery.whereEqualTo("tag", "normal");
        avQuery.whereEqualTo("delete", 0);
        avQuery.whereEqualTo("package_name", GlobalConfig.packageName);
        // A pointer built from the objectId alone is enough for the equality match, so the forum
        // is not fetched.
        avQuery.whereEqualTo("forum", AVObject.createWithoutData(ForumModel.class.getSimpleName(), forumModel.objectId));
        if (lastReplyTime > 0) {
            avQuery.whereLessThan("lastReplyTime", lastReplyTime);
        }

        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(final List<AVObject> list, final AVException exception) {
                // Failure or a null list yields null results rather than an empty list.
                if (exception != null || list == null) {
                    callback.onResult(null, exception);
                    return;
                }
                // Vote lookups use the blocking find(), so mapping moves to a pool thread. The
                // finished list is posted back to the UI thread before the callback runs.
                ThreadPools.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<PostModel> posts = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            PostModel postModel = ModelMapper.toPostModel(list.get(i));
                            if (postModel.hasVote) {
                                AVQuery<AVObject> voteModelAVQuery = new AVQuery<>(VoteModel.class.getSimpleName());
                                voteModelAVQuery.whereEqualTo("post", list.get(i));
                                try {
                                    List<AVObject> list1 = voteModelAVQuery.find();
                                    ArrayList<VoteModel> votes = new ArrayList<>();
                                    // Votes are added from last to first, which reverses the order
                                    // the vote query returned them in. A failed vote query leaves
                                    // postModel.votes as mapped, and the post is still added.
                                    for (int j = list1.size()-1; j >=0; j--) {
                                        votes.add(ModelMapper.toVoteModel(list1.get(j)));
                                    }
                                    postModel.votes = votes;
                                } catch (AVException e) {
                                    e.printStackTrace();
                                }
                            }
                            posts.add(postModel);
                        }
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(posts, exception);
                            }
                        });
                    }
                });
            }

        });
    }

    /**
     * Counts comments received by the user but written by someone else, with lastUpdateTime
     * strictly after the given value. For example, passing the time of the last viewed entry
     * counts only newer ones. The number arrives through the CountCallback.
     */
    public static void countUnreadComments(long lastUpdateTime, final AVUser user, CountCallback callback) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>(CommentModel.class.getSimpleName());
        avQuery.orderByDescending("lastUpdateTime");
        avQuery.whereEqualTo("delete", 0);
        avQuery.whereEqualTo("receiver", user);
        avQuery.whereNotEqualTo("user", user);
        avQuery.whereGreaterThan("lastUpdateTime", lastUpdateTime);

        avQuery.countInBackground(callback);
    }

    /**
     * Each forum becomes a new object with publish false and weight 1, created by the current
     * user; fetchForums skips it while publish stays false. A null varargs array returns without
     * calling the callback.
     */
    public static void saveForums(SaveCallback callback, ForumModel... forumModels) {
        if (forumModels == null)
            return;
        List<AVObject> objects = new ArrayList<AVObject>();
        for (int i = 0; i < forumModels.length; i++) {
            ForumModel forumModel = forumModels[i];
            AVObject object = new AVObject(ForumModel.class.getSimpleName());
            object.put("nameCn", forumModel.name);
            object.put("nameEng", forumModel.nameEng);
            object.put("iconUrl", forumModel.iconUrl);
            // The column is spelled discription both here and in ModelMapper.toForumModel, so both
            // must change together.
            object.put("discription", forumModel.description);
            object.put("minAge", forumModel.minAge);
            object.put("maxAge", forumModel.maxAge);
            object.put("publish", false);
            object.put("creator", AVUser.getCurrentUser());
            object.put("weight", 1);
            object.put("package_name", GlobalConfig.packageName);
            objects.add(object);
        }
        AVObject.saveAllInBackground(objects, callback);
    }

    /**
     * Returns the ten posts with the most replies among normal, non-deleted posts of this package
     * that were updated within the last day.
     */
    public static void fetchHotPosts(final ResultCallback<PostModel> callback) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>(PostModel.class.getSimpleName());
        avQuery.orderByDescending("replyCount");
        int limit = 10;
        avQuery.limit(limit);
        avQuery.include("user");
        avQuery.include("forum");
        avQuery.whereEqualTo("tag", "normal");
        avQuery.whereEqualTo("delete", 0);
        avQuery.whereEqualTo("delete", 0);
        avQuery.whereEqualTo("package_name", GlobalConfig.packageName);
        // 24 * 3600 * 1000 is 86,400,000 ms, or one day. This int product stays below
        // Integer.MAX_VALUE (2,147,483,647) and is then subtracted from the long current time.
        avQuery.whereGreaterThan("lastUpdateTime", (System.currentTimeMillis() - 24 * 3600 * 1000));

        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(final List<AVObject> list, final AVException exception) {
                if (exception != null || list == null) {
                    callback.onResult(null, exception);
                    return;
                }
                // Uses the same mapping as fetchForumPosts: blocking vote lookups on a pool
                // thread, then delivery on the UI thread.
                ThreadPools.execute(new Runnable() {
                    @Override
                    public void run() {

                        List<PostModel> posts = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            PostModel postModel = ModelMapper.toPostModel(list.get(i));
                            if (postModel.hasVote) {
                                AVQuery<AVObject> voteModelAVQuery = new AVQuery<>(VoteModel.class.getSimpleName());
                                voteModelAVQuery.whereEqualTo("post", list.get(i));
                                try {
                                    List<AVObject> list1 = voteModelAVQuery.find();
                                    ArrayList<VoteModel> votes = new ArrayList<>();
                                    for (int j = list1.size()-1; j >=0; j--) {
                                        votes.add(ModelMapper.toVoteModel(list1.get(j)));
                                    }
                                    postModel.votes = votes;
                                } catch (AVException e) {
                                    e.printStackTrace();
                                }
                            }
                            posts.add(postModel);
                        }
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(posts, exception);
                            }
                        });
                    }
                });
            }

        });
    }

    /**
     * CommentModel fields carry the columns as ModelMapper reads them back: quote is the text,
     * hidden is anonymous, imageUrl is the parent class name and thumbnailUrl is the parent
     * objectId.
     */
    public static void saveComment(final CommentModel model, final SaveCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // The rewritten text replaces model.quote, so the caller's model matches what is
                // stored.
                model.quote = QaRepository.uploadLocalImages(model.quote);
                final AVObject object = new AVObject("CommentModel");
                object.put("anonymous", model.hidden);
                object.put("content", model.quote);
                object.put("user", model.author);
                object.put("receiver", model.replyTo);
                object.put("lastUpdateTime", model.timestamp);
                object.put("post", AVObject.createWithoutData(PostModel.class.getSimpleName(), model.post.objectId));
                object.put("replyModel", model.imageUrl);
                object.put("replyId", model.thumbnailUrl);
                object.put("replyCount", 0);
                object.put("delete", 0);
                object.put("like", 0);
                object.put("viewCount", 0);
                object.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            // The new objectId goes into content, the same field that
                            // toCommentModel fills from getObjectId.
                            model.content = object.getObjectId();
                            // The parent (a post or a comment) gets replyCount incremented and a
                            // reply time set. A PostModel parent gets lastReplyTime, which orders
                            // fetchForumPosts; any other parent gets lastUpdateTime, which orders
                            // fetchCommentReplies. This save is not awaited: the callback reports
                            // only the comment's own save.
                            AVObject parentObject = AVObject.createWithoutData(model.imageUrl, model.thumbnailUrl);
                            parentObject.increment("replyCount");
                            parentObject.put((model.imageUrl.equals(PostModel.class.getSimpleName()) ? "lastReplyTime" : "lastUpdateTime"), System.currentTimeMillis());
                            parentObject.setFetchWhenSave(true);
                            parentObject.saveInBackground();
                        }
                        callback.done(e);
                    }
                });
            }
        });
    }

    /**
     * When hasVote is set, the vote options are saved only after the post exists, so each option
     * can point at the saved post.
     */
    public static void savePost(final PostModel postModel, final SaveCallback callback) {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                final AVObject avObject = new AVObject(PostModel.class.getSimpleName());
                avObject.put("title", postModel.title);

                // Local images are uploaded and the content rewritten before the content column is
                // set.
                postModel.content = QaRepository.uploadLocalImages(postModel.content);

                avObject.put("content", postModel.content);
                avObject.put("anonymous", postModel.anonymous);
                avObject.put("canReply", postModel.canReply);
                avObject.put("replyCount", postModel.replyCount);
                avObject.put("hasVote", postModel.hasVote);
                avObject.put("user", postModel.author);
                avObject.put("forum", AVObject.createWithoutData(ForumModel.class.getSimpleName(), postModel.forum.objectId));
                avObject.put("delete", postModel.deleteFlag);
                avObject.put("lastUpdateTime", postModel.lastUpdateTime);
                avObject.put("lastReplyTime", postModel.lastReplyTime);
                avObject.put("tag", postModel.tag);
                avObject.put("package_name", GlobalConfig.packageName);

                avObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(final AVException e) {
                        if(e==null){
                            postModel.objectId = avObject.getObjectId();
                            if(postModel.hasVote){
                                List<AVObject>  objects = new ArrayList<AVObject>();
                                // postModel.votes must be non-null whenever hasVote is true. The
                                // columns mirror toVoteModel: content holds the option text from
                                // value, and the value column holds index.
                                for (int i = 0; i < postModel.votes.size(); i++) {
                                    AVObject voteModelAVObject = new AVObject(VoteModel.class.getSimpleName());
                                    voteModelAVObject.put("post",avObject);
                                    voteModelAVObject.put("content",postModel.votes.get(i).value);
                                    voteModelAVObject.put("value",postModel.votes.get(i).index);
                                    objects.add(voteModelAVObject);
                                }
                                // The caller's callback goes to the batch save, so it fires once,
                                // after the votes are stored; the return skips the done call
                                // below.
                                AVObject.saveAllInBackground(objects,callback);
                                return;
                            }
                        }
                        callback.done(e);
                    }
                });
            }
        });
    }

    /**
     * Increments the option's value column on the server, which toVoteModel reads into index. Only
     * the objectId is needed, and fetch-when-save returns the new count.
     */
    public static void saveVote(VoteModel model , SaveCallback callback){
        AVObject voteModelAVObject = AVObject.createWithoutData(VoteModel.class.getSimpleName(),model.uuid);
        voteModelAVObject.increment("value");
        voteModelAVObject.setFetchWhenSave(true);
        voteModelAVObject.saveInBackground(callback);
    }
}
