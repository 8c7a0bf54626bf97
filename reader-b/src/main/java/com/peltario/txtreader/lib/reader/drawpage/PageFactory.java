/*
 * Splits chapter text into pages and paints those pages onto the reader view's bitmaps for a
 * horizontal reader. It keeps three page pointers: the current page, the page before the last
 * forward move, and the page to restore on cancel. nextPage and prevPage move within the current
 * chapter's page list, or switch chapters through the layout's innerBookInfo, and then repaint the
 * bitmaps. getPageSize builds the text area rectangle that getPages paginates against; the
 * constructor runs it before anything else. drawPageBitmap layers body text, title bar, bottom
 * bar, an optional end-of-chapter discussion view, a discussion count and an ad view onto one
 * bitmap.
 */
package com.peltario.txtreader.lib.reader.drawpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.CopyTextListener;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.ReaderTypeface;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.ScreenUtils;
import com.peltario.txtreader.lib.utils.TxtUtils;
import com.peltario.txtreader.lib.utils.ViewUtils;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderView;

import java.util.List;

/**
 * Chapters are not stored here; every chapter lookup goes through
 * horizontalReaderLayout.innerBookInfo, so a layout without book info makes navigation and drawing
 * do nothing.
 */
public class PageFactory {
    private Setting mSetting;
    private TitleBar mTitleBar;
    /**
     * Draws the page body; created once in initFactory and reused for every bitmap, as are the
     * title bar, bottom bar and page calculator.
     */
    private Page mPage;
    private BottomBar mBottomBar;

    /**
     * Set in initFactory and not reassigned in this class; getPages returns null when it is null.
     */
    private CalculationPages calculationPages;

    private Context mContext;

    //标题字体
    private Paint titlePaint;
    //内容字体
    private Paint textPaint;
    //底部总页数（进度）字体
    private int bottomBarTextSize = 12;

    /**
     * Value in dp; initFactory converts it to pixels in bottomBarMargin, and drawDiscussCountView
     * centres the discussion count that many pixels above the view's bottom edge.
     */
    public static final int BOTTOM_BAR_MARGIN_BOTTOM = 18;
    private int bottomBarMargin;
    /**
     * Replaced on every drawPageBitmap with the view for the page being drawn.
     */
    private TextView discussCount;
    /**
     * Overwritten by each drawPageBitmap, so it holds the title bar bounds of the most recently
     * drawn page, which may be the next-page bitmap rather than the visible one.
     */
    public Rect mTitleBarRect;
    /**
     * Null until getPageSize runs; getPages reads pageRect.width(), so it depends on the
     * constructor having run getPageSize.
     */
    private Rect pageRect = null;


    private HorizontalReaderLayout horizontalReaderLayout;
    private HorizontalReaderView horizontalReaderView;
    /**
     * The page the reader is on; navigation reads its index to find the neighbouring page.
     */
    private TextPage currPage;
    /**
     * Assigned only by forward moves in nextPage; prevPage() leaves it unchanged.
     */
    private TextPage prevPage;
    /**
     * Captured before currPage changes on every turn, so cancelPage() can roll currPage back one
     * step.
     */
    private TextPage cancelPage;

    /**
     * The view must be assigned before initFactory, because getPageSize inside it reads the reader
     * view's size.
     */
    public PageFactory(HorizontalReaderLayout horizontalReaderLayout, HorizontalReaderView horizontalReaderView, Setting mSetting, Context mContext) {
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.horizontalReaderLayout = horizontalReaderLayout;
        this.horizontalReaderView = horizontalReaderView;
        this.mSetting = mSetting;
        this.mContext = mContext;
        initFactory();

    }

    /**
     * getPageSize runs first so pageRect exists before any pagination; the dp margin is converted
     * to pixels once here.
     */
    private void initFactory() {
        getPageSize(mContext);
        mPage = new Page(mContext, mSetting);
        mTitleBar = new TitleBar(mContext, this, mSetting);
        mBottomBar = new BottomBar(mContext, mSetting);
        calculationPages = new CalculationPages(mContext, mSetting);
        bottomBarMargin = DensityUtil.dip2px(mContext, BOTTOM_BAR_MARGIN_BOTTOM);
    }

