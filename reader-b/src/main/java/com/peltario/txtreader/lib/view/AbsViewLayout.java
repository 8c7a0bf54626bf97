/*
 * Defines the abstract base for a reader's page layout: it holds the context, settings, reader and
 * the reader manager taken from that reader, plus shared state for opening, load failure, preload
 * status of the neighbouring chapters, battery level and the current book info. A static factory
 * picks the vertical-scroll or horizontal subclass from the page style. The constructor calls
 * initView last, so a subclass builds its views after these fields are set but before its own
 * field initializers and constructor body run. Concrete layouts supply paging, chapter moves,
 * preloading, text selection and drawing, while the base maps a bookmark to a page index.
 */
package com.peltario.txtreader.lib.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.BaseReader;
import com.peltario.txtreader.lib.parser.PreloadStatus;
import com.peltario.txtreader.lib.reader.ISystemInfoListener;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.SelectedStatus;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;
import com.peltario.txtreader.lib.view.vertical.VerticalReaderLayout;

import java.util.List;

public abstract class AbsViewLayout implements ISystemInfoListener {
    public static final int PRLOADING_NEXT = 1;
    public static final int PRLOADING_PREV = 2;
    protected Context mContext;
    protected BaseReader mReader;
    protected Setting mSetting;
    protected View mLayoutView;
    public ReaderViewManager manager;
    public boolean isOpening = false;
    public boolean isLoadingFail = false;
    public PreloadStatus preloadNextStatus =
        PreloadStatus.PRELOAD_NORMAL;
    public PreloadStatus preloadPrevStatus =
        PreloadStatus.PRELOAD_NORMAL;
    public int batteryLevel;
    public InnerBookInfo innerBookInfo;

    public AbsViewLayout(Context context, Setting setting, BaseReader reader) {
        mContext = context;
        mSetting = setting;
        mReader = reader;
        // The manager is read from the reader once, here, so reader must not be null.
        manager = mReader.getReaderManager();
        // Runs before any subclass constructor body, so initView must not rely on subclass fields.
        initView();
    }

    public static AbsViewLayout getReaderView(Context context, Setting setting, BaseReader reader) {
        // Every style other than SCROLL_VERTICAL, AUTO_SCROLL included, gets the horizontal
        // layout.
        if (setting.getPageStyle() == PageStyle.SCROLL_VERTICAL) {
            return new VerticalReaderLayout(context, setting, reader);
        } else {
            return new HorizontalReaderLayout(context, setting, reader);
        }
    }

    public abstract void setStateBar(boolean pShow);

    public View getLayoutView() {
        return mLayoutView;
    }

    public abstract void getPages();

    public abstract List<TextPage> getPages(TxtChapter pChapter);

    public abstract List<TextPage> getPages(InnerBookInfo pBookInfo);

    public abstract TextPage getCurrentPage();

    public abstract void updateFailView();

    public abstract void updateCurrentPage();

    public List<TxtChapter> getInnerChapters() {
        // Gives null rather than an empty list while no book info is set.
        return innerBookInfo != null ? innerBookInfo.getRealChapters() : null;
    }

    /**
     * @param pLayoutId 布局文件的id即可
     */
    public View getLayoutView(@LayoutRes int pLayoutId) {
        // Inflating with no parent means the root view's XML layout params are not applied until
        // the caller attaches it.
        return LayoutInflater.from(mContext).inflate(pLayoutId, null, false);
    }

    public abstract void initView();

    public abstract void refreshDiscuss(TextPage textPage);

    public boolean onSingleTapConfirmed(MotionEvent event) {
        // False when the manager or its listener is missing, so the tap counts as unhandled.
        return manager != null && manager.getReaderListener() != null && manager.getReaderListener().onSingleTapConfirmed(event);
    }

    public Setting getSetting() {
        return mSetting;
    }

    public ReaderViewManager getReaderViewManager() {
        return manager;
    }

    public abstract void updataTitleBarButton();

    public void setLoadingFailData() {
    }

    public abstract void updataReadViewSize(int width, int height);

    public abstract void drawLine(int top, int bottom, TextPage page);

