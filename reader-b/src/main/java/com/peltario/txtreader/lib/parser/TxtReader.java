/*
 * Pages a plain-text book for the reader view and keeps pagination in step with display settings.
 * loadingPage locates the current chapter inside the current block from the saved bookmark, either
 * by string offset or, for a percentage bookmark on a local book, through
 * findBookMarkForPercentage. It then asks the layout for pages and reports a successful open to
 * the reader listener. onChange reacts to setting keys by resetting the open mode to NORMAL and,
 * for keys that change text metrics, re-running loadingPage followed by reLoadChapter.
 */
package com.peltario.txtreader.lib.parser;

import android.content.Context;
import android.text.TextUtils;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.model.TxtBlock;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.Status;
import com.peltario.txtreader.lib.settings.PageStyle;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.utils.HandlerUtils;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;

import java.util.List;

/**
 * txt解析
 *
 */
public class TxtReader extends BaseReader {

    public TxtReader(Context mContext, Setting mSetting, ReaderViewManager mManager) {
        super(mContext,mSetting,mManager);
    }

    @Override
    public void loadingPage(InnerBookInfo bookInfo) {
        if(bookInfo != null){
            // Neighbour chapters are dropped so pages built under the old pagination are not
            // reused after repaging.
            bookInfo.mNextChapter = null;
            bookInfo.mPrevChapter = null;
            if(manager != null && bookInfo.mCurrentBlock != null
                    && manager.book != null){
                Book.BookMark bookMark = manager.book.bookMark;
                if(bookInfo.mCurrentBlock.chapters != null && !bookInfo.mCurrentBlock.chapters.isEmpty()){
                    if(!bookInfo.isLocal){//非本地
                        // Remote books compare chapter offsets with the bookmark directly, over
                        // the half-open range from stringOffset to stringOffset plus stringLength;
                        // the first chapter containing it wins.
                        for (TxtChapter chapter:bookInfo.mCurrentBlock.chapters){
                            if(bookMark.stringOffset >= chapter.stringOffset && bookMark.stringOffset < chapter.stringOffset + chapter.stringLength){
                                bookInfo.mCurrChapter = chapter;
                                break;
                            }
                        }
                    }else{//本地
                        // A percentage bookmark is resolved once; clearing the flag makes later
                        // reloads use the stringOffset that findBookMarkForPercentage stored.
                        if(bookMark.isPercentage){
                            findBookMarkForPercentage(bookInfo,bookMark);
                            bookMark.isPercentage = false;
                        }else{
                            List<TxtChapter> chapters = bookInfo.getRealChapters();
                            if(chapters != null && !chapters.isEmpty()){
                                // Local offsets are book-wide, so each chapter's block offset is
                                // added: a chapter at 200 with length 500 in a block at 7000
                                // covers 7200 to 7699. Offset 0 skips the search and takes the
                                // block's first chapter.
                                if(bookMark.stringOffset != 0){
                                    for (TxtChapter chapter:bookInfo.mCurrentBlock.chapters){
                                        if(bookMark.stringOffset >= chapter.stringOffset + chapter.mBlock.stringOffset && bookMark.stringOffset < chapter.stringOffset + chapter.mBlock.stringOffset + chapter.stringLength){
                                            bookInfo.setCurrChapter(chapter);
                                            break;
                                        }
                                    }
                                }else{
                                    bookInfo.setCurrChapter(bookInfo.mCurrentBlock.chapters.get(0));
                                }
                            }
                        }
                    }

                    //还是没找到章节，预防万一
                    if(bookInfo.mCurrChapter == null){
                        // Reached when no range matched, such as a bookmark outside this block;
                        // the chapters list is known to be non-empty here, so index 0 exists.
                        bookInfo.mCurrChapter = bookInfo.mCurrentBlock.chapters.get(0);
                    }

                }
            }

            // The open-success callback fires only when the layout returns a non-null page list;
            // otherwise nothing is reported.
            if(mReaderViewLayout.getPages(bookInfo) != null){
                if(manager != null && manager.mReaderListener != null){
                    manager.mReaderListener.onOpenBookStatus(Status.SUCCESS,null,manager.book);
                }
            }
        }else{
            // A null book info is reported as a loading failure.
            setLoadingFail();
        }
    }


