/*
 * Drives CartoonDownloadService directly through onStartCommand against a ReaderBServer stub.
 * Chapter rows are seeded in DownloadChapterInfoHelper, and results are read back from that table,
 * from DownloadStatusRecordHelper and from picture files under CartoonDownloadPaths. Intents carry
 * a type extra: 5, with book and toc ids and an optional add_downtask list, starts work, and 3
 * pauses it. Downloads run off the main thread, so waitFor polls the stores and files while idling
 * the looper.
 */
package com.sollalix.zhuishushenqi.cartoondownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.android.zhuishushenqi.model.db.dbhelper.DownloadChapterInfoHelper;
import com.android.zhuishushenqi.model.db.dbhelper.DownloadStatusRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.DownloadChapterInfo;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.cartoondownload.storage.CartoonDownloadPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.readerb.ReaderBServer;

/** The comic download service fetches a chapter's page list and pictures, stops on pause and goes on from where it stopped. */
@RunWith(RobolectricTestRunner.class)
public class CartoonDownloadServiceTest {
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReaderBServer();
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        // Copies the new base URL into ApiConfig's baseUrl field as well, so code that reads that
        // field reaches the stub.
        ApiConfig.getInstance().baseUrl = ApiService.getBaseUrl();
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Waits up to 600 rounds of 25 ms (about 15 s) and returns silently on timeout, so each
        // test asserts its condition again afterwards.
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Builds one entry of the add_downtask list; chapterId and link both start as b1001:index.
     */
    private static ContentValues chapter(int index) {
        ContentValues values = new ContentValues();
        values.put("tocId", "b1001-toc");
        values.put("chapterId", "b1001:" + index);
        values.put("link", "b1001:" + index);
        values.put("indx", index);
        return values;
    }

    @Test
    public void downloadStopsOnPauseAndResumes() throws Exception {
        ArrayList<ContentValues> chapters = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Rows are seeded in state 5, the same state the query below counts as still waiting.
            DownloadChapterInfoHelper.getInstance().add(new DownloadChapterInfo(null, "b1001-toc", "b1001:" + i, i, 5));
            chapters.add(chapter(i));
        }
        CartoonDownloadService service = Robolectric.buildService(CartoonDownloadService.class).create().get();
        Intent start = new Intent().putExtra("type", 5).putExtra("bookid", "b1001").putExtra("tocid", "b1001-toc");
        // Uses start id 1, and the pause follows at once, before the worker can fetch any picture.
        service.onStartCommand(new Intent(start).putParcelableArrayListExtra("add_downtask", chapters), 0, 1);
        // paused before any picture came: the chapters go back to waiting ("5") and nothing is saved
        service.onStartCommand(new Intent().putExtra("type", 3), 0, 2);
        // The counter reaching 2 shows the service went through both chapters, and both rows being
        // back at 5 shows the pause returned them to waiting.
        waitFor(() -> DownloadStatusRecordHelper.getInstance().get("b1001").getCurChapterCounter() == 2
                && DownloadChapterInfoHelper.getInstance().query("b1001-toc", "5").size() == 2);
        assertEquals(2, DownloadChapterInfoHelper.getInstance().query("b1001-toc", "5").size());
        // Pictures go under cartoonDir/bookId/chapterIndex and are named book-chapter-page.png;
        // page 0 of each chapter is checked.
        final File first = new File(CartoonDownloadPaths.cartoonDir + "b1001" + File.separator + 0, "b1001-0-0.png");
        final File second = new File(CartoonDownloadPaths.cartoonDir + "b1001" + File.separator + 1, "b1001-1-0.png");
        assertFalse(first.exists());

        // started again without new chapters: the waiting ones are fetched
        service.onStartCommand(start, 0, 3);
        waitFor(() -> first.exists() && second.exists());
        assertTrue(first.length() > 0);
        assertTrue(second.exists());
    }

    @Test
    public void aChapterWithoutPagesDoesNotStopTheNext() throws Exception {
        ArrayList<ContentValues> chapters = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            DownloadChapterInfoHelper.getInstance().add(new DownloadChapterInfo(null, "b1001-toc", "b1001:" + i, i, 5));
            chapters.add(chapter(i));
        }
        // Only the first chapter's link changes, pointing it at a book whose pages the stub cannot
        // serve, while its chapterId stays b1001:0.
        chapters.get(0).put("link", "b9999:0");
        final File second = new File(CartoonDownloadPaths.cartoonDir + "b1001" + File.separator + 1, "b1001-1-0.png");
        // Removes any copy left on disk so that the wait below only passes once this run has
        // fetched the file.
        second.delete();
        CartoonDownloadService service = Robolectric.buildService(CartoonDownloadService.class).create().get();
        service.onStartCommand(new Intent().putExtra("type", 5).putExtra("bookid", "b1001").putExtra("tocid", "b1001-toc")
                .putParcelableArrayListExtra("add_downtask", chapters), 0, 1);
        waitFor(second::exists);
        assertTrue(second.exists());
        // the chapter without pages waits for the next start
        assertEquals(1, DownloadChapterInfoHelper.getInstance().query("b1001-toc", "5").size());
    }
}