    public int getBattery() {
        return batteryLevel;
    }

    public void setBatteryLevel(int pBatteryLevel) {
        this.batteryLevel = pBatteryLevel;
        // onBatteryChange stores the level again; a subclass override of it is also reached
        // through this path.
        onBatteryChange(pBatteryLevel);
    }

    public abstract void updataBatteryDrawable();

    @Override
    public void onBatteryChange(int level) {
        batteryLevel = level;
    }

    public void setChapterNumber(InnerBookInfo pInnerBookInfo, Book book) {
        // Without a bookmark or book info there is nothing to sync, so the chapter index is left
        // as it was.
        if (book == null || book.bookMark == null || pInnerBookInfo == null) {
            return;
        }
        int number = pInnerBookInfo.getChapterNumber(pInnerBookInfo.getCurrChapter());
        // A negative result means the current chapter was not found, and the stored index stays
        // unchanged.
        if (number >= 0) {
            book.chapter.chapterIndex = number;
        }
    }


    public abstract void nextPager(boolean pError);

    public abstract void prevPager(boolean pError);

    public abstract void prevChapter();

    public abstract void nextChapter();

    public abstract void prLoadComplete(TxtChapter pChapter, int pPrLoadDirection);

    public abstract void onPreloadNextChapter(TxtChapter pChapter);

    public abstract void onPreloadPrevChapter(TxtChapter chapter);

    public abstract String getSelectedText();

    public abstract void onMenuItemClickListener(SelectedStatus item);

    public abstract void removeUnderLine();

    public abstract void loadingFail();

    public abstract void onPageChange();

    public abstract TextPage getPage(int position);

    public abstract List<TextPage> getTotalPages();

    public abstract void setPageStyle(PageStyle pageStyle);

    /**
     * 根据字符串偏移量，找到当前的页码，如果没有找到返回0
     * <p/>
     * 本地书籍按页在书中的偏移量判断，网络书籍按页的offset判断，
     * 如果位于该页范围之中，代表当前就是这页，则返回当前页码
     */
    public int findCurrentPagerByOffset(TxtChapter pChapter, List<TextPage> pPages, Book.BookMark pBookMark, String pText) {
        // Any missing input, an empty page list or empty text falls back to page 0.
        if (innerBookInfo == null || pChapter == null || pPages == null || pPages.isEmpty() || pBookMark ==
            null) {
            return 0;
        } else if (TextUtils.isEmpty(pText)) {
            return 0;
        }
        int rePager = 0;
        //page位置
        int position = pBookMark.pagePosition;
        //每页偏移量为基准
        long stringOffset = pBookMark.stringOffset;
        //从相邻章节翻过来的：下一章直接到第一页，上一章直接到最后一页
        if (pChapter.openMode != null) {
            // The open mode wins over the bookmark: with five pages, NEXT gives index 0 and PREV
            // gives index 4.
            switch (pChapter.openMode) {
                case NEXT:
                    return 0;
                case PREV:
                    return pPages.size() - 1;
                default:
                    break;
            }
        }
        // A bookmark with a page position but no positive string offset is used directly, capped
        // at the last page of pPages.
        if (position >= 0 && stringOffset <= 0) {
            return Math.min(position, pPages.size() - 1);
        }
        // Scans for the page whose range holds stringOffset; with pages at offsets 0 (length 500)
        // and 500 (length 400), offset 650 gives index 1, and an offset past every page leaves
        // rePager at 0.
        for (int i = 0; i < pPages.size(); i++) {
            TextPage page = pPages.get(i);
            if (innerBookInfo.isLocal) {
                //因为textPage中有一套offset的计算规则，所以获取一个方便使用的偏移值进行比较
                long offset = page.getStringOffsetInBook();
                // The range is half-open, so an offset equal to offset plus length belongs to the
                // next page.
                if (stringOffset >= offset && stringOffset < offset + page.length) {
                    rePager = i;
                    break;
                }
            } else {
                if (stringOffset >= page.offset && stringOffset < page.offset + page.length) {
                    rePager = i;
                    break;
                }
            }
        }
        return rePager;
    }
}
