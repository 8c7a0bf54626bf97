/*
 * Lists questions from QaRepository.loadQuestions, ten per page, appending the next page when the
 * list is scrolled to its end and restarting from page 0 on pull-to-refresh. The ask button, and
 * the empty placeholder once shown, share one debounced listener. It starts AskActivity for
 * request 30001 when LoginChecker.showLoginTipIfNeeded returns false, and an OK result for that
 * request reloads the list. loadPage, reload and the reply callback share page, loading,
 * endReached and generation, with generation letting a reload drop replies to earlier requests.
 * Tapping a question opens AnswerListActivity with it as the "question" extra.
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

import java.util.List;

public class MyQuestionListActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoginCallback {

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
     * Incremented by reload; the value captured in loadPage must still match when the reply
     * arrives, or the reply is discarded.
     */
    private int generation = 0;

    /**
     * Resetting loading allows a new request while a previous one is pending. The old rows remain
     * until the new first page arrives and clears the adapter.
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
            // For example, with screenWidth 720 and dpToPx(40) = 80: (720 − 80) * 268 / 680 =
            // 171520 / 680, which integer division truncates to 252 pixels.
            emptyView.getLayoutParams().height = (GlobalConfig.screenWidth - DisplayUtil.dpToPx(40.0F)) * 268 / 680;
            emptyView.setVisibility(View.VISIBLE);
            // The placeholder gets this listener only once it is shown, so tapping it leads into
            // the same ask flow as askButton.
            emptyView.setOnClickListener(emptyClickListener);
        }
    }


    /**
     * Reached repeatedly from onScroll; the guard keeps a single request outstanding and stops
     * once a short page has marked the end.
     */
    public void loadPage() {
        if (loading || endReached)
            return;
        loading = true;
        if (page > 0)
            findViewById(R.id.loading).setVisibility(View.VISIBLE);

        final int requestGeneration = generation;
        // The third argument is true here, while QuestionListActivity passes false to the same
        // call.
        QaRepository.loadQuestions(pageSize, page, true, new QaRepository.ListCallback() {
            @Override
            public void onResult(List<BaseModel> list) {
                if (requestGeneration != generation)
                    return;
                refreshLayout.setRefreshing(false);
                loading = false;
                findViewById(R.id.loading).setVisibility(View.GONE);
                page++;
                // With pageSize 10, a full reply of 10 leaves paging open; 6 items or none mark
                // the end until reload resets it.
                endReached = true;
                if (list != null && list.size() > 0) {
                    if (list.size() == pageSize) {
                        endReached = false;
                    }
                    // After the increment, page 1 means the first page of a new load, so existing
                    // rows are replaced rather than extended.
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
                    // The spinner is switched on here because reload requests page 0, for which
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
            // The answer screens call finish here, but this one goes through onBackPressed.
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
        // emptyClickListener is an instance field whose initializer runs during construction, so
        // it is already set when onCreate uses it.
        askButton.setOnClickListener(emptyClickListener);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.title_bg_color));
        //下拉监听器
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshing(true);
        loadPage();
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
            // Only askButton and emptyView pass the identity check. AskActivity starts only when
            // showLoginTipIfNeeded returns false, and its result returns to onActivityResult under
            // 30001.
            if ((v == askButton || v == emptyView) && !LoginChecker.showLoginTipIfNeeded(MyQuestionListActivity.this, MyQuestionListActivity.this)) {
                Intent intent = new Intent(v.getContext(), AskActivity.class);
                startActivityForResult(intent, 30001);
            }
        }
    };
}
