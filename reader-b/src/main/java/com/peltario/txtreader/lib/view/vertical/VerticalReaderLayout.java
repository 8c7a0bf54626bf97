/*
 * Shows a book as one vertically scrolling list of text pages and keeps the title bar, page
 * number, battery, progress bar and discussion line in step with it. getPages(InnerBookInfo)
 * checks the current chapter, cuts its text out of the loaded block for local books, splits it
 * into pages with getPages(TxtChapter), and hands them to initRecycleView. initRecycleView scrolls
 * to the bookmarked page, writes the bookmark back and reports the page to the reader listener.
 * preload then asks the listener for the neighbouring chapters, and prLoadComplete adds their
 * pages below or above. innerBookInfo, the adapter and scrollHelper.currentPagerIndex are the
 * state all of this shares, so initView must run before any other method.
 */
package com.peltario.txtreader.lib.view.vertical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltario.txtreader.lib.Exception.ErrorCode;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.R;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.model.ProgressInfo;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.BaseReader;
import com.peltario.txtreader.lib.parser.PreloadChapterTask;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.PagerHelp;
import com.peltario.txtreader.lib.reader.ReaderTypeface;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.settings.FontType;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.PagerType;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.SettingChangeListener;
import com.peltario.txtreader.lib.settings.Theme;
import com.peltario.txtreader.lib.utils.BackgroundUtils;
import com.peltario.txtreader.lib.utils.DensityUtil;
import com.peltario.txtreader.lib.utils.ScreenUtils;
import com.peltario.txtreader.lib.utils.StringUtils;
import com.peltario.txtreader.lib.utils.TxtUtils;
import com.peltario.txtreader.lib.utils.TypefaceUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;
import com.peltario.txtreader.lib.widget.BatteryTextView;
import com.peltario.txtreader.lib.widget.ProgressBarView;

import java.util.List;

/**
 * description: 上下滑动的
 */
public class VerticalReaderLayout extends AbsViewLayout implements SettingChangeListener {
    /**
     * Holds the title bar button the host supplies; clicks on it are passed to the listener
     * together with the current page.
     */
    public RelativeLayout titleButtonLayout;
    public TextView mTitle;
    public TextView mPageNumber;
    public TextView mDiscuss;
    private ViewGroup loadingFailView;
    public RelativeLayout bottomBar;
    private VerticalLoadingFailLayout failViewRoot;
    /**
     * Set to false after the first call to updataReadViewSize.
     */
    private boolean isFirist = true;
    public LinearLayoutManager linearLayoutManager;
    public TxtRecyclerViewAdapter adapter;
    public RecyclerViewScrollHelper scrollHelper;
    public TxtRecycleView mRecyclerView;
    public BatteryTextView mBattery;
    /**
     * While true, the next previous-chapter preload result is dropped in prLoadComplete; each call
     * to getPages(InnerBookInfo) sets it back to true.
     */
    private boolean firistPreload = true;
    public ProgressBarView mProgressBar;

    public VerticalReaderLayout(Context mContext, Setting mSetting, BaseReader manager) {
        super(mContext, mSetting, manager);
        // Registers this layout so onChange receives every setting update; onChange removes it
        // again when the page style moves away from vertical scrolling.
        mSetting.addSettingsListener(this);
    }

