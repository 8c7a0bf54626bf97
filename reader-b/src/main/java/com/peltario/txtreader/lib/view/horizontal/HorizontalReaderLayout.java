/*
 * Lays out a horizontally paged text reader and drives its loading, pagination, page turns,
 * bookmarks and host callbacks. initView inflates the layout, prepares the reader view and builds
 * a PageFactory around it, and registers this object for page turns, copied text and setting
 * changes. Chapter text goes from InnerBookInfo through getPages(InnerBookInfo), which trims local
 * text and splits it into pages through getPages(TxtChapter) and the factory; showPage then posts
 * to the reader view to choose the bookmarked page and draw it. Page turns ask the factory first
 * and switch chapters only when it has no page left. The isLoadingFail flag sends redraws to the
 * failure view instead of the page.
 */
package com.peltario.txtreader.lib.view.horizontal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peltario.txtreader.lib.Exception.ErrorCode;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.animation.AutoReadAnimation;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.model.TextElement;
import com.peltario.txtreader.lib.model.TextLine;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.BaseReader;
import com.peltario.txtreader.lib.parser.PreloadChapterTask;
import com.peltario.txtreader.lib.reader.CopyTextListener;
import com.peltario.txtreader.lib.reader.LongClickItemClickListener;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.reader.TurnPageListener;
import com.peltario.txtreader.lib.reader.drawpage.PageFactory;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.SettingChangeListener;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.StringUtils;
import com.peltario.txtreader.lib.utils.TypefaceUtils;
import com.peltario.txtreader.lib.utils.ViewUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;
import com.peltario.txtreader.lib.widget.ExtraViewLayout;

import java.util.Iterator;
import java.util.List;

/**
 * 横向翻页布局
 */
