package com.quavatra.base.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.avos.avoscloud.AVUser;
import com.ixverix.read.R;
import com.quavatra.base.answer.adapter.QuestionListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Job 19: a signed-in user asks a question, and the question list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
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
        AVUser user = new AVUser();
        user.put("nickname", "asker");
        user.save();
        AVUser.changeCurrentUser(user, true);

        final Activity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskActivity.class)).setup().get();
        ((EditText) ask.findViewById(R.id.edit)).setText("Which book should I read first?");
        ask.findViewById(R.id.tvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> ask.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());

        Activity questions = Robolectric.buildActivity(QuestionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class)).setup().get();
        final ListView list = questions.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        QuestionListAdapter adapter = (QuestionListAdapter) list.getAdapter();
        assertEquals("Which book should I read first?", adapter.getBaseModel(0).content);
        assertEquals(user.getObjectId(), adapter.getBaseModel(0).user.getObjectId());
    }

    @Test
    public void emptyQuestionIsRefused() throws Exception {
        com.ixverix.read.ServerRule.freshToast();
        Activity ask = Robolectric.buildActivity(AskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AskActivity.class)).setup().get();
        ask.findViewById(R.id.tvSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有提出问题", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
    }
}
