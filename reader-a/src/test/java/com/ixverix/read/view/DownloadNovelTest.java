/*
 * Opens the whole-book download dialog on a blank activity for book 1001 and waits for chapter 3
 * to be cached. It then checks the chapter cache: chapter 1 starts with its known first line,
 * chapter 2 holds text, and chapter 4 has no entry.
 */
package com.ixverix.read.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixverix.read.R;
import com.ixverix.read.ServerRule;
import com.quavatra.base.util.NovelUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the whole-book download saves every chapter of a server book for offline reading. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNovelTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void savesEveryChapter() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final DownloadNovelDialog dialog = new DownloadNovelDialog();
        Bundle args = new Bundle();
        args.putString("articleId", "1001");
        args.putInt("type", 0);
        args.putSerializable("novel", ServerRule.book("1001"));
        dialog.setArguments(args);
        dialog.show(host.getFragmentManager(), DownloadNovelDialog.TAG);
        // Chapter 3 is the last chapter the test expects, so once it is cached the reads of
        // chapters 1 and 2 below no longer race the download.
        ServerRule.waitFor(() -> NovelUtils.getChapterCache("1001", 3) != null);

        assertTrue(NovelUtils.getChapterCache("1001", 1).startsWith("　　雨是从午后开始下的。"));
        assertTrue(NovelUtils.getChapterCache("1001", 2).length() > 0);
        // A missing chapter 4 shows the download stops at the book's last chapter.
        assertEquals(null, NovelUtils.getChapterCache("1001", 4));
    }
}
