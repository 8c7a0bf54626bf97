/*
 * Exercises the text engine under Robolectric: charset detection and chapter splitting of a
 * generated local book, line-break rules for Chinese punctuation and Latin words, and a laid-out
 * reader view that opens the book and turns pages. writeBook puts the book into the temporary
 * folder and localBook wraps its path in a Book; both the loader test and the view test use them.
 * The view test learns of the opened book and of page changes only through listener callbacks, so
 * it idles the main looper in bounded loops until those callbacks arrive.
 */
package com.peltario.txtreader.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovia.linebreak.LineBreaker;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.model.ProgressInfo;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.BookLoader;
import com.peltario.txtreader.lib.parser.PreloadStatus;
import com.peltario.txtreader.lib.reader.IReaderListener;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.FileUtils;
import com.peltario.txtreader.lib.view.TxtReaderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// The engine needs no application of the program's own.
@Config(application = android.app.Application.class)
public class TxtEngineTest {
    /**
     * TemporaryFolder deletes its files after each test, and newFile fails if the name already
     * exists, so writeBook can run only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a header line with no chapter title, then three chapters titled 第一章 to 第三章, each with
     * 40 identical indented paragraphs, and writes it in the given charset.
     */
    private File writeBook(String charset) throws Exception {
        StringBuilder sb = new StringBuilder("前言：这是一本用来测试的书。\n");
        for (int c = 1; c <= 3; c++) {
            // c runs from 1 to 3 and charAt(c - 1) picks 一, 二 and 三, so the second title is 第二章
            // 山中岁月.
            sb.append("第").append("一二三".charAt(c - 1)).append("章 山中岁月\n");
            for (int p = 0; p < 40; p++) {
                sb.append("　　他走过长长的山路，看见远处的村庄升起炊烟，心里想着明天还要继续赶路。\n");
            }
        }
        File f = tmp.newFile("book.txt");
        FileOutputStream out = new FileOutputStream(f);
        // getBytes throws UnsupportedEncodingException for a charset name the platform does not
        // know.
        out.write(sb.toString().getBytes(charset));
        out.close();
        return f;
    }

    /**
     * bookId reuses the absolute path. The bookmark and chapter are fresh empty objects rather
     * than null.
     */
    private Book localBook(File f) {
        Book book = new Book();
        book.bookId = f.getAbsolutePath();
        book.bookName = "book";
        book.filePath = f.getAbsolutePath();
        book.isLocal = true;
        book.bookMark = new Book.BookMark();
        book.chapter = new TxtChapter();
        return book;
    }

    @Test
    public void loaderDetectsCharsetAndSplitsChapters() throws Exception {
        File f = writeBook("GBK");
        // The book is written as GBK, but the detector is expected to name GB18030, which is a
        // superset of GBK.
        assertEquals("GB18030", FileUtils.getCharset(f.getAbsolutePath()));
        // The Activity is built but never set up and serves only as a Context. loadingLocalBook
        // returns its result directly, with no polling.
        InnerBookInfo info = new BookLoader(Robolectric.buildActivity(Activity.class).get()).loadingLocalBook(localBook(f));
        // The four chapters of this small book are all expected in the first block.
        List<TxtChapter> chapters = info.mBlocks.get(0).chapters;
        // header text before the first title, then the three chapters
        assertEquals(4, chapters.size());
        assertTrue(chapters.get(0).isHeader);
        // Index 2 is 第二章 because index 0 holds the header text.
        assertEquals("第二章 山中岁月", chapters.get(2).name);
        // stringOffset and stringLength are longs into the block's text. The slice starts at the
        // newline that ends the title line and must stop before the next title.
        String chapterText = info.currBlockContent.substring((int) chapters.get(2).stringOffset,
                (int) (chapters.get(2).stringOffset + chapters.get(2).stringLength));
        assertTrue(chapterText.startsWith("\n　　他走过"));
        assertTrue(!chapterText.contains("第三章"));
    }

