/*
 * Feeds a vertical RecyclerView of text pages chapter by chapter as the reader scrolls. The
 * constructor captures the view's LinearLayoutManager and TxtRecyclerViewAdapter once and
 * registers a touch listener and a scroll listener. The touch listener records where a drag starts
 * and its signed distance, and handles long drags at either end of the list. The scroll listener
 * tracks the current page, loads the neighbouring chapter when that page nears either end, and
 * pushes page number, title and bookmark updates to the layout and ReaderViewManager. Local books
 * are cut from in-memory block text here, while other books go through the layout's preload
 * methods. Adapter and layout manager must be attached before construction, or the scroll-driven
 * loading does nothing.
 */
package com.peltario.txtreader.lib.view.vertical;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.peltario.txtreader.lib.model.Book;
import com.peltario.txtreader.lib.model.TextPage;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.peltario.txtreader.lib.reader.ReaderViewManager;
import com.peltario.txtreader.lib.utils.StringUtils;

import java.util.List;

/**
 * Description:滚动辅助类
 */
public class RecyclerViewScrollHelper {

    private RecyclerView mRecyclerView;

    //记录按下时的屏幕Y坐标
    public float downY = 0;
    //记录按下时第一个可见pager的位置
    public int downPagePosition = -1;

    /**
     * Last dy reported by onScrolled, reset to 0 on ACTION_DOWN; a value of 0 at finger-up means
     * the list has not moved since the press, which the edge checks rely on.
     */
    public int scrollDisance = 0;
    /**
     * Adapter position taken as the current page: the first visible item, or the last visible one
     * when the list is at its bottom and did not move.
     */
    public int currentPagerIndex = 0;

    public ReaderViewManager readerViewManager;
    private VerticalReaderLayout viewLayout;

    private LinearLayoutManager layoutManager;
    private TxtRecyclerViewAdapter mAdapter;

    /**
     * currentPagerIndex from the previous onScrolled call; -1 until the first call, so that call
     * only primes it and loads nothing.
     */
    public int tempPagerIndex = -1;

    public RecyclerViewScrollHelper(RecyclerView mRecyclerView, ReaderViewManager readerViewManager, VerticalReaderLayout viewLayout) {
        this.mRecyclerView = null;
        this.mRecyclerView = mRecyclerView;
        this.readerViewManager = readerViewManager;
        this.viewLayout = viewLayout;
        // Both are read once here, so swapping the adapter or layout manager later is not seen by
        // the scroll listener or the local chapter loaders.
        layoutManager = getLinearLayoutManager(mRecyclerView);
        mAdapter = getAdapter(mRecyclerView);
        initHelper();
    }

    private void initHelper() {
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // setOnTouchListener replaces any touch listener already on the view, while
        // addOnScrollListener adds to existing scroll listeners.
        mRecyclerView.setOnTouchListener(mOnTouchListener);
    }

    public TxtRecyclerViewAdapter getAdapter(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }

