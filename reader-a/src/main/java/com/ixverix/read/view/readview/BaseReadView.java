/*
 * Keeps one chapter's text in memory and lays it out as character ranges rather than copied
 * strings, so pages, bookmarks and saved progress share one coordinate: offsets into that text.
 * Every page change ends in pageShown, which saves progress and tells the listener, while a
 * chapter change goes through openChapter, which reads NovelUtils's cache and reports a miss
 * instead of loading. Layout needs a measured size, so a position asked for earlier waits in
 * pendingStart and pendingLastPage until onSizeChanged or onDraw lays the text out.
 */
package com.ixverix.read.view.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.ixverix.read.model.ChapterModel;
import com.ixverix.read.remote.BookshelfManager;
import com.quavatra.base.manager.ReadSettings;
import com.quavatra.base.manager.ThemeManager;
import com.quavatra.base.util.NovelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of the reader: lays a downloaded chapter's text (NovelUtils) out in pages of lines,
 * draws the current page with the chapter title, page number and battery, and turns pages on taps
 * (left third back, right third forward, middle toggles the menu) or nextPage/prevPage. Chapters
 * are numbered by their 1-based order; the position {chapter, start, end} (characters of the
 * chapter's text) is kept with BookshelfManager on each turn. Subclasses choose how a turn looks.
 */
public abstract class BaseReadView extends View {
    /**
     * Set by init only, before the chapter is known to be cached.
     */
    public boolean hasInitialChapter = false;

    protected final String articleId;
    protected final String bookName;
    protected final List<ChapterModel> chapters;
    protected final PageEventListener listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int theme;
    private int battery = 100;
    private final float margin;

    /**
     * 1-based, matching ChapterModel.chapterorder; content stays null until a chapter has been
     * opened.
     */
    private int chapter = 1;
    private String content;
    /** Each page: its lines, and the start and end character of each line. */
    private final List<List<int[]>> pages = new ArrayList<>();
    /**
     * 0-based index into pages; onDraw shows it plus one.
     */
    private int page = 0;
    /** Start character to show once the chapter is laid out. */
    private int pendingStart = 0;
    /**
     * Set when stepping back into a chapter, so its last page rather than its first is shown.
     */
    private boolean pendingLastPage = false;

    public BaseReadView(Context context, String articleId, String bookName, List<ChapterModel> chapters,
                        PageEventListener listener) {
        super(context);
        this.articleId = articleId;
        this.bookName = bookName;
        this.chapters = chapters;
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        margin = 16 * density;
        int fontSize = ReadSettings.getInstance().getFontSize();
        // A stored size above zero is used as pixels, as setFontSize saves it; otherwise 18 dp.
        textPaint.setTextSize(fontSize > 0 ? fontSize : 18 * density);
        titlePaint.setTextSize(13 * density);
        theme = ReadSettings.getInstance().getTheme();
    }

    /** Opens the book where it was last read. */
    public void init(int theme) {
        this.theme = theme;
        int[] position = BookshelfManager.getInstance().getReadPosition(articleId);
        hasInitialChapter = true;
        openChapter(position[0], position[1], false);
    }

    public void jumpToChapter(int chapter, int theme) {
        this.theme = theme;
        openChapter(chapter, 0, false);
    }

    /** Opens a bookmark's place: {chapter, start, end}. */
    public void setPosition(int[] position) {
        openChapter(position[0], position[1], false);
    }

    private void openChapter(int chapter, int start, boolean lastPage) {
        String text = NovelUtils.getChapterCache(articleId, chapter);
        if (text == null) {
            // The screen downloads the chapter and comes back with jumpToChapter(chapter).
            listener.onChapterLoadFailed(chapter - 1);
            return;
        }
        // Compared before chapter is reassigned; the first open counts as a change even for
        // chapter 1 because content is still null.
        boolean changed = chapter != this.chapter || content == null;
        this.chapter = chapter;
        this.content = text;
        pendingStart = start;
        pendingLastPage = lastPage;
        layoutPages();
        if (changed) {
            listener.onChapterChanged(chapter);
        }
        pageShown();
    }

    /** Breaks the chapter into lines that fit the width and pages that fit the height. */
    private void layoutPages() {
        pages.clear();
        if (content == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getWidth() - 2 * margin;
        float lineHeight = textPaint.getFontSpacing() * 1.3f;
        // With height 1000, margin 32, title spacing 30 and line height 40, (1000 - 128 - 60) / 40
        // = 20.3 gives 20 lines; at least one line is always kept.
        int linesPerPage = Math.max(1, (int) ((getHeight() - 4 * margin - titlePaint.getFontSpacing() * 2) / lineHeight));
        List<int[]> current = new ArrayList<>();
        int index = 0;
        while (index < content.length()) {
            int lineEnd = content.indexOf('\n', index);
            if (lineEnd < 0) {
                lineEnd = content.length();
            }
            // Skips each newline, which also drops blank lines, so paragraphs are never separated
            // by an empty line.
            if (lineEnd == index) {
                index++;
                continue;
            }
            int count = textPaint.breakText(content, index, lineEnd, true, width, null);
            // breakText counts how many characters fit the width; forcing at least one keeps the
            // loop moving when a single character is too wide.
            count = Math.max(1, count);
            // Lines are [start, end) offsets into content.
            current.add(new int[]{index, index + count});
            index += count;
            if (current.size() == linesPerPage) {
                pages.add(current);
                current = new ArrayList<>();
            }
        }
        // Adds the last partial page, and one empty page for an empty chapter, so pages is never
        // empty after a layout with a size.
        if (!current.isEmpty() || pages.isEmpty()) {
            pages.add(current);
        }
        page = pendingLastPage ? pages.size() - 1 : pageOf(pendingStart);
    }

    private int pageOf(int start) {
        for (int i = 0; i < pages.size(); i++) {
            List<int[]> lines = pages.get(i);
            // The first page whose last line ends after start holds it: pages ending at 500 and
            // 1000 put start 500 on the second page; a start past the end falls back to the first
            // page.
            if (!lines.isEmpty() && lines.get(lines.size() - 1)[1] > start) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (content != null) {
            if (!pages.isEmpty()) {
                // Keeps the page's first character in view across a size change.
                pendingStart = getReadPos()[1];
                pendingLastPage = false;
            }
            layoutPages();
            invalidate();
        }
    }

    private void pageShown() {
        if (pages.isEmpty()) {
            // Not laid out yet (no size): the kept position stays until a page is shown.
            invalidate();
            return;
        }
        int[] position = getReadPos();
        // Progress is saved on every shown page, not only when leaving the book.
        BookshelfManager.getInstance().saveReadProgress(articleId, position[0], position[1], position[2]);
        listener.onPageChanged(chapter, page);
        invalidate();
    }

    public void nextPage() {
        if (page < pages.size() - 1) {
            page++;
            turned(true);
            pageShown();
        } else if (chapter < chapters.size()) {
            turned(true);
            openChapter(chapter + 1, 0, false);
        }
    }

    public void prevPage() {
        if (page > 0) {
            page--;
            turned(false);
            pageShown();
        } else if (chapter > 1) {
            turned(false);
            // lastPage true lands on the final page of the previous chapter.
            openChapter(chapter - 1, 0, true);
        }
    }

    /** How a turn looks: called after the page changed. */
    protected abstract void turned(boolean forward);

    /** {chapter, first character, end character} of the page shown. */
    public int[] getReadPos() {
        if (pages.isEmpty() || page >= pages.size() || pages.get(page).isEmpty()) {
            // Before layout this gives {chapter, 0, 0}; otherwise the end is one past the page's
            // last character.
            return new int[]{chapter, 0, 0};
        }
        List<int[]> lines = pages.get(page);
        return new int[]{chapter, lines.get(0)[0], lines.get(lines.size() - 1)[1]};
    }

    /** The first line of the page shown, as a bookmark's description. */
    public String getHeadLine() {
        if (content == null || pages.isEmpty() || pages.get(page).isEmpty()) {
            return "";
        }
        int[] line = pages.get(page).get(0);
        return content.substring(line[0], line[1]).trim();
    }

    public void setTheme(int theme) {
        this.theme = theme;
        invalidate();
    }

    public void setTextColor(int textColor, int titleColor) {
        textPaint.setColor(textColor);
        titlePaint.setColor(titleColor);
        invalidate();
    }

    public void setFontSize(float px) {
        // The position is read before the size changes, so the relaid page starts at the same
        // character; progress is not saved here.
        int[] position = getReadPos();
        textPaint.setTextSize(px);
        // Stored as whole pixels, which the constructor reads back next time.
        ReadSettings.getInstance().setFontSize((int) px);
        pendingStart = position[1];
        pendingLastPage = false;
        layoutPages();
        invalidate();
    }

    public void setBattery(int battery) {
        this.battery = battery;
        invalidate();
    }

    private String chapterTitle() {
        for (ChapterModel model : chapters) {
            // Matches by chapterorder, not list position; a chapter absent from the list shows the
            // book name.
            if (model.chapterorder == chapter) {
                return model.chapterName;
            }
        }
        return bookName;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(ThemeManager.colorOf(theme));
        if (pages.isEmpty() && content != null) {
            // Lays out lazily when the text arrived before the view had a size.
            layoutPages();
        }
        float y = margin + titlePaint.getTextSize();
        String title = chapterTitle();
        canvas.drawText(title == null ? "" : title, margin, y, titlePaint);
        y += margin;
        if (!pages.isEmpty() && page < pages.size()) {
            float lineHeight = textPaint.getFontSpacing() * 1.3f;
            for (int[] line : pages.get(page)) {
                // Each baseline is one line height below the previous one, starting below the
                // title.
                y += lineHeight;
                canvas.drawText(content, line[0], line[1], margin, y, textPaint);
            }
        }
        float bottom = getHeight() - margin;
        canvas.drawText(battery + "%", margin, bottom, titlePaint);
        String number = (page + 1) + "/" + Math.max(1, pages.size());
        // Right-aligned by measuring the text; before layout it reads 1/1.
        canvas.drawText(number, getWidth() - margin - titlePaint.measureText(number), bottom, titlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            // On a 1080 px wide view, x below 360 goes back, above 720 goes forward, and the
            // middle toggles the menu.
            if (x < getWidth() / 3f) {
                listener.onHideMenu();
                prevPage();
            } else if (x > getWidth() * 2f / 3f) {
                listener.onHideMenu();
                nextPage();
            } else {
                listener.onToggleMenu();
            }
        }
        // Always true, so the view keeps getting the gesture; only the lift is acted on, with no
        // swipe.
        return true;
    }
}