    @Test
    public void lineBreakerKeepsPunctuationWithText() {
        // setLineBreaks fills one byte per character, and "你好，“世界" has 6. Entry i describes the
        // position after character i, so breaks[1] lies between 好 and ，.
        byte[] breaks = new byte[6];
        new LineBreaker("zh").setLineBreaks("你好，“世界", breaks);
        assertEquals(LineBreaker.ALLOWBREAK, breaks[0]);
        assertEquals(LineBreaker.NOBREAK, breaks[1]);   // no break before ，
        assertEquals(LineBreaker.NOBREAK, breaks[3]);   // no break after “
        // "word word" has 9 characters. Entry 1 follows the first 'o', inside a word; entry 4
        // follows the space, where a break is allowed.
        byte[] latin = new byte[9];
        new LineBreaker("en").setLineBreaks("word word", latin);
        assertEquals(LineBreaker.NOBREAK, latin[1]);
        assertEquals(LineBreaker.ALLOWBREAK, latin[4]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readerViewOpensBookAndTurnsPages() throws Exception {
        File f = writeBook("UTF-8");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TxtReaderView view = new TxtReaderView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
        // The Setting builder's finishing method is named builder().
        Setting setting = new Setting.Builder().setFontSize(18).setPageStyle(PageStyle.COVER).builder();
        ReaderViewManager manager = new ReaderViewManager(activity, setting, view);
        // Both lists are filled only from listener callbacks and are read back on the test thread.
        final List<Status> statuses = new ArrayList<>();
        final List<TextPage> shown = new ArrayList<>();
        manager.setReaderListener(new Listener() {
            @Override
            public void onOpenBookStatus(Status status, ReaderException exception, Book book) {
                statuses.add(status);
            }

            @Override
            public void onPagerChange(Book book, String text, TextPage page) {
                shown.add(page);
            }
        });
        // The view is measured and laid out by hand so that it already has its 480x800 size when
        // the book opens.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        manager.openBook(localBook(f));
        // The loop runs at most 1500 rounds of idle plus 10 ms, and stops as soon as SUCCESS or
        // FAIL arrives.
        for (int i = 0; i < 1500 && !statuses.contains(Status.SUCCESS) && !statuses.contains(Status.FAIL); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The collected statuses serve as the failure message, showing what did arrive.
        assertTrue(statuses.toString(), statuses.contains(Status.SUCCESS));
        List<TextPage> pages = view.getTotalPages();
        assertNotNull(pages);
        // the header chapter fits one page; the reader opened there
        assertEquals(1, pages.size());
        // the next chapter has several pages, and pages turn forth and back
        manager.openInnerChapter(manager.getInnerChapters().get(1));
        // The chapter has loaded once the page list grows past the header's single page.
        for (int i = 0; i < 1500 && view.getTotalPages().size() <= 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Forty paragraphs at font size 18 in 480x800 are expected to need more than two pages.
        assertTrue("pages: " + view.getTotalPages().size(), view.getTotalPages().size() > 2);
        view.nextPager();
        // Idling the looper for a second lets the page-turn work posted to the main looper finish
        // before the current page is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TextPage second = view.viewLayout.getCurrentPage();
        List<TextPage> chapterPages = view.getTotalPages();
        // Pages tile the chapter text. If page 0 has offset 0 and length 300, the second page must
        // start at 300 and be the same as entry 1.
        assertEquals(chapterPages.get(0).offset + chapterPages.get(0).length, second.offset);
        assertEquals(chapterPages.get(1).offset, second.offset);
        view.prevPager();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Turning back returns to the chapter's first page, which starts at offset 0.
        assertEquals(0, view.viewLayout.getCurrentPage().offset);
    }

    /** IReaderListener with nothing to do, for the methods a test doesn't watch. */
    private static class Listener implements IReaderListener {
        public void onShowMenu(Rect readWordRect, Rect docRect) { }
        public void onCloseMenu() { }
        public void onOpenBookStatus(Status status, ReaderException exception, Book book) { }
        public void onPreloadChapterStatus(PreloadStatus status, TxtChapter chapter) { }
        /**
         * A null progress, so the reader computes nothing from this listener.
         */
        public ProgressInfo onProgress(TextPage page) { return null; }
        public void onPrePagerChange(TextPage page) { }
        public void onPagerChange(Book book, String text, TextPage page) { }
        public void onFiristPager(Book book) { }
        public void onEndPager(Book book) { }
        public void onPreloadPrevChapter(TxtChapter book) { }
        public void onPreloadNextChapter(TxtChapter book) { }
        public void onTextSeleted(SelectedStatus status, String text) { }
        public void adIsShown(View adView, TextPage page) { }
        public void loadAd(ViewGroup prntView, TextPage page) { }
        public int onCreateAdView() { return 0; }
        public View loadTitleBarButton(TextPage page) { return null; }
        public void onTitleBarButtonClick(TextPage page) { }
        public void onBindingLoadingFailView(View view, Book book) { }
        public void onBindingView(View view, Book book, int bindIds) { }
        /**
         * The loading-fail view and the extra view both reuse one layout, since these callbacks
         * must return a real layout id.
         */
        public int onCreateLoadingFailView() { return R.layout.horizontal_layout_extra; }
        public int onCreateExtraView() { return R.layout.horizontal_layout_extra; }
        public boolean onSingleTapConfirmed(MotionEvent e) { return false; }
        public void onBindingBottomBarDiscuss(TextView view, TextPage page) { }
        public void onBottomBarDiscussCountClick(Book book) { }
    }
}
