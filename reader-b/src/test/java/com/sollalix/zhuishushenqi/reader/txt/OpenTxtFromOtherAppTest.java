/*
 * Opens a .txt file through SplashActivity with an ACTION_VIEW intent and follows the started
 * activities until the reader shows it as a local book. One class-wide ReaderBServer answers for
 * every remote address, published under four system properties. The first test writes a
 * two-chapter GBK file to a temporary folder, hops from activity to activity by building each
 * started one in turn, and waits until ChapterManager holds this file's chapters. The second hands
 * over a content URI served by the shadow content resolver and checks that home receives a copied
 * file already on the shelf.
 */
package com.sollalix.zhuishushenqi.reader.txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sollalix.zhuishushenqi.model.TxtFileObject;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.ui.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import stubserver.readerb.ReaderBServer;

/** A .txt file opened from another app goes through the launcher and home onto the shelf and into the reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OpenTxtFromOtherAppTest {
    /**
     * Static and started once for the class, so both tests use the same server.
     */
    private static ReaderBServer server;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReaderBServer();
        String url = server.start();
        // Every remote base URL, the report address included, points at the local server.
        for (String key : new String[] {"zssq.api.url", "zssq.image.url", "zssq.h5.url", "zssq.report.url"}) {
            System.setProperty(key, url);
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void opensTheFileAsALocalBook() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        File f = tmp.newFile("归途.txt");
        FileOutputStream out = new FileOutputStream(f);
        // Two headed chapters as GBK bytes; the test later expects exactly two chapters, the
        // second titled 第二章 到达.
        out.write("第一章 出发\n　　天还没亮，他就背着包出了门。\n第二章 到达\n　　傍晚时分，他看见了海。\n".getBytes("GBK"));
        out.close();

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), "text/plain");
        Activity current = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        // At most six hops, each after five seconds of looper time; the loop stops early once the
        // reader is reached.
        for (int i = 0; i < 6 && !(current instanceof ReaderNewActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(current).getNextStartedActivity();
            // home may open other pages first (e.g. the first-run preferences); follow home and the reader
            while (next != null && next.getComponent() != null
                    && !next.getComponent().getClassName().startsWith("com.sollalix.zhuishushenqi.ui.home")
                    && !next.getComponent().getClassName().equals(ReaderNewActivity.class.getName())) {
                next = shadowOf(current).getNextStartedActivity();
            }
            // Nothing further was started: stop here and let the assertion below name the activity
            // where the chain ended.
            if (next == null || next.getComponent() == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(type, next).setup().get();
        }
        assertTrue("reached " + current.getClass().getName(), current instanceof ReaderNewActivity);
        assertTrue(((ReaderNewActivity) current).isLocalBook);
        // A saved progress entry under the file's absolute path is what shows the book is on the
        // shelf.
        assertNotNull("not on the shelf", TxtFileObject.getProgress(f.getAbsolutePath()));
        // the process's one ChapterManager may still hold an earlier test's book: wait for this file's chapters
        for (int i = 0; i < 1500 && !(ChapterManager.getInstance().getChapterCount() == 2
                && "第二章 到达".equals(ChapterManager.getInstance().getChapterTitle(1).trim())); i++) {
            // Up to 1500 rounds of 10 ms, about 15 s.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, ChapterManager.getInstance().getChapterCount());
        assertEquals("第二章 到达", ChapterManager.getInstance().getChapterTitle(1).trim());
    }

    @Test
    public void aSharedContentUriAddsTheBookFromACopiedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        Uri shared = Uri.parse("content://com.example.files/books/归途.txt");
        // The shadow resolver serves these bytes for the content URI; no file lies behind it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared,
                new ByteArrayInputStream("第一章 出发\n".getBytes("GBK")));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(shared, "text/plain");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertNotNull("home was not opened", home);
        // Home's file_name extra holds the copy's path, whose bytes must equal the shared ones
        // unchanged.
        File copy = new File(home.getStringExtra("file_name"));
        assertEquals("第一章 出发\n", new String(Files.readAllBytes(copy.toPath()), "GBK"));
        assertNotNull("not on the shelf", TxtFileObject.getProgress(copy.getPath()));
    }
}