public class HorizontalReaderLayout extends AbsViewLayout implements TurnPageListener, CopyTextListener,
        LongClickItemClickListener, SettingChangeListener {
    /**
     * Reader surface that the factory draws into; its current page number is reset to -1 before
     * each pagination.
     */
    public HorizontalReaderView horizontalReaderView;
    /**
     * Last text reported by the factory through copyText; getSelectedText returns it and
     * onItemClickListener passes it to the host.
     */
    private String copyText;
    public ExtraViewLayout exterView;
    public PageFactory factory;
    /**
     * adViewRoot is cleared before each ad load; currAdView and nextAdView are each created on
     * first use and then reused for later pages.
     */
    public ViewGroup adViewRoot, currAdView, nextAdView;
    public ViewGroup discussView;
    public TextView textView;
    public ViewGroup failViewRoot;
    public ViewGroup loadingFailView;
    /**
     * Recomputed in cancelPage as whether the reader sits on the book's last page.
     */
    public boolean showExterView = false;
    public Bitmap background = null;

    public HorizontalReaderLayout(Context context, Setting setting, BaseReader reader) {
        super(context, setting, reader);
    }

    @Override
    public void initView() {
        // Order matters here: the reader view must be initialised before the PageFactory is built
        // around it, and the listeners are attached only once both exist.
        mLayoutView = getLayoutView(R.layout.horizontal_layout);
        adViewRoot = mLayoutView.findViewById(R.id.adview);
        textView = mLayoutView.findViewById(R.id.discuss);
        exterView = mLayoutView.findViewById(R.id.exterView);
        failViewRoot = mLayoutView.findViewById(R.id.failView);
        horizontalReaderView = mLayoutView.findViewById(R.id.horizReaderView);
        horizontalReaderView.initReaderView(mSetting, this);
        mSetting.addSettingsListener(this);
        factory = new PageFactory(this, horizontalReaderView, mSetting, mContext);
        horizontalReaderView.setTurnPageListener(this);
        factory.setCopyTextListener(this);
    }


    public ViewGroup getLoadingFailView() {
        return failViewRoot;
    }

    public boolean isLoadingFail() {
        return isLoadingFail;
    }

    public ViewGroup getAdViewView() {
        return currAdView;
    }

    /**
     * Returns null without a manager or reader listener; otherwise inflates the layout resource
     * the host supplies for ads.
     */
    public ViewGroup createAdView() {
        return manager != null && manager.getReaderListener() != null ? ViewUtils.inflateView(manager.getReaderListener().onCreateAdView(), mContext) : null;
    }

    /**
     * Loads an ad only for a page that has an adRect; other pages give null. The same currAdView
     * is rebound each time, adViewRoot is emptied first, and the view is returned sized to the
     * page's ad rect for the caller to place.
     */
    public ViewGroup loadCurrAd(TextPage currPage) {
        ViewGroup adView = null;
        if (manager != null && manager.getReaderListener() != null && currPage != null && currPage.adRect != null) {
            if (currAdView == null) {
                currAdView = createAdView();
            }
            if (adViewRoot != null) {
                adViewRoot.removeAllViews();
            }
            manager.getReaderListener().loadAd(currAdView, currPage);
            adView = ViewUtils.setLayoutParams(currAdView, currPage.adRect);
        }
        return adView;
    }

    /**
     * Works like loadCurrAd but binds nextAdView, so the page being turned to gets its own ad view
     * instead of sharing the current one.
     */
    public ViewGroup loadNextAd(TextPage currPage) {
        ViewGroup adView = null;
        if (manager != null && manager.getReaderListener() != null && currPage != null && currPage.adRect != null) {
            if (nextAdView == null) {
                nextAdView = createAdView();
            }
            if (adViewRoot != null) {
                adViewRoot.removeAllViews();
            }
            manager.getReaderListener().loadAd(nextAdView, currPage);
            adView = ViewUtils.setLayoutParams(nextAdView, currPage.adRect);
        }
        return adView;
    }

    private boolean isFirist = true;

    @Override
    public void updataReadViewSize(int width, int height) {
        if (factory != null) {
            if (innerBookInfo != null && innerBookInfo.mCurrChapter != null) {
                // NORMAL keeps getBookMark from forcing the chapter's first or last page when the
                // view is resized, so the stored bookmark is used again.
                innerBookInfo.mCurrChapter.openMode = OpenMode.NORMAL;
            }
            // The factory recomputes its page size first; existing pages are then rebuilt in the
            // background, and a failed load just redraws its failure view at the new size.
            factory.updataReadViewSize();
            if (factory.getPageList() != null && mReader != null) {
                if (innerBookInfo != null) {
                    mReader.loadingPage(mReader.innerBookInfo);
                    getPages();
                }
            } else if (isLoadingFail) {
                updateFailView();
            }
        }
        isFirist = false;
    }

    @Override
    public void refreshDiscuss(TextPage currpage) {
        if (horizontalReaderView != null) {
            getDiscussCountView(currpage);
            if (factory != null) {
                factory.updateCurrentPage();
            }
        }
    }

    @Override
    public void drawLine(int start, int end, TextPage page) {
        // Underlines elements whose absolute offset lies within start plus page offset through end
        // plus page offset, both ends inclusive. Example: page offset 1000, start 5, end 20
        // underlines offsets 1005 to 1020 and clears every other element. It does nothing for a
        // page other than the current one or for an empty or negative range.
        TextPage currPage = getCurrentPage();
        if (page != null) {
            if (currPage == null || page.index != currPage.index) {
                return;
            }
            if (start >= 0 && end > start) {
                for (TextLine line : currPage.lines) {
                    for (TextElement ele : line.textElements) {
                        // Plain assignment rather than OR, so underlines left from an earlier
                        // range are cleared in the same pass.
                        ele.underline = ele.offset >= start + currPage.offset && ele.offset <= end +
                                currPage.offset;
                    }
                }
                updateCurrentPage();
            }
        }
    }

    @Override
    public void removeUnderLine() {
        if (factory != null) {
            // The factory restores the current page's elements, then the page is redrawn without
            // underlines.
            factory.recoveryPage(getCurrentPage());
            updateCurrentPage();
        }
    }

    public void setSpeedLevel(int level) {
        // These auto-reader helpers act only while the active animation is an AutoReadAnimation
        // and do nothing for other page styles.
        AutoReadAnimation animation = getAutoAnimation();
        if (animation != null) {
            animation.setSpeedLevel(level);
        }
    }

    public void onPauseAutoReader() {
        AutoReadAnimation animation = getAutoAnimation();
        if (animation != null) {
            animation.onPause();
        }
    }


    public void continueAutoReader() {
        AutoReadAnimation animation = getAutoAnimation();
        if (animation != null) {
            animation.continueAutoReader();
        }
    }

    public void stopAutoReader() {
        AutoReadAnimation animation = getAutoAnimation();
        if (animation != null) {
            animation.stopAutoReader();
        }
    }

    public void setAutoReaderShadow() {
        AutoReadAnimation animation = getAutoAnimation();
        if (animation != null) {
            // A stored value of -1 means no custom shadow was set, so the bundled bottom shadow
            // drawable is used.
            int res = mSetting.getAutoReaderShadow() == -1 ? R.drawable.sdk_auto_reader_bottom_shadow : mSetting.getAutoReaderShadow();
            animation.setShadowBitmap(BitmapFactory.decodeResource(mContext.getResources(), res));
        }
    }

    public AutoReadAnimation getAutoAnimation() {
        // Returns null whenever the reader view's current animation is not the auto-reading one.
        if (horizontalReaderView != null && horizontalReaderView.baseAnimation != null && horizontalReaderView.baseAnimation instanceof AutoReadAnimation) {
            AutoReadAnimation animation = (AutoReadAnimation) horizontalReaderView.baseAnimation;
            return animation;
        }
        return null;
    }

    public ViewGroup getExterView() {
        return exterView;
    }

    public void addDiscussView(View view) {
        // Android's addView throws when the child already has a parent, so an already attached
        // view is left where it is.
        if (view.getParent() == null) {
            exterView.addView(view);
        }
    }

    /**
     * Creates the host's extra view once and reuses it. Its first child gets a top margin of
     * paddingTop. mBottomHeight is the view height minus 40dp minus paddingTop; for example 1920
     * px, 40dp as 120 px at density 3, and paddingTop 200 give 1600. Binding runs only when
     * isBinding is set.
     */
    public ViewGroup inflateExterView(int paddingTop, boolean isBinding) {
        if (manager != null && manager.getReaderListener() != null) {
            int width = horizontalReaderView.getReaderViewWidth();
            int height = horizontalReaderView.getReaderViewHeight();
            int paddingBottom = DensityUtil.dip2px(mContext, 40);
            int mBottomHeight = horizontalReaderView.mViewHeight - paddingBottom - paddingTop;
            if (discussView == null) {
                discussView = ViewUtils.inflateView(manager.getReaderListener().onCreateExtraView(), mContext);
                if (isBinding) {
                    manager.getReaderListener().onBindingView(discussView, manager.getBook(), mBottomHeight);
                }
                ViewGroup contentView = (ViewGroup) discussView.getChildAt(0);
                if (contentView != null) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from
                    // content.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                    params.setMargins(0, paddingTop, 0, 0);
                    contentView.setLayoutParams(params);
                }
                // On first creation the view is laid out to the full reader width and height.
                discussView = ViewUtils.layoutView(discussView, width, height);
            } else {
                if (isBinding) {
                    manager.getReaderListener().onBindingView(discussView, manager.getBook(), mBottomHeight);
                }
                ViewGroup contentView = (ViewGroup) discussView.getChildAt(0);
                if (contentView != null) {
                    // The existing params are cast to FrameLayout.LayoutParams, the type set on
                    // first creation, and only the top margin changes.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    params.setMargins(0, paddingTop, 0, 0);
                    contentView.setLayoutParams(params);
                }
                // Later calls lay the view out to the reader width and mBottomHeight rather than
                // the full height.
                discussView = ViewUtils.layoutView(discussView, width, mBottomHeight);
            }
        }
        return discussView;
    }

    public ViewGroup getFailView() {
        // The host's failure layout is inflated once to fill failViewRoot; the root is returned in
        // every case, even when nothing could be inflated.
        if (loadingFailView == null && manager != null && manager.getReaderListener() != null) {
            int res = manager.getReaderListener().onCreateLoadingFailView();
            loadingFailView = (ViewGroup) LayoutInflater.from(mContext).inflate(res, null, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            loadingFailView.setLayoutParams(params);
            failViewRoot.addView(loadingFailView);
        }
        return failViewRoot;
    }

    public void onBindingLoadingFailView() {
        if (manager != null && manager.getReaderListener() != null) {
            // loadingFailView is assigned only in getFailView, so that must run first for the host
            // to receive the inflated view.
            manager.getReaderListener().onBindingLoadingFailView(loadingFailView, manager.book);
        }
    }

    public TextView getDiscussCountView(TextPage currPage) {
        if (manager != null && manager.getReaderListener() != null) {
            // Reuses the single counter TextView and lets the host fill it for the given page.
            manager.getReaderListener().onBindingBottomBarDiscuss(textView, currPage);
        }
        return textView;
    }

    /**
     * Starts empty and is only read and replaced through the accessor pair below.
     */
    private Rect discussCountRect = new Rect();

    public Rect getDiscussCountRect() {
        return discussCountRect;
    }

    public void setDiscussCountRect(Rect discussCountRect) {
        this.discussCountRect = discussCountRect;
    }

    /**
     * 加载失败
     */
    @Override
    public void loadingFail() {
        // Book data is cleared before the flag is set. The flag must be set before updateFailView,
        // which draws nothing unless it is on. The host is told the open failed with
        // BOOK_LOAD_FAIL.
        setLoadingFailData();
        isLoadingFail = true;
        if (manager != null && manager.mReaderListener != null) {
            manager.mReaderListener.onOpenBookStatus(Status.FAIL, new ReaderException(ErrorCode.BOOK_LOAD_FAIL), manager.book);
        }
        getFailView();
        updateFailView();
    }

    /**
     * 加载失败
     */
    @Override
    public void setLoadingFailData() {
        // Clears the book on both the layout and the reader, so later page turns, preload and
        // bookmark updates skip their work until a book is set again.
        innerBookInfo = null;
        if (mReader != null) {
            mReader.innerBookInfo = null;
        }
        factory.setLoadingFailData();
    }

    @Override
    public TextPage getPage(int position) {
        if (factory != null) {
            return factory.getPage(position);
        }
        return null;
    }

    @Override
    public List<TextPage> getTotalPages() {
        if (factory != null) {
            return factory.getPageList();
        }
        return null;
    }

    /**
     * 获取当前书本的所有章节内容，并且分页
     */
    @Override
    public void getPages() {
        // Page rebuilding runs on a new thread; drawing goes through showPage, which posts its
        // work to the reader view. Without innerBookInfo nothing starts.
        if (innerBookInfo != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    innerBookInfo.reloadPages(HorizontalReaderLayout.this);
                }
            }).start();
        }
    }

    @Override
    public void updataBatteryDrawable() {
        // The factory refreshes its battery icon before the page redraw picks it up.
        if (factory != null) {
            factory.updataBatteryDrawable();
        }
        updateCurrentPage();
    }

    @Override
    public List<TextPage> getPages(InnerBookInfo innerBookInfo) {
        // Every check failing below ends in loadingFail and a null result, so callers get either a
        // non-empty page list or a failure state.
        Log.d("ReaderLog", "分页=======================");
        horizontalReaderView.setCurrentPageNumber(-1);
        isLoadingFail = false;
        if (innerBookInfo != null && innerBookInfo.mCurrChapter != null) {
            this.innerBookInfo = innerBookInfo;
            // Local books keep a block of text holding several chapters; online chapters carry
            // their own full content.
            String content = innerBookInfo.isLocal ? innerBookInfo.currBlockContent : innerBookInfo.mCurrChapter.content;
            if (content != null && content.length() > 0) {
                int start = (int) innerBookInfo.mCurrChapter.stringOffset;
                int end = start + (int) innerBookInfo.mCurrChapter.stringLength;
                // For local books the chapter is the slice from stringOffset to stringOffset plus
                // stringLength. Example: offset 3000 and length 1500 in a 5000-character block
                // give characters 3000 to 4499; length 2500 would reach 5500 and fail.
                if (start >= 0 && end <= content.length()) {
                    String pageContent = innerBookInfo.isLocal ? content.substring(start, end) : content;
                    // Writing the slice back into the chapter makes getPages(TxtChapter) paginate
                    // only this chapter, and the bookmark lookup measure against it.
                    this.innerBookInfo.mCurrChapter.content = pageContent;
                    // Stays true until showPage's posted task finishes, or is cleared here when
                    // pagination gives no pages.
                    isOpening = true;
                    List<TextPage> list = getPages(this.innerBookInfo.mCurrChapter);
                    if (list != null && !list.isEmpty()) {
                        innerBookInfo.mCurrChapter.pages = list;
                        showPage(list, innerBookInfo.mCurrChapter);
                        if (!innerBookInfo.isLocal) {
                            // Only online books ask the host for neighbouring chapters after
                            // opening.
                            preload();
                        }
                        return list;
                    } else {
                        loadingFail();
                        isOpening = false;
                        return null;
                    }
                } else {
                    loadingFail();
                    return null;
                }
            } else {
                loadingFail();
                return null;
            }
        } else {
            loadingFail();
            return null;
        }
    }

    @Override
    public List<TextPage> getPages(TxtChapter chapter) {
        if (horizontalReaderView != null) {
            horizontalReaderView.currentPageNumber = -1;
        }
        if (factory != null && chapter != null) {
            if (innerBookInfo != null && innerBookInfo.isLocal) {
                // Local text is passed through StringUtils.removeBreaker and stored back, so the
                // chapter keeps the stripped text.
                chapter.content = StringUtils.removeBreaker(chapter.content);
            }
            String content = chapter.content;
            // The traditional-script conversion feeds only the factory; chapter.content keeps the
            // original text.
            String tranContent = mSetting.getFontType() == FontType.TRADITIONAL ? TypefaceUtils.simple2Traditional(content) : content;
            List<TextPage> list = factory.getPages(chapter, chapter.drawChapterName, tranContent, chapter.name);
            if (list != null && !list.isEmpty()) {
                // Each page links back to its chapter, and only the last page is flagged
                // isEndPage. A null or empty list is returned as it is, which
                // getPages(InnerBookInfo) treats as a failure.
                for (TextPage tpage : list) {
                    tpage.chapter = chapter;
                }
                list.get(list.size() - 1).isEndPage = true;
            }
            return list;
        }
        return null;
    }

    public void preload() {
        // Runs only with auto preload enabled, and asks for each side where hasNextChapter or
        // hasPrevChapter returns false; one call can request both sides.
        if (innerBookInfo != null && mSetting.getAutoPreload()) {
            if (!innerBookInfo.hasNextChapter()) {
                preloadNextChapter();
            }
            if (!innerBookInfo.hasPrevChapter()) {
                preloadPrevChapter();
            }
        }
    }

    //预加载下一章
    public void preloadNextChapter() {
        if (manager != null && manager.getReaderListener() != null) {
            // Passes the Book's current chapter, so the host loads relative to where the reader is
            // now.
            manager.getReaderListener().onPreloadNextChapter(getBook().chapter);
        }
    }

    //预加载上一章
    public void preloadPrevChapter() {
        if (manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onPreloadPrevChapter(getBook().chapter);
        }
    }

    @Override
    public void onPreloadNextChapter(TxtChapter chapter) {
        // The open mode tells the task which neighbour it is loading; the previous-chapter hook
        // below does the same with PREV.
        new PreloadChapterTask(chapter, OpenMode.NEXT, manager, this).execute();
    }

    @Override
    public void onPreloadPrevChapter(TxtChapter chapter) {
        new PreloadChapterTask(chapter, OpenMode.PREV, manager, this).execute();
    }

    public void showPage(final List<TextPage> list, final TxtChapter chapter) {
        if (horizontalReaderView != null && list != null && chapter != null) {
            // Posting to the reader view defers the page setup to the view's thread, which is why
            // pagination itself can run on a worker thread.
            horizontalReaderView.post(new Runnable() {
                @Override
                public void run() {
                    if (chapter != null && innerBookInfo != null && chapter.openMode == null) {
                        // A chapter without its own open mode takes the book's, which getBookMark
                        // then uses to pick the first or last page.
                        chapter.openMode = innerBookInfo.openMode;
                    }
                    TextPage page = getBookMark(list, chapter, chapter.content);
                    if (page == null) {
                        // With no usable bookmark the chapter opens on its first page; list is
                        // known to be non-empty here.
                        page = list.get(0);
                    }
                    // In auto-scroll mode nothing is initialised unless the active animation is
                    // the auto reader.
                    if (mSetting.getPageStyle() == PageStyle.AUTO_SCROLL) {
                        if (horizontalReaderView != null) {
                            AutoReadAnimation animation = getAutoAnimation();
                            if (animation != null) {
                                factory.initcurrentPage(page, chapter.name);
                                // The auto reader needs both the current page and the one after it
                                // before the animation is prepared and started.
                                factory.updataCurrentPageForAuto(factory.getNextPage());
                                setAutoReaderShadow();
                                animation.initAutoReader();
                                animation.startAutoReader();
                            }
                        }
                    } else {
                        factory.initcurrentPage(page, chapter.name);
                        if (horizontalReaderView != null) {
                            horizontalReaderView.invalidate();
                        }
                        // The bookmark is updated only after the factory has the new current page.
                        horizontalReaderView.setBookMark();
                    }

                    isOpening = false;
                }
            });
        }
    }

    /**
     * Picks the page to open from the bookmark. NEXT forces the chapter start. PREV points into the
     * last page, so the final page is chosen. pagePosition is used only when the offset is
     * zero or less, and a matching offset always overrides it. Local books compare against
     * book-wide offsets, online ones against chapter offsets. Example: a page with offset 1200 and
     * length 400 matches offsets 1200 to 1599. Returns null on an index outside the list.
     */
    public TextPage getBookMark(List<TextPage> list, TxtChapter chapter, String content) {
        // Returns null for any missing argument or empty content, and also when the book has no
        // bookmark, since index then stays -1.
        if (list != null && !list.isEmpty() && manager != null && chapter != null && !TextUtils.isEmpty(content)) {
            Book book = getBook();
            int index = -1;
            if (book != null && book.bookMark != null) {
                int pagePosition = book.bookMark.pagePosition;
                long stringOffset = book.bookMark.stringOffset;
                if (chapter.openMode != null) {
                    switch (chapter.openMode) {
                        case NEXT:
                            pagePosition = 0;
                            stringOffset = 0L;
                            break;
                        case PREV:
                            stringOffset = innerBookInfo != null && innerBookInfo.isLocal
                                    ? list.get(list.size() - 1).getStringOffsetInBook() : content.length() - 1;
                            break;
                        default:
                            break;
                    }
                }
                if (pagePosition >= 0 && stringOffset <= 0) {
                    index = pagePosition;
                }
                for (int i = 0; i < list.size(); i++) {
                    TextPage page = list.get(i);
                    // Without innerBookInfo every pass sets index to 0 and none breaks, so the
                    // first page is chosen.
                    if (innerBookInfo == null) {
                        index = 0;
                    } else {
                        if (innerBookInfo.isLocal) {
                            long start = page.getStringOffsetInBook();
                            // Each page covers a half-open range from its start up to but not
                            // including start plus length.
                            if ((stringOffset >= start && stringOffset < start + page.length)) {
                                index = i;
                                break;
                            }
                        } else {
                            long start = page.offset;
                            if (stringOffset >= start && stringOffset < page.offset + page.length) {
                                index = i;
                                break;
                            }
                        }
                    }
                }
            }
            return index >= 0 && index < list.size() ? list.get(index) : null;
        } else {
            return null;
        }
    }

    @Override
    public TextPage getCurrentPage() {
        if (factory != null) {
            return factory.getCurrPage();
        }
        return null;
    }

    public Book getBook() {
        if (manager != null && manager.book != null) {
            return manager.getBook();
        }
        return null;
    }

    public void needDrawBackground(boolean isFiristDraw) {
        if (horizontalReaderView != null) {
            horizontalReaderView.isFiristDraw = isFiristDraw;
        }
    }

    @Override
    public void onPageChange() {
        updateBookMark(getCurrentPage());
    }

    /**
     * Stores the same kind of offset that getBookMark compares against: book-wide for local books,
     * chapter-relative for online ones, so reopening finds the same page. pagePosition takes the
     * page index, then the host gets the page and its text.
     */
    public void updateBookMark(TextPage page) {
        if (innerBookInfo != null && manager != null && manager.getReaderListener() != null && page != null) {
            Book book = getBook();
            if (book != null && book.bookMark != null) {
                if (factory != null) {
                    factory.getCurrentChapter();
                }
                if (innerBookInfo.isLocal) {
                    book.bookMark.stringOffset = page.getStringOffsetInBook();
                } else {
                    book.bookMark.stringOffset = page.offset;
                }
                book.bookMark.pagePosition = page.index;
                manager.getReaderListener().onPagerChange(book, page.content, page);
            }
        }
    }

    @Override
    public void updateFailView() {
        // Does nothing unless a load has failed; it inflates the failure view if needed and lets
        // the factory draw into the root.
        if (isLoadingFail && factory != null) {
            if (loadingFailView == null) {
                getFailView();
            }
            factory.updateFailView(failViewRoot);
        }
    }

    @Override
    public void updateCurrentPage() {
        // Redraw requests go to the failure view while a failure is active, and to the page
        // otherwise.
        if (factory != null) {
            if (isLoadingFail) {
                updateFailView();
            } else {
                factory.updateCurrentPage();
            }
        }
    }

    @Override
    public void nextChapter() {

    }

    @Override
    public void prLoadComplete(TxtChapter chapter, int errorCode) {

    }

    @Override
    public void prevChapter() {

    }

    @Override
    public void updataTitleBarButton() {
        updateCurrentPage();
    }

    @Override
    public void setPageStyle(PageStyle style) {

    }

    public boolean isEndPage() {
        // True when there is no factory, no pages, or the current page is the last one, and there
        // is also no next chapter. Example: 12 pages on page 11 gives true only if hasNextChapter
        // is false.
        boolean isLastChapter = factory == null || factory.getTotalPageNumber() == 0 || factory.getCurrPageNumber() == (factory.getTotalPageNumber() - 1);
        if (isLastChapter) {
            if (innerBookInfo == null || !innerBookInfo.hasNextChapter()) {
                isLastChapter = true;
            } else {
                isLastChapter = false;
            }
        }
        return isLastChapter;
    }

    public boolean isFiristPage() {
        // The mirror check: page 0, or no pages, with no previous chapter.
        boolean isFirstChapter = factory == null || factory.getTotalPageNumber() == 0 || factory.getCurrPageNumber() == 0;
        if (isFirstChapter) {
            if (innerBookInfo == null || !innerBookInfo.hasPrevChapter()) {
                isFirstChapter = true;
            } else {
                isFirstChapter = false;
            }
        }
        return isFirstChapter;
    }

    @Override
    public boolean nextPage() {
        boolean hasNext = false;
        if (factory != null) {
            hasNext = factory.nextPage(getReaderViewManager());
        }
        if (!hasNext && innerBookInfo != null) {
            TxtChapter nextChapter = innerBookInfo.getNextChapter();
            if (nextChapter != null) {
                hasNext = true;
                nextChapter.openMode = OpenMode.NEXT;
                innerBookInfo.setCurrChapter(nextChapter);
                setChapterNumber(innerBookInfo, getBook());
                manager.book.chapter = nextChapter;
                preload();
            }
            // Only local books are paginated again here; for online books true is returned without
            // loading new pages in this method.
            if (hasNext && innerBookInfo.isLocal) {
                getPages(innerBookInfo);
            }
        }
        return hasNext;
    }

    @Override
    public boolean prevPage() {
        boolean hasPrev = false;
        if (factory != null) {
            hasPrev = factory.prevPage(getReaderViewManager());
        }
        Log.d("ReaderLog", "翻上一页===================" + hasPrev);
        if (!hasPrev && innerBookInfo != null) {
            TxtChapter prevChapter = innerBookInfo.getPrevChapter();
            if (prevChapter != null) {
                hasPrev = true;
                prevChapter.openMode = OpenMode.PREV;
                innerBookInfo.setCurrChapter(prevChapter);
                setChapterNumber(innerBookInfo, getBook());
                manager.book.chapter = prevChapter;
                preload();
            }
            if (hasPrev && innerBookInfo.isLocal) {
                getPages(innerBookInfo);
            }
        }
        return hasPrev;
    }

    @Override
    public void nextPager(boolean isAnimation) {
        // At the book's end the host gets onEndPager instead of a page turn; without a reader
        // listener the turn is attempted anyway.
        if (isEndPage() && manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onEndPager(manager.getBook());
        } else {
            if (horizontalReaderView != null && horizontalReaderView.getReaderTouchHelper() != null) {
                // Turns by one page, animated or not, then updates the bookmark.
                horizontalReaderView.getReaderTouchHelper().nextPage(1, isAnimation);
                horizontalReaderView.setBookMark();
            }
        }
    }

    @Override
    public void prevPager(boolean isAnimation) {
        // At the book's start the host gets onFiristPager instead; otherwise the view turns back
        // one page.
        if (isFiristPage() && manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onFiristPager(manager.getBook());
        } else {
            if (horizontalReaderView != null && horizontalReaderView.getReaderTouchHelper() != null) {
                horizontalReaderView.getReaderTouchHelper().prePage(1, isAnimation);
                horizontalReaderView.setBookMark();
            }
        }
    }

    @Override
    public void cancelPage() {
        if (factory != null) {
            // After an abandoned turn the factory restores its page, and showExterView follows
            // whether that page ends the book.
            factory.cancelPage();
            showExterView = isEndPage();
        }
    }

    @Override
    public void onMenuItemClickListener(SelectedStatus status) {
        if (horizontalReaderView != null) {
            horizontalReaderView.onMenuItemClickListener(status);
        }
    }

    @Override
    public String getSelectedText() {
        return copyText;
    }

    @Override
    public void copyText(String text) {
        copyText = text;
    }

    @Override
    public void onItemClickListener(SelectedStatus status) {
        // The host receives the chosen action together with the last text the factory reported as
        // copied.
        if (manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onTextSeleted(status, copyText);
        }
    }

    @Override
    public void onChange(String key, Object oldValue, Object newValue) {
        if (TextUtils.equals(key, "background_color") || TextUtils.equals(key, "theme")) {
            if (factory != null) {
                factory.changeBackground();
                if (isLoadingFail) {
                    updateFailView();
                } else {
                    factory.updateCurrentPage();
                }
            }
        } else if (
                TextUtils.equals(key, "font_size") || TextUtils.equals(key, "font_type") ||
                        TextUtils.equals(key, "typeface") || TextUtils.equals(key, "text_color") ||
                        TextUtils.equals(key, "title_color") || TextUtils.equals(key, "line_space")) {
            // 字体与排版的变化不在这里处理
        } else if (TextUtils.equals(key, "page_style")) {
            // Compared by identity, which works for the PageStyle enum values used below.
            if (newValue != oldValue) {
                // Only switches between horizontal styles rebuild the animation here.
                if (oldValue != PageStyle.SCROLL_VERTICAL && newValue != PageStyle.SCROLL_VERTICAL) {
                    if (newValue == PageStyle.AUTO_SCROLL) {
                        horizontalReaderView.getBaseAnimation(mSetting.getPageStyle());
                        AutoReadAnimation animation = getAutoAnimation();
                        if (animation != null) {
                            if (factory != null && innerBookInfo != null) {
                                // The auto reader is marked as starting from the first page before
                                // it gets the next page, its shadow and its start call.
                                animation.setFiristPage(true);
                                factory.updataCurrentPageForAuto(factory.getNextPage());
                                setAutoReaderShadow();
                                animation.initAutoReader();
                                animation.startAutoReader();
                            }
                        }
                    } else {
                        if (horizontalReaderView != null) {
                            if (oldValue == PageStyle.AUTO_SCROLL) {
                                // Leaving auto-scroll stops the auto reader before the animation
                                // is replaced.
                                stopAutoReader();
                            }
                            horizontalReaderView.getBaseAnimation(mSetting.getPageStyle());
                            if (factory != null) {
                                factory.updateCurrentPage();
                            }
                        }
                    }
                }
                if (newValue == PageStyle.SCROLL_VERTICAL && mSetting != null) {
                    // After a switch to vertical scrolling this layout stops listening, so later
                    // setting changes no longer reach it.
                    mSetting.removeSettingsObserver(this);
                }
            }
        } else if (TextUtils.equals(key, "speed_level")) {
            if (newValue != oldValue) {
                if (mSetting.getPageStyle() == PageStyle.AUTO_SCROLL) {
                    // The new value is cast to Integer, and applied only while auto-scroll is the
                    // active style.
                    setSpeedLevel((Integer) newValue);
                }
            }
        } else if (TextUtils.equals(key, "auto_reader_shadow")) {
            if (mSetting.getPageStyle() == PageStyle.AUTO_SCROLL) {
                setAutoReaderShadow();
            }
        } else if (TextUtils.equals(key, "side_margin")) {
            if (factory != null) {
                // Only the page size is recomputed here; no pages are rebuilt in this branch.
                factory.getPageSize(mContext);
            }
        } else if (TextUtils.equals(key, "bottery_icon")) {
            updataBatteryDrawable();
        } else if (TextUtils.equals(key, "title_bar_button")) {
            updateCurrentPage();
        } else if (TextUtils.equals(key, "title_progress")) {
            updateCurrentPage();
        }
    }

    @Override
    public void setStateBar(boolean show) {

    }
}
