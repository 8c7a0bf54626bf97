/*
 * Shows one forum post received through the "post" intent extra: its title, its body with tappable
 * inline images, its author, an optional poll and a paged list of comments below a header view.
 * onCreate finds the views, renders the body (which also builds a full-screen image preview
 * dialog), then setupViews wires the controls, loads the favorite state and poll, and loadComments
 * fetches the first page. Paging state (loadingComments, noMoreComments, lastDate, orderType) is
 * shared by loadComments, the scroll listener and the sort menu; saveObjectId tracks the favorite
 * row; selectedVote and voteItems hold the poll choice. Child activities report back through
 * request codes 20002 and 20003, which update the comment adapter and the reply counts.
 */
package com.quavatra.base.forum.activity;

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
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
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
import com.quavatra.base.util.PicDownloader;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.CurrentUserChecker;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.quavatra.picture.UserProfile;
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

/**
 * Acts as its own click listener, list item listener, login callback and picture download
 * callback, so onClick and onSuccess dispatch on which view or event arrived.
 */
public class PostDetailActivity extends BaseSwipeBackActivity implements OnClickListener, OnItemClickListener,
        LoginCallback, RequestCallback {

    /**
     * Copy of the post from the intent; vote counts and replyCount are changed on it locally after
     * a vote or a new comment, and after a vote it is sent back in the result intent.
     */
    private PostModel post;

    private ImageView backButton;
    private TextView orderButton;
    private ImageView orderIcon;
    private ImageView saveButton;
    private TextView deleteButton;
    private ImageView replyButton;

    private TextView pageIndicator;

    private ListView listView;
    private PostCommentAdapter commentAdapter;

    private ImageView userIcon;
    private TextView usernameView;

    private RelativeLayout topLayout;
    private ImageView edgeImage;

    /**
     * Stored as topLayout's tag while the fade-out runs, so later scroll events see a non-null tag
     * and do not start a second fade-out.
     */
    private Object animTag = new Object();// 动画Tag
    private LinearLayout voteLayout;

    /**
     * Poll option rows added by renderVotes; each row's tag and its position here match its index
     * in post.votes.
     */
    private ArrayList<View> voteItems = new ArrayList<View>();
    /**
     * Index into post.votes of the chosen option; -1 means nothing chosen yet.
     */
    private int selectedVote = -1;
    private TextView sendButton;
    private EmojiEditText commentInput;

    /**
     * Shared by the poll option rows and the vote Button; the instanceof check tells a vote
     * submission from an option tap.
     */
    private OnClickListener voteClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // 点击投票
            if (v instanceof Button) {
                // Pressing the vote button with no option chosen does nothing.
                if (selectedVote == -1) {
                    // 没有选项投票
                    return;
                }
                final VoteModel vote = post.votes.get(selectedVote);
                // The local count, the record and the redraw happen only when the server save
                // returns no error; on failure the poll stays as it was.
                ForumRepository.saveVote(vote, new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (null == e) {
                            // 服务器记录成功
                            vote.index++;// 本地记录
                            // Once this record exists, findVoteRecord finds it by the post id, so
                            // renderVotes draws the read-only results with a check on this index.
                            VoteRecord model = new VoteRecord();
                            model.uuid = post.objectId;
                            model.index = selectedVote;

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("uuid", model.uuid);
                            OrmUtil.save(model);

                            // Redraws the poll, now in read-only mode because the record was just
                            // saved.
                            renderVotes();

                            // The calling activity receives RESULT_OK with the post carrying the
                            // incremented option count.
                            Intent intent = new Intent();
                            intent.putExtra("post", post);
                            setResult(RESULT_OK, intent);
                        }
                    }
                });

            } else {
                // The tag is the option index set in renderVotes.
                int item = (Integer) v.getTag();
                // 选择某一项
                selectedVote = item;
                // 遍历
                for (int i = 0; i < voteItems.size(); i++) {
                    TextView tv = (TextView) voteItems.get(i).findViewById(R.id.content);
                    View iv = voteItems.get(i).findViewById(R.id.choose);
                    if (i == selectedVote) {
                        tv.setTextColor(getResources().getColor(R.color.title_bg_color));
                        iv.setBackgroundResource(R.drawable.vote_choose);
                    } else {
                        tv.setTextColor(Color.DKGRAY);
                        iv.setBackgroundResource(R.drawable.vote_unchoose);
                    }
                }
            }
        }
    };
    /**
     * True while a comment request is in flight; loadComments returns at once while it is set.
     */
    private boolean loadingComments = false;
    /**
     * Set when the last page held fewer than pageSize comments; it stops further requests until
     * the sort order changes.
     */
    private boolean noMoreComments = false;
    /**
     * createdAt of the last loaded comment, passed to the next request; null means the next result
     * replaces the list instead of extending it.
     */
    private Date lastDate = null;
    private MyScrollLayout imageScrollLayout;
    private Dialog previewDialog;
    private RelativeLayout previewLayout;
    /**
     * Pixel offset measured while only the header was on screen; the reply button restores it.
     */
    private int scrollOffset;
    private int pageSize = 10;
    /**
     * objectId of this user's ForumSaveModel row for the post; null or empty means not favorited.
     */
    private String saveObjectId;
    /**
     * Passed to ForumRepository.fetchComments; showOrderMenu resets paging whenever it changes.
     */
    private int orderType = 0;// 0代表默认排序，1代表按最新排序，2代表按热度排序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras with a "post" parcelable, or the activity fails here before
        // any view is set up.
        post = (PostModel) getIntent().getExtras().getParcelable("post");
        setContentView(R.layout.activity_post_detail);

        backButton = (ImageView) findViewById(R.id.imgBack);
        backButton.setOnClickListener(this);

        orderButton = (TextView) findViewById(R.id.order);
        orderIcon = (ImageView) findViewById(R.id.orderImg);
        orderButton.setOnClickListener(this);
        orderIcon.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.scrollView);
        // The header takes list position 0, so adapter index = list position - 1 (onItemClick),
        // and setSelection(1) goes to the first comment row.
        View header = getLayoutInflater().inflate(R.layout.post_detail_content_header, null);
        listView.addHeaderView(header);
        bindForumHeader(header);
        commentAdapter = new PostCommentAdapter();
        listView.setAdapter(commentAdapter);
        listView.setOnItemClickListener(this);

        userIcon = (ImageView) findViewById(R.id.user_icon);
        usernameView = (TextView) findViewById(R.id.username);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        edgeImage = (ImageView) findViewById(R.id.bian);
        voteLayout = (LinearLayout) findViewById(R.id.voteLayout);

        // titleView and contentView must be found before renderContent, which reads contentView.
        titleView = (TextView) findViewById(R.id.title_question);
        contentView = (TextView) findViewById(R.id.content);

        PictureHelper.setTextWithImages(titleView, post.title, true, null);

        renderContent();

        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        saveButton.setVisibility(View.INVISIBLE);

        replyButton = (ImageView) findViewById(R.id.reply);
        replyButton.setOnClickListener(this);

        commentInput = (EmojiEditText) findViewById(R.id.edittext);
        // listener to open comment windows.
        commentInput.findViewById(R.id.text).setOnClickListener(this);
        // The text field stays hidden; the input bar only opens WriteCommentActivity through its
        // R.id.text child.
        commentInput.getEditText().setVisibility(View.GONE);
        sendButton = (TextView) commentInput.findViewById(R.id.send);
        sendButton.setOnClickListener(this);

        deleteButton = (TextView) findViewById(R.id.delete);
        // setupViews uses deleteButton and commentInput, so it has to run after they are assigned.
        setupViews();
        loadComments();

        // Stores a ReadRecord keyed by the post's objectId through OrmUtil.
        ReadRecord readRecord = new ReadRecord();
        readRecord.uuid = post.objectId;
        HashMap<String, String> searchParamMap = new HashMap<String, String>();
        searchParamMap.put("uuid", readRecord.uuid);
        OrmUtil.save(readRecord);
        MobclickAgent.onEvent(this, "post_detail");
    }

    private TextView contentView;
    private TextView titleView;

    /**
     * Rebuilds the body spans from post.content and then a fresh preview dialog with one page per
     * ImageClickSpan; it runs from onCreate, after each preview dismissal and after a picture
     * download succeeds.
     */
    private void renderContent() {
        // render question
        ImageClickSpan.ClickListener clickListener = new ImageClickSpan.ClickListener() {
            @Override
            public void onImageClick(int position) {
                // The position is the index of the tapped image; opening the second of three
                // images shows "2/3".
                imageScrollLayout.setScreen(position);
                pageIndicator.setText(imageScrollLayout.getCurrentScreen() + 1 + "/"
                        + imageScrollLayout.getChildCount());
                previewDialog.show();
                // Window attributes are set after show() so the dialog fills the screen, and the
                // content view is set after that.
                WindowManager.LayoutParams wl = previewDialog.getWindow().getAttributes();
                wl.gravity = Gravity.BOTTOM;
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = WindowManager.LayoutParams.MATCH_PARENT;
                previewDialog.onWindowAttributesChanged(wl);
                previewDialog.setContentView(previewLayout);
            }
        };
        SpannableString span = ImageSpanHelper.replaceImageTags(contentView, post.content, clickListener, this);
        contentView.setText(span);
        contentView.setMovementMethod(SpanLinkMovementMethod.getInstance());
        // 每次加载完文本后都生成一次预览dialog
        showImagePreview(span);
    }

    /**
     * Wraps a span's drawable in an ImageView that fills its parent and scales to fit.
     */
    private ImageView createSpanView(ImageSpan imageSpan) {
        ImageView imageView = new ImageView(this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ScaleType.FIT_CENTER);
        imageView.setImageDrawable(imageSpan.getDrawable());
        return imageView;
    }

    /**
     * Writes the bitmap as JPEG at quality 50 to savePath + name and returns the absolute path, or
     * null when creating or writing the file throws IOException.
     */
    private String saveBitmap(BitmapDrawable localBitmap, String name) {
        File folder = new File(ImageSpanHelper.savePath);
        // mkdir creates only the last directory level, so the parent of savePath has to exist
        // already.
        if (!folder.exists()) {
            folder.mkdir();
        }
        //在文件夹下面创建图片文件
        Bitmap bitmap = localBitmap.getBitmap();
        File filePicture = new File(ImageSpanHelper.savePath + name);
        try {
            filePicture.createNewFile();
            FileOutputStream fos = new FileOutputStream(filePicture);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
            //保存图片后发送广播通知更新数据库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(filePicture);
            intent.setData(uri);
            this.sendBroadcast(intent);
            return filePicture.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the preview dialog: a black paging layout, a save label at bottom right, a back icon
     * at top left and a page indicator at bottom left; each page holds one ImageClickSpan drawable
     * in span order.
     */
    private void showImagePreview(SpannableString span) {
        previewDialog = new Dialog(this, R.style.FullHeightDialog);
        previewDialog.setCanceledOnTouchOutside(true);

        previewLayout = new RelativeLayout(this);

        imageScrollLayout = new MyScrollLayout(this);
        previewLayout.addView(imageScrollLayout);
        imageScrollLayout.setBackgroundColor(Color.BLACK);

        // 保存
        TextView save = new TextView(this);
        save.setText("保存");
        save.setTextColor(Color.WHITE);
        save.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Vertical padding is a third of the horizontal; if 10dp is 30px, the padding is 30px by
        // 10px and the margins from the edges are 60px.
        int paddingLeftRight = DisplayUtil.dpToPx(10);
        int paddingUpDown = paddingLeftRight / 3;
        save.setPadding(paddingLeftRight, paddingUpDown, paddingLeftRight, paddingUpDown);
        save.setBackgroundResource(R.drawable.bg_gray_corner_solid);
        LayoutParams saveLayoutParameter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        saveLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        saveLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        saveLayoutParameter.setMargins(0, 0, 2 * paddingLeftRight, 2 * paddingLeftRight);

        previewLayout.addView(save, saveLayoutParameter);
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the spans from the text currently shown, which renderContent replaces, and
                // relies on span order matching page order to pick the current image.
                SpannableString span1 = (SpannableString) contentView.getText();
                ImageClickSpan[] spans = span1.getSpans(0, span1.length(), ImageClickSpan.class);
                // The file name is the current time in milliseconds, so each save creates a new
                // file.
                ToastUtil.showToast("图片已经保存至：" + saveBitmap((BitmapDrawable) spans[imageScrollLayout.getCurrentScreen()]
                        .getDrawable(), System.currentTimeMillis() + ".png"));
            }
        });

        //返回按钮
        ImageView backImageView = new ImageView(this);
        backImageView.setImageResource(R.drawable.back);

        LayoutParams backLayoutParameter = new LayoutParams(DisplayUtil.dpToPx(30), DisplayUtil.dpToPx(30));
        backLayoutParameter.setMargins(2 * paddingLeftRight, 2 * paddingLeftRight, 0, 0);
        previewLayout.addView(backImageView, backLayoutParameter);
        backImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previewDialog.dismiss();
            }
        });

        // 页码指示
        pageIndicator = new TextView(this);
        pageIndicator.setTextColor(Color.WHITE);
        pageIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        int padding = DisplayUtil.dpToPx(10);
        pageIndicator.setPadding(padding, padding / 3, padding, padding / 3);
        pageIndicator.setBackgroundResource(R.drawable.bg_gray_corner_solid);
        LayoutParams pageIndicatorLayoutParameter = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pageIndicatorLayoutParameter.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        pageIndicatorLayoutParameter.setMargins(2 * padding, 0, 0, 2 * padding);

        previewLayout.addView(pageIndicator, pageIndicatorLayoutParameter);

        // The value passed to onProgress is used as the zero-based screen index; screen 0 of 4
        // shows "1/4".
        imageScrollLayout.setOnScreenChangeListener(new ProgressCallback() {

            @Override
            public void onProgress(int percent) {
                pageIndicator.setText(percent + 1 + "/" + imageScrollLayout.getChildCount());
            }
        });

        // Dismissing calls renderContent, which replaces previewDialog, previewLayout,
        // imageScrollLayout and pageIndicator with new instances.
        previewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                renderContent();
            }
        });

        // One page per image span; tapping a page closes the preview.
        ImageClickSpan[] spans = span.getSpans(0, span.length(), ImageClickSpan.class);
        for (int i = 0; i < spans.length; i++) {
            ImageView view = createSpanView(spans[i]);
            RelativeLayout container = new RelativeLayout(this);
            container.addView(view);
            imageScrollLayout.addView(container);
            container.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    previewDialog.dismiss();
                }
            });
        }

    }

    /**
     * Hides the forum row when the post has no forum; otherwise tapping the row opens
     * PostListActivity for that forum.
     */
    private void bindForumHeader(View header) {
        if (post.forum == null) {
            header.findViewById(R.id.top).setVisibility(View.GONE);
            return;
        }
        TextView from = (TextView) header.findViewById(R.id.from);
        from.setText(post.forum.name);
        ((RelativeLayout) header.findViewById(R.id.top)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostDetailActivity.this, PostListActivity.class);
                intent.putExtra("forum", post.forum);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view, not a comment.
        if (position < 1) {// 点击了headerview
            return;
        }
        CommentModel commentModel = commentAdapter.getComment(position - 1);
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("model", commentModel);
        // Request code 20002 is handled in onActivityResult by removing the comment the detail
        // screen reports.
        startActivityForResult(intent, 20002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20002 comes back from CommentDetailActivity with the objectId of the comment to remove;
        // 20003 comes back from WriteCommentActivity with the new comment.
        if (requestCode == 20002) {
            // from comment detail activity
            if (resultCode == RESULT_OK) {
                String objectId = data.getExtras().getString("objectId");
                commentAdapter.removeComment(objectId);
                commentAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 20003) {
            // from wrtie comment activity
            if (resultCode == RESULT_OK) {
                CommentModel comment = data.getParcelableExtra("comment");
                commentAdapter.addComment(comment);
                // Position 1 is the first row after the header.
                listView.setSelection(1);
                commentAdapter.notifyDataSetChanged();
                // Updates both the input bar badge and the header count; the badge is made visible
                // because setupViews hides it when the count is 0.
                post.replyCount += 1;// 本地增加

                TextView replyCountText = (TextView) commentInput.findViewById(R.id.replyCount);
                replyCountText.setVisibility(View.VISIBLE);
                replyCountText.setText("" + post.replyCount);
                TextView commentCount = (TextView) findViewById(R.id.commentCount);
                commentCount.setText(post.replyCount + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity; the comment entry is found again by id on each click to
        // compare against.
        if (v == backButton) {
            finish();
        } else if (v == deleteButton) {
            // 是否删除
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否删除?");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 点击确认删除.
                    deletePost();
                }
            });
            builder.show();
        } else if (v == saveButton) {
            // When the helper returns true the user is not logged in and gets a prompt, and the
            // favorite toggle is skipped.
            if (LoginChecker.showLoginTipIfNeeded(this, this)) {
                return;
            }
            // Without a saved row a new ForumSaveModel is created; with one, that row is deleted
            // by id. The icon is refreshed after either outcome, success or not.
            if (saveObjectId == null) {// 没收藏
                final AVObject save = new AVObject("ForumSaveModel");
                save.put("modelName", PostModel.class.getSimpleName());
                save.put("saveId", post.objectId);
                save.put("user", AVUser.getCurrentUser());
                save.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            // Storing the new id makes the next tap delete this row.
                            saveObjectId = save.getObjectId();
                        } else {
                            ToastUtil.showToast("收藏失败：" + e.getMessage());
                        }
                        updateSaveIcon();
                    }
                });
            } else {
                // 需要取消收藏
                AVObject o = AVObject.createWithoutData("ForumSaveModel", saveObjectId);
                o.deleteInBackground(new DeleteCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            saveObjectId = null;
                        } else {
                            ToastUtil.showToast("取消收藏失败：" + e.getMessage());
                        }
                        updateSaveIcon();
                    }
                });
            }
        } else if (v == replyButton) {
            // 回复
            // make the list view scroll out of focus.
            listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0));
            // When scrolled past the header, it puts the header back with its top scrollOffset
            // pixels above the list, the position last measured while only the header was visible;
            // otherwise it jumps to the first comment.
            if (listView.getFirstVisiblePosition() > 0) {
                // the list is scrolled down, go back to the top.
                listView.setSelectionFromTop(0, -scrollOffset);
            } else {
                listView.setSelection(1);
            }
        } else if (v == sendButton) {
            // 发送评论
        } else if (v == commentInput.findViewById(R.id.text)) {
            // 评论
            if (LoginChecker.showLoginTipIfNeeded(this, this)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, WriteCommentActivity.class);
            intent.putExtra("post", post);
            // Request code 20003 is matched in onActivityResult to add the returned comment.
            startActivityForResult(intent, 20003);
		} else if (v == orderButton || v == orderIcon) {
			showOrderMenu();
		}
	}

	/**
	 * Small dialog anchored at the top right, 5dp and 40dp from the edges, 100dp by 150dp, holding
	 * the three sort choices.
	 */
	private void showOrderMenu() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setCanceledOnTouchOutside(true);

		View contentView = getLayoutInflater().inflate(R.layout.post_detail_order, null);
		dialog.setContentView(contentView);
		WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
		wl.gravity = Gravity.RIGHT | Gravity.TOP;
		wl.x = DisplayUtil.dpToPx(5);
		wl.y = DisplayUtil.dpToPx(40);
		wl.width = DisplayUtil.dpToPx(100);
		wl.height = DisplayUtil.dpToPx(150);
		dialog.onWindowAttributesChanged(wl);

		final TextView hotView = (TextView) contentView.findViewById(R.id.hot);
		final TextView newOrderView = (TextView) contentView.findViewById(R.id.neworder);
		final TextView defaultView = (TextView) contentView.findViewById(R.id.defaultOrder);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hot maps to 2, newest to 1, and any other view (the default entry) to 0.
				if (v == hotView) {
					orderType = 2;
				} else if (v == newOrderView) {
					orderType = 1;
				} else {
					orderType = 0;
				}
				dialog.dismiss();
				// Clearing lastDate and noMoreComments makes loadComments act as a first load, and
				// the adapter is cleared when the result arrives.
				lastDate = null;
				noMoreComments = false;
				loadComments();
			}
		};
		hotView.setOnClickListener(listener);
		newOrderView.setOnClickListener(listener);
		defaultView.setOnClickListener(listener);

		dialog.show();
	}

    /**
     * Queries this user's ForumSaveModel rows for the post, keeps the first row's id and deletes
     * any extra rows in the background, so at most one row is tracked.
     */
    private void loadSaveState() {
        AVQuery<AVObject> query = new AVQuery<AVObject>("ForumSaveModel");
        query.whereEqualTo("modelName", PostModel.class.getSimpleName());
        query.whereEqualTo("saveId", post.objectId);
        query.whereEqualTo("user", AVUser.getCurrentUser());
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> results, AVException e) {
                if (e == null) {
                    if (results.size() > 0) {
                        saveObjectId = results.get(0).getObjectId();
                        for (int i = 1; i < results.size(); i++) {
                            AVObject needDeleteObject = results.get(i);
                            needDeleteObject.deleteInBackground();
                        }
                    }
                }
                // Runs even on error, leaving the icon as not saved when saveObjectId is still
                // null.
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
     * Clears the poll area; without a local VoteRecord it builds selectable rows and a vote
     * button, with one it shows the total and a percentage bar for each option.
     */
    private void renderVotes() {
        voteLayout.removeAllViews();
        voteLayout.setVisibility(View.VISIBLE);
        VoteRecord record = findVoteRecord(post.objectId);
        if (null == record) {
            // We will vote
            voteLayout.setVisibility(View.VISIBLE);
            // Each row is tagged with its index, which voteClickListener reads as the chosen
            // option.
            for (int i = 0; i < post.votes.size(); i++) {
				View item = getLayoutInflater().inflate(R.layout.vote_item, null);
				LinearLayout.LayoutParams votedLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						DisplayUtil.dpToPx(50));
				voteLayout.addView(item, votedLayoutParams);
                TextView voteContentTextView = (TextView) item.findViewById(R.id.content);
                voteContentTextView.setText(post.votes.get(i).value);
                item.setBackgroundDrawable(DrawableUtil.createSelector(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(getResources().getColor(R.color.light_title_bg_color))));
				item.setOnClickListener(voteClickListener);
                item.setTag(i);
				voteItems.add(item);
            }
            // add a button.
			Button button = new Button(this);
            button.setTextColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            button.setText("投票");
            button.setBackgroundDrawable(DrawableUtil.createResSelector(this, R.drawable.bg_pink_corner, R.drawable.bg_light_pink_corner));
            LinearLayout.LayoutParams voteButtonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50));
			voteButtonLayoutParams.setMargins(DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(10), DisplayUtil.dpToPx(20), DisplayUtil.dpToPx(10));
			voteLayout.addView(button, voteButtonLayoutParams);
            button.setOnClickListener(voteClickListener);
        } else {
            // Read only.
            // We need sum all votes;
            int sum = 0;
            for (int i = 0; i < post.votes.size(); i++) {
                // Each VoteModel.index holds that option's vote count, which is why the vote
                // callback increments it.
                sum += post.votes.get(i).index;
            }
            LinearLayout.LayoutParams totalVoteTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            totalVoteTextLayoutParams.setMargins(DisplayUtil.dpToPx(20), 0, 0, 0);
            TextView textView = new TextView(this);
            textView.setPadding(0, DisplayUtil.dpToPx(10), 0, DisplayUtil.dpToPx(10));
            textView.setTextColor(Color.DKGRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setText("共" + sum + "人参与投票");
            voteLayout.addView(textView, totalVoteTextLayoutParams);
            for (int i = 0; i < post.votes.size(); i++) {
				View item = getLayoutInflater().inflate(R.layout.voted_item, null);
				LinearLayout.LayoutParams votedLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50));
				voteLayout.addView(item, votedLayoutParams);
                TextView voteContentTextView = (TextView) item.findViewById(R.id.content);
                voteContentTextView.setText(post.votes.get(i).value);
				ProgressBar progressBar = (ProgressBar) item.findViewById(R.id.progressBar);
                // Percent is done in integer math and truncated; with votes 1, 1, 1 each bar is
                // 33, so the bars can add up to less than 100. The sum is zero when no one has
                // voted, and then every option shows 0.
                int percent = sum == 0 ? 0 : post.votes.get(i).index * 100 / sum;
                progressBar.setProgress(percent);
                View gou = item.findViewById(R.id.gou);
                // Only the option recorded as this user's vote keeps its check mark visible.
                if (record.index != i) {
                    gou.setVisibility(View.INVISIBLE);
                }
                TextView percentText = ((TextView) item.findViewById(R.id.percent));
                percentText.setText(percent + "%");
            }
        }

    }

    /**
     * Estimates scroll distance as firstVisiblePosition * first child's height - child top; with
     * only the header visible and its top at -120, the result is 120.
     */
    public int getScrollOffset() {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * Returns the first locally stored VoteRecord for the post id, or null when there is none or
     * the query throws SQLException.
     */
    public VoteRecord findVoteRecord(String uuid) {
        VoteRecord shipTypeRecord = null;
        try {
            List<VoteRecord> shipTypeList = OrmUtil.query(VoteRecord.class).where().eq("uuid", uuid).query();
            if (shipTypeList != null && shipTypeList.size() > 0) {
                shipTypeRecord = shipTypeList.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shipTypeRecord;
    }

    /**
     * Download failures leave the body as it was rendered.
     */
    @Override
    public void onError(PicDownloader downloader, Exception exception) {

    }

    /**
     * Re-renders the body after a download only when no image URL in post.content still contains
     * "http"; if any does, the text is left alone.
     */
    @Override
    public void onSuccess(PicDownloader downloader, Object result) {
        List<String> urls = ModelMapper.extractImageUrls(post.content);
        // A null URL list means there is nothing to refresh.
        if (null == urls) {
            return;
        }
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).contains("http")) {
                // url还是http形式的，说明没有转换为内部画index的形式，就不更新textview.
                return;
            }
        }
        // The redraw runs on the UI thread after 100 ms.
        AppContext.runOnUiThreadDelay(new Runnable() {

            @Override
            public void run() {
                renderContent();
            }
        }, 100);
    }

    /**
     * Fills both the author row in the header and the top bar shown while scrolling; anonymous
     * posts get the default icon and "匿名" in both.
     */
    public void bindUserInfo() {
        // 发帖人的别名
        TextView tvTitle = (TextView) this.findViewById(R.id.tvTitle);
        ImageView topIcon = (ImageView) this.findViewById(R.id.topicon);
        if (post.anonymous) {
            // 是匿名
            userIcon.setImageResource(R.drawable.default_user_icon);
            usernameView.setText("匿名");
            topIcon.setImageResource(R.drawable.default_user_icon);
            tvTitle.setText("匿名");
        } else {
            ImageLoader.getInstance().displayImage(UserProfile.getAvatarUrl(post.author), userIcon, ImageHelper.createDisplayOptions());
            usernameView.setText(UserProfile.getNickname(post.author));
            ImageLoader.getInstance().displayImage(UserProfile.getAvatarUrl(post.author), topIcon, ImageHelper.createDisplayOptions());
            tvTitle.setText(UserProfile.getNickname(post.author));
        }
    }

    /**
     * Marks the post with "delete" = 1 on the server rather than removing the object; on success
     * it returns result code 10000 and closes, on failure it shows the error and stays.
     */
    public void deletePost() {
        AVObject o = AVObject.createWithoutData(PostModel.class.getSimpleName(), post.objectId);
        o.put("delete", 1);
        o.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // 删除成功
                    ToastUtil.showToast("删除成功");
                    PostDetailActivity.this.setResult(10000);
                    PostDetailActivity.this.finish();
                } else {
                    // 删除失败
                    ToastUtil.showToast("删除失败：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one page of comments for the current orderType, starting after lastDate and offset
     * by the adapter's current count.
     */
    public void loadComments() {
        // Skips the call while a request is running or after the last page was reached, so the
        // scroll listener can call this on every scroll event.
        if (loadingComments) {
            return;
        }
        if (noMoreComments) {
            return;
        }
        loadingComments = true;
        // The loading indicator is shown only for later pages, not for the first load.
        if (lastDate != null) {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
        ForumRepository.fetchComments(pageSize, commentAdapter.getCount(), orderType, lastDate, post,
                new ForumRepository.ResultCallback<CommentModel>() {
                    @Override
                    public void onResult(List<CommentModel> resultList, AVException exception) {
                        // Paging stops unless a full page arrives: with pageSize 10, 7 results end
                        // paging and 10 keep it going; a null or empty result (including on error)
                        // also ends it.
                        loadingComments = false;
                        findViewById(R.id.loading).setVisibility(View.GONE);
                        noMoreComments = true;
                        if (resultList == null || resultList.size() <= 0) {
                            return;
                        }
                        if (resultList.size() == pageSize) {
                            noMoreComments = false;
                        }
                        // A null lastDate marks a fresh load, first or after a sort change, so the
                        // old rows are dropped before the new ones are added.
                        if (lastDate == null) {
                            commentAdapter.clear();
                        }
                        commentAdapter.addComments(resultList);
                        // The last row's createdAt becomes the cursor for the next page.
                        lastDate = commentAdapter.getComment(commentAdapter.getCount() - 1).createdAt;
                        commentAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * If in the detail page scroll down a little, show a ActionBar.
     */
    private void setupViews() {
        // The delete button is shown only when the current user is the post's author.
        deleteButton.setOnClickListener(this);
        if (CurrentUserChecker.isCurrentUser(post.author)) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        // The favorite state loads in the background; updateSaveIcon runs when the query returns.
        loadSaveState();
        // The poll is drawn only when the post has a vote flag and a non-empty vote list.
        if (post.hasVote && post.votes != null && post.votes.size() > 0) {
            renderVotes();
        } else {
            voteLayout.setVisibility(View.GONE);
        }

        bindUserInfo();
        listView.setOnScrollListener(new OnScrollListener() {// 测出滚动距离
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the end of the list asks for the next page; loadComments's own checks
                // keep repeated events from sending duplicate requests.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadComments();
                }

                // The offset is recorded only while the header is the sole visible row, which
                // keeps getScrollOffset's single-height estimate exact.
                if (firstVisibleItem + visibleItemCount <= 1) {
                    scrollOffset = getScrollOffset();
                }

                int[] location1 = new int[2];
                userIcon.getLocationOnScreen(location1);
                int[] location2 = new int[2];
                edgeImage.getLocationOnScreen(location2);
                // Compares screen Y positions: once the header's user icon is above the edge
                // image, the top bar fades in over 200 ms; otherwise it fades out and is hidden
                // when the animation ends.
                if (location1[1] < location2[1]) {
                    if (topLayout.getVisibility() == View.GONE) {
                        // 已经有一部分在屏幕外面(外面的部分在滑出topLayout的部分)，显示头部顶部的用户信息栏
                        topLayout.setVisibility(View.VISIBLE);
                        // 设置topLayout的动画
                        AlphaAnimation hidingAnimation = new AlphaAnimation(0, 1);
                        hidingAnimation.setDuration(200);// 200ms的动画
                        topLayout.startAnimation(hidingAnimation);
                    }
                } else {
                    // The tag check stops a second fade-out from starting while one is already
                    // running.
                    if (topLayout.getVisibility() == View.VISIBLE && topLayout.getTag() == null) {
                        // 目前处于显示状态 && 还没隐藏topLayout，准备隐藏
                        AlphaAnimation hidingAnimation = new AlphaAnimation(1, 0);
                        hidingAnimation.setDuration(200);// 200ms的动画
                        topLayout.startAnimation(hidingAnimation);
                        topLayout.setTag(animTag);
                        hidingAnimation.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hiding and clearing the tag at the end let the next fade-in or
                                // fade-out start.
                                topLayout.setVisibility(View.GONE);// 隐藏
                                topLayout.setTag(null);// 清除标记
                            }
                        });
                    }
                }
            }
        });

        TextView dateTextView = (TextView) findViewById(R.id.date);
        TextView commentCount = (TextView) findViewById(R.id.commentCount);
        dateTextView.setText(PostAdapter.formatTime(post.lastUpdateTime));
        commentCount.setText(post.replyCount + "");

        TextView replyCountText = (TextView) commentInput.findViewById(R.id.replyCount);
        // The badge on the input bar is hidden when there are no replies.
        if (post.replyCount == 0) {
            replyCountText.setVisibility(View.GONE);
        } else {
            replyCountText.setVisibility(View.VISIBLE);
            replyCountText.setText("" + post.replyCount);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The comment input handles the key first, then the default handling runs.
        commentInput.handleBackKey(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

}
