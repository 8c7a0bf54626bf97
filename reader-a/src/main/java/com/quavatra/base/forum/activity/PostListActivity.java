/*
 * Shows one forum's posts in a pull-to-refresh list, under a header built in code from the forum
 * passed in the launching intent, and loads further pages by cursor as the user scrolls to the
 * end. onCreate reads the forum, builds the views, binds the listeners and starts the first
 * loadPosts call. Pull-to-refresh and scrolling reach the same loadPosts, which shares cursor,
 * noMore, loading and requestSeq with its callback. Results from the opened post detail and write
 * screens come back through onActivityResult, which either swaps an updated post into the adapter
 * or reloads from the first page.
 */
package com.quavatra.base.forum.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.quavatra.base.R;
import com.quavatra.base.answer.LoginChecker;
import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.forum.adapter.PostAdapter;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.ImageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 论坛-帖子列表
 */
public class PostListActivity extends BaseSwipeBackActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoginCallback {
    private ImageView backButton;
    private TextView titleView;
    private TextView askView;
    private ListView listView;
    private PostAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;

    /**
     * Assigned in onCreate before initViews, because addHeader, initViews and loadPosts all read
     * its fields.
     */
    private ForumModel forum;

    //分页数据
    private int pageSize = 10;
    /**
     * Zero means the next answer is a first load or refresh; otherwise it holds lastReplyTime of
     * the last listed post and is sent to fetchForumPosts to ask for the following page.
     */
    private long cursor = 0;
    /**
     * Set when a page comes back shorter than pageSize or empty, and it stops every later
     * loadPosts call until refresh clears it.
     */
    private boolean noMore = false;
    private boolean loading = false;
    /**
     * Raised once per request, and each callback compares its own copy with it. If a refresh
     * starts while a load-more is still pending, the older answer no longer matches and is
     * dropped.
     */
    private int requestSeq = 0;