    /**
     * Returns 0 without a view; getPageSize treats a width of 0 or less as unknown and falls back
     * to the screen size.
     */
    public int getReadViewWidth() {
        return horizontalReaderView != null ? horizontalReaderView.getReaderViewWidth() : 0;
    }


    public int getReadViewHeight() {
        return horizontalReaderView != null ? horizontalReaderView.getReaderViewHeight() : 0;
    }


    /**
     * Returns the chapter's own list, not a copy, which is why setLoadingFailData can empty it in
     * place.
     */
    public List<TextPage> getPageList() {
        TxtChapter currentChapter = getCurrentChapter();
        List<TextPage> pageList = currentChapter != null ? currentChapter.pages : null;
        return pageList;

    }


    public TxtChapter getCurrentChapter() {
        return horizontalReaderLayout != null && horizontalReaderLayout.innerBookInfo != null ?
                horizontalReaderLayout.innerBookInfo.mCurrChapter : null;
    }


    public TxtChapter getNextChapter() {
        return horizontalReaderLayout != null && horizontalReaderLayout.innerBookInfo != null ?
                horizontalReaderLayout.innerBookInfo.getNextChapter() : null;
    }


    public TxtChapter getPrevChapter() {
        return horizontalReaderLayout != null && horizontalReaderLayout.innerBookInfo != null ?
                horizontalReaderLayout.innerBookInfo.getPrevChapter() : null;
    }

    /**
     * Clearing the live list makes getTotalPageNumber return 0 and getNextPage/getPrevPage return
     * null; with all three pointers null, a later cancelPage() also leaves currPage null.
     */
    public void setLoadingFailData() {
        List<TextPage> pageList = getPageList();
        if (pageList != null) {
            pageList.clear();
        }
        currPage = null;
        prevPage = null;
        cancelPage = null;
    }

    /**
     * Sets the current page and paints it into the next-page bitmap, the same bitmap that
     * updateCurrentPage and the turn methods paint the arrived page into; the content argument is
     * not read.
     */
    public void initcurrentPage(TextPage firstPage, String currChapterContent) {
        currPage = firstPage;
        drawPageBitmap(horizontalReaderView.getNextPageBitmap(), firstPage);
    }

    /**
     * The parameter shadows the prevPage field. On a chapter's end page with a next chapter, the
     * old end page goes to the next-page bitmap and the new chapter's first page to the current
     * bitmap. Otherwise currPage goes to the next-page bitmap, advances by one, and the argument
     * page is drawn to the current bitmap. It returns early when there is no chapter and no
     * argument, and does nothing on an end page with no next chapter.
     */
    public void updataCurrentPageForAuto(TextPage prevPage) {
        if (getCurrentChapter() == null && prevPage == null) {
            return;
        }
        if (currPage.isEndPage) {
            // Keeps the old end page, because currPage is reassigned to the new chapter's first
            // page below.
            TextPage nextPage = currPage;
            TxtChapter nextChapter = getNextChapter();
            if (nextChapter != null) {
                if (horizontalReaderLayout != null && horizontalReaderLayout.innerBookInfo != null) {
                    nextChapter.openMode = OpenMode.NEXT;
                    horizontalReaderLayout.innerBookInfo.setCurrChapter(nextChapter);
                    horizontalReaderLayout.manager.book.chapter = nextChapter;
                    if (horizontalReaderLayout.innerBookInfo.isLocal && !TextUtils.isEmpty(horizontalReaderLayout.innerBookInfo.currBlockContent)) {
                        // For local books the chapter text is cut out of the loaded block by
                        // offset and length, e.g. offset 1200 and length 800 give characters 1200
                        // to 1999, and then paginated.
                        nextChapter.content = horizontalReaderLayout.innerBookInfo.currBlockContent.substring(
                                (int) nextChapter.stringOffset, (int) (nextChapter.stringOffset + nextChapter.stringLength));
                        nextChapter.pages = horizontalReaderLayout.getPages(nextChapter);
                    }
                }
                drawPageBitmap(horizontalReaderView.getNextPageBitmap(), nextPage);
                currPage = nextChapter.getFiristPage();
                drawPageBitmap(horizontalReaderView.getCurrPageBitmap(), nextChapter.getFiristPage());
                horizontalReaderLayout.preload();
            }
        } else {
            if (prevPage == null) {
                return;
            }
            drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
            currPage = getNextPage();
            drawPageBitmap(horizontalReaderView.getCurrPageBitmap(), prevPage);
        }

    }