        TxtRecyclerViewAdapter mAdapter = null;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof TxtRecyclerViewAdapter) {
            mAdapter = (TxtRecyclerViewAdapter) adapter;
        }

        return mAdapter;
    }

    /**
     * Like getAdapter, returns null rather than throwing when the view is null or holds another
     * layout manager type.
     */
    public LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }

        LinearLayoutManager linearLayoutManager = null;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }

        return linearLayoutManager;
    }


    /**
     * Signed drag distance of the gesture in progress, else of the last one; positive means the
     * finger moved down.
     * onScrolled reads it to pick which chapter to preload.
     */
    private float movedisance;

    /**
     * Always returns false, so the RecyclerView still receives every event and scrolls normally.
     */
    public class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so that the distance is not distorted when
                    // the list content moves under the finger.
                    downY = event.getRawY();
                    scrollDisance = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    movedisance = event.getRawY() - downY;
                    break;
                case MotionEvent.ACTION_UP:
                    float disance = event.getRawY() - downY;
                    movedisance = disance;
                    // Drags of 100 pixels or less are ignored here; positive means the finger
                    // moved down, towards the previous chapter.
                    if (Math.abs(disance) > 100) {
                        // After a failed load the list may hold nothing to scroll, so a long drag
                        // only reports the start or end and stops.
                        if (viewLayout.isLoadingFail) {
                            if (disance > 0) {
                                viewLayout.onFirist();
                            } else {
                                viewLayout.onEnd();
                            }
                            return false;
                        }

                        LinearLayoutManager linearLayoutManager = getLinearLayoutManager(mRecyclerView);

                        if (disance > 0) {

                            // 判断是否滑动到了界边
                            if (scrollDisance == 0 && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                                addPreloadPrevChapter();
                            }
                        } else {
                            //判断是否滑动到底部
                            if (scrollDisance == 0 && linearLayoutManager.findLastVisibleItemPosition() == getAdapter(mRecyclerView).getItemCount() - 1) {
                                addPreloadNextChapter();
                            }
                        }
                    }

                    break;
            }
            return false;
        }
    }

    /**
     * Moves the book's current chapter to the next one before paginating, so the pointer advances
     * even when no pages result. The chapter's range must fit inside currBlockContent, or
     * substring throws StringIndexOutOfBoundsException. Example: stringOffset 1200 and
     * stringLength 800 give substring(1200, 2000).
     */
    public void addLocalNextChapter() {
        //向下滚动,自动将下一章内容加入到缓冲中
        if (viewLayout != null && viewLayout.innerBookInfo != null) {
            if (viewLayout.innerBookInfo.isLocal && viewLayout.innerBookInfo.hasNextChapter()) {
                TxtChapter txtChapter = viewLayout.innerBookInfo.getNextChapter();
                if (txtChapter != null) {
                    viewLayout.innerBookInfo.setCurrChapter(txtChapter);
                    //缓存下一章到recyclerView数据源中
                    txtChapter.content = viewLayout.innerBookInfo.currBlockContent.substring((int) txtChapter.stringOffset, (int) (txtChapter.stringOffset + txtChapter.stringLength));
                    txtChapter.content = StringUtils.removeBreaker(txtChapter.content);

                    List<TextPage> texts = viewLayout.getPages(txtChapter);
                    //咋判断真实的存在下一章很有必要
                    if (texts != null && !texts.isEmpty() && mAdapter != null) {
                        // Appended at the end, so the pages already shown keep their adapter
                        // positions.
                        mAdapter.addPagers(texts);
                    }
                }
            }
        }
    }

    /**
     * Mirror of addLocalNextChapter for the previous chapter; the same range rule applies to
     * currBlockContent.
     */
    public void addLocalPrevChapter() {
        if (viewLayout != null && viewLayout.innerBookInfo != null) {
            if (viewLayout.innerBookInfo.isLocal && viewLayout.innerBookInfo.hasPrevChapter()) {
                TxtChapter txtChapter = viewLayout.innerBookInfo.getPrevChapter();
                if (txtChapter != null) {
                    viewLayout.innerBookInfo.setCurrChapter(txtChapter);
                    //缓存上一章
                    txtChapter.content = viewLayout.innerBookInfo.currBlockContent.substring((int) txtChapter.stringOffset, (int) (txtChapter.stringOffset + txtChapter.stringLength));
                    txtChapter.content = StringUtils.removeBreaker(txtChapter.content);
                    List<TextPage> texts = viewLayout.getPages(txtChapter);
                    //咋判断真实的存在上一章很有必要
                    if (texts != null && !texts.isEmpty() && mAdapter != null) {
                        // Inserted at position 0, which shifts the positions of every page already
                        // in the adapter by the new page count.
                        mAdapter.addPagers(0, texts);
                    }
                }
            }
        }
    }

    //预加载下一章节
    public void addPreloadNextChapter() {
        // No next chapter means the reader is at the book's end, which is reported through onEnd
        // instead of loading.
        if (viewLayout != null && viewLayout.innerBookInfo != null) {
            if (viewLayout.innerBookInfo.hasNextChapter()) {
                if (viewLayout.innerBookInfo.isLocal) {
                    addLocalNextChapter();
                    removeFiristChapter();
                } else {
                    viewLayout.addPreloadNextChapter();
                    removeFiristChapter();
                }
            } else {
                viewLayout.onEnd();
            }
        }
    }

    //预加载上一章节
    public void addPreloadPrevChapter() {
        // Mirror of addPreloadNextChapter; no previous chapter is reported through onFirist.
        if (viewLayout != null && viewLayout.innerBookInfo != null) {
            if (viewLayout.innerBookInfo.hasPrevChapter()) {
                if (viewLayout.innerBookInfo.isLocal) {
                    addLocalPrevChapter();
                    //删除最后一章
                    removeLastChapter();
                } else {
                    viewLayout.addPreloadPrevChapter();
                    //删除最后一章
                    removeLastChapter();
                }
            } else {
                viewLayout.onFirist();
            }
        }
    }

    //删除第一章
    public void removeFiristChapter() {

    }


    //删除最后一章
    public void removeLastChapter() {

    }


    /**
     * Keeps the page indicator, title and bookmark in step with the visible page, and starts
     * chapter loading while the list is still moving.
     */
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //停止
                    if (layoutManager != null && mAdapter != null) {
                        // Once scrolling stops, the page number shown is taken from the last
                        // visible item, not from currentPagerIndex.
                        int lastPosition = layoutManager.findLastVisibleItemPosition();
                        TextPage pager = mAdapter.getItem(lastPosition);
                        if (pager != null) {
                            viewLayout.setPageNumber(pager.index, pager.totalPage);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            //向上滑动dy<0 向下滑动dy>0
            scrollDisance = dy;
            if (layoutManager != null && mAdapter != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // Example: with 10 items, last visible 9 and dy 0, currentPagerIndex becomes 9, so
                // the final page is reported even though an earlier page is the first one visible.
                if (scrollDisance == 0 && lastPosition == mAdapter.getItemCount() - 1) {
                    currentPagerIndex = lastPosition;
                } else {
                    currentPagerIndex = firstVisibleItemPosition;
                }

                // Only a change of page since the previous callback passes, so repeated callbacks
                // on the same page neither reload chapters nor rewrite the bookmark.
                if (viewLayout != null && tempPagerIndex != -1 && tempPagerIndex != currentPagerIndex) {
                    //要排除前后两次位置相同的干扰

                    //在滑动中就将数据缓存了
                    if (scrollDisance != 0) {
                        // The direction comes from the drag, not from dy, so a fling continuing
                        // after the finger lifts keeps that direction.
                        if (movedisance > 0) {
                            //向上滑动
                            if (layoutManager.getItemCount() > 3) {
                                if (currentPagerIndex == 3) {
                                    Log.d("reader_dev", "缓存上一章=============3===================");
                                    if (viewLayout.innerBookInfo != null && viewLayout.innerBookInfo.isLocal) {
                                        addLocalPrevChapter();
                                    } else {
                                        viewLayout.addPreloadPrevChapter();
                                    }
                                    //删除最后一章
                                    removeLastChapter();
                                }
                            } else {
                                if (currentPagerIndex == 0) {
                                    Log.d("reader_dev", "缓存上一章=============0===================");

                                    //缓存上一章
                                    if (viewLayout.innerBookInfo != null && viewLayout.innerBookInfo.isLocal) {
                                        addLocalPrevChapter();
                                    } else {
                                        viewLayout.addPreloadPrevChapter();
                                    }

                                    //删除最后一章
                                    removeLastChapter();
                                }
                            }
                        } else {
                            //向下滑动
                            if (layoutManager.getItemCount() > 3) {
                                // Counts from the end. Example: with 20 items, page 17 leaves 3
                                // pages, so the next chapter is loaded. With 3 or fewer items, it
                                // waits for the last page.
                                if (layoutManager.getItemCount() - currentPagerIndex == 3) {
                                    Log.d("reader_dev", "缓存下一章节============3====================");

                                    if (viewLayout.innerBookInfo != null && viewLayout.innerBookInfo.isLocal) {
                                        addLocalNextChapter();
                                    } else {
                                        // For non-local books, mNextChapter is cleared before the
                                        // layout is asked to preload.
                                        viewLayout.innerBookInfo.mNextChapter = null;
                                        viewLayout.addPreloadNextChapter();
                                    }

                                    //删除第一章
                                    removeFiristChapter();
                                }
                            } else {
                                if (currentPagerIndex == layoutManager.getItemCount() - 1) {
                                    if (viewLayout != null) {
                                        Log.d("reader_dev", "缓存下一章节============0====================");
                                        //缓存下一章节
                                        if (viewLayout.innerBookInfo != null && viewLayout.innerBookInfo.isLocal) {
                                            addLocalNextChapter();
                                        } else {
                                            viewLayout.innerBookInfo.mNextChapter = null;
                                            viewLayout.addPreloadNextChapter();
                                        }

                                        //删除第一章
                                        removeFiristChapter();
                                    }
                                }
                            }
                        }
                    }

                    // The bookmark and the reader listener are updated on every page change,
                    // whatever the direction and even when dy is 0.
                    if (readerViewManager != null && mAdapter != null) {
                        Book book = readerViewManager.getBook();
                        TextPage pager = mAdapter.getItem(currentPagerIndex);
                        if (pager != null) {
                            viewLayout.setPageNumber(pager.index, pager.totalPage);

                            if (pager.chapter != null) {

                                viewLayout.setTitle(pager.chapter.name);
                                // The book, the layout's book info and the title all take the
                                // chapter of the page now current.
                                book.chapter = pager.chapter;
                                viewLayout.innerBookInfo.mCurrChapter = pager.chapter;
                                // These bookmark lines run only when pager.chapter is set.
                                book.bookMark.chapterId = pager.chapter.name;
                                book.bookMark.chapterIndex = pager.chapter.chapterIndex;
                            }
                            // Local books store the page's offset within the whole book, others
                            // the page's own offset field.
                            book.bookMark.stringOffset = viewLayout.innerBookInfo.isLocal ? pager.getStringOffsetInBook() : pager.offset;
                            // Stores the first visible position, even when currentPagerIndex was
                            // set from the last visible item.
                            book.bookMark.pagePosition = firstVisibleItemPosition;
                            readerViewManager.getReaderListener().onPagerChange(book, null, pager);
                        }
                    }
                }
                tempPagerIndex = currentPagerIndex;
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist by the time
     * initHelper registers them.
     */
    private MyOnScrollListener mOnScrollListener = new MyOnScrollListener();
    private MyOnTouchListener mOnTouchListener = new MyOnTouchListener();
}