    private void addHeader(ListView lv) {
        //为ListView增加头部View
        RelativeLayout header = new RelativeLayout(this);
        // Fixed ids let the RIGHT_OF and BELOW rules below place the title and description against
        // the avatar and title inside this RelativeLayout.
        int avatarId = 10000;
        int titleId = 10001;

        ImageView avatar = new ImageView(this);
        avatar.setId(avatarId);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60));
        imgParams.setMargins(DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(20), 0, 0);
        ImageLoader.getInstance().displayImage(forum.iconUrl, avatar, ImageHelper.createDisplayOptions());
        header.addView(avatar, imgParams);

        TextView title = new TextView(this);
        title.setId(titleId);
        title.setTextColor(getResources().getColor(R.color.main_text_color_dark));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        title.setText(forum.name);
        title.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(30));
        titleParams.setMargins(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(20), 0, 0);
        titleParams.addRule(RelativeLayout.RIGHT_OF, avatarId);
        header.addView(title, titleParams);

        TextView desc = new TextView(this);
        desc.setTextColor(getResources().getColor(R.color.main_text_color_gray));
        desc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        desc.setText(forum.description);
        desc.setLines(2);
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(40));
        descParams.setMargins(DisplayUtil.dpToPx(18), 0, 0, 0);
        descParams.addRule(RelativeLayout.RIGHT_OF, avatarId);
        descParams.addRule(RelativeLayout.BELOW, titleId);
        header.addView(desc, descParams);

        // The header becomes list position 0, so onItemClick subtracts one to reach the adapter
        // index; it is added before setAdapter, which older Android versions require.
        lv.addHeaderView(header);
        adapter = new PostAdapter();
        lv.setAdapter(adapter);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        askView = (TextView) findViewById(R.id.tvAsk);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(forum.name);

        emptyView = findViewById(R.id.empty_bg);

        listView = (ListView) findViewById(R.id.list);
        addHeader(listView);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.title_bg_color));
        refreshLayout.setOnRefreshListener(this);
        // The spinner shows at once because onCreate calls loadPosts right after initViews.
        refreshLayout.setRefreshing(true);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        askView.setOnClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    public void refresh() {
        //下拉时调用，刷新
        cursor = 0;
        noMore = false;
        loading = false;
        refreshLayout.setRefreshing(true);
        loadPosts();
    }

    public void showEmpty() {
        //空数据时展示空页面
        if (adapter.getCount() == 0) {
            // Height keeps a 680:268 shape across the width minus 40dp, with the multiply done
            // before the integer divide; for example 1080px wide with 40dp at 120px gives 960 ×
            // 268 / 680 = 378px. It shows only while the adapter holds nothing, so an empty
            // load-more page leaves the list as it is.
            emptyView.getLayoutParams().height = (GlobalConfig.screenWidth - DisplayUtil.dpToPx(40)) *
                    268 / 680;
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void loadPosts() {
        if (loading) {
            return;
        }
        if (noMore) {
            return;
        }
        loading = true;
        final int seq = ++requestSeq;

        //游标为0时是首次加载或刷新
        boolean first = cursor <= 0;
        if (!first) {
            //加载更多时展示底部的加载
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
        ForumRepository.fetchForumPosts(pageSize, cursor, forum,
                new ForumRepository.ResultCallback<PostModel>() {
                    @Override
                    public void onResult(List<PostModel> list, AVException e) {
                        // Answers from superseded requests leave every field and view untouched.
                        if (seq != requestSeq) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        loading = false;
                        findViewById(R.id.loading).setVisibility(View.GONE);
                        // Assumed to be the last page unless exactly pageSize posts arrived; with
                        // pageSize 10, a page of 7 ends paging, as does a null list, which also
                        // takes the empty branch.
                        noMore = true;
                        if (list != null && list.size() > 0) {
                            if (list.size() == pageSize) {
                                noMore = false;
                            }
                            // This must be read before the cursor is moved on below, since it is
                            // what tells a fresh load from an appended page.
                            if (cursor == 0) {
                                //如果游标是0，表示是首次加载或刷新，此时要清除已有数据
                                adapter.clear();
                            }
                            emptyView.setVisibility(View.GONE);
                            adapter.addPosts(list);
                            // After appending, the last adapter entry is the last post of this
                            // page, and its lastReplyTime becomes the cursor for the next request.
                            cursor = adapter.getPost(adapter.getCount() - 1).lastReplyTime;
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
        // 20001 is the request code used when onItemClick opens a post detail, and 20000 the one
        // used by onClick for the write-post screen. A result code of 10000 from the detail screen
        // reloads the whole list instead.
        if (requestCode == 20001 && resultCode == RESULT_OK) {
            // We need refresh the post info
            if (data != null) {
                // the post must be put
                Bundle bundle = data.getExtras();
                PostModel post = bundle.getParcelable("post");

                // The returned post replaces every entry with the same objectId at its own index,
                // so its place in the list is kept.
                for (int i = 0; i < adapter.getPosts().size(); i++) {
                    if (post.objectId.equals(adapter.getPosts().get(i).objectId)) {
                        adapter.getPosts().remove(i);
                        adapter.getPosts().add(i, post);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == 20001 && resultCode == 10000) {
            refresh();
        } else if (requestCode == 20000 && resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == askView) {
            // The write screen opens only when showLoginTipIfNeeded returns false; this activity
            // is passed in as the LoginCallback.
            if (!LoginChecker.showLoginTipIfNeeded(this, this)) {
                Intent intent = new Intent(this, WritePostActivity.class);
                intent.putExtra("forum", forum);
                startActivityForResult(intent, 20000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);

        try {
            Bundle bundle = getIntent().getExtras();

            // Without a forum nothing else can be built, so the screen closes before any view
            // setup.
            if (bundle == null || bundle.getParcelable("forum") == null) {
                ToastUtil.showToast("未找到相应板块");
                finish();
                return;
            }

            forum = bundle.getParcelable("forum");

            initViews();
            bindListeners();
            // Runs after initViews because its callback uses refreshLayout, the adapter and the
            // empty view.
            loadPosts();

            // 友盟统计相应模块pv
            String event = null;
            // The analytics event is picked by exact forum name; a forum not listed sends no
            // event.
            if (forum.name.equals("娱乐八卦圈")) {
                event = "forum_yule";
            } else if (forum.name.equals("情感小天地")) {
                event = "forum_情感";
            } else if (forum.name.equals("就是爱自拍")) {
                event = "forum_zipai";
            } else if (forum.name.equals("单身姐妹趴")) {
                event = "forum_danshen";
            } else if (forum.name.equals("闲聊吐槽圈")) {
                event = "forum_xianliao";
            } else if (forum.name.equals("\u517b\u989c\u7d20\u7cc1\u7ba1")) {
                event = "forum_yangyan";
            } else if (forum.name.equals("婚后那些事")) {
                event = "forum_hunhou";
            }

            if (event == null) {
                return;
            }

            MobclickAgent.onEvent(this, event);
        } catch (NullPointerException e) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到帖子详情
        if (position == 0) return;
        Intent intent = new Intent(this, PostDetailActivity.class);
        // Position minus one skips the header row; position 0, the header itself, has already
        // returned.
        intent.putExtra("post", adapter.getPost(position - 1));
        // 把浏览过的帖子的标题颜色变成灰色
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setTextColor(parent.getContext().getResources().getColor(R.color.main_text_color_gray));
        startActivityForResult(intent, 20001);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Fires on each scroll callback while the last row is visible, including the header-only
        // list, where 0 + 1 >= 1. The loading and noMore guards in loadPosts keep this to one
        // request at a time.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPosts();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