    public void setCopyTextListener(CopyTextListener copyTextListener) {
        if (mPage != null) {
            mPage.setCopyTextListener(copyTextListener);
        }

    }


    /**
     * Lets the listener see the arrived page before it is painted; skipped when the manager or
     * listener is missing.
     */
    public void onPreChangePage(TextPage currPage) {
        if (horizontalReaderLayout.manager != null && horizontalReaderLayout.manager.mReaderListener != null) {
            horizontalReaderLayout.manager.mReaderListener.onPrePagerChange(currPage);
        }
    }


    /**
     * Uses the current index, or 0 without a page; the chapter boundary is hit when the list is
     * missing or empty or index + 1 reaches its size, e.g. index 9 in a 10-page chapter gives 10
     * >= 10. Returns false only when a boundary is reached and no next chapter exists.
     */
    public boolean nextPage(ReaderViewManager manager) {
        int indexTmp = 0;
        if (currPage != null) {
            indexTmp = currPage.index;
        }
        List<TextPage> pageList = getPageList();
        if (pageList == null || pageList.isEmpty() || (indexTmp + 1) >= pageList.size()) {
            //当前章节最后一页时
            TxtChapter nextChapter = getNextChapter();
            if (nextChapter == null) {
                return false;
            }

            if (horizontalReaderLayout != null && horizontalReaderLayout.innerBookInfo != null) {
                nextChapter.openMode = OpenMode.NEXT;
                horizontalReaderLayout.innerBookInfo.setCurrChapter(nextChapter);
                // The caller's manager gets the new chapter here, while updataCurrentPageForAuto
                // updates horizontalReaderLayout.manager instead.
                manager.book.chapter = nextChapter;
                if (horizontalReaderLayout.innerBookInfo.isLocal && !TextUtils.isEmpty(horizontalReaderLayout.innerBookInfo.currBlockContent)) {

                    nextChapter.content = horizontalReaderLayout.innerBookInfo.currBlockContent.substring(
                            (int) nextChapter.stringOffset, (int) (nextChapter.stringOffset + nextChapter.stringLength));
                    nextChapter.pages = horizontalReaderLayout.getPages(nextChapter);
                }

            }
            // Auto-scroll repaints the old page into the current bitmap and the new page into the
            // next-page bitmap. Other styles call changeBitmap instead of repainting the old page,
            // then paint only the new page.
            if (mSetting.getPageStyle() == PageStyle.AUTO_SCROLL) {
                cancelPage = currPage;
                drawPageBitmap(horizontalReaderView.getCurrPageBitmap(), currPage);
                prevPage = currPage;
                currPage = nextChapter.getFiristPage();
                onPreChangePage(currPage);
                drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
                // Runs after a chapter switch so the neighbours of the new chapter get loaded.
                horizontalReaderLayout.preload();
            } else {
                horizontalReaderView.changeBitmap();
                cancelPage = currPage;
                prevPage = currPage;
                currPage = nextChapter.getFiristPage();
                onPreChangePage(currPage);
                drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
                horizontalReaderLayout.preload();
            }
            return true;
        }
        // Measures how long the in-chapter page turn takes, for the debug log below.
        long currentTimeMillis = System.currentTimeMillis();
        if (mSetting.getPageStyle() == PageStyle.AUTO_SCROLL) {
            cancelPage = currPage;
            drawPageBitmap(horizontalReaderView.getCurrPageBitmap(), currPage);
            prevPage = currPage;
            // getNextPage reads currPage.index, so it must run while currPage still holds the old
            // page.
            currPage = getNextPage();
            onPreChangePage(currPage);
            drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
        } else {
            horizontalReaderView.changeBitmap();
            cancelPage = currPage;
            prevPage = currPage;
            currPage = getNextPage();
            onPreChangePage(currPage);
            drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
        }
        Log.d("zhjunliu", "翻页用时==============================" + (System.currentTimeMillis() - currentTimeMillis));
        return true;

    }

