/*
 * Opens a book in the background, then shows it and moves between its chapters, with concrete
 * subclasses supplying loadingPage. loadingBook starts an OpenBookTask on this reader's own
 * two-thread pool, and that task calls loadComplete back on the UI thread. loadComplete stores the
 * InnerBookInfo and then calls loadingPage. openInnerChapter moves the bookmark to the chosen
 * chapter and takes the same loadComplete path. setTxtReaderView must run before loadingBook,
 * because loadingBook writes to mReaderViewLayout without a null check.
 */
package com.peltario.txtreader.lib.parser;

import android.content.Context;

import com.peltario.txtreader.lib.Exception.ErrorCode;
import com.peltario.txtreader.lib.Exception.ReaderException;
import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.ISystemInfoListener;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.settings.SettingChangeListener;
import com.peltario.txtreader.lib.view.AbsViewLayout;
import com.peltario.txtreader.lib.view.TxtReaderView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseReader implements SettingChangeListener {

    protected Context mContext;
    protected Book book;
	/**加载下一页*/
    public static final int BLOCK_NEXT = 1;
	/**加载上一页*/
	public static final int BLOCK_PREV = 2;
	protected BookLoader mBookLoader;
	public InnerBookInfo innerBookInfo;
	public AbsViewLayout mReaderViewLayout;
	protected ReaderViewManager manager;
	protected TxtReaderView mReaderView;
	public ExecutorService mFixedThreadPool;
	private OpenBookTask mOpenBookTask;
	protected Setting mSetting;

	/**
	 * 构造
	 */
	public BaseReader(Context context,Setting setting,ReaderViewManager manager) {
		mSetting = setting;
		this.manager = manager;
		mContext = context;
		mSetting.addSettingsListener(this);
		// With two threads, a new open can start while another is still running, but both tasks
		// share one BookLoader whose loadingLocalBook is synchronized, so local loads still run
		// one after the other.
		mFixedThreadPool = Executors.newFixedThreadPool(2);
	}

	/**
	 * 加载书籍
	 * @param book
	 */
	public void loadingBook(Book book,OpenMode openMode){
		this.book = book;
		// The failure flag is cleared before each open, so a failed earlier book does not mark
		// this one as failed.
		mReaderViewLayout.isLoadingFail = false;
		// The loader is created once and reused for every later book, since each local load starts
		// with init().
		if(mBookLoader == null)mBookLoader = new BookLoader(this.manager.mContext);
		mOpenBookTask = new OpenBookTask(mBookLoader,manager,this,book,openMode);
		// The task runs on this reader's own pool, not AsyncTask's default serial executor.
		mOpenBookTask.executeOnExecutor(mFixedThreadPool);
	}

	/**
	 * 跳转到指定章节
	 * @param chapter
	 */
	public void openInnerChapter(TxtChapter chapter){
		// Nothing happens for a null chapter or before any book has been loaded.
		if(chapter != null && innerBookInfo != null) {
			innerBookInfo.mNextChapter = null;
			innerBookInfo.mPrevChapter = null;
			if(book != null && book.bookMark != null) {
				if(innerBookInfo.isLocal) {
					if(chapter.mBlock != null) {
						// For local books a chapter's stringOffset is relative to its block, so
						// the block's start is added to get a book-wide character offset; for
						// example, a block starting at 200000 plus a chapter at 1500 gives 201500.
						// A chapter without a block leaves the offset unchanged.
						book.bookMark.stringOffset = chapter.stringOffset + chapter.mBlock.stringOffset;
					}
				}else{
					//网络资源
					book.bookMark.stringOffset = chapter.stringOffset;
				}
				// The paragraph and page position are reset so reading starts at the top of the
				// chapter.
				book.bookMark.paragraphPosition = 0;
				book.bookMark.pagePosition = 0;
				// Precondition: book.chapter must be non-null whenever book.bookMark is, because
				// it is used here without a check.
				book.chapter.chapterIndex = innerBookInfo.getChapterNumber(chapter);
			}
			innerBookInfo.setCurrChapter(chapter);
			// The page is rebuilt from the already-loaded InnerBookInfo, without reading the file
			// again.
			loadComplete(innerBookInfo);
		}
	}
	
	/**
	 * 整本书籍加载完成
	 * @param innerBookInfo
	 */
	public void loadComplete(InnerBookInfo innerBookInfo) {
		this.innerBookInfo = innerBookInfo;
		loadingPage(innerBookInfo);
	}
	
	/**
	 * When there is no layout, nothing happens at all, and that includes no failure report to the
	 * listener.
	 */
	public void setLoadingFail() {
		if(mReaderViewLayout != null){
			mReaderViewLayout.isLoadingFail = true;
			mReaderViewLayout.setLoadingFailData();
			innerBookInfo = null;
			mReaderViewLayout.updateFailView();
			if(manager != null && manager.mReaderListener != null){
				manager.mReaderListener.onOpenBookStatus(Status.FAIL, new ReaderException(ErrorCode.FILE_NOT_EXIST), book);
			}
		}
	}

	//加载页面
	public abstract void loadingPage(InnerBookInfo innerBookInfo);
	
	/**
	 * The result only tells whether getNextBlock returned a block; it is false when no book is
	 * loaded.
	 */
	public boolean loadingNextBlock() {
		return innerBookInfo != null && innerBookInfo.getNextBlock() != null;
	}

	public boolean loadingPrevBlock() {
		return innerBookInfo != null && innerBookInfo.getPrevBlock() != null;
	}

	public void preloadNextChapter(final TxtChapter chapter) {
		if(mReaderViewLayout != null) {
			mReaderViewLayout.onPreloadNextChapter(chapter);
		}
	}

	public void preloadPrevChapter(final TxtChapter chapter) {
		if(mReaderViewLayout != null) {
			mReaderViewLayout.onPreloadPrevChapter(chapter);
		}
	}
	
	public void setTxtReaderView(TxtReaderView readerView) {
		mReaderView = readerView;
		initAbsViewLayoutWithType();
	}

	/**
	 * An existing layout's view is removed first, so switching layouts never leaves two reader
	 * views attached; mReaderView must already be set.
	 */
	public void initAbsViewLayoutWithType() {
		if(mReaderViewLayout != null && mReaderView != null){
			mReaderView.removeView(mReaderViewLayout.getLayoutView());
		}
		mReaderViewLayout = AbsViewLayout.getReaderView(mContext, mSetting, this);
		setSystemInfoListener(mReaderViewLayout);
		mReaderView.addReaderView(mReaderViewLayout.getLayoutView());
		mReaderView.setAbsViewLayout(mReaderViewLayout);

	}

	public void setSystemInfoListener(ISystemInfoListener listener) {
		if(mReaderView != null)mReaderView.setSystemInfoListener(listener);
	}
	
	public List<TxtChapter> getInnerChapters() {
		return mReaderViewLayout != null ? mReaderViewLayout.getInnerChapters() : null;
	}
	
	public ReaderViewManager getReaderManager() {
		return manager;
	}
	
	public InnerBookInfo getTxtChapter() {
		return innerBookInfo;
	}
}
