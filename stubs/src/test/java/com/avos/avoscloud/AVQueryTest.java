package com.avos.avoscloud;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class AVQueryTest {
    @Test
    public void queryAnswersFromSavedObjects() throws Exception {
        AVOSCloud.initialize(RuntimeEnvironment.getApplication(), "id", "key");
        AVObject post = new AVObject("PostModel");
        post.put("title", "t");
        post.save();
        for (int i = 0; i < 4; i++) {
            AVObject comment = new AVObject("CommentModel");
            comment.put("post", AVObject.createWithoutData("PostModel", post.getObjectId()));
            comment.put("delete", i == 3 ? 1 : 0);
            comment.put("lastUpdateTime", 100L + i);
            comment.save();
        }
        AVObject other = new AVObject("CommentModel");
        other.put("post", AVObject.createWithoutData("PostModel", "elsewhere"));
        other.put("delete", 0);
        other.save();

        AVQuery<AVObject> query = new AVQuery<AVObject>("CommentModel");
        query.whereEqualTo("post", post);
        query.whereEqualTo("delete", 0);
        query.orderByDescending("lastUpdateTime");
        query.limit(2);
        List<AVObject> found = query.find();

        assertEquals(2, found.size());
        assertEquals(102L, found.get(0).getLong("lastUpdateTime"));
        assertEquals(101L, found.get(1).getLong("lastUpdateTime"));
        assertEquals("t", found.get(0).getAVObject("post").getString("title"));
        assertEquals(3, query.count());

        AVObject bump = AVObject.createWithoutData("PostModel", post.getObjectId());
        bump.increment("replyCount");
        bump.save();
        bump.increment("replyCount");
        bump.save();
        AVQuery<AVObject> posts = new AVQuery<AVObject>("PostModel");
        assertEquals(2, posts.find().get(0).getInt("replyCount"));
    }
}