    public void changeBackground() {
        if (mPage != null) {
            mPage.changeBackground(getReadViewWidth(), getReadViewHeight());
        }
    }

    /**
     * Returns null for an index outside 0 to size-1 or when the chapter has no pages.
     */
    public TextPage getPage(int currPage) {
        TxtChapter currentChapter = getCurrentChapter();
        if ((currentChapter != null && currentChapter.pages != null) && (currPage >= 0 && currPage < currentChapter.pages.size())) {
            return currentChapter.pages.get(currPage);
        }
        return null;
    }


    /**
     * Boundary is the first page: index - 1 below 0, or a missing or empty list. The previous
     * chapter opens on its end page, and preload runs for either page style. Returns false only
     * when no previous chapter exists.
     */
    public boolean prevPage(ReaderViewManager manager) {
        int index = 0;
        if (currPage != null) {
            index = currPage.index;
        }
        List<TextPage> pageList = getPageList();
        if (pageList == null || pageList.isEmpty() || (index - 1) < 0) {
            //当前章节是第一页时
            TxtChapter prevChapter = getPrevChapter();
            if (prevChapter == null) {
                return false;
            }
            if (horizontalReaderLayout != null && horizontalReaderLayout.innerBookInfo != null) {
                prevChapter.openMode = OpenMode.PREV;
                horizontalReaderLayout.innerBookInfo.setCurrChapter(prevChapter);
                manager.book.chapter = prevChapter;
                // As in nextPage, content is only cut from the block when it is not empty.
                if (horizontalReaderLayout.innerBookInfo.isLocal && !TextUtils.isEmpty(horizontalReaderLayout.innerBookInfo.currBlockContent)) {
                    prevChapter.content = horizontalReaderLayout.innerBookInfo.currBlockContent.substring(
                            (int) prevChapter.stringOffset, (int) (prevChapter.stringOffset + prevChapter.stringLength));
                    prevChapter.pages = horizontalReaderLayout.getPages(prevChapter);
                }
            }
            if (mSetting.getPageStyle() == PageStyle.AUTO_SCROLL) {
                cancelPage = currPage;
                drawPageBitmap(horizontalReaderView.getCurrPageBitmap(), currPage);
                // Going backwards lands on the last page of the previous chapter, not its first.
                currPage = prevChapter.getEndPage();
                onPreChangePage(currPage);
                drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
            } else {
                horizontalReaderView.changeBitmap();
                cancelPage = currPage;
                currPage = prevChapter.getEndPage();
                onPreChangePage(currPage);
                drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
            }
            horizontalReaderLayout.preload();
            return true;
        } else {
            if (mSetting.getPageStyle() == PageStyle.AUTO_SCROLL) {
                cancelPage = currPage;
                drawPageBitmap(horizontalReaderView.getCurrPageBitmap(), currPage);
                currPage = getPrevPage();
                onPreChangePage(currPage);
                drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
            } else {
                horizontalReaderView.changeBitmap();
                cancelPage = currPage;
                currPage = getPrevPage();
                onPreChangePage(currPage);
                drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
            }
            return true;

        }

    }

    public TextPage getCurrPage() {
        return currPage;
    }

