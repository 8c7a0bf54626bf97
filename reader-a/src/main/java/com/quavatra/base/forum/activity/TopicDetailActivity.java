/*
 * Shows one forum's topic: it loads that forum's posts, shows the first one with inline images, an
 * optional vote panel and a paged comment list, and lets the user save, delete and comment on it.
 * onCreate runs initViews, initData and initListeners in that order, and initData starts
 * loadPosts, whose callback either calls showPost or, when the forum has no post, swaps in a forum
 * header and an empty view. showPost fills the views, then starts the save-state query, the vote
 * panel and the first comment page. Comment paging is shared by the scroll listener and
 * pull-to-refresh through the loading, noMoreData and lastCommentDate fields. Child activities
 * return through onActivityResult with request codes 20002 and 20003, and their results patch the
 * list and the reply counts in place.
 */
package com.quavatra.base.forum.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.AppContext;
import com.quavatra.base.R;
import com.quavatra.base.answer.LoginChecker;
import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.common.ProgressCallback;
import com.quavatra.base.common.RequestCallback;
import com.quavatra.base.db.OrmUtil;
import com.quavatra.base.forum.adapter.PostAdapter;
import com.quavatra.base.forum.adapter.PostCommentAdapter;
import com.quavatra.base.forum.db.ReadRecord;
import com.quavatra.base.forum.db.VoteRecord;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.forum.model.ForumModel;
import com.quavatra.base.forum.model.PostModel;
import com.quavatra.base.forum.model.VoteModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.forum.remote.ModelMapper;
import com.quavatra.base.forum.span.ImageClickSpan;
import com.quavatra.base.forum.span.SpanLinkMovementMethod;
import com.quavatra.base.forum.span.ImageSpanHelper;
import com.quavatra.base.forum.view.EmojiEditText;
import com.quavatra.base.forum.view.MyScrollLayout;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.DrawableUtil;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.PicDownloader;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.CurrentUserChecker;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 论坛热门话题详情
 */
public class TopicDetailActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, LoginCallback, RequestCallback {

    private ImageView backButton;
    private TextView titleView;
    private TextView contentView;
    private ListView listView;
    private ImageView saveButton;
    private ImageView replyButton;
    private TextView orderButton;
    /**
     * Bottom comment bar. Its own edit field is hidden in initViews, and tapping its text view
     * opens WriteCommentActivity instead; the send and replyCount views are looked up inside this
     * widget.
     */
    private EmojiEditText editText;
    private TextView sendButton;
    private SwipeRefreshLayout refreshLayout;
    private TextView deleteButton;

    /**
     * Content header inflated in initViews; loadPosts removes it and adds a forum header when the
     * forum has no post.
     */
    private View headerView;
    /**
     * Rebuilt by showImageDialog on every renderContent call and shown only from the image-click
     * listener in renderContent.
     */
    private Dialog imageDialog;
    private RelativeLayout dialogLayout;
    private MyScrollLayout imageScrollLayout;
    private TextView pageIndicator;

    /**
     * Null until loadPosts delivers a post; loadComments checks it, but the click, vote and render
     * paths dereference it directly.
     */
    private PostModel post;
    /**
     * Server objectId of the ForumSaveModel row that marks this post as saved by the current user.
     * Null or empty means not saved; loadSaveState and the save-button callbacks set it.
     */
    private String saveObjectId;
    private View emptyView;
    private int scrollTopOffset;
    private ForumModel forum;
    private LinearLayout voteLayout;
    /**
     * Rows of the not-yet-voted layout in the order they were added, so a list index matches a
     * position in post.votes; the click listener walks them to highlight one row.
     */
    private ArrayList<View> voteItemViews = new ArrayList<>();
    /**
     * -1 means no option is chosen yet, and the vote button ignores clicks until a row has been
     * tapped.
     */
    private int selectedVoteIndex = -1;
    private PostCommentAdapter commentAdapter;