    //获取百分比对应的数据，并保存到书签
    public void findBookMarkForPercentage(InnerBookInfo bookInfo, Book.BookMark bookMark){
        if(bookInfo == null || bookMark == null)
            return;
        List<TxtBlock> mBlocks = bookInfo.mBlocks;

        if(mBlocks != null && !mBlocks.isEmpty()){

            // Only the first block whose range holds progressOffset is used. When no block
            // matches, neither the current block nor the bookmark changes; when a block matches
            // but no chapter does, the current chapter is left as it was.
            for (TxtBlock block:mBlocks){
                // Matches the book-wide progressOffset to its block, then keeps it as the book-wide
                // stringOffset. For example, progress 7300 in a block starting at 7000 stays 7300.
                if(bookMark.progressOffset >= block.stringOffset && bookMark.progressOffset < block.stringOffset + block.stringLength){
                    bookInfo.mCurrentBlock = block;
                    bookMark.stringOffset = bookMark.progressOffset;
                    List<TxtChapter> chapters = block.chapters;

                    if(chapters != null && !chapters.isEmpty()){

                        for (TxtChapter chapter:chapters){
                            // Chapter offsets are block-relative, so block.stringOffset is added
                            // before the half-open range test.
                            if(bookMark.stringOffset >= chapter.stringOffset + block.stringOffset && bookMark.stringOffset < chapter.stringOffset + block.stringOffset + chapter.stringLength){
                                bookInfo.setCurrChapter(chapter);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    //设置更改监听
    @Override
    public void onChange(String key, Object oldValue, Object newValue) {
        // These branches pass innerBookInfo even when it is null, in which case loadingPage
        // reports a loading failure.
        if(TextUtils.equals(key,"line_space") ||
                TextUtils.equals(key,"font_size")){
            //更改设置的时候,重置openMode值,避免预分页出错
            setOpenMode(OpenMode.NORMAL);
            //重新加载分页
            loadingPage(innerBookInfo);
            reLoadChapter();
        }
        else if(TextUtils.equals(key,"page_style")){

            //如果跟上次一样的就什么都不做,过滤
            if(oldValue == newValue){
                // Reference comparison, which matches the same enum constant, so reselecting the
                // current style returns without any work.
                return;
            }

            //重置openMode
            setOpenMode(OpenMode.NORMAL);
            //如果新的上一个有一个相关的滚动,就重新初始化AbsViewLayout
            if(oldValue == PageStyle.SCROLL_VERTICAL || newValue == PageStyle.SCROLL_VERTICAL){
                if(mReaderViewLayout != null){
                    // initAbsViewLayoutWithType may set up a different layout object, so the
                    // battery level is read before it and applied to mReaderViewLayout afterwards.
                    int level = mReaderViewLayout.getBattery();
                    initAbsViewLayoutWithType();
                    if(mReaderViewLayout instanceof HorizontalReaderLayout){
                        ((HorizontalReaderLayout) mReaderViewLayout).needDrawBackground(false);
                    }
                    mReaderViewLayout.setBatteryLevel(level);
                    // Repaging is deferred by 100 ms through HandlerUtils; the Runnable reads
                    // innerBookInfo when it runs, not at the time it is posted.
                    HandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingPage(innerBookInfo);
                            reLoadChapter();
                        }
                    },100);
                }
            }else{
                if(mReaderViewLayout != null){
                    // Switching between two styles that are not vertical scrolling keeps the same
                    // layout and only changes its style, without repaging.
                    mReaderViewLayout.setPageStyle(mSetting.getPageStyle());
                }
            }
        }
        else if(TextUtils.equals(key,"font_type")){
            setOpenMode(OpenMode.NORMAL);
            loadingPage(innerBookInfo);
            reLoadChapter();
        }
        else if(TextUtils.equals(key,"typeface")){//字体有变化
            setOpenMode(OpenMode.NORMAL);
            loadingPage(innerBookInfo);
            reLoadChapter();
        }
        else if(TextUtils.equals(key,"state_bar")){

            // The status bar setting only resets the open mode; no repaging is done.
            setOpenMode(OpenMode.NORMAL);
        }
        else if(TextUtils.equals(key,"side_margin")){
            //设置边距修改pageSize

            if(mReaderViewLayout != null && mReaderViewLayout instanceof HorizontalReaderLayout){
                // getPageSize is called before loadingPage so the new margins are in place when
                // pages are rebuilt; only a HorizontalReaderLayout with a factory gets this call.
                HorizontalReaderLayout horizontalReaderLayout = ((HorizontalReaderLayout) mReaderViewLayout);
                if(horizontalReaderLayout.factory != null){
                    horizontalReaderLayout.factory.getPageSize(mContext);
                }
            }

            setOpenMode(OpenMode.NORMAL);
            // Unlike the other branches, this one skips repaging when no book info exists.
            if(innerBookInfo != null){
                loadingPage(innerBookInfo);
                reLoadChapter();
            }
        }
        else if(TextUtils.equals(key,"top_title_margin_top") || TextUtils.equals(key,"top_title_margin_botton") ||TextUtils.equals(key,"top_title_text_size")){
            setOpenMode(OpenMode.NORMAL);
            loadingPage(innerBookInfo);
            reLoadChapter();
        }
    }

    //重新获取一下,因为分页数据变了
    public void reLoadChapter() {
        if(mReaderViewLayout != null){
            // Calls the layout's argument-less getPages after loadingPage has reset the chapter
            // state; does nothing without a layout.
            mReaderViewLayout.getPages();
        }
    }

    public void setOpenMode(OpenMode openMode){
        // The mode is stored on both the book info and its current chapter; with no book info
        // nothing changes, and a missing current chapter only skips the chapter copy.
        if(innerBookInfo != null){
            innerBookInfo.openMode = openMode;
            if(innerBookInfo.mCurrChapter != null){
                innerBookInfo.mCurrChapter.openMode = openMode;
            }
        }
    }
}