    @Override
    public void initView() {
        mLayoutView = getLayoutView(R.layout.vertical_layout);
        mTitle = (TextView) mLayoutView.findViewById(R.id.title);
        mBattery = (BatteryTextView) mLayoutView.findViewById(R.id.battery);
        mPageNumber = (TextView) mLayoutView.findViewById(R.id.pagenumber);
        mDiscuss = (TextView) mLayoutView.findViewById(R.id.discuss);
        mRecyclerView = (TxtRecycleView) mLayoutView.findViewById(R.id.recycleview);
        bottomBar = (RelativeLayout) mLayoutView.findViewById(R.id.bottombar);
        failViewRoot = (VerticalLoadingFailLayout) mLayoutView.findViewById(R.id.loadingfailview);
        titleButtonLayout = (RelativeLayout) mLayoutView.findViewById(R.id.buttonLayout);
        mProgressBar = (ProgressBarView) mLayoutView.findViewById(R.id.progressBar);

        // Runs only after every view lookup above, because initBarSize and setRightLayout read
        // mTitle, bottomBar, mProgressBar and titleButtonLayout.
        initBarSize();
        // With no item animator, adding whole chapters and calling notifyDataSetChanged redraw at
        // once instead of animating each row.
        mRecyclerView.setItemAnimator(null);
        adapter = new TxtRecyclerViewAdapter(mSetting, mContext, this, manager);
        mRecyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAbsViewLayout(this);
        // scrollHelper tracks currentPagerIndex, which getCurrentPage and the theme branch of
        // onChange use to find the page on screen.
        scrollHelper = new RecyclerViewScrollHelper(mRecyclerView, manager, this);

        BackgroundUtils.setTheme(mLayoutView, mSetting);
        failViewRoot.setVerticalReaderLayout(this);
        updataBatteryDrawable();

        titleButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is forwarded only when the setting shows the button and a listener
                // exists; otherwise it is ignored.
                if (mSetting.getShowTitleBarButton() && manager != null && manager.mReaderListener != null) {
                    manager.mReaderListener.onTitleBarButtonClick(getCurrentPage());
                }
            }
        });

    }


    public void setRightLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        if (params != null) {
            // The title ends to the left of the progress bar when title progress is shown,
            // otherwise to the left of the button layout, so the text never runs under either one.
            params.addRule(RelativeLayout.LEFT_OF, mSetting.getShowTitleProgress() ? mProgressBar.getId() : titleButtonLayout.getId());
            mTitle.setLayoutParams(params);
        }
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
        if (params2 != null) {
            // When the title bar button is shown the bar's top margin is zero; otherwise it uses
            // the title's top margin so that both line up. The right margin always equals the side
            // margin.
            params2.setMargins(0, mSetting.getShowTitleBarButton() ? 0 : DensityUtil.dip2px(mContext, mSetting.getTopTitleMarginTop()),
                    DensityUtil.dip2px(mContext, mSetting.getSideMargin()), 0);
            mProgressBar.setLayoutParams(params2);
        }
    }

    public void initBarSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        if (params != null) {
            // Text size, side margins and top and bottom title margins all come from the settings
            // and are converted from dp to pixels.
            mTitle.setTextSize(mSetting.getTopTitleTextSize());
            int margin = DensityUtil.dip2px(mContext, mSetting.getSideMargin());
            params.setMargins(margin,
                    DensityUtil.dip2px(mContext, mSetting.getTopTitleMarginTop()),
                    margin,
                    DensityUtil.dip2px(mContext, mSetting.getTopTitleMarginBottom()));
            mTitle.setLayoutParams(params);
        }

        RelativeLayout.LayoutParams prames = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        if (prames != null) {
            // The bottom bar is fixed at 40dp, the same 40dp that getPages(TxtChapter) removes
            // from the page height.
            prames.height = DensityUtil.dip2px(mContext, 40);
            bottomBar.setLayoutParams(prames);
        }

        setRightLayout();
    }

    public void setProgressBar() {
        if (mSetting.getShowTitleProgress()) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Size and progress are only applied when a listener exists; without one the bar is
            // shown with its earlier size and value.
            if (manager != null && manager.mReaderListener != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
                if (params != null) {
                    params.width = DensityUtil.dip2px(mContext, 54);
                    params.height = DensityUtil.dip2px(mContext, 6);
                    params.setMargins(0, mSetting.getShowTitleBarButton() ? 0 : DensityUtil.dip2px(mContext, mSetting.getTopTitleMarginTop()),
                            DensityUtil.dip2px(mContext, mSetting.getSideMargin()), 0);
                    mProgressBar.setLayoutParams(params);
                }
                // Progress is asked for the page at scrollHelper's current index; a null answer
                // leaves the bar's previous value.
                ProgressInfo mProgressInfo = manager.mReaderListener.onProgress(getCurrentPage());
                if (mProgressInfo != null) {
                    mProgressBar.setProgress(mProgressInfo);
                }
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
        setRightLayout();

    }

    public void setTitleBarButton() {
        if (mSetting.getShowTitleBarButton() && manager != null && manager.mReaderListener != null) {
            View titleButton = manager.mReaderListener.loadTitleBarButton(getCurrentPage());
            // A null button from the listener keeps any button already shown and also skips
            // setRightLayout below.
            if (titleButton == null) {
                return;
            }
            if (titleButtonLayout.getChildCount() != 0) {
                titleButtonLayout.removeAllViews();
            }
            // An Android view can have only one parent, so a button the host reuses is first
            // removed from its old parent, or addView would throw.
            if (titleButton.getParent() != null) {
                ((ViewGroup) titleButton.getParent()).removeView(titleButton);
            }
            titleButtonLayout.addView(titleButton);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, DensityUtil.dip2px(mContext, mSetting.getTopTitleMarginTop()), DensityUtil.dip2px(mContext, mSetting.getSideMargin()), 0);
            titleButton.setLayoutParams(params);
        } else {
            titleButtonLayout.removeAllViews();
        }
        setRightLayout();
    }


    /**
     * 初始化recycleview数据
     *
     * @param pagers
     * @param chapter
     * @param content
     */
    public void initRecycleView(List<TextPage> pagers, TxtChapter chapter, String content) {
        if (adapter != null) {
            adapter.setPagers(pagers);
            if (manager != null) {
                // A chapter without its own open mode takes the book's open mode before the page
                // is looked up.
                if (innerBookInfo.mCurrChapter.openMode == null) {
                    innerBookInfo.mCurrChapter.openMode = innerBookInfo.openMode;
                }
                // Finds the index of the page that matches the book's bookmark within the new page
                // list.
                int currentPart = findCurrentPagerByOffset(chapter, pagers,
                        manager.getBook().bookMark, content);

                setPageNumber(currentPart, pagers.size());

                // Scrolls only to an index that lies inside the adapter, so a negative or too
                // large result leaves the list where it is.
                if (currentPart >= 0 && currentPart < adapter.getItemCount()) {
                    linearLayoutManager.scrollToPosition(currentPart);
                }
                // For an index outside the list it asks adapter.getItem instead of calling
                // pagers.get, which would throw IndexOutOfBoundsException.
                setDiscussView(currentPart < 0 || currentPart >= pagers.size() ? adapter.getItem(currentPart) : pagers.get(currentPart));

                //回调onPagerChange接口
                Book book = manager.getBook();
                TextPage pager = adapter.getItem(currentPart);
                if (pager != null && book != null && pager.chapter != null) {
                    book.bookMark.chapterId = pager.chapter.chapterId;
                    book.bookMark.chapterIndex = pager.chapter.chapterIndex;
                    // Local books store the page's offset within the whole book, other books store
                    // the page's own offset; pagePosition stores the list index.
                    book.bookMark.stringOffset = innerBookInfo.isLocal ? pager.getStringOffsetInBook() : pager.offset;
                    book.bookMark.pagePosition = currentPart;
                    // The listener is told about the new page with null as the previous page.
                    manager.getReaderListener().onPagerChange(book, null, pager);
                }
                setProgressBar();
            }
        }
    }

    @Override
    public void refreshDiscuss(TextPage pager) {
        setDiscussView(pager);
    }

    public ViewGroup getFailView() {
        // Makes the fail container visible on every call, even when no listener is set.
        failViewRoot.setVisibility(View.VISIBLE);
        // The host's layout is inflated and added only once and then reused; the container that is
        // returned is the root, not the inflated child.
        if (loadingFailView == null && manager != null
                && manager.getReaderListener() != null) {
            int resid = manager.getReaderListener().onCreateLoadingFailView();
            loadingFailView = (ViewGroup) LayoutInflater.from(mContext).
                    inflate(resid, null, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingFailView.setLayoutParams(params);
            failViewRoot.addView(loadingFailView);
        }
        return failViewRoot;
    }

    @Override
    public void updateFailView() {
        // The flag is set before anything else so that a later theme change in onChange rebinds
        // the fail view.
        isLoadingFail = true;
        // Clears book info, pages, page number and title before the fail view is bound and FAIL is
        // reported with BOOK_LOAD_FAIL.
        setLoadingFailData();
        ViewGroup loadingFailView = getFailView();
        if (manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onBindingLoadingFailView(loadingFailView, manager.book);
            manager.mReaderListener.onOpenBookStatus(Status.FAIL,
                    new ReaderException(ErrorCode.BOOK_LOAD_FAIL), manager.book);
        }
    }

    /**
     * This layout leaves page and chapter stepping empty; onFirist and onEnd switch chapters
     * instead.
     */
    @Override
    public void prevPager(boolean isVolum) {

    }

    @Override
    public void nextPager(boolean isVolum) {

    }

    @Override
    public void prevChapter() {

    }

    @Override
    public void nextChapter() {

    }

    @Override
    public void setStateBar(boolean hasStateBar) {

    }


    @Override
    public void setLoadingFailData() {
        // With innerBookInfo null, preload, getPages() and updataReadViewSize do nothing until
        // getPages(InnerBookInfo) receives a new book info.
        innerBookInfo = null;
        adapter.cleanPagers();
        // A total of zero makes setPageNumber show zero for the current page as well.
        setPageNumber(0, 0);
        mTitle.setText("");
    }

    @Override
    public TextPage getPage(int index) {
        return adapter != null ? adapter.getItem(index) : null;
    }

    @Override
    public TextPage getCurrentPage() {
        // Reads scrollHelper, so it works only after initView has created it.
        return getPage(scrollHelper.currentPagerIndex);
    }

    @Override
    public List<TextPage> getTotalPages() {
        return adapter != null ? adapter.getPages() : null;
    }

    @Override
    public void drawLine(int start, int end, TextPage pager) {

    }

    @Override
    public void removeUnderLine() {

    }

    @Override
    public String getSelectedText() {
        return null;
    }

    @Override
    public void updateCurrentPage() {
        if (adapter != null) {
            // Redraws every item without splitting the pages again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updataTitleBarButton() {
        setTitleBarButton();
    }

    @Override
    public void updataReadViewSize(int width, int heigth) {
        // The width and height passed in are not used; getPages(TxtChapter) measures the screen
        // itself when it splits the pages again.
        if (innerBookInfo != null) {
            getPages(innerBookInfo);
        }
        isFirist = false;
    }

    @Override
    public void loadingFail() {
        updateFailView();
    }

    /**
     * 预加载上一个和下一个
     */
    public void preload() {
        // Runs only when auto-preload is on and book info exists.
        if (innerBookInfo == null || !mSetting.getAutoPreload()) {
            return;
        }
        // The listener is asked for a neighbour only when innerBookInfo does not already hold that
        // chapter.
        if (!innerBookInfo.hasNextChapter()) {
            preloadNextChapter(innerBookInfo.getCurrChapter());
        }
        if (!innerBookInfo.hasPrevChapter()) {
            preloadPrevChapter(innerBookInfo.getCurrChapter());
        }
    }


    public void preloadNextChapter(TxtChapter chapter) {
        if (manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onPreloadNextChapter(chapter);
        }
    }

    public void preloadPrevChapter(TxtChapter chapter) {
        if (manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onPreloadPrevChapter(chapter);
        }
    }


    @Override
    public void onPreloadNextChapter(TxtChapter chapter) {
        // Loads the chapter in a PreloadChapterTask marked NEXT and passes this layout, whose
        // prLoadComplete treats direction 1 as the next chapter.
        new PreloadChapterTask(chapter, OpenMode.NEXT, manager, this).execute();
    }

    @Override
    public void onPreloadPrevChapter(TxtChapter chapter) {
        new PreloadChapterTask(chapter, OpenMode.PREV, manager, this).execute();
    }

    public void addPreloadNextChapter() {
        preloadNextChapter(innerBookInfo.getCurrChapter());
    }

    /**
     * A previous chapter that is already held becomes the current chapter and its pages are put
     * above the list; otherwise the listener is asked to load it.
     */
    public void addPreloadPrevChapter() {
        if (innerBookInfo != null && innerBookInfo.hasPrevChapter()) {
            innerBookInfo.setCurrChapter(innerBookInfo.getPrevChapter());
            addPrevChapter(innerBookInfo.getCurrChapter());
        } else {
            preloadPrevChapter(innerBookInfo.getCurrChapter());
        }
    }

    @Override
    public void getPages() {
        // Pages of the preloaded neighbour chapters are made again after a layout setting change.
        if (innerBookInfo != null) {
            // A new thread is started on each call, so the caller returns before reloadPages has
            // finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    innerBookInfo.reloadPages(VerticalReaderLayout.this);
                }
            }).start();
        }
    }

    @Override
    public List<TextPage> getPages(InnerBookInfo innerBookInfo) {
        // Flags are reset and the fail view hidden before the checks, so a successful load clears
        // an earlier failure.
        isLoadingFail = false;
        firistPreload = true;
        failViewRoot.setVisibility(View.GONE);
        if (innerBookInfo == null) {
            // Every failure path here goes through updateFailView, which also sets innerBookInfo
            // back to null.
            updateFailView();
            return null;
        }
        this.innerBookInfo = innerBookInfo;
        if (innerBookInfo.mCurrChapter == null) {
            updateFailView();
            return null;
        }
        String title = !TextUtils.isEmpty(innerBookInfo.mCurrChapter.name) ?
                innerBookInfo.mCurrChapter.name : null;
        setTitle(title);

        // Local books keep a block of text, and the chapter is cut out of it by offset and length;
        // for example, offset 1200 and length 3000 take substring(1200, 4200).
        int start = (int) innerBookInfo.mCurrChapter.stringOffset;
        int end = start + (int) innerBookInfo.mCurrChapter.stringLength;
        if (innerBookInfo.isLocal) {
            innerBookInfo.mCurrChapter.content = innerBookInfo.currBlockContent
                    .substring(start, end);
        }
        String content = innerBookInfo.mCurrChapter.content;
        if (TextUtils.isEmpty(content)) {
            updateFailView();
            return null;
        }

        List<TextPage> pagers = getPages(innerBookInfo.mCurrChapter);
        if (pagers == null || pagers.isEmpty()) {
            updateFailView();
            return null;
        }
        // Pages are stored on the chapter because addNextChapter and addPrevChapter read
        // chapter.pages.
        innerBookInfo.mCurrChapter.pages = pagers;
        initRecycleView(pagers, innerBookInfo.mCurrChapter, innerBookInfo.mCurrChapter.content);
        // Preloading starts only after the list is filled, so neighbour pages are added around a
        // list that already holds the current chapter.
        preload();
        return pagers;
    }

    @Override
    public List<TextPage> getPages(TxtChapter reLoadChapter) {
        if (innerBookInfo != null && innerBookInfo.isLocal) {
            // For local books the content is passed through StringUtils.removeBreaker before it is
            // split, and the result is written back to the chapter.
            reLoadChapter.content = StringUtils
                    .removeBreaker(reLoadChapter.content);
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Font size is converted from sp and the chosen typeface applied, so page breaks match the
        // size the adapter draws.
        textPaint.setTextSize(DensityUtil.sp2px(mContext, mSetting.getFontSize()));
        ReaderTypeface typeface = mSetting.getTypeface();
        if (typeface != null) {
            textPaint.setTypeface(typeface.getTypeface());
        }
        int mWidth = ScreenUtils.getScreenWidth(mContext);
        int mheight = ScreenUtils.getScreenHeight(mContext);
        // The status bar height is removed only when the setting shows the status bar.
        if (mSetting.getStateBar()) {
            mheight = mheight - ScreenUtils.getStatusBarHeight(mContext);
        }

        Rect bgRect = new Rect();
        int margin = DensityUtil.dip2px(mContext, mSetting.getSideMargin());
        // The title's text size and both of its margins are added together, converted as sp, and
        // turned into one line height for the title band.
        int titleHeight = TxtUtils.getLineHeight(DensityUtil.sp2px(mContext,
                mSetting.getTopTitleTextSize() + mSetting.getTopTitleMarginTop() + mSetting.getTopTitleMarginBottom()));
        bgRect.left = margin;
        bgRect.top = 0;
        bgRect.right = mWidth - margin;
        // Usable page height is the screen height minus the 40dp bottom bar and the title band;
        // for example, 1920 pixels less 120 for the bar at density 3 and a 90 pixel title leaves
        // 1710.
        bgRect.bottom = mheight - DensityUtil.dip2px(mContext, 40) - titleHeight;
        String content = reLoadChapter.content;
        if (mSetting.getFontType() == FontType.TRADITIONAL) {
            // Simplified-to-traditional conversion works on a local copy, so the chapter's stored
            // content stays unchanged.
            content = TypefaceUtils.simple2Traditional(content);//繁体字处理
        }
        List<TextPage> mPagers = PagerHelp.getPages(reLoadChapter, mContext, mSetting,
                reLoadChapter.drawChapterName, reLoadChapter.name, content, textPaint,
                DensityUtil.dip2px(mContext, mSetting.getLineSpace()),
                bgRect);
        if (mPagers == null || mPagers.isEmpty()) {
            return mPagers;
        }

        //是否在最后添加话题页
        if (mSetting.getShowEndPageDiscuss()) {
            TextPage view = new TextPage();
            mPagers.add(view);
            view.index = mPagers.size() - 1;
            view.pagerType = PagerType.PAGE_VIEW;
            view.totalPage = mPagers.size();
        }

        int size = mPagers.size();
        for (TextPage pager : mPagers) {
            pager.totalPage = size;
            pager.chapter = reLoadChapter;
        }
        // The last page, which is the discussion page when it is enabled, is marked as the end of
        // the chapter.
        mPagers.get(mPagers.size() - 1).isEndPage = true;
        // Only the first page carries the chapter title, and only when the chapter has a name.
        if (!TextUtils.isEmpty(reLoadChapter.name)) {
            TextPage pager = mPagers.get(0);
            pager.drawChapterName = reLoadChapter != null ? reLoadChapter.drawChapterName : false;
            pager.titleText = reLoadChapter.name;
        }

        return mPagers;
    }


    @Override
    public void onPageChange() {

    }

    @Override
    public void setPageStyle(PageStyle newPageStyle) {

    }

    @Override
    public void prLoadComplete(TxtChapter chapter, int direction) {
        if (chapter == null) {
            return;
        }
        // Direction 1 adds pages below the list; any other value adds them above.
        if (direction == 1) {
            addNextChapter(chapter);
        } else {
            // The first previous-chapter result after a chapter is opened is dropped, so the list
            // then starts at the opened chapter; later results are added above.
            if (!firistPreload) {
                addPrevChapter(chapter);
            }
            firistPreload = false;
        }
    }

    public void addNextChapter(TxtChapter chapter) {
        if (adapter == null || chapter == null || chapter.pages == null || chapter.pages.isEmpty()) {
            return;
        }
        // If the last page already belongs to this chapter index, nothing is added, so a repeated
        // result is not appended twice.
        TextPage lastPage = adapter.getItem(adapter.getItemCount() - 1);
        if (lastPage != null && lastPage.chapter != null
                && chapter.chapterIndex == lastPage.chapter.chapterIndex) {
            return;
        }
        adapter.addPagers(chapter.pages);
        if (innerBookInfo != null) {
            // Clears the held previous chapter once the next one is added.
            innerBookInfo.mPrevChapter = null;
        }
    }

    public void addPrevChapter(TxtChapter chapter) {
        if (adapter == null || chapter == null || chapter.pages == null || chapter.pages.isEmpty()) {
            return;
        }

        // Same duplicate check as addNextChapter, made against the first page instead of the last.
        TextPage firstPage = adapter.getItem(0);
        if (firstPage != null && firstPage.chapter != null
                && chapter.chapterIndex == firstPage.chapter.chapterIndex) {
            return;
        }

        // Inserting at position 0 moves every existing page down by the number of pages added.
        adapter.addPagers(0, chapter.pages);
        if (innerBookInfo != null) {
            // Both held neighbours are cleared after inserting, so preload asks for them again.
            innerBookInfo.mNextChapter = null;
            innerBookInfo.mPrevChapter = null;
        }
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setPageNumber(int currentPage, int totalPage) {
        if (mPageNumber != null) {
            // Turns the 0-based index into the number shown on screen; index 4 of 10 shows 5 and
            // 10, and a total of 0 shows 0.
            currentPage = totalPage > 0 ? currentPage + 1 : 0;
            mPageNumber.setText(String.format(mContext
                    .getString(R.string.txt_sdk_page_number), currentPage, totalPage));
        }
    }

    public void setDiscussView(TextPage pager) {
        if (manager != null && manager.getReaderListener() != null) {
            manager.getReaderListener().onBindingBottomBarDiscuss(mDiscuss, pager);
            // INVISIBLE keeps the view's space in the bottom bar while it is hidden for empty text
            // or when the setting is off.
            mDiscuss.setVisibility(TextUtils.isEmpty(mDiscuss.getText()) || !mSetting.getShowBottomBarDiscuss()
                    ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public void setBottomBarDiscussBg(TextPage pager) {
        setDiscussView(pager);
    }

    public void onFirist() {
        if (innerBookInfo != null) {
            // At the top of the list, a held previous chapter is opened with PREV mode and the
            // list is rebuilt around it; without one the listener hears onFiristPager.
            TxtChapter chapter = innerBookInfo.getPrevChapter();
            if (chapter != null) {
                chapter.openMode = OpenMode.PREV;
                innerBookInfo.mCurrChapter = chapter;
                setChapterNumber(innerBookInfo, manager.getBook());
                getPages(innerBookInfo);
            } else {
                if (manager != null && manager.getReaderListener() != null) {
                    manager.getReaderListener().onFiristPager(manager.getBook());
                }
            }
        }
    }


    public void onEnd() {
        if (innerBookInfo != null) {
            // At the bottom of the list, a held next chapter is opened with NEXT mode and the list
            // is rebuilt; without one the listener hears onEndPager.
            TxtChapter chapter = innerBookInfo.getNextChapter();
            if (chapter != null) {
                chapter.openMode = OpenMode.NEXT;
                innerBookInfo.mCurrChapter = chapter;
                setChapterNumber(innerBookInfo, manager.getBook());
                getPages(innerBookInfo);
            } else {
                if (manager != null && manager.getReaderListener() != null) {
                    manager.getReaderListener().onEndPager(manager.getBook());
                }
            }
        }
    }

    @Override
    public void onMenuItemClickListener(SelectedStatus status) {

    }

    @Override
    public void onBatteryChange(int level) {
        super.onBatteryChange(level);
        if (mBattery != null) {
            // The night theme uses the darker gray for the text and every other theme the lighter
            // gray, then the level is drawn.
            mBattery.setTextColor(mSetting.getTheme() == Theme.NIGHT_LIGHT
                    ? Color.parseColor("#666666") : Color.parseColor("#999999"));
            mBattery.setBatteryLevel(level);
        }
    }

    @Override
    public void updataBatteryDrawable() {
        if (mBattery != null) {
            mBattery.setBackgroundResource(mSetting.getBatteryDrawable());
        }
    }

    @Override
    public void onChange(String key, Object oldValue, Object newValue) {
        // A theme or background change applies the colours again, redraws the pages and the
        // discussion line, and rebinds the fail view while a failure is showing.
        if (TextUtils.equals(key, "background_color") ||
                TextUtils.equals(key, "theme")) {
            if (mLayoutView != null) {
                BackgroundUtils.setTheme(mLayoutView, mSetting);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    setBottomBarDiscussBg(adapter.getItem(scrollHelper.currentPagerIndex));
                }
                if (isLoadingFail) {
                    if (manager != null && manager.getReaderListener() != null) {
                        manager.getReaderListener().onBindingLoadingFailView(getFailView(), manager.book);
                    }
                }
            }
        } else if (TextUtils.equals(key, "font_size")
                || TextUtils.equals(key, "font_type")
                || TextUtils.equals(key, "typeface")
                || TextUtils.equals(key, "line_space")
                || TextUtils.equals(key, "text_color")) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(key, "page_style")) {
            // The values are compared by reference; this layout stops listening once the new page
            // style is anything other than vertical scrolling.
            if (newValue != oldValue && newValue != PageStyle.SCROLL_VERTICAL) {
                mSetting.removeSettingsObserver(this);
            }
        } else if (TextUtils.equals(key, "top_title_margin_top")
                || TextUtils.equals(key, "side_margin")
                || TextUtils.equals(key, "top_title_margin_botton")
                || TextUtils.equals(key, "top_title_text_size")) {
            initBarSize();
        } else if (TextUtils.equals(key, "bottom_bar_discuss")) {
        } else if (TextUtils.equals(key, "bottery_icon")) {
            updataBatteryDrawable();
        } else if (TextUtils.equals(key, "title_bar_button")) {
            setTitleBarButton();
        } else if (TextUtils.equals(key, "title_progress")) {
            setProgressBar();
        }
    }
}
