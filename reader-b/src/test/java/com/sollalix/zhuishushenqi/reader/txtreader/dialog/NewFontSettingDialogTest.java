/*
 * Exercises the font dialog against a ReaderBServer whose address goes in the zssq.font.url system
 * property. openFontDialog writes a local book, opens the reader, walks menu, settings and font,
 * and returns the FontDataModel behind one list row while keeping the reader and the ListView in
 * fields. download taps that row's button and polls the model's state. One test downloads and
 * selects row 1, checking the file, the stored font name and the reader's typeface. The other
 * stops the server first and expects row 2 to stay undownloaded with no file left.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.reader.txt.ScanTxtFileActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivityOnlineTest;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.readerb.ReaderBServer;

/** Reader settings -> font dialog: a font is downloaded from the font host, then used by the reader. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewFontSettingDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ReaderBServer server;

    @Before
    public void startServer() throws Exception {
        server = new ReaderBServer();
        // The stub's base address is set before any reader is built; stopServer clears it so a
        // later test does not pick up a stopped server's address.
        System.setProperty("zssq.font.url", server.start());
    }

    @After
    public void stopServer() {
        System.clearProperty("zssq.font.url");
        server.stop();
    }

    /**
     * Both are set by openFontDialog and read by download and the tests, so openFontDialog must
     * run first in each test.
     */
    private ReaderNewActivity reader;
    private ListView list;

    /** Opens a local book, then the reader settings' font dialog; gives the font of the given row. */
    private FontDataModel openFontDialog(int row) throws Exception {
        File f = tmp.newFile("山路.txt");
        FileOutputStream out = new FileOutputStream(f);
        out.write("第一章 山路\n　　他走过长长的山路。\n".getBytes("UTF-8"));
        out.close();
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.bookId = f.getAbsolutePath();
        info.bookTitle = "山路";
        info.filePath = f.getAbsolutePath();
        info.txtLocalFlag = ScanTxtFileActivity.TXT_LOCAL_FLAG;
        reader = Robolectric.buildActivity(ReaderNewActivity.class,
                new Intent().putExtra("ReaderIntentBookInfo", info)).setup().get();
        // the page's middle shows the menu; 设置 opens the settings panel, whose 字体 opens the fonts
        ReaderNewActivityOnlineTest.tapPageMiddle(reader);
        UserTap.tap(reader, R.id.ic_read_setting);
        UserTap.tap(reader, R.id.rl_font_set);
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up only after the looper has idled, so the fragment transaction started by the 字体
        // tap has run; the tag must match the one the dialog is shown with.
        NewFontSettingDialog dialog = (NewFontSettingDialog) reader.getFragmentManager().findFragmentByTag("NewFontSettingDialog");
        list = (ListView) dialog.getView().findViewById(R.id.lv_font);
        // The row is taken from the adapter, while download later uses list.getChildAt with the
        // same index, which assumes that row's view sits at that child position.
        return (FontDataModel) list.getAdapter().getItem(row);
    }

    private void download(FontDataModel font, int row, int endState) throws Exception {
        UserTap.tap(list.getChildAt(row).findViewById(R.id.btn_font_down));
        // Polls up to 750 times with 20 ms sleeps (about 15 s) until the state reaches endState;
        // on timeout it returns quietly and leaves the failure to the caller's assertion.
        for (int i = 0; i < 750 && font.getState() != endState; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void downloadedFontIsUsedByTheReader() throws Exception {
        FontDataModel syht = openFontDialog(1);
        // State 1 is the not-downloaded state, as the failure test's message names it; 2 is
        // downloaded and 4 in use.
        assertEquals(1, syht.getState());
        download(syht, 1, 2);
        assertEquals("downloaded", 2, syht.getState());
        assertTrue(new File(AppConfig.fontDir, "syht.TTF").length() > 0);

        // Tapping the row itself, not its download button, is what selects the downloaded font.
        UserTap.tap(list.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("in use", 4, syht.getState());
        assertEquals("syht.TTF", ReaderSettingController.getFontName());
        // the reader's typeface is made from the downloaded file (a file that is not a font gives the default)
        assertNotSame(Typeface.DEFAULT, reader.readerViewManager.getSetting().getTypeface().getTypeface());
    }

    @Test
    public void failedDownloadLeavesTheFontNotDownloaded() throws Exception {
        FontDataModel syst = openFontDialog(2);
        // Stopping the server before the tap makes the download fail; afterwards the state must be
        // back at 1 and no partial syst.TTF may remain in the font folder.
        server.stop();
        download(syst, 2, 1);
        assertEquals("not downloaded", 1, syst.getState());
        assertFalse(new File(AppConfig.fontDir, "syst.TTF").exists());
    }
}
