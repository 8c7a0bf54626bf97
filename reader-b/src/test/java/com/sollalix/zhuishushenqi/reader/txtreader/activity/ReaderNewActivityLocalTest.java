/*
 * Places a three-chapter GBK text file in the root of external storage, lets ScanTxtFileActivity
 * find it, and opens the first result in ReaderNewActivity. The test then waits until the shared
 * ChapterManager holds this file's three chapters before checking the second title.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txt.ScanTxtFileActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The scan screen finds a GBK .txt on the storage; tapped, it opens in the reader split into chapters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderNewActivityLocalTest {

    @Test
    public void scannedGbkTxtOpensWithItsChapters() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        StringBuilder sb = new StringBuilder();
        // Three chapters, 第一章 to 第三章, each a heading with the same title 山路 followed by 30
        // identical paragraphs.
        for (int c = 0; c < 3; c++) {
            sb.append("第").append("一二三".charAt(c)).append("章 山路\n");
            for (int p = 0; p < 30; p++) {
                sb.append("　　他走过长长的山路，看见远处的村庄升起炊烟。\n");
            }
        }
        File f = new File(Environment.getExternalStorageDirectory(), "山路.txt");
        FileOutputStream out = new FileOutputStream(f);
        // Encoded as GBK; the chapter titles checked below match only if the file is read with
        // that encoding.
        out.write(sb.toString().getBytes("GBK"));
        out.close();

        ScanTxtFileActivity scan = Robolectric.buildActivity(ScanTxtFileActivity.class).setup().get();
        ListView list = (ListView) scan.findViewById(R.id.scan_txt_list);
        // Waits up to 1500 rounds of 10 ms, about 15 s, for the scan to list at least one file.
        for (int i = 0; i < 1500 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Clicks the first listed file; the intent it starts goes straight into the reader below.
        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        ReaderNewActivity activity = Robolectric.buildActivity(ReaderNewActivity.class, intent).setup().get();
        assertTrue(activity.isLocalBook);
        // The one ChapterManager may still hold an earlier test's book until this one is split.
        for (int i = 0; i < 1500 && !(ChapterManager.getInstance().getChapterCount() == 3
                && ChapterManager.getInstance().getChapterTitle(1).contains("山路")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, ChapterManager.getInstance().getChapterCount());
        assertEquals("第二章 山路", ChapterManager.getInstance().getChapterTitle(1).trim());
    }
}
