/*
 * Converts LeanCloud rows into forum, post, comment and vote models, and scans text for image
 * sources in img tags. Each converter returns null for a null object. Nested pointers, such as a
 * post's forum or a comment's post, go through the same converters.
 */
package com.quavatra.base.forum.remote;

import com.avos.avoscloud.AVObject;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.model.VoteModel;
import com.quavatra.base.util.PicDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModelMapper {

    /**
     * The column names here must match those written by ForumRepository.savePost.
     */
    public static PostModel toPostModel(AVObject object) {
        if (object == null) return null;
        PostModel model = new PostModel();
        model.objectId = object.getObjectId();
        model.title = object.getString("title");
        model.content = object.getString("content");
        model.anonymous = object.getBoolean("anonymous");
        model.canReply = object.getBoolean("canReply");
        model.hasVote = object.getBoolean("hasVote");
        model.author = object.getAVUser("user");
        model.forum = toForumModel(object.getAVObject("forum"));
        model.deleteFlag = object.getInt("delete");
        model.lastUpdateTime = object.getLong("lastUpdateTime");
        model.lastReplyTime = object.getLong("lastReplyTime");
        model.tag = object.getString("tag");
        model.replyCount = object.getInt("replyCount");
        return model;
    }


    // Collects image sources from <img src="..."/> tags; remote images already downloaded are returned as local file URIs.
    public static List<String> extractImageUrls(String text) {
        List<String> urls = new ArrayList<>();
        int index = 0;
        while (text.indexOf("<img src=", index) != -1) {
            final int imageStart = text.indexOf("<img src=", index);
            final int posColon = text.indexOf("://", imageStart);
            // indexOf returns -1 when no "://" follows, which is below imageStart. The scan then
            // moves past this tag's "<img src=": if index lies before imageStart it first jumps to
            // imageStart, and the next pass steps past the tag.
            if (posColon < imageStart) {
                if (index == imageStart) {
                    index = imageStart + "<img src=".length();
                } else {
                    index = imageStart;
                }
                continue;
            }
            String fileType = text.substring(imageStart + "<img src=\"".length(), posColon);
            String uri;
            if (fileType.equals("file")) {
                final int fileStart = imageStart + "<img src=\"file://".length();
                // The end is searched from imageStart, so it belongs to this tag.
                final int fileEnd = text.indexOf("\"/>", imageStart);
                String file = text.substring(fileStart, fileEnd);
                index = fileEnd + "\"/>".length();
                uri = "file://" + file;
            } else if (fileType.equals("http") || fileType.equals("https")) {
                final int fileEnd = text.indexOf("\"/>", imageStart);
                uri = text.substring(imageStart + "<img src=\"".length(), fileEnd);
                // Downloaded pictures are stored under PicDownloader.picDir by the URL's hash
                // code. When that file exists, the remote URL is replaced with its file URI.
                String localFilePath = PicDownloader.picDir + uri.hashCode();
                File file = new File(localFilePath);
                if (file.exists()) {
                    uri = "file://" + localFilePath;
                }
                index = fileEnd + "\"/>".length();
            } else {
                index = imageStart + "<img src=".length();
                continue;
            }
            urls.add(uri);
        }

        return urls;

    }

    /**
     * description comes from the column spelled discription, and nameEng is not read back.
     * fromServer marks models built from a server row.
     */
    public static ForumModel toForumModel(AVObject object) {
        if (object == null) return null;
        ForumModel model = new ForumModel();
        model.name = object.getString("nameCn");
        model.minAge = object.getInt("minAge");
        model.maxAge = object.getInt("maxAge");
        model.description = object.getString("discription");
        model.iconUrl = object.getString("iconUrl");
        model.fromServer = true;
        model.objectId = object.getObjectId();
        return model;
    }

    /**
     * The count column value maps to index and the text column content maps to value; savePost
     * writes them the same way.
     */
    public static VoteModel toVoteModel(AVObject object) {
        if (object == null) return null;
        VoteModel model = new VoteModel();
        model.index = object.getInt("value");
        model.uuid = object.getObjectId();
        model.value = object.getString("content");
        return model;
    }


    /**
     * Fields do not follow the column names. content gets the objectId and quote the text;
     * imageUrl and thumbnailUrl get the replied-to class and id; likeCount gets replyCount,
     * replyCount gets viewCount, floor gets like, and status gets delete.
     * ForumRepository.saveComment relies on this pairing.
     */
    public static CommentModel toCommentModel(AVObject object) {
        if (object == null) return null;
        CommentModel model = new CommentModel();
        model.content = object.getObjectId();
        model.quote = object.getString("content");
        model.hidden = object.getBoolean("anonymous");
        model.author = object.getAVUser("user");
        model.replyTo = object.getAVUser("receiver");
        model.imageUrl = object.getString("replyModel");
        model.thumbnailUrl = object.getString("replyId");
        model.likeCount = object.getInt("replyCount");
        model.replyCount = object.getInt("viewCount");
        model.floor = object.getInt("like");
        model.status = object.getInt("delete");
        model.timestamp = object.getLong("lastUpdateTime");
        model.post = toPostModel(object.getAVObject("post"));
        model.createdAt = object.getCreatedAt();
        return model;
    }


}
