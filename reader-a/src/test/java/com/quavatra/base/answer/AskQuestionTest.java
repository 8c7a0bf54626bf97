/*
 * Asks a question as a freshly saved AVUser and follows it through the community screens. The ask
 * activity finishes with RESULT_OK, and the question list then shows exactly that question by that
 * user. Tapping the question opens its answer list, and an answer from the answer writer appears
 * once the writer's result is fed back. waitFor pumps the main looper between polls, so posted
 * callbacks run while the test thread waits. A second test checks that an empty question is
 * refused with a toast and the ask screen stays open.
 */
package com.quavatra.base.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.avos.avoscloud.AVUser;
import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.ixverix.read.UserTap;
import com.quavatra.base.answer.adapter.QuestionListAdapter;
import com.quavatra.base.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Job 19: a signed-in user asks a question, and the question list shows it; the question opens
 * its answers and takes an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    /**
     * Polls up to 600 rounds. Each round advances the main looper's clock by 100 ms so delayed
     * callbacks run, then checks done, then sleeps 25 ms for background threads. That allows about
     * 60 s of looper time and at least 15 s of wall time before failing with "timed out".
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    @Test
    public void askedQuestionShowsInTheList() throws Exception {
        ServerRule.freshToast();
        AVUser user = new AVUser();
        user.put("nickname", "asker");
        user.put("loginType", "phone");
        user.save();
        // Making the saved user current means the question is stored under its objectId, which the
        // list check below compares.
        AVUser.changeCurrentUser(user, true);

        PrefsUtil.putString("LOGIN_STATUS", user.getObjectId());   // the community's signed-in user

        final Activity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskActivity.class)).setup().visible().get();
        ((EditText) ask.findViewById(R.id.edit)).setText("Which book should I read first?");
        UserTap.tap(ask, R.id.tvSend);
        // Runs the work the tap posted before polling for the finish.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ask.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());

        Activity questions = Robolectric.buildActivity(QuestionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class)).setup().visible().get();
        final ListView list = questions.findViewById(R.id.list);
        // A count of exactly 1 holds only if the server starts with no questions, so the single
        // row is the one just asked.
        waitFor(() -> list.getAdapter().getCount() == 1);
        QuestionListAdapter adapter = (QuestionListAdapter) list.getAdapter();
        assertEquals("Which book should I read first?", adapter.getBaseModel(0).content);
        assertEquals(user.getObjectId(), adapter.getBaseModel(0).user.getObjectId());

        // The question opens its answers; 我来回答 opens the answer writer, whose answer then shows.
        ServerRule.settle(2);
        // The row must be laid out and shown, or getChildAt(0) would give no view to click.
        assertTrue(list.getChildAt(0).isShown());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The click only records the intent. The answer list is built from that intent by hand.
        Intent open = shadowOf(questions).getNextStartedActivity();
        Activity answers = Robolectric.buildActivity(AnswerListActivity.class, open).setup().visible().get();
        ServerRule.settle(5);
        UserTap.tap(answers, R.id.answerLayout);
        // The answer writer is started for a result, so its intent is kept here to hand the result
        // back at receiveResult.
        ShadowActivity.IntentForResult write = shadowOf(answers).getNextStartedActivityForResult();
        final Activity writer = Robolectric.buildActivity(WriteAnswerActivity.class, write.intent).setup().visible().get();
        ((EditText) writer.findViewById(R.id.etSaveContent)).setText("Start with the first one.");
        Thread.sleep(600);
        UserTap.tap(writer, R.id.tvEdit);
        waitFor(() -> writer.isFinishing());
        // Robolectric does not deliver activity results on its own. Passing the writer's result
        // code and intent to the answer list runs its result handling, and the wait below checks
        // that the new answer then shows.
        shadowOf(answers).receiveResult(write.intent, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        waitFor(() -> ServerRule.visibleTexts(answers.getWindow().getDecorView()).contains("Start with the first one."));
    }

    @Test
    public void emptyQuestionIsRefused() throws Exception {
        ServerRule.freshToast();
        Activity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskActivity.class)).setup().visible().get();
        UserTap.tap(ask, R.id.tvSend);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty text is refused with this toast and the screen stays open. No user was set up,
        // and none is needed for this path.
        assertEquals("您还没有提出问题", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
    }
}
