/*
 * Shows a book's chapter list, fetched from the server in pages of pageSize and cached through
 * BookshelfManager. On open it uses the cached list if its last chapterId matches the novel's
 * latest update; otherwise it fetches starting from endChapterno. Stopping at the bottom of the
 * list or pulling to refresh requests the chapters after endChapterno, and each result is
 * appended, cached and passed to the adapter. Tapping a chapter saves the list, opens the reader
 * at that chapter and closes with RESULT_OK.
 */
package com.ixverix.read.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.adapter.ChapterAdapter;
import com.ixverix.read.model.ChapterModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.BookshelfManager;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChapterActivity extends BaseNoSwipActivity {

    private ImageView backButton;
    private ListView mChapterList;
    private ChapterAdapter mChapterAdapter;

    /**
     * Updated on every scroll callback so onScrollStateChanged can tell whether the last row is on
     * screen.
     */
    private int mLastVisiblePosition;
    private int mTotalCount;

    private List<ChapterModel> mChapters = new ArrayList<>();
    private int mP = 0;
    private int pageSize = 100;
    /**
     * Cleared at the start of each fetch and set again only when a full page arrives, so stopping
     * at the bottom during a fetch shows the toast instead of starting another request.
     */
    private boolean hasMore = false;
    private String articleId;
    /**
     * The chapterorder of the last chapter held, used as the start point for fetchChapters; 0
     * means fetch from the beginning.
     */
    private int endChapterno = 0;
    private SwipeRefreshLayout layout;
    private NovelModel mNovel;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chapter;
    }

    @Override
    protected void initView() {
        backButton = this.findViewById(R.id.imgBack);
        mChapterList = this.findViewById(R.id.list_chapter);
        layout = this.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initData() {
        mNovel = (NovelModel) getIntent().getSerializableExtra("novelChap");
        articleId = mNovel.articleid;
        mChapterAdapter = new ChapterAdapter(this);
        mChapterList.setAdapter(mChapterAdapter);
        List<ChapterModel> cachedChapters = BookshelfManager.getInstance().getCachedChapters(articleId);
        if(cachedChapters != null && cachedChapters.size() > 0){
            // The part of lastupdateChapter before the first '|' is compared with the last cached
            // chapterId; on a mismatch the whole list is fetched again from endChapterno 0 because
            // mChapters is still empty.
            String updateChapterId = mNovel.lastupdateChapter.split("\\|")[0];
            String cacheChapterId = cachedChapters.get(cachedChapters.size() - 1).chapterId;
            if(updateChapterId.equals(cacheChapterId)) {
                endChapterno = cachedChapters.get(cachedChapters.size() - 1).chapterorder;
                mChapters = cachedChapters;
                mChapterAdapter.setChapters(mChapters);
                mChapterAdapter.notifyDataSetChanged();
            }else {
                loadChapters();
            }
        }else {
            loadChapters();
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookshelfManager.getInstance().saveChapters(articleId, mChapters);
                ChapterModel chapterModel = mChapters.get(position);
                ReadActivity.startReader(ChapterActivity.this, mNovel, chapterModel.chapterId);
                ChapterActivity.this.setResult(RESULT_OK);
                ChapterActivity.this.finish();
            }
        });
        mChapterList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The index just past the last visible row; it equals totalItemCount only when the
                // final row is showing.
                mLastVisiblePosition = firstVisibleItem + visibleItemCount;
                mTotalCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A scrollState of 0 is the idle state, so the check runs once scrolling has
                // stopped at the bottom.
                if (mLastVisiblePosition == mTotalCount && scrollState == 0) {
                    if (hasMore) {
                        loadChapters();
                    } else {
                        ToastUtils.showToast("暂无更多");
                    }
                }
            }
        });
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChapters();
                // The spinner stops at once without waiting for the fetch, and a refresh asks for
                // chapters after endChapterno rather than reloading from the start.
                layout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests up to pageSize chapters after endChapterno. For example, 100 results out of 100
     * sets hasMore, while 60 means the end was reached. New items are appended to a copy of the
     * list and copied back into mChapters, and endChapterno moves to the last chapterorder before
     * the cache and adapter are updated; an empty result leaves everything unchanged.
     */
    private void loadChapters(){
        hasMore = false;
        NovelApi.fetchChapters(articleId, endChapterno, pageSize, new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> dataList) {
                hasMore = dataList.size() >= pageSize;
                if(dataList.size()>0){
                    List<ChapterModel> tempList = new ArrayList<>(mChapters);
                    tempList.addAll((List<ChapterModel>) dataList);
                    mChapters.clear();
                    mChapters.addAll(tempList);
                    endChapterno = tempList.get(tempList.size()-1).chapterorder;
                    BookshelfManager.getInstance().saveChapters(articleId, mChapters);
                    mChapterAdapter.setChapters(mChapters);
                    mChapterAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
