/*
 * Runs the search screen, which switches between a hot-word panel and a results panel that also
 * lists popular books. initData creates the two model lists and wraps each in a
 * NovelSearchAdapter, so it needs the views that initView looks up. A search can come from a
 * hot-word chip or the search button, and both call search(). When the network callbacks return,
 * they refill the shared lists, reload the adapters and resize the lists. Emptying the edit box or
 * pressing the clear button brings back the hot-word panel.
 */
package com.ixverix.read.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.db.BaseOrmModel;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.adapter.NovelSearchAdapter;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.ListViewMeasurer;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.view.FlowLayoutView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseNoSwipActivity {

    /**
     * The same list object is passed to popularAdapter and read by the popular item-click handler,
     * so a click position matches the displayed row.
     */
    private List<NovelModel> popularModels;
    private ListView popularList;
    private List<NovelModel> resultModels;
    private ListView resultList;

    private NovelSearchAdapter popularAdapter;
    private NovelSearchAdapter resultAdapter;
    private ImageView backButton;
    private TextView searchButton;
    private EditText searchEdit;
    private ImageView clearButton;
    private TextView resultTitle;
    private LinearLayout resultLayout;
    private FlowLayoutView hotWordsFlow;
    /**
     * Holds only the last chip inflated; each pass of the hot-word loop overwrites it.
     */
    private TextView hotWordView;

    private SearchClickListener clickListener = new SearchClickListener();

    /**
     * Tapping a chip runs a full search for its text. setText comes before setSelection so the
     * cursor goes to the end of the new text. The text is not empty, so the TextWatcher does not
     * undo the panel switch.
     */
    private void bindHotWord(final TextView textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText(textView.getText().toString());
                search(textView.getText().toString());
                searchEdit.setSelection(searchEdit.length());
                hotWordsFlow.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                resultTitle.setText("搜索结果");
                setViewsVisible(clearButton);
            }
        });
    }

    /**
     * Also reloads the popular list on every search. It asks for page 1 with 20 items of type
     * "search". An empty answer clears resultModels, so old results disappear and the title
     * becomes the no-results message. The isFinishing check keeps the callback from touching the
     * adapter after the screen closes.
     */
    private void search(String keyword) {
        loadPopular();
        NovelApi.loadNovels("search", 1, 20, "", keyword, new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> entityList) {
                if (entityList.size() > 0) {
                    resultModels.clear();
                    resultModels.addAll((List<NovelModel>) entityList);
                } else {
                    resultTitle.setText("没有搜索到相关书籍，请确认搜索内容！");
                    resultModels.clear();
                }

                if (!isFinishing()) {
                    resultAdapter.clearItems();
                    resultAdapter.addItems(resultModels);
                    new ListViewMeasurer().measureListViewHeight(resultList);
                }
            }
        });
    }

    /**
     * 加载热门搜索词
     */
    private void loadHotWords() {
        // Each result's toString() becomes one chip. Inflating with hotWordsFlow as parent and
        // attachToRoot false gives the chip the flow's layout params before addView adds it. A
        // null or empty answer leaves the flow empty.
        ReaderApi.loadHotWords(new ObjectListCallback() {
            @Override
            public void onResult(List<Object> results) {
                if (results != null && results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        hotWordView = (TextView) LayoutInflater.from(context).inflate(R.layout.lay_txt, hotWordsFlow, false);
                        hotWordView.setText(results.get(i).toString());
                        bindHotWord(hotWordView);
                        hotWordsFlow.addView(hotWordView);
                    }
                }
            }
        });
    }

    private void loadPopular() {
        // Asks for the top 5 of type "popularity". Unlike search(), an empty answer keeps the
        // previous list on screen.
        NovelApi.loadNovels("popularity", 1, 5, "", "", new OrmListCallback() {
            @Override
            public void onResult(List<? extends BaseOrmModel> entityList) {
                if (entityList.size() > 0) {
                    popularModels.clear();
                    popularModels.addAll((List<NovelModel>) entityList);

                    if (!isFinishing()) {
                        popularAdapter.clearItems();
                        popularAdapter.addItems(popularModels);
                        new ListViewMeasurer().measureListViewHeight(popularList);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuemin_search;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        hotWordsFlow = (FlowLayoutView) findViewById(R.id.flow_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = (ImageView) findViewById(R.id.search_close);
        searchButton = (TextView) findViewById(R.id.txt_sea);
        resultTitle = (TextView) findViewById(R.id.txt_sea_get);
        resultList = (ListView) findViewById(R.id.sea_get_list);
        popularList = (ListView) findViewById(R.id.sea_other_list);
        resultLayout = (LinearLayout) findViewById(R.id.lay_search);

        // The clear button stays hidden until a search switches to the results panel.
        clearButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // The lists must exist before the adapters that wrap them. loadHotWords can run first
        // because its callback only touches hotWordsFlow.
        popularModels = new ArrayList<>();
        resultModels = new ArrayList<>();

        loadHotWords();

        resultAdapter = new NovelSearchAdapter(context, resultModels, R.layout.view_novel_list_item);
        resultList.setAdapter(resultAdapter);

        popularAdapter = new NovelSearchAdapter(context, popularModels, R.layout.view_novel_list_item);
        popularList.setAdapter(popularAdapter);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        // Only an empty box is handled; typing text never starts a search.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = searchEdit.getText().toString();
                // This resets the panels but leaves the clear button as it is, so deleting text by
                // hand keeps the button visible.
                if (key.equals("")) {
                    hotWordsFlow.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    resultTitle.setText("热门搜索");
                }
            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NovelModel articleModel = resultModels.get(position);
                /** 记录搜索关键词 */
                ReaderApi.saveHotWord(articleModel.articlename, searchEdit.getText().toString());

                Intent intent = new Intent(SearchActivity.this, NovelInfoActivity.class);
                intent.putExtra("article", articleModel);
                startActivity(intent);
            }
        });

        popularList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NovelModel articleModel = popularModels.get(position);
                Intent intent = new Intent(SearchActivity.this, NovelInfoActivity.class);
                intent.putExtra("article", articleModel);
                startActivity(intent);
            }
        });
    }

    /**
     * One instance serves the back, clear and search buttons and tells them apart by view
     * identity.
     */
    private class SearchClickListener extends DebouncedClickListener {

        @Override
        public void onSafeClick(View v) {
            if (v == backButton) {
                finish();
            } else if (v == clearButton) {
                hotWordsFlow.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                resultTitle.setText("热门搜索");
                // Setting "" also fires afterTextChanged, which repeats the same panel reset.
                searchEdit.setText("");
                clearButton.setVisibility(View.INVISIBLE);
            } else if (v == searchButton) {
                String key = searchEdit.getText().toString();
                // Only an exactly empty string is ignored; text made only of spaces is still
                // searched untrimmed.
                if (!"".equals(key)) {
                    search(key);
                    hotWordsFlow.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    resultTitle.setText("搜索结果");
                    setViewsVisible(clearButton);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause/resume calls are paired with the activity's own lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
