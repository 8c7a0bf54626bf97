/*
 * Connects a TxtReaderView with a TxtReader and forwards book and chapter loading requests to it.
 * The constructor links all three: the view receives this manager, and the reader is given the
 * same manager and view. The first book load waits until onSizeChanged reports a width over 50,
 * and later loads run at once. Auto-read controls act only when the view uses a horizontal layout.
 */
package com.peltario.txtreader.lib.reader;

import android.content.Context;
import android.util.Log;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.parser.BaseReader;
import com.peltario.txtreader.lib.parser.TxtReader;
import com.peltario.txtreader.lib.settings.Setting;
import com.peltario.txtreader.lib.view.TxtReaderView;
import com.peltario.txtreader.lib.view.horizontal.HorizontalReaderLayout;

import java.util.List;

public class ReaderViewManager {
    /**
     * True until the first loadingBook call; it is cleared just before that call so later size
     * changes cannot repeat the first load.
     */
    private boolean isFirist=true;
    /**
     * Set once the view reports a width over 50; nothing here clears it.
     */
    private boolean onAttachedToWindow=false;

    public TxtReaderView mTxtReaderView;
    public Context mContext;
    public IReaderListener mReaderListener;
    public Setting mSetting;
    public BaseReader mReader;
    public Book book;
    /**
     * The reader is built with the setting given here; setSetting later changes only this
     * manager's field.
     */
    public ReaderViewManager(Context mContext, Setting mSetting, TxtReaderView mTxtReaderView) {
        this.mContext=mContext;
        this.mSetting=mSetting;
        this.mTxtReaderView=mTxtReaderView;

        mTxtReaderView.setReaderViewManager(this);
        mReader = new TxtReader(this.mContext,this.mSetting,this);
        mReader.setTxtReaderView(mTxtReaderView);
    }

    /**
     * The book is stored first so onSizeChanged can load it if this call returns early; for
     * example, openBook before layout returns, then onSizeChanged(1080, 1920) loads it in NORMAL
     * mode.
     */
    public void openBook(Book book){
        this.book=book;
        if(book!=null&&book.chapter!=null){
            Log.d("readerlog","chapter.showAd==========sdk=============="+book.chapter.showAd +", chapterIndex==========="+book.chapter.chapterIndex );
        }

        if(this.isFirist){
            if(!onAttachedToWindow){
                return;
            }
            this.isFirist=false;
            this.mReader.loadingBook(book,OpenMode.NORMAL);
        }else{
            this.isFirist=false;
            this.mReader.loadingBook(book,OpenMode.NORMAL);
        }
    }

    public void onSizeChanged(int w,int h){
        // A width of 50 or less counts as not laid out yet, so the first load keeps waiting.
        if(w>50){
            onAttachedToWindow=true;
            if(isFirist){
                if(book!=null){
                    isFirist=false;
                    mReader.loadingBook(book,OpenMode.NORMAL);
                }
            }
        }
    }

    /**
     * Sets the chapter's openMode to NEXT to match the mode given to the reader; the book is
     * passed on even when it or its chapter is null.
     */
    public void openNextChapter(Book book){
        if(book!=null&&book.chapter!=null){
            book.chapter.openMode=OpenMode.NEXT;
            Log.d("readerlog","chapter.showAd==========sdk=============="+book.chapter.showAd +", chapterIndex==========="+book.chapter.chapterIndex );
        }
        mReader.loadingBook(book,OpenMode.NEXT);
    }

    public void openPrevChapter(Book book){
        if(book!=null&&book.chapter!=null){
            book.chapter.openMode=OpenMode.PREV;
            Log.d("readerlog","chapter.showAd==========sdk=============="+book.chapter.showAd +", chapterIndex==========="+book.chapter.chapterIndex );
        }
        mReader.loadingBook(book,OpenMode.PREV);
    }

    /**
     * Opens a chapter inside the current book in NORMAL mode; unlike openBook, this does not wait
     * for the view to have a size.
     */
    public void openInnerChapter(TxtChapter chapter){
        if(chapter!=null){
            chapter.openMode= OpenMode.NORMAL;
            Log.d("readerlog","chapter.showAd==========sdk=============="+chapter.showAd +", chapterIndex==========="+chapter.chapterIndex );
        }

        mReader.openInnerChapter(chapter);
    }

    /**
     * Preload requests go straight to the reader.
     */
    public void onPreloadPrevChapter(TxtChapter chapter){
        mReader.preloadPrevChapter(chapter);
    }

    public void onPreloadNextChapter(TxtChapter chapter){
        mReader.preloadNextChapter(chapter);
    }


    /**
     * The listener is only stored here and handed out by getReaderListener.
     */
    public void setReaderListener(IReaderListener mReaderListener){
        this.mReaderListener=mReaderListener;


    }

    /**
     * Returns null only when there is no reader, and the constructor creates one.
     */
    public List<TxtChapter> getInnerChapters(){
        if(mReader!=null) {
            return mReader.getInnerChapters();
        }
        return null;
    }

    public void onPauseAutonReader(){
        HorizontalReaderLayout mLayout=getHorizontalReaderLayout();
        if(mLayout!=null){
            mLayout.onPauseAutoReader();
        }
    }

    public void continueAutoReader(){
        HorizontalReaderLayout mLayout=getHorizontalReaderLayout();
        if(mLayout!=null){
            mLayout.continueAutoReader();
        }
    }

    public void stopAutoReader(){
        HorizontalReaderLayout mLayout=getHorizontalReaderLayout();
        if(mLayout!=null){
            mLayout.stopAutoReader();
        }
    }

    /**
     * Returns null unless the view's layout is a HorizontalReaderLayout, so the three auto-read
     * methods do nothing with other layouts.
     */
    private HorizontalReaderLayout getHorizontalReaderLayout(){
        if(mTxtReaderView!=null&&mTxtReaderView.viewLayout!=null&&mTxtReaderView.viewLayout instanceof HorizontalReaderLayout){
            return  (HorizontalReaderLayout)mTxtReaderView.viewLayout;
        }

        return null;
    }

    public Book getBook(){
        return book;
    }


    public IReaderListener getReaderListener(){
        return mReaderListener;
    }

    public void setSetting(Setting mSetting){
        this.mSetting=mSetting;
    }

    public Setting getSetting(){
        return mSetting;
    }
}
