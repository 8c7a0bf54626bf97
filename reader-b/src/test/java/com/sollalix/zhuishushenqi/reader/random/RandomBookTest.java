/*
 * Follows the reader's change-book action end to end against the stub ReaderBServer.
 * ReaderLauncher opens book b1001 from a plain activity, the started intent becomes a
 * ReaderNewActivity, and a middle tap plus a tap on reader_ll_change must start another
 * ReaderNewActivity. The book in that intent's ReaderIntentBookInfo must be one of three ids, and
 * the first reader must be finishing. waitFor and looper idling let background work and posted
 * callbacks complete between steps.
 */
package com.sollalix.zhuishushenqi.reader.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.ReaderLauncher;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivityOnlineTest;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import stubserver.readerb.ReaderBServer;

/** Reader menu "change book" -> RandomBookTask fetches the mystery box -> the reader opens a random book. */
@RunWith(RobolectricTestRunner.class)
public class RandomBookTest {
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        // Granted before anything starts, so every activity built below already holds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    /**
     * Polls up to 750 times, idling the main looper and then sleeping 20 ms, about 15 s in all; on
     * timeout it returns quietly and the next assertion reports the failure.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 750 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void changeBookOpensARandomBookFromTheServer() throws Exception {
        final Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        BookInfo book = new BookInfo();
        book.setId("b1001");
        // Advances the main looper a full minute so tasks already scheduled on it run before the
        // launch.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
        ReaderLauncher.create(detail, ReaderOtherIntentParam.newInstance(1)).openFromBookInfo(book);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // next.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the reader was not started", intent);
        final ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class, intent).setup().get();
        // Another minute of looper time lets the reader finish its posted setup before the menu is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));

        // a tap in the page's middle shows the reader menu; its "change book" starts the random-book path
        ReaderNewActivityOnlineTest.tapPageMiddle(reader);
        UserTap.tap(reader.findViewById(R.id.reader_ll_change));
        waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertNotNull("no random book was opened", next);
        assertEquals(ReaderNewActivity.class.getName(), next.getComponent().getClassName());
        // The new reader's intent carries the book under the extra key ReaderIntentBookInfo.
        ReaderIntentBookInfo opened = (ReaderIntentBookInfo) next.getExtras().get("ReaderIntentBookInfo");
        // the mystery box holds the server's paid books
        assertTrue(opened.bookId, Arrays.asList("b1002", "b1003", "b1005").contains(opened.bookId));
        // Besides starting the new book, the current reader closes itself.
        assertTrue(reader.isFinishing());
    }
}
