package com.quavatra.base.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ixverix.read.R;
import com.quavatra.base.forum.activity.PostListActivity;
import com.quavatra.base.forum.activity.WritePostActivity;
import com.quavatra.base.forum.adapter.PostAdapter;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.remote.ForumRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/**
 * Job 18: a signed-in user writes a post in a board, and the board's post list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    @Test
    public void writtenPostShowsInTheBoardList() throws Exception {
        AVUser user = new AVUser();
        user.put("nickname", "tester");
        user.put("loginType", "phone");
        user.save();
        AVUser.changeCurrentUser(user, true);
        AVObject board = new AVObject("ForumModel");
        board.put("nameCn", "闲聊吐槽圈");
        board.save();
        ForumModel forum = new ForumModel();
        forum.objectId = board.getObjectId();
        forum.name = "闲聊吐槽圈";

        Intent write = new Intent(RuntimeEnvironment.getApplication(), WritePostActivity.class);
        write.putExtra("forum", forum);
        final Activity writer = Robolectric.buildActivity(WritePostActivity.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.etName)).setText("First post");
        ((EditText) writer.findViewById(R.id.etContent)).setText("Hello everyone, this is my first post.");
        writer.findViewById(R.id.tvAsk).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> writer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());

        Intent list = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class);
        list.putExtra("forum", forum);
        Activity posts = Robolectric.buildActivity(PostListActivity.class, list).setup().get();
        final ListView listView = posts.findViewById(R.id.list);
        waitFor(() -> listView.getAdapter().getCount() == 2);
        PostAdapter adapter = (PostAdapter) ((android.widget.HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        PostModel post = adapter.getPost(0);
        assertEquals("First post", post.title);
        assertEquals(user.getObjectId(), post.author.getObjectId());
        assertTrue(post.lastReplyTime > 0);
    }

    @Test
    public void shortContentIsRefusedAndNothingIsSaved() throws Exception {
        ForumModel forum = new ForumModel();
        forum.objectId = "board1";
        Intent write = new Intent(RuntimeEnvironment.getApplication(), WritePostActivity.class);
        write.putExtra("forum", forum);
        Activity writer = Robolectric.buildActivity(WritePostActivity.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.etName)).setText("Title");
        ((EditText) writer.findViewById(R.id.etContent)).setText("short");
        writer.findViewById(R.id.tvAsk).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        final java.util.List<PostModel>[] result = new java.util.List[1];
        ForumRepository.fetchForumPosts(10, 0, forum, (list, e) -> result[0] = list);
        waitFor(() -> result[0] != null);
        assertEquals(0, result[0].size());
    }
}
