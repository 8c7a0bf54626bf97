/*
 * Opens a book off the UI thread. onPreExecute reports START to the manager's listener,
 * doInBackground loads the book as online or local depending on book.isLocal, and onPostExecute
 * passes the result, null on failure, to the reader's loadComplete on the UI thread.
 */
package com.peltario.txtreader.lib.parser;

import android.os.AsyncTask;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.InnerBookInfo;
import com.peltario.txtreader.lib.reader.IReaderListener;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.reader.Status;

public class OpenBookTask extends AsyncTask<String,String,InnerBookInfo>{
    private BookLoader mBookLoader;
    private Book book;
    private BaseReader reader;
    private ReaderViewManager manager;
    private OpenMode openMode;
    public OpenBookTask(BookLoader loader,ReaderViewManager readerManager,BaseReader reader,Book book,OpenMode openMode) {
        this.mBookLoader = loader;
        this.manager = readerManager;
        this.reader = reader;
        this.book = book;
        this.openMode = openMode;
    }

    @Override
    protected InnerBookInfo doInBackground(String... strings) {
        // A null book takes the local branch, where loadingLocalBook catches the resulting error
        // and returns null.
        if(book != null && !book.isLocal){//在线资源
            return mBookLoader.loadingBookForOnLine(book);
        }else{//本地资源
            return mBookLoader.loadingLocalBook(book);
        }
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(manager != null) {
            IReaderListener iReaderListener = manager.getReaderListener();
            if(iReaderListener != null) iReaderListener.onOpenBookStatus(com.peltario.txtreader.lib.reader.Status.START, null, book);
        }
    }

    @Override
    protected void onPostExecute(InnerBookInfo InnerBookInfo) {
        if(reader != null) {
            // openMode is attached only to a successful result, before the reader sees it.
            if(InnerBookInfo != null) InnerBookInfo.openMode =  openMode;
            // A null result is passed on as it is; loadingPage turns it into setLoadingFail.
            reader.loadComplete(InnerBookInfo);
        }
    }


}
