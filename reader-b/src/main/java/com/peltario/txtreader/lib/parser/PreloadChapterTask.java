/*
 * Paginates one neighbouring chapter off the UI thread and hands it to the layout as the next or
 * previous chapter. onPreExecute marks the layout's preload status as started and tells the reader
 * listener. doInBackground fills in the chapter's range, charset and pages. onPostExecute installs
 * the chapter on the layout's book info and reports success, or reports failure when no pages came
 * back. The open mode chooses both which slot of book info receives the chapter and which status
 * field of the layout is written.
 */
package com.peltario.txtreader.lib.parser;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.IReaderListener;
import com.peltario.txtreader.lib.reader.OpenMode;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.utils.StringUtils;
import com.peltario.txtreader.lib.view.AbsViewLayout;

import java.util.List;

public class PreloadChapterTask extends AsyncTask<String, String, TxtChapter> {

    /**
     * Mutated in place by doInBackground and passed to every listener callback, so callbacks
     * receive this object rather than the task result.
     */
    private TxtChapter chapter;
    //加载模式:NEXT,PREV
    private OpenMode openMode;
    private ReaderViewManager manager;
    private AbsViewLayout mViewLayout;

    public PreloadChapterTask(TxtChapter chapter,OpenMode openMode,
                              ReaderViewManager manager, AbsViewLayout viewLayout) {
        this.chapter = chapter;
        this.openMode = openMode;
        this.manager = manager;
        this.mViewLayout = viewLayout;
    }


    @Override
    protected TxtChapter doInBackground(String... strings) {
        TxtChapter txtChapter = null;
        if (chapter != null) {
            // The chapter is treated as one whole string, from offset 0 to the end of its content;
            // 5000 characters of content give the range 0 to 4999.
            chapter.stringOffset = 0L;
            chapter.stringLength = chapter.content.length();
            chapter.openMode = openMode;
            //没有编码就在这里获取编码
            chapter.charset = TextUtils.isEmpty(chapter.charset) ? StringUtils.getEncoding(chapter.content) : chapter.charset;

            //只有分页成功才设置pages
            if (mViewLayout != null) {
                // Pages replace chapter.pages only when the list is non-empty; otherwise any pages
                // the chapter already held stay, and onPostExecute judges success from those.
                List<TextPage> pages = mViewLayout.getPages(chapter);
                if (pages != null && !pages.isEmpty()) {
                    chapter.pages = pages;
                }
            }
            txtChapter = chapter;
        }
        // Null only when no chapter was given, which onPostExecute reports as a failure.
        return txtChapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Status is written before the listener runs, so a listener that reads the layout's
        // preload status already sees the new value; the same order is kept in onPostExecute.
        setPreloadStatus(PreloadStatus.PRELOAD_START);
        setCallBack(PreloadStatus.PRELOAD_START, chapter);
    }


    @Override
    protected void onPostExecute(TxtChapter txtChapter) {
        if (txtChapter != null) {
            if (txtChapter.pages != null && !txtChapter.pages.isEmpty()) {
                //加载目标章节成功，给mInnerBookInfo赋值
                if (mViewLayout != null && mViewLayout.innerBookInfo != null) {
                    // Any mode other than NEXT, including NORMAL, is stored as the previous
                    // chapter and passed to prLoadComplete with 2; NEXT uses 1.
                    if (openMode == OpenMode.NEXT) {
                        mViewLayout.innerBookInfo.setNextChapter(txtChapter);
                        //预加载完成
                        mViewLayout.prLoadComplete(chapter, 1);

                        Log.d("reader_preload","下一章预加载成功====pages==================" + txtChapter.pages.size());
                    } else {
                        mViewLayout.innerBookInfo.setPrevChapter(txtChapter);
                        //预加载完成
                        mViewLayout.prLoadComplete(chapter, 2);
                        Log.d("reader_preload","上一章预加载成功====pages==================" + txtChapter.pages.size());
                    }
                }
                // Success is reported whenever pages exist, even if no layout or book info was
                // there to receive the chapter.
                setPreloadStatus(PreloadStatus.PRELOAD_SUCCESS);
                setCallBack(PreloadStatus.PRELOAD_SUCCESS, chapter);
            } else {
                setPreloadStatus(PreloadStatus.PRELOAD_FAIL);
                setCallBack(PreloadStatus.PRELOAD_FAIL, chapter);
                return;
            }
        } else {
            setPreloadStatus(PreloadStatus.PRELOAD_FAIL);
            setCallBack(PreloadStatus.PRELOAD_FAIL, chapter);
        }

    }

    //设置加载的状态
    private void setPreloadStatus(PreloadStatus preloadNextStatus) {
        // Does nothing without a layout; the same NEXT-or-other split as onPostExecute picks which
        // status field is written.
        if (mViewLayout != null) {
            if (openMode == OpenMode.NEXT) {
                mViewLayout.preloadNextStatus = preloadNextStatus;
            } else {
                mViewLayout.preloadPrevStatus = preloadNextStatus;
            }
        }
    }

    private void setCallBack(PreloadStatus preloadNextStatus,TxtChapter mTargetChapter) {
        if (manager != null) {
            // The listener is fetched on each call; when the manager or its listener is null the
            // status change is not reported.
            IReaderListener iReaderListener = manager.getReaderListener();
            if (iReaderListener != null) {
                iReaderListener.onPreloadChapterStatus(preloadNextStatus,mTargetChapter);
            }
        }

    }

}
