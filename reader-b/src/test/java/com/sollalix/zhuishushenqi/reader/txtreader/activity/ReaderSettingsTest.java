/*
 * Checks that the traditional-character switch on the option screen reaches a running reader and
 * persists. The test writes a one-chapter UTF-8 text file in a temporary folder and opens
 * ReaderNewActivity on it through readerIntent. It flips the convert option on a separately built
 * ReaderNewOptionActivity keyed by the same bookId. It then destroys the reader, opens a fresh
 * one, waits for its first page and checks the converted text.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peltario.txtreader.lib.settings.FontType;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.reader.txt.ScanTxtFileActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The reader's option screen switches the text to traditional characters, and the choice outlives the reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderSettingsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the extra the reader takes for a local txt book: the absolute path is both bookId and
     * filePath, and TXT_LOCAL_FLAG marks it local; both readers get the same path, so they open
     * the same book.
     */
    private Intent readerIntent(File f) {
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.bookId = f.getAbsolutePath();
        info.bookTitle = "山路";
        info.filePath = f.getAbsolutePath();
        info.txtLocalFlag = ScanTxtFileActivity.TXT_LOCAL_FLAG;
        return new Intent().putExtra("ReaderIntentBookInfo", info);
    }

    @Test
    public void traditionalTextIsKeptAfterARestart() throws Exception {
        File f = tmp.newFile("山路.txt");
        FileOutputStream out = new FileOutputStream(f);
        out.write("第一章 山路\n　　他走过长长的山路，看见远处的村庄。\n".getBytes("UTF-8"));
        out.close();

        ActivityController<ReaderNewActivity> first = Robolectric.buildActivity(ReaderNewActivity.class, readerIntent(f)).setup();
        assertEquals(FontType.SIMPLIFIED, first.get().readerViewManager.getSetting().getFontType());
        ReaderNewOptionActivity options = Robolectric.buildActivity(ReaderNewOptionActivity.class,
                new Intent().putExtra("bookId", f.getAbsolutePath())).setup().get();
        UserTap.tap(options.findViewById(R.id.reader_option_convert));
        // The main looper is idled so work queued by the tap runs before the first reader's font
        // type is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FontType.TRADITIONAL, first.get().readerViewManager.getSetting().getFontType());
        // The full pause, stop, destroy sequence runs the reader's shutdown before the second
        // reader is opened.
        first.pause().stop().destroy();

        ReaderNewActivity again = Robolectric.buildActivity(ReaderNewActivity.class, readerIntent(f)).setup().get();
        assertEquals(FontType.TRADITIONAL, again.readerViewManager.getSetting().getFontType());
        // The page is not ready right after setup, so the loop alternates idling the main looper
        // with 20 ms real sleeps, up to 750 times (about 15 s); if no page appears, reading its
        // content below throws a NullPointerException.
        for (int i = 0; i < 750 && again.txtReaderView.viewLayout.getCurrentPage() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the page shows the text in traditional characters
        String page = again.txtReaderView.viewLayout.getCurrentPage().content;
        // The page text is the assertion message, so a failure shows what was actually rendered.
        assertTrue(page, page.contains("他走過長長的山路"));
    }
}
