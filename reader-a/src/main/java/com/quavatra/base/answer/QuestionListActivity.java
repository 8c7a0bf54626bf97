/*
 * Lists questions from QaRepository.loadQuestions ten at a time, fetching the next page when the
 * list is scrolled to its end and starting over at page 0 on pull-to-refresh. The ask button, and
 * the empty placeholder after showEmpty, use one debounced listener. It opens AskActivity for
 * request 30001 unless LoginChecker.showLoginTipIfNeeded returns true, and an OK result for 30001
 * reloads the list. page, loading, endReached and generation are shared by loadPage, reload and
 * the reply callback, and generation lets a reload ignore replies to superseded requests. Tapping
 * a question opens AnswerListActivity with it as the "question" extra.
 */
package com.quavatra.base.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.answer.adapter.QuestionListAdapter;
import com.quavatra.base.answer.api.QaRepository;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.GlobalConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class QuestionListActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoginCallback {

    private ImageView backButton;
    private ListView listView;
    private QuestionListAdapter adapter;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;
    private TextView askButton;

    private int pageSize = 10;
    private int page = 0;
    private boolean endReached = false;

    private boolean loading = false;
    /**
     * Each reload increments this; a reply whose captured value no longer matches is dropped.
     */
    private int generation = 0;

    /**
     * With loading cleared, the new request can start even if an older one has not answered yet.
     * The displayed rows are kept until the first new page replaces them.
     */
    public void reload() {
        generation++;
        loading = false;
        page = 0;
        endReached = false;
        loadPage();
    }

    public void showEmpty() {
        if (adapter.getCount() == 0) {
            // Worked case: screenWidth 1440 and dpToPx(40) = 160 give (1440 − 160) * 268 / 680 =
            // 343040 / 680, which integer division truncates to 504 pixels.
            emptyView.getLayoutParams().height = (GlobalConfig.screenWidth - DisplayUtil.dpToPx(40.0F)) * 268 / 680;
            emptyView.setVisibility(View.VISIBLE);
            // The listener is attached only once the placeholder is visible, so a tap on it starts
            // the same ask flow as askButton.
            emptyView.setOnClickListener(emptyClickListener);
        }
    }


    /**
     * Scroll events reach here many times near the bottom; the guard keeps a single request in
     * flight and blocks further pages after the end.
     */
    public void loadPage() {
        if (loading || endReached)
            return;
        loading = true;
        if (page > 0)
            findViewById(R.id.loading).setVisibility(View.VISIBLE);

        final int requestGeneration = generation;
        // Passes false as the third argument, where MyQuestionListActivity passes true to the same
        // call.
        QaRepository.loadQuestions(pageSize, page, false, new QaRepository.ListCallback() {
            @Override
            public void onResult(List<BaseModel> list) {
                if (requestGeneration != generation)
                    return;
                refreshLayout.setRefreshing(false);
                loading = false;
                findViewById(R.id.loading).setVisibility(View.GONE);
                page++;
                // Paging ends unless the reply is full: with pageSize 10, exactly 10 items keep it
                // open, while 3 items or an empty reply close it until reload.
                endReached = true;
                if (list != null && list.size() > 0) {
                    if (list.size() == pageSize) {
                        endReached = false;
                    }
                    // page has just been incremented, so 1 means the first page of a new load, and
                    // the old rows are cleared before it is added.
                    if (page == 1) {
                        adapter.clear();
                    }
                    emptyView.setVisibility(View.GONE);
                    adapter.addItems(list);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmpty();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 30001:
                if (resultCode == RESULT_OK) {
                    // The spinner is set by hand because reload starts at page 0, for which
                    // loadPage shows no footer.
                    refreshLayout.setRefreshing(true);
                    reload();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);

        emptyView = findViewById(R.id.empty_bg);
        backButton = (ImageView) findViewById(R.id.imgBack);
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter = new QuestionListAdapter());
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        backButton.setOnClickListener(this);
        askButton = (TextView) findViewById(R.id.tvAsk);
        // The field initializer for emptyClickListener has already run during construction, so the
        // listener is non-null here.
        askButton.setOnClickListener(emptyClickListener);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.title_bg_color));
        //下拉监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadPage();
        // Records the "forum_question" custom event with Umeng analytics each time the screen is
        // created.
        MobclickAgent.onEvent(this, "forum_question");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AnswerListActivity.class);
        intent.putExtra("question", adapter.getBaseModel(position));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }

    private DebouncedClickListener emptyClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The identity check limits this to askButton and emptyView. When showLoginTipIfNeeded
            // returns false, AskActivity is opened for request 30001, whose OK result reloads the
            // list.
            if ((v == askButton || v == emptyView) && !LoginChecker.showLoginTipIfNeeded(QuestionListActivity.this, QuestionListActivity.this)) {
                Intent intent = new Intent(v.getContext(), AskActivity.class);
                startActivityForResult(intent, 30001);
            }
        }
    };
}