    /**
     * Restores only the pointer; bitmaps are not repainted here.
     */
    public void cancelPage() {
        currPage = cancelPage;
    }

    /**
     * Looks up index - 1 in the current list, e.g. index 3 gives page 2; on page 0 this gives -1
     * and returns null. With no current page the index stays 0, so the first page is returned.
     */
    private TextPage getPrevPage() {
        int currChapterPage = 0;
        if (currPage != null) {
            currChapterPage = currPage.index - 1;
        }
        List<TextPage> pageList = getPageList();
        if (pageList != null && !pageList.isEmpty() && currChapterPage >= 0 && currChapterPage < pageList.size()) {
            TextPage prevPage = pageList.get(currChapterPage);
            prevPage = recoveryPage(prevPage);
            return prevPage;
        }
        return null;
    }


    /**
     * Looks up index + 1, e.g. index 4 in a 10-page list gives page 5; on the last page it returns
     * null. With no current page it returns the second page, index 1.
     */
    public TextPage getNextPage() {
        int currChapterPage = 1;
        if (currPage != null) {
            currChapterPage += currPage.index;
        }
        List<TextPage> pageList = getPageList();
        if (pageList != null && !pageList.isEmpty() && currChapterPage > 0 && currChapterPage < pageList.size()) {
            TextPage nextPage = pageList.get(currChapterPage);
            nextPage = recoveryPage(nextPage);
            return nextPage;
        }
        return null;
    }

    /**
     * Clears underline and background flags on every element of the page in place, so a page that
     * is turned back to is drawn without earlier marks; the page's lines and element lists are
     * expected to be non-null.
     */
    public TextPage recoveryPage(TextPage prevPage) {
        if (prevPage != null) {
            for (TextLine line : prevPage.lines) {
                for (TextElement element : line.textElements) {
                    element.underline = false;
                    element.drawBackground = false;
                }
            }
        }
        return prevPage;
    }


    /**
     * 0 when there is no list or it is empty.
     */
    public int getTotalPageNumber() {
        List<TextPage> pageList = getPageList();
        return pageList != null && !pageList.isEmpty() ? pageList.size() : 0;
    }

    /**
     * Zero-based, and 0 is also returned with no current page, so the first page and no page look
     * the same.
     */
    public int getCurrPageNumber() {
        return currPage != null ? currPage.index : 0;
    }

    public void updataBatteryDrawable() {
        if (mBottomBar != null) {
            mBottomBar.updataBatteryDrawable();
        }
    }

