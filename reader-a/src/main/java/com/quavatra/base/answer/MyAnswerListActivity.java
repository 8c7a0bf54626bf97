/*
 * Shows a paged list of answers from QaRepository.loadAnswers, requesting ten at a time as the
 * list is scrolled to its end and starting again from the first page on pull-to-refresh or on an
 * OK result for request 30002. loadPage, reload and the reply callback share page, loading,
 * endReached and generation. loading blocks overlapping requests, endReached stops paging after a
 * short reply, and generation lets a reload discard replies to requests it replaced. onCreate must
 * run first, because every other method uses the views and adapter it binds. Tapping a row opens
 * AnswerDetailActivity.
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

import com.quavatra.base.R;
import com.quavatra.base.answer.adapter.AnswerListAdapter;
import com.quavatra.base.answer.api.QaRepository;
import com.quavatra.base.answer.model.AnswerModel;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.GlobalConfig;

import java.util.List;

public class MyAnswerListActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ImageView backButton;
    private ListView listView;
    private AnswerListAdapter adapter;
    private View emptyView;
    private SwipeRefreshLayout refreshLayout;

    private int pageSize = 10;
    /**
     * Zero-based index of the next page to request; every reply that passes the generation check
     * increments it, even an empty one.
     */
    private int page = 0;
    private boolean endReached = false;

    private boolean loading = false;
    /**
     * Bumped by reload; each request captures the value, so a reply arriving after a newer reload
     * is ignored.
     */
    private int generation = 0;

    /**
     * Clearing loading lets the fresh request start even while an older one is pending, and the
     * generation check then drops the older reply. Old rows stay on screen until the new first
     * page clears the adapter.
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
            // Example: screenWidth 1080 and dpToPx(40) = 120 give (1080 − 120) * 268 / 680 =
            // 257280 / 680, truncated by integer division to 378 pixels.
            emptyView.getLayoutParams().height = (GlobalConfig.screenWidth - DisplayUtil.dpToPx(40.0F)) * 268 / 680;
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    public void loadPage() {
        // onScroll calls this over and over near the list end, so this guard is what keeps one
        // request outstanding and stops requests after the last page.
        if (loading || endReached)
            return;
        loading = true;
        // The footer spinner is only for later pages; page 0 relies on the SwipeRefreshLayout
        // indicator.
        if (page > 0)
            findViewById(R.id.loading).setVisibility(View.VISIBLE);

        final int requestGeneration = generation;
        QaRepository.loadAnswers(null, pageSize, page, true, new QaRepository.ListCallback() {
            @Override
            public void onResult(List<BaseModel> list) {
                if (requestGeneration != generation)
                    return;
                refreshLayout.setRefreshing(false);
                loading = false;
                findViewById(R.id.loading).setVisibility(View.GONE);
                page++;
                // Assume the end until the size proves otherwise: with pageSize 10, a reply of 10
                // keeps paging open, while 7 items or an empty list stops requests until reload.
                endReached = true;
                if (list != null && list.size() > 0) {
                    if (list.size() == pageSize) {
                        endReached = false;
                    }
                    // page was just incremented, so 1 marks the first page of a new load, which
                    // replaces the rows instead of appending.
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
            case 30002:
                if (resultCode == RESULT_OK) {
                    refreshLayout.setRefreshing(true);
                    reload();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);

        emptyView = findViewById(R.id.empty_bg);
        backButton = (ImageView) findViewById(R.id.imgBack);
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter = new AnswerListAdapter());
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        backButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        findViewById(R.id.tvAsk).setVisibility(View.GONE);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.title_bg_color));
        //下拉监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadPage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AnswerDetailActivity.class);
        // The cast relies on the adapter holding AnswerModel rows; the answer and its question are
        // passed as the "answer" and "question" extras.
        AnswerModel answerModel = (AnswerModel) adapter.getBaseModel(position);
        intent.putExtra("answer", answerModel);
        intent.putExtra("question", answerModel.question);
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

}