    /**
     * Shared by every option row and by the vote button; an instanceof Button check tells the
     * submit click apart from a row selection.
     */
    private View.OnClickListener voteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v instanceof Button) {
                if (selectedVoteIndex == -1) {
                    //没有选择任何投票
                    return;
                }

                // Uses the index picked by an earlier row tap to choose which option is sent to
                // the server.
                final VoteModel vote = post.votes.get(selectedVoteIndex);
                ForumRepository.saveVote(vote, new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            // The local count goes up only after the server save succeeds, so the
                            // total that refreshVoteView computes includes this vote without a
                            // reload.
                            vote.index++;
                            // Saving this local row is what later makes queryVoteRecord find a
                            // record, which switches refreshVoteView to the results layout; index
                            // marks the row that gets the check mark.
                            VoteRecord voteRecord = new VoteRecord();
                            voteRecord.uuid = post.objectId;
                            voteRecord.index = selectedVoteIndex;

                            Map<String, String> params = new HashMap<String, String>();
                            params.put("uuid", voteRecord.uuid);

                            OrmUtil.save(voteRecord);

                            // Rebuilds the panel, now in results mode, because the record was just
                            // saved.
                            refreshVoteView();

                            // Returns the updated post with RESULT_OK so the caller can show the
                            // new vote counts.
                            Intent intent = new Intent();
                            intent.putExtra("post", post);
                            setResult(Activity.RESULT_OK, intent);
                        }
                    }
                });
            } else {
                // The tag is the row's position in post.votes, set in refreshVoteView. The
                // loop below then highlights only that row.
                selectedVoteIndex = (Integer) (v.getTag());
                for (int i = 0; i < voteItemViews.size(); i++) {
                    TextView contentView = (TextView) voteItemViews.get(i).findViewById(R.id.content);
                    View choose = voteItemViews.get(i).findViewById(R.id.choose);
                    if (i == selectedVoteIndex) {
                        contentView.setTextColor(TopicDetailActivity.this.getResources().getColor(R.color.title_bg_color));
                        choose.setBackgroundResource(R.drawable.vote_choose);
                    } else {
                        contentView.setTextColor(Color.DKGRAY);
                        choose.setBackgroundResource(R.drawable.vote_unchoose);
                    }
                }
            }
        }
    };

    /**
     * Passed unchanged to fetchComments as the sort option.
     */
    private int sortType = 0;
    /**
     * Blocks overlapping fetches, since onScroll keeps firing while the list sits at the bottom.
     */
    private boolean loading = false;
    /**
     * Set when a page comes back shorter than pageSize, which stops further paging until onRefresh
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * createdAt of the last comment in the adapter, used as the paging cursor. Null means the next
     * result replaces the list instead of extending it.
     */
    private Date lastCommentDate = null;
    /**
     * Used both as the comment page size and as the number of posts requested in loadPosts; a
     * comment page of exactly 10 means more may follow.
     */
    private int pageSize = 10;

    /**
     * Makes a full-size, fit-centered page for the image viewer that reuses the span's drawable.
     */
    private ImageView createSpanImage(ImageSpan span) {
        ImageView image = new ImageView(this);
        image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(span.getDrawable());

        return image;
    }

    /**
     * Writes the bitmap under ImageSpanHelper.savePath + name and returns its absolute path, or
     * null if any IO step throws. The name is appended without a separator, so savePath must
     * already end with one.
     */
    private String saveBitmap(BitmapDrawable bd, final String name) {

        File dirFile = new File(ImageSpanHelper.savePath);
        if (!dirFile.exists()) {
            // mkdir creates only the last directory level, so the parent of savePath must already
            // exist.
            dirFile.mkdir();
        }

        Bitmap bm = bd.getBitmap();
        File pictureFile = new File(ImageSpanHelper.savePath + name);

        try {
            // createNewFile returns false when the file already exists; the stream below then
            // overwrites it.
            pictureFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // Encodes as JPEG at quality 50 on the 0–100 scale.
            bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();

            // 最后通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(Uri.fromFile(pictureFile));
            sendBroadcast(scannerIntent);
            // The path is returned only after the file is closed and the scan broadcast is sent.
            return pictureFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the full-screen viewer with one page per ImageClickSpan in the spannable, in span
     * order. It is not shown here; the click listener in renderContent opens it at the tapped
     * page.
     */
    private void showImageDialog(SpannableString spannable) {
        imageDialog = new Dialog(this, R.style.FullHeightDialog);
        imageDialog.setCanceledOnTouchOutside(true);
        dialogLayout = new RelativeLayout(this);

        // Horizontal pager; each image gets its own child RelativeLayout page, added in the loop
        // at the end.
        imageScrollLayout = new MyScrollLayout(this);
        dialogLayout.addView(imageScrollLayout);
        imageScrollLayout.setBackgroundColor(Color.BLACK);


        TextView saveView = new TextView(this);
        saveView.setText("保存");
        saveView.setTextColor(Color.WHITE);
        saveView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        int padding = DisplayUtil.dpToPx(10);
        saveView.setPadding(padding, padding / 3, padding, padding / 3);
        saveView.setBackgroundResource(R.drawable.bg_gray_corner_solid);

        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the save label to the bottom-right corner, 20dp in from each edge.
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rlp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp2.setMargins(0, 0, padding * 2, padding * 2);
        dialogLayout.addView(saveView, rlp2);

        saveView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the spans from contentView's current text. Their order matches the pages
                // because renderContent builds this dialog from the same text it sets on
                // contentView.
                SpannableString s = (SpannableString) contentView.getText();
                ImageClickSpan[] spannables = s.getSpans(0, s.length(), ImageClickSpan.class);

                // The current page index picks the span, and the millisecond timestamp gives each
                // save a new file name.
                ToastUtil.showToast("图片已经保存至：" + saveBitmap((BitmapDrawable) spannables[imageScrollLayout.getCurrentScreen()].getDrawable(), System.currentTimeMillis() + ".png"));
            }

        });

        RelativeLayout.LayoutParams rlp3;

        // Close icon in the top-left corner, 30dp square.
        ImageView ivBack = new ImageView(this);
        ivBack.setImageResource(R.drawable.back);
        rlp3 = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(30), DisplayUtil.dpToPx(30));
        rlp3.setMargins(padding * 2, padding * 2, 0, 0);
        dialogLayout.addView(ivBack, rlp3);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        // Counter label in the bottom-left corner, styled like the save label.
        pageIndicator = new TextView(this);
        pageIndicator.setTextColor(Color.WHITE);
        pageIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        int padding2 = DisplayUtil.dpToPx(10);
        pageIndicator.setPadding(padding2, padding2 / 3, padding2, padding2 / 3);
        pageIndicator.setBackgroundResource(R.drawable.bg_gray_corner_solid);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rlp.setMargins(padding2 * 2, 0, 0, padding2 * 2);
        dialogLayout.addView(pageIndicator, rlp);

        // The callback gets a 0-based screen index, so index 0 with 3 pages shows "1/3".
        imageScrollLayout.setOnScreenChangeListener(new ProgressCallback() {

            @Override
            public void onProgress(int progress) {
                pageIndicator.setText((progress + 1) + "/" + imageScrollLayout.getChildCount());
            }
        });

        // Calls renderContent on close, which builds a fresh dialog for the next time an image is
        // opened.
        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                renderContent();
            }
        });

        ImageClickSpan[] spans = spannable.getSpans(0, spannable.length(), ImageClickSpan.class);
        for (int i = 0; i < spans.length; i++) {
            ImageView image = createSpanImage(spans[i]);
            RelativeLayout imageLayout = new RelativeLayout(this);
            imageLayout.addView(image);
            imageScrollLayout.addView(imageLayout);

            // Tapping anywhere on a page closes the viewer.
            imageLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    imageDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds the forum info header shown when the forum has no post. The icon gets id 10000 and
     * the title id 10001 so that the title and description can be placed RIGHT_OF and BELOW them
     * with RelativeLayout rules.
     */
    private void addForumHeader(ListView listView) {
        RelativeLayout child = new RelativeLayout(this);

        ImageView iconView = new ImageView(this);
        iconView.setId(10000);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60));
        rlp.setMargins(DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(20), 0, 0);
        ImageLoader.getInstance().displayImage(forum.iconUrl, iconView, ImageHelper.createDisplayOptions());

        child.addView(iconView, rlp);

        TextView titleView = new TextView(this);
        titleView.setId(10001);
        titleView.setTextColor(getResources().getColor(R.color.main_text_color_dark));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setText(forum.name);
        titleView.setGravity(Gravity.CENTER);

        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(30));
        rlp.setMargins(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(20), 0, 0);
        rlp.addRule(RelativeLayout.RIGHT_OF, 10000);
        child.addView(titleView, rlp);

        TextView descView = new TextView(this);
        descView.setTextColor(getResources().getColor(R.color.main_text_color_gray));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descView.setText(forum.description);
        descView.setLines(2);
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(40));
        rlp.setMargins(DisplayUtil.dpToPx(18), 0, 0, 0);
        rlp.addRule(RelativeLayout.RIGHT_OF, 10000);
        rlp.addRule(RelativeLayout.BELOW, 10001);
        child.addView(descView, rlp);
        listView.addHeaderView(child);
        // Sets the adapter again after the header is added, so the list is rebound with the new
        // header.
        listView.setAdapter(commentAdapter);
    }

    /**
     * Stores the post even when it is null, then fills every post view. It also starts the async
     * save-state query and the first comment page, and records the read locally.
     */
    private void showPost(PostModel post) {
        this.post = post;

        if (post == null) {
            return;
        }

        PictureHelper.setTextWithImages(titleView, post.title, true, null);
        renderContent();

        // Only the post's author sees the delete action.
        if (CurrentUserChecker.isCurrentUser(post.author)) {
            deleteButton.setVisibility(View.VISIBLE);
        }

        // Async: the save icon changes only when the query returns.
        loadSaveState();

        // The panel appears only when the post is flagged as having a vote and has at least one
        // option.
        if (post.hasVote && post.votes != null && post.votes.size() > 0) {
            refreshVoteView();
        } else {
            voteLayout.setVisibility(View.GONE);
        }

        TextView dateView = (TextView) (findViewById(R.id.date));
        TextView readCountView = (TextView) findViewById(R.id.commentCount);

        dateView.setText(PostAdapter.formatTime(post.lastUpdateTime));
        // The commentCount view in the header shows the post's reply count.
        readCountView.setText(post.replyCount + "");

        TextView commentView = (TextView) editText.findViewById(R.id.replyCount);

        // A zero count hides the bar's badge instead of showing "0".
        if (post.replyCount == 0) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(post.replyCount + "");
        }

        // false keeps any existing cursor; on the first load it is null, so the result fills an
        // empty list.
        loadComments(false);
        //保存阅读记录
        ReadRecord readRecord = new ReadRecord();
        // A local row keyed by the post's objectId records that this post was read.
        readRecord.uuid = post.objectId;

        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", readRecord.uuid);
        OrmUtil.save(readRecord);
    }

    /**
     * initViews must run before initData, because initData sets the adapter on the list view that
     * initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic_detail);

        initViews();
        initData();
        initListeners();
        MobclickAgent.onEvent(this, "topic_detail");
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        orderButton = (TextView) findViewById(R.id.order);
        // The new-post entry starts hidden, although onClick still handles it.
        orderButton.setVisibility(View.GONE);

        listView = (ListView) findViewById(R.id.scrollView);

        headerView = getLayoutInflater().inflate(R.layout.topic_detail_content_header, null);
        // The content header is added before initData sets the adapter, so the list has header
        // position 0 from the start.
        listView.addHeaderView(headerView);

        emptyView = findViewById(R.id.empty_bg);
        voteLayout = (LinearLayout) findViewById(R.id.voteLayout);

        titleView = (TextView) findViewById(R.id.title_question);
        contentView = (TextView) findViewById(R.id.content);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setVisibility(View.INVISIBLE);

        replyButton = (ImageView) findViewById(R.id.reply);

        editText = (EmojiEditText) findViewById(R.id.edittext);
        // Hides the inline input; comments are written in WriteCommentActivity.
        editText.getEditText().setVisibility(View.GONE);
        sendButton = (TextView) editText.findViewById(R.id.send);

        deleteButton = (TextView) findViewById(R.id.delete);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.title_bg_color));
        refreshLayout.setOnRefreshListener(this);
        // The spinner stays on until loadPosts' callback turns it off.
        refreshLayout.setRefreshing(true);
    }

    /**
     * Requires a "forum" Parcelable extra in the launching Intent; loadPosts needs it to fetch
     * posts.
     */
    private void initData() {
        forum = getIntent().getExtras().getParcelable("forum");
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("热门话题");

        commentAdapter = new PostCommentAdapter();
        listView.setAdapter(commentAdapter);

        loadPosts();
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        saveButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);

        View textView = editText.findViewById(R.id.text);
        textView.setOnClickListener(this);

        sendButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last item is on screen. For example, first 5 plus 6 visible
                // equals 11 total, so it loads. It also fires on the first layout and on every
                // scroll at the bottom; the guards in loadComments turn the extra calls into
                // no-ops.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadComments(false);
                }
            }
        });
    }

    /**
     * Needs post to be non-null. It turns image tags in the content into clickable spans and
     * passes the activity, as a RequestCallback, so onSuccess hears from the picture downloads.
     * Each call also rebuilds the image dialog from the new text.
     */
    private void renderContent() {
        SpannableString str = ImageSpanHelper.replaceImageTags(contentView, post.content, new ImageClickSpan.ClickListener() {

            @Override
            public void onImageClick(int pos) {
                // Jumps the pager to the tapped image before the dialog is shown, and sets the
                // counter from the pager's 0-based screen.
                imageScrollLayout.setScreen(pos);
                pageIndicator.setText(imageScrollLayout.getCurrentScreen() + 1 + "/" + imageScrollLayout.getChildCount());
                imageDialog.show();
                // The window is stretched to full screen after show(), and the prepared layout is
                // set as the content after that.
                WindowManager.LayoutParams lp = imageDialog.getWindow().getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                imageDialog.onWindowAttributesChanged(lp);
                imageDialog.setContentView(dialogLayout);
            }
        }, TopicDetailActivity.this);
        contentView.setText(str);

        // The span-aware movement method is what makes the ImageClickSpans receive taps.
        contentView.setMovementMethod(SpanLinkMovementMethod.getInstance());

        showImageDialog(str);
    }

    /**
     * Looks up this user's ForumSaveModel rows for this post. It keeps the first row's id and
     * deletes any extra rows in the background. The icon is refreshed even when the query fails,
     * and saveObjectId is then left unchanged.
     */
    private void loadSaveState() {
        AVQuery<AVObject> avQuery = new AVQuery<>("ForumSaveModel");
        avQuery.whereEqualTo("modelName", PostModel.class.getSimpleName());
        avQuery.whereEqualTo("saveId", post.objectId);
        avQuery.whereEqualTo("user", AVUser.getCurrentUser());

        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException avException) {
                if (avException == null && avObjects.size() > 0) {
                    saveObjectId = avObjects.get(0).getObjectId();

                    for (int i = 1; i < avObjects.size(); i++) {
                        //清理无效数据
                        avObjects.get(i).deleteInBackground();
                    }
                }

                updateSaveIcon();
            }
        });
    }

    /**
     * TextUtils.isEmpty treats both null and "" as not saved.
     */
    private void updateSaveIcon() {
        if (TextUtils.isEmpty(saveObjectId)) {
            saveButton.setImageResource(R.drawable.forum_post_not_save);
        } else {
            saveButton.setImageResource(R.drawable.forum_post_save);
        }
    }

    /**
     * Clears and rebuilds the panel in one of two modes. If a local VoteRecord exists it shows
     * totals, percentages and a check mark; otherwise it shows selectable option rows and a submit
     * button.
     */
    private void refreshVoteView() {
        voteLayout.removeAllViews();
        voteLayout.setVisibility(View.VISIBLE);

        VoteRecord record = queryVoteRecord(post.objectId);

        //已经投过票
        if (record != null) {

            //统计总票数
            int total = 0;
            for (int i = 0; i < post.votes.size(); i++) {
                // Each option's index field is used as its vote count, so the total is their sum.
                total += post.votes.get(i).index;
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtil.dpToPx(20), 0, 0, 0);

            TextView totalView = new TextView(this);
            totalView.setPadding(0, DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(10));
            totalView.setTextColor(Color.DKGRAY);
            totalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            totalView.setText("共" + total + "人参与投票");
            voteLayout.addView(totalView, lp);

            for (int i = 0; i < post.votes.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.voted_item, null);
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50));
                voteLayout.addView(view, lp);

                TextView titleView = (TextView) view.findViewById(R.id.content);
                titleView.setText(post.votes.get(i).value);

                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                // Integer percentage, with a zero total guarded. For example, counts 3 and 1 give
                // a total of 4, and rows of 75 and 25; counts 1, 1 and 1 give 33 each.
                int percent = total == 0 ? 0 : post.votes.get(i).index * 100 / total;
                progressBar.setProgress(percent);

                View gou = view.findViewById(R.id.gou);
                // Only the row the user voted for keeps its check mark visible.
                if (record.index != i) {
                    gou.setVisibility(View.INVISIBLE);
                }

                TextView percentView = (TextView) view.findViewById(R.id.percent);
                percentView.setText(percent + "%");
            }
        }
        //还没有投票
        else {
            voteLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < post.votes.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.vote_item, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50));
                voteLayout.addView(view, lp);

                TextView titleView = (TextView) view.findViewById(R.id.content);
                titleView.setText(post.votes.get(i).value);
                // Gives the row two color drawables from DrawableUtil: transparent and the light
                // title color.
                view.setBackgroundDrawable(DrawableUtil.createStateDrawable(new ColorDrawable(0), new ColorDrawable(getResources().getColor(R.color.light_title_bg_color))));
                view.setOnClickListener(voteClickListener);
                // The tag is the option's position, which the click listener reads back into
                // selectedVoteIndex.
                view.setTag(i);
                voteItemViews.add(view);
            }

            // Created as a Button so that voteClickListener can tell a submit click from a row
            // tap.
            Button voteButton = new Button(this);
            voteButton.setTextColor(Color.WHITE);
            voteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            voteButton.setText("投票");
            voteButton.setBackgroundDrawable(DrawableUtil.createStateDrawableFromResources(this, R.drawable.bg_pink_corner, R.drawable.bg_light_pink_corner));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50));
            lp.setMargins(DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(10));

            voteLayout.addView(voteButton, lp);
            voteButton.setOnClickListener(voteClickListener);
        }
    }

    /**
     * Returns the first local VoteRecord for the post id, or null when there is none or the query
     * throws SQLException.
     */
    public VoteRecord queryVoteRecord(String uuid) {
        try {
            List<VoteRecord> voteList = OrmUtil.query(VoteRecord.class).where().eq("uuid", uuid).query();

            if (voteList != null && voteList.size() > 0) {
                return voteList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Shows the placeholder only when the adapter is empty; it never hides it again. Height is
     * (screenWidth − 40dp) × 268 / 680, so 680px of width gives 268px.
     */
    public void updateEmptyView() {
        if (commentAdapter.getCount() == 0) {
            emptyView.getLayoutParams().height = (GlobalConfig.screenWidth - DisplayUtil.dpToPx(40)) * 268 / 680;
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Download failures are ignored; the content stays as last rendered.
     */
    @Override
    public void onError(PicDownloader loader, Exception e) {

    }

    /**
     * After a picture download, it checks the image URLs in the post content. Only when none of
     * them still contains "http" does it re-render after 100ms on the UI thread. A null list or
     * one remaining "http" entry leaves the content as it is.
     */
    @Override
    public void onSuccess(PicDownloader loader, Object obj) {
        List<String> urls = ModelMapper.extractImageUrls(post.content);

        if (urls != null) {
            boolean allLocal = true;

            for (int i = 0; i < urls.size(); i++) {
                if (urls.get(i).contains("http")) {
                    allLocal = false;
                    break;
                }
            }

            // 所有图片都已下载到本地时重新渲染正文
            if (allLocal) {
                AppContext.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        renderContent();
                    }
                }, 100);
            }

        }
    }

    /**
     * Fetches one page of comments. refresh=true restarts at offset 0 with no cursor; otherwise
     * the offset is the adapter's current count. A call blocked by a guard still clears the
     * pull-to-refresh spinner.
     */
    public void loadComments(boolean refresh) {
        if (post == null || loading || noMoreData) {
            refreshLayout.setRefreshing(false);
            return;
        }

        loading = true;

        // The footer spinner shows only for later pages, when a cursor already exists.
        if (lastCommentDate != null) {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }

        if (refresh) {
            lastCommentDate = null;
        }

        ForumRepository.fetchComments(pageSize, refresh ? 0 : commentAdapter.getCount(), sortType, lastCommentDate, post, new ForumRepository.ResultCallback<CommentModel>() {
            @Override
            public void onResult(List<CommentModel> list, AVException e) {
                refreshLayout.setRefreshing(false);
                loading = false;
                findViewById(R.id.loading).setVisibility(View.GONE);
                // Starts as "no more" and is cleared only for a full page, so an empty page or a
                // failed request (null list) also stops paging until onRefresh.
                noMoreData = true;

                if (list != null && list.size() > 0) {
                    if (list.size() == pageSize) {
                        noMoreData = false;
                    }

                    // A null cursor means a first page or a refresh, so old rows are cleared
                    // before adding.
                    if (lastCommentDate == null) {
                        commentAdapter.clear();
                    }

                    commentAdapter.addComments(list);
                    // The cursor moves to the createdAt of the last comment now in the adapter.
                    lastCommentDate = commentAdapter.getComment(commentAdapter.getCount() - 1).createdAt;
                    commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Requests up to pageSize posts from offset 0 for the forum and shows only the first. When
     * none come back, it swaps the content header for the forum header, hides the comment bar and
     * shows the empty view.
     */
    public void loadPosts() {
        ForumRepository.fetchForumPosts(pageSize, 0L, forum, new ForumRepository.ResultCallback<PostModel>() {
            @Override
            public void onResult(List<PostModel> list, AVException e) {
                refreshLayout.setRefreshing(false);

                if (list != null && list.size() > 0) {
                    editText.setVisibility(View.VISIBLE);
                    showPost(list.get(0));
                } else {
                    if (listView.getHeaderViewsCount() > 0) {
                        listView.removeHeaderView(headerView);
                    }

                    addForumHeader(listView);
                    editText.setVisibility(View.GONE);
                    updateEmptyView();
                }
            }
        });
    }

    /**
     * Marks the post deleted by setting its "delete" field to 1 on an id-only object, without
     * removing the row. On success it returns result code 10000 and closes.
     */
    public void deletePost() {
        AVObject object = AVObject.createWithoutData(PostModel.class.getSimpleName(), post.objectId);
        object.put("delete", 1);
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException avException) {
                if (avException == null) {
                    ToastUtil.showToast("删除成功");
                    setResult(10000);
                    finish();
                } else {
                    ToastUtil.showToast("删除失败：" + avException.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20002 comes back from CommentDetailActivity with the objectId of a comment to drop from
        // the list.
        if (requestCode == 20002 && resultCode == Activity.RESULT_OK) {
            String commentId = data.getExtras().getString("objectId");
            commentAdapter.removeComment(commentId);
            commentAdapter.notifyDataSetChanged();
        } else if (requestCode == 20003 && resultCode == Activity.RESULT_OK) {
            CommentModel model = data.getParcelableExtra("comment");
            commentAdapter.addComment(model);
            listView.setSelection(1);
            commentAdapter.notifyDataSetChanged();
            post.replyCount += 1;
            TextView replyCount = (TextView) editText.findViewById(R.id.replyCount);
            replyCount.setVisibility(View.VISIBLE);
            replyCount.setText(post.replyCount + "");
            ((TextView) findViewById(R.id.commentCount)).setText(post.replyCount + "");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by identity against the views bound in initListeners.
        if (v == backButton) {
            finish();
            return;
        } else if (v == deleteButton) {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setMessage("是否删除?");
            adb.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            adb.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deletePost();
                }
            });
            adb.show();
            return;
        } else if (v == saveButton) {
            // When the login check returns true, the click stops here.
            if (LoginChecker.showLoginTipIfNeeded(this, this)) {
                return;
            }

            // Toggles the saved state: with no saveObjectId it creates a ForumSaveModel row,
            // otherwise it deletes the known one. The icon is refreshed in both callbacks, success
            // or failure.
            if (saveObjectId == null) {
                final AVObject saveObject = new AVObject("ForumSaveModel");
                saveObject.put("modelName", PostModel.class.getSimpleName());
                saveObject.put("saveId", post.objectId);
                saveObject.put("user", AVUser.getCurrentUser());
                saveObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException avException) {
                        if (avException == null) {
                            saveObjectId = saveObject.getObjectId();
                        } else {
                            ToastUtil.showToast("收藏失败：" + avException.getMessage());
                        }

                        updateSaveIcon();
                    }
                });
            } else {
                AVObject saveObject = AVObject.createWithoutData("ForumSaveModel", saveObjectId);
                saveObject.deleteInBackground(new DeleteCallback() {
                    @Override
                    public void done(AVException avException) {
                        if (avException == null) {
                            saveObjectId = null;
                        } else {
                            ToastUtil.showToast("取消收藏失败：" + avException.getMessage());
                        }

                        updateSaveIcon();
                    }
                });
            }
        } else if (v == replyButton) {
            // Cancels any touch in progress on the list before jumping.
            listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));

            // Scrolled past the header, it jumps back to the top; at the top, it selects position
            // 1, the first comment.
            if (listView.getFirstVisiblePosition() > 0) {
                listView.setSelectionFromTop(0, -scrollTopOffset);
            } else {
                listView.setSelection(1);
            }
        } else if (v == sendButton) {
            if (LoginChecker.showLoginTipIfNeeded(this, this)) {
                return;
            }

            return;
        } else if (v == editText.findViewById(R.id.text)) {
            if (LoginChecker.showLoginTipIfNeeded(this, this)) {
                return;
            }

            Intent intent = new Intent();
            intent.setClass(this, WriteCommentActivity.class);
            intent.putExtra("post", post);
            startActivityForResult(intent, 20003);
        } else if (v == orderButton) {
            if (LoginChecker.showLoginTipIfNeeded(this, this)) {
                return;
            }

            Intent intent = new Intent(TopicDetailActivity.this, WritePostActivity.class);
            intent.putExtra("forum", forum);
            startActivityForResult(intent, 20000);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header, so the comment index is position − 1.
        if (position < 1) {
            return;
        }

        CommentModel model = commentAdapter.getComment(position - 1);
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("model", model);
        startActivityForResult(intent, 20002);
    }

    /**
     * Lets the comment bar handle the key first; super always runs afterwards.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        editText.handleBackKey(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Clears noMoreData so the guard in loadComments lets the refresh through; refresh=true drops
     * the cursor and refills from offset 0.
     */
    @Override
    public void onRefresh() {
        noMoreData = false;
        refreshLayout.setRefreshing(true);
        loadComments(true);
    }
}
