/*
 * Exercises the community screens against the AVOS cloud store. A user is created and made current
 * and a board saved; then a post is written, listed, opened, commented on and shown on the board's
 * topic screen. A screen that another screen starts is built from the intent it was started with,
 * via opened, and its result is handed back by hand. The other tests check that too-short content
 * is refused with nothing saved, that a board can be created with a name only, and that a failed
 * board save hides the loading dialog and leaves the screen open.
 */
package com.quavatra.base.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.quavatra.base.forum.activity.CreateForumActivity;
import com.quavatra.base.forum.activity.PostListActivity;
import com.quavatra.base.forum.activity.TopicDetailActivity;
import com.quavatra.base.forum.activity.WritePostActivity;
import com.quavatra.base.forum.adapter.PostAdapter;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Job 18: a signed-in user writes a post in a board, and the board's post list shows it; the post
 * opens with its comments, takes a comment, the comment opens, and the board's topic shows both.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

    /**
     * Idles the main looper so posted callbacks run, then checks the condition. With up to 600
     * rounds and a 25 ms sleep after each, at least 15 s pass before the test fails. An exception
     * thrown by done ends the wait at once.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** The screen the activity started last, built from the intent it made (the result goes back to it). */
    private static Activity opened(Activity from, int[] requestCode) throws Exception {
        ServerRule.settle(2);
        // Takes the latest start-for-result; its request code goes into the caller's one-element
        // array and its intent into last.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        requestCode[0] = next.requestCode;
        last = next.intent;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, next.intent).setup().visible().get();
        ServerRule.settle(5);
        return activity;
    }

    /**
     * Intent of the screen opened most recently. Each call of opened replaces it, so at the
     * receiveResult below it holds the comment writer's intent.
     */
    private static Intent last;

    @Test
    public void writtenPostShowsInTheBoardListAndTakesComments() throws Exception {
        ServerRule.freshToast();
        // The saved user is made current and its objectId stored under LOGIN_STATUS, both before
        // any forum screen is built.
        AVUser user = new AVUser();
        user.put("nickname", "tester");
        user.put("loginType", "phone");
        user.save();
        AVUser.changeCurrentUser(user, true);
        PrefsUtil.putString("LOGIN_STATUS", user.getObjectId());   // the community's signed-in user
        // Saving the board gives it an objectId, which the ForumModel extra copies together with
        // the name.
        AVObject board = new AVObject("ForumModel");
        board.put("nameCn", "闲聊吐槽圈");
        board.save();
        ForumModel forum = new ForumModel();
        forum.objectId = board.getObjectId();
        forum.name = "闲聊吐槽圈";

        Intent write = new Intent(RuntimeEnvironment.getApplication(), WritePostActivity.class);
        write.putExtra("forum", forum);
        final Activity writer = Robolectric.buildActivity(WritePostActivity.class, write).setup().visible().get();
        ((EditText) writer.findViewById(R.id.etName)).setText("First post");
        ((EditText) writer.findViewById(R.id.etContent)).setText("Hello everyone, this is my first post. 他妈的");
        // The send button asks first, and the positive button of that dialog does the posting.
        UserTap.tap(writer, R.id.tvAsk);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        UserTap.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> writer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());

        Intent list = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class);
        list.putExtra("forum", forum);
        Activity posts = Robolectric.buildActivity(PostListActivity.class, list).setup().visible().get();
        final ListView listView = posts.findViewById(R.id.list);
        // The list's adapter is a HeaderViewListAdapter, so its count includes one row besides the
        // single post; a count of 2 means the post has loaded.
        waitFor(() -> listView.getAdapter().getCount() == 2);
        PostAdapter adapter = (PostAdapter) ((android.widget.HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        PostModel post = adapter.getPost(0);
        assertEquals("First post", post.title);
        assertEquals(user.getObjectId(), post.author.getObjectId());
        assertTrue(post.lastReplyTime > 0);

        // The post opens with its (empty) comments; the comment bar opens the comment writer.
        ServerRule.settle(2);
        assertTrue(listView.getChildAt(1).isShown());
        // Position 0 is the extra row, so position 1 is the post, which is PostAdapter's item 0.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        int[] request = new int[1];
        final Activity detail = opened(posts, request);
        // The last word of the content is shown masked as ***.
        assertTrue(ServerRule.visibleTexts(detail.getWindow().getDecorView()).contains("Hello everyone, this is my first post. ***"));
        UserTap.tap(detail, R.id.text);
        final Activity comment = opened(detail, request);
        ((EditText) comment.findViewById(R.id.etSaveContent)).setText("Nice post!");
        Thread.sleep(600);
        UserTap.tap(comment, R.id.tvEdit);
        waitFor(() -> comment.isFinishing());
        // The writer was built on its own, so its result code and intent are delivered to detail
        // by hand, together with the intent it was started by.
        shadowOf(detail).receiveResult(last, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        final ListView comments = detail.findViewById(R.id.scrollView);
        waitFor(() -> comments.getCount() == 2 && ServerRule.visibleTexts(comments).contains("Nice post!"));

        // The comment opens on its own screen, with its reply bar.
        comments.performItemClick(comments.getChildAt(1), 1, 1);
        // Tapping a comment starts another screen for result, and opened builds it from that
        // intent.
        Activity reply = opened(detail, request);
        waitFor(() -> ServerRule.visibleTexts(reply.getWindow().getDecorView()).contains("Nice post!"));
        assertTrue(reply.findViewById(R.id.edittext).isShown());

        // The board's topic screen shows the latest post with its comment.
        Activity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("forum", forum)).setup().visible().get();
        // The comment text appears once the topic screen has loaded; the post title is checked
        // after it.
        waitFor(() -> ServerRule.visibleTexts(topic.getWindow().getDecorView()).contains("Nice post!"));
        assertTrue(ServerRule.visibleTexts(topic.getWindow().getDecorView()).contains("First post"));
    }

    @Test
    public void shortContentIsRefusedAndNothingIsSaved() throws Exception {
        // No board with this id is saved; the id only ties the write screen and the fetch below
        // together.
        ForumModel forum = new ForumModel();
        forum.objectId = "board1";
        Intent write = new Intent(RuntimeEnvironment.getApplication(), WritePostActivity.class);
        write.putExtra("forum", forum);
        Activity writer = Robolectric.buildActivity(WritePostActivity.class, write).setup().visible().get();
        ((EditText) writer.findViewById(R.id.etName)).setText("Title");
        ((EditText) writer.findViewById(R.id.etContent)).setText("short");
        UserTap.tap(writer, R.id.tvAsk);
        // Content as short as this is refused before the confirm dialog appears, so no dialog was
        // ever shown.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // A one-element array lets the callback hand out the list, and waitFor idles the looper
        // until it arrives.
        final java.util.List<PostModel>[] result = new java.util.List[1];
        ForumRepository.fetchForumPosts(10, 0, forum, (list, e) -> result[0] = list);
        waitFor(() -> result[0] != null);
        // No post was stored for the board.
        assertEquals(0, result[0].size());
    }

    @Test
    public void boardWithoutIconIsCreated() throws Exception {
        ServerRule.freshToast();
        Activity create = Robolectric.buildActivity(CreateForumActivity.class).setup().visible().get();
        ((EditText) create.findViewById(R.id.etName)).setText("读书会");
        // With a name and no icon, the tap saves at once without a confirm dialog, and the screen
        // closes with RESULT_OK.
        UserTap.tap(create, R.id.tvAsk);
        waitFor(() -> create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("读书会", new AVQuery<AVObject>("ForumModel").find().get(0).getString("nameCn"));
    }

    @Test
    public void failedBoardSaveHidesTheLoading() throws Exception {
        ServerRule.freshToast();
        // The store can't write the new board.
        File boards = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avoscloud/ForumModel.json");
        // Making the folder busy inside it turns the path the board file would use into a
        // non-empty directory, so the store's write of the board fails.
        assertTrue(new File(boards, "busy").mkdirs());
        Activity create = Robolectric.buildActivity(CreateForumActivity.class).setup().visible().get();
        ((EditText) create.findViewById(R.id.etName)).setText("读书会");
        UserTap.tap(create, R.id.tvAsk);
        // The loading dialog is up right after the tap, before the failed save is reported.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        waitFor(() -> !loading.isShowing());
        assertTrue(!create.isFinishing());
    }
}