    /**
     * Does nothing for a missing chapter, bitmap or page, or a recycled bitmap. The body is drawn
     * first, so the title bar and bottom bar paint over it, followed by the end-page discussion
     * view, the discussion count and finally any ad.
     */
    public void drawPageBitmap(final Bitmap bitmap, TextPage currPage) {
        if (getCurrentChapter() == null || bitmap == null) {
            return;
        }
        if (currPage == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // Reset on every draw because the night theme overrides it below; without the reset the
        // night grey would carry over to later draws in other themes.
        titlePaint.setColor(Color.parseColor("#999999"));
        titlePaint.setTextSize(DensityUtil.sp2px(mContext, mSetting.getTopTitleTextSize()));
        if (mSetting.getTheme() == Theme.NIGHT_LIGHT) {
            textPaint.setColor(Color.parseColor("#666666"));
            titlePaint.setColor(Color.parseColor("#666666"));
        } else if (mSetting.getTextColor() != null) {
            textPaint.setColor(Color.parseColor(mSetting.getTextColor()));
        } else {
            textPaint.setColor(Color.parseColor("#000000"));
        }

        // Font size and typeface are re-read from settings on each draw, so setting changes appear
        // on the next repaint.
        textPaint.setTextSize(DensityUtil.sp2px(mContext, mSetting.getFontSize()));
        ReaderTypeface typeface = mSetting.getTypeface();
        if (typeface != null) {
            textPaint.setTypeface(typeface.getTypeface());
        }

        mPage.drawText(canvas, currPage, currPage.chapter.name, textPaint, getReadViewWidth(), getReadViewHeight());
        // The title bar receives the progress value the reader listener computes for this page.
        mTitleBarRect = mTitleBar.drawTitleBar(canvas, titlePaint, currPage.chapter.name,
                horizontalReaderLayout.manager, currPage, horizontalReaderLayout.manager.getReaderListener().onProgress(currPage), getReadViewWidth());

        //绘制底部
        mBottomBar.drawBottomBar(canvas, titlePaint, horizontalReaderView.getAbsViewLayout().getBattery(), currPage, getReadViewWidth(), getReadViewHeight());
        final TextPage finalPage = currPage;
        if (mSetting.getShowEndPageDiscuss() && finalPage.isEndPage) {
            drawChapterExterView(finalPage, canvas);
        }
        discussCount = horizontalReaderLayout.getDiscussCountView(currPage);
        if (mSetting.getShowBottomBarDiscuss()) {
            drawDiscussCountView(canvas, currPage, discussCount);
        }
        // Only pages with an ad area get an ad view drawn.
        if (currPage.adRect != null) {
            // Compared by identity: the next-page bitmap gets the layout's current ad view, any
            // other bitmap the next ad view.
            if (horizontalReaderView.getNextPageBitmap() == bitmap) {
                ViewGroup currentAdView = horizontalReaderLayout.loadCurrAd(currPage);
                drawAd(canvas, currPage, currentAdView);
                Log.d("zhjunliu", "draw current ad==================page index=======" + currPage.index);
            } else {
                ViewGroup nextAdView = horizontalReaderLayout.loadNextAd(currPage);
                drawAd(canvas, currPage, nextAdView);
                Log.d("zhjunliu", "draw next ad=====================page index=======" + currPage.index);
            }

        }
    }


    /**
     * Renders the ad view into the page bitmap. If it is the layout's current ad view and has no
     * parent, it is also attached to adViewRoot. The listener is then told the ad was shown.
     */
    public void drawAd(Canvas canvas, TextPage currPage, ViewGroup currentAdView) {
        if (currPage == null || currentAdView == null) {
            return;
        }
        ViewUtils.drawView(currentAdView, canvas);
        if (currentAdView.getParent() == null && currentAdView == horizontalReaderLayout.currAdView) {
            horizontalReaderLayout.adViewRoot.addView(currentAdView);
        }
        Log.d("zhjunliu", "loadAd ===drawAd======show===============" + currentAdView.isShown());
        if (horizontalReaderLayout.manager != null && horizontalReaderLayout.manager.mReaderListener != null) {
            horizontalReaderLayout.manager.mReaderListener.adIsShown(currentAdView, currPage);
        }
    }

    /**
     * For the first page of a chapter, drawing is posted to the TextView's queue so it runs after
     * the view has been measured, then the reader view is invalidated because the bitmap may
     * already be on screen. The canvas is kept for that later run. Other pages draw at once, and
     * empty text draws nothing.
     */
    public void drawDiscussCountView(final Canvas canvas, TextPage currPage, final TextView discussCount) {
        if (canvas == null || discussCount == null || currPage == null) {
            return;
        }
        if (currPage.index == 0) {
            //更早的获取到控件的宽高
            discussCount.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(discussCount.getText())) {
                        drawDiscussCountView(canvas, discussCount);
                        horizontalReaderView.invalidate();
                    }
                }
            });
        } else {
            if (!TextUtils.isEmpty(discussCount.getText())) {
                drawDiscussCountView(canvas, discussCount);
            }
        }
    }

    /**
     * Centres the view horizontally, with its vertical centre bottomBarMargin above the bottom;
     * e.g. view 1080x1920, count 200x60, margin 54 gives left 440 and top 1920-54-30 = 1836. The
     * drawn bounds are recorded on the layout.
     */
    private void drawDiscussCountView(Canvas canvas, TextView discussCount) {
        int w = discussCount.getWidth();
        int h = discussCount.getHeight();
        int left = getReadViewWidth() / 2 - w / 2;
        int top = getReadViewHeight() - bottomBarMargin - h / 2;
        canvas.save();
        canvas.translate(left, top);
        discussCount.draw(canvas);
        canvas.restore();
        horizontalReaderLayout.setDiscussCountRect(new Rect(left, top, left + w, top + h));
    }

    /**
     * Places the discussion view just below the text. If the page has an ad and the text ends at
     * or above the ad's top, the view moves below the ad, e.g. text bottom 900 with ad 1000-1400
     * gives 1400.
     */
    public void drawChapterExterView(TextPage currPage, Canvas canvas) {
        if (currPage == null) {
            return;
        }
        int h = getDiscussH(currPage);
        //有广告放置在广告下面
        if (currPage.adRect != null && h <= currPage.adRect.top) {
            h = currPage.adRect.bottom;
        }

        ViewGroup discussView = horizontalReaderLayout.inflateExterView(h, true);
        ViewUtils.drawView(discussView, canvas);
        horizontalReaderView.invalidate();
        horizontalReaderLayout.addDiscussView(discussView);


    }

    /**
     * Uses the last title's bottom when the chapter name is drawn, then replaces it with the last
     * line's bottom when there are lines; a page with neither gives 0.
     */
    public int getDiscussH(TextPage currPage) {
        int h = 0;
        if (currPage == null) {
            return h;
        }
        if (currPage.drawChapterName && currPage.titles != null && !currPage.titles.isEmpty()) {
            h = currPage.titles.get(currPage.titles.size() - 1).textRect.bottom;
        }
        if (currPage.lines != null && !currPage.lines.isEmpty()) {
            TextLine textLine = currPage.lines.get(currPage.lines.size() - 1);
            if (textLine != null && textLine.lineRect != null) {
                h = textLine.lineRect.bottom;
            }
        }
        return h;
    }

    /**
     * Repaints the current page into the next-page bitmap and invalidates; does nothing without a
     * current chapter.
     */
    public void updateCurrentPage() {
        if (getCurrentChapter() != null) {
            drawPageBitmap(horizontalReaderView.getNextPageBitmap(), currPage);
            horizontalReaderView.invalidate();
        }
    }

    /**
     * The canvas wraps the next-page bitmap now, but drawing is posted to the fail view's queue.
     * It therefore runs after onBindingLoadingFailView and once the fail view can draw. The
     * background is black at night, the background drawable stretched to the view when set, or the
     * plain background colour.
     */
    public void updateFailView(final ViewGroup preloadFailView) {
        final Bitmap nextPageBitmap = horizontalReaderView.getNextPageBitmap();
        if (nextPageBitmap == null) {
            return;
        }
        if (nextPageBitmap.isRecycled()) {
            return;
        }
        final Canvas canvas = new Canvas(nextPageBitmap);
        horizontalReaderLayout.onBindingLoadingFailView();
        preloadFailView.post(new Runnable() {
            @Override
            public void run() {
                if (mSetting.getTheme() == Theme.NIGHT_LIGHT) {
                    canvas.drawColor(Color.parseColor("#000000"));
                } else if (mSetting.getBackgroundDrawable() != null) {
                    Paint paint = new Paint();
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    Bitmap bm = ((BitmapDrawable) mSetting.getBackgroundDrawable()).getBitmap();
                    Matrix matrix = new Matrix();
                    // Scales each axis separately to fill the reader view, e.g. a 720x1280 image
                    // on a 1080x1920 view scales by 1.5 on both axes.
                    matrix.postScale((float) horizontalReaderView.getReaderViewWidth() / (float) bm.getWidth(),
                            (float) horizontalReaderView.getReaderViewHeight() / (float) bm.getHeight());
                    canvas.drawBitmap(bm, matrix, paint);
                } else {
                    canvas.drawColor(mSetting.getBackgroundColor());
                }
                Log.d("zhjunliu", "draw fail view======================");
                preloadFailView.draw(canvas);
                titlePaint.setColor(Color.parseColor("#999999"));
                // The bottom bar here uses bottomBarTextSize (12 sp) and a null page, while
                // drawPageBitmap passes the title text size and the page.
                titlePaint.setTextSize(DensityUtil.sp2px(mContext, bottomBarTextSize));
                mBottomBar.drawBottomBar(canvas, titlePaint, horizontalReaderView.getAbsViewLayout().getBattery(), null, getReadViewWidth(), getReadViewHeight());
                horizontalReaderView.invalidate();
            }
        });
    }


    /**
     * Returns null for empty content, a missing calculator or no resulting pages. The shared text
     * paint is set to the current font first, because pagination measures text with it. Line
     * spacing is converted from dp and the page rectangle from getPageSize is passed in.
     */
    public List<TextPage> getPages(TxtChapter chapter, boolean isPullHeader, String chapterContent, String chapterName) {
        List<TextPage> textPageList = null;

        if (TextUtils.isEmpty(chapterContent)) {
            return null;
        } else {
            if (calculationPages != null) {

                textPaint.setTextSize(DensityUtil.sp2px(mContext, mSetting.getFontSize()));
                ReaderTypeface typeface = mSetting.getTypeface();
                if (typeface != null) {
                    textPaint.setTypeface(typeface.getTypeface());
                }
                textPageList = calculationPages.getPages(chapter, isPullHeader, chapterName, chapterContent, textPaint, DensityUtil.dip2px(mContext, mSetting.getLineSpace()), pageRect);
                if (textPageList == null || textPageList.isEmpty()) {
                    return null;
                }
                int totalPage = textPageList.size();
                // Numbers pages 0 to n-1 and stores n on each, e.g. 3 pages get indexes 0, 1, 2
                // and totalPage 3; navigation relies on these indexes matching list positions.
                for (int i = 0; i < totalPage; i++) {
                    TextPage textPage = textPageList.get(i);
                    textPage.index = i;
                    textPage.totalPage = totalPage;
                    calculationPages.adjustText(textPage, chapterContent, textPaint, pageRect.width());
                }

            } else {
                return null;
            }
            return textPageList;

        }

    }

    /**
     * Recomputes the text area and resizes the background; pages that already exist are not
     * paginated again here.
     */
    public void updataReadViewSize() {
        getPageSize(mContext);
        if (mPage != null) {
            mPage.updataBackgroundSize(getReadViewWidth(), getReadViewHeight());
        }
    }

    /**
     * Top is the title's line height plus its top and bottom margins. When the view width is
     * unknown or more than 100 px narrower than the screen, the screen size is used, minus the
     * status bar when that setting is on. Right and bottom leave the side margin and 40 dp, e.g.
     * 48 px margin on 1080x1920 gives right 1032 and, if 40 dp is 120 px, bottom 1800.
     */
    public void getPageSize(Context context) {
        int left = DensityUtil.dip2px(context, mSetting.getSideMargin());
        int top = TxtUtils.getLineHeight(DensityUtil.sp2px(context, mSetting.getTopTitleTextSize())) + DensityUtil.dip2px(context, (mSetting.getTopTitleMarginTop() + mSetting.getTopTitleMarginBottom()));
        int readViewWidth = getReadViewWidth();
        int readViewHeight = getReadViewHeight();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        if (readViewWidth <= 0 || (screenWidth - readViewWidth > 100)) {
            readViewWidth = screenWidth;
            readViewHeight = screenHeight - (mSetting.getStateBar() ? ScreenUtils.getStatusBarHeight(context) : 0);
        }
        int right = readViewWidth - DensityUtil.dip2px(context, mSetting.getSideMargin());
        //留一点空间给底部
        int bottom = readViewHeight - DensityUtil.dip2px(context, 40.0F);
        pageRect = new Rect(left, top, right, bottom);
    }
}
