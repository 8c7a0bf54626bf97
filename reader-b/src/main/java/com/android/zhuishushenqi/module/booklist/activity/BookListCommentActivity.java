/*
 * Shows a paged list of comments for one book list and lets the user post a comment or a reply.
 * params comes from the intent in addTitleView and is read by initViews and onClick, so it is null
 * until addTitleView has run. initViews wires up the list, a keyboard listener and a popup menu
 * with reply and report items, then requests the first page. The presenter answers through
 * onCommentLoaded for pages, onBookListLoaded for post results and onListEvent for error codes.
 * The reply target lives in replyToId: replyTo sets it, each posted body carries it, and
 * resetInput clears it. The static helpers take the activity as an argument and act on its fields.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.booklist.adapter.BookListCommentAdapter;
import com.android.zhuishushenqi.module.booklist.callback.BookListCommentCallback;
import com.android.zhuishushenqi.module.booklist.data.BookListParams;
import com.android.zhuishushenqi.module.booklist.injection.BookListCommentPresenter;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListResultRoot;
import com.sollalix.zhuishushenqi.ui.ChoiceDialogBuilder;
import com.sollalix.zhuishushenqi.ui.refreshlist.LoadMoreListener;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.KeyboardVisibilityListener;

import java.util.ArrayList;

/**
 * 书单评论页
 */
public class BookListCommentActivity extends BaseActivity<BookListCommentPresenter>
		implements View.OnClickListener, BookListCommentCallback,
		KeyboardVisibilityListener.Listener {

	/**
	 * Created in initViews and used to show and hide the keyboard for mSendContent.
	 */
	InputMethodManager inputMethodManager;
	private KeyboardVisibilityListener keyboardHelper;
	/**
	 * Set only by the keyboard callbacks below.
	 */
	boolean keyboardVisible;

	@BindView(R.id.my_book_list)
	PullLoadMoreRecyclerView mCommentList;
	@BindView(R.id.my_book_list_empty)
	ImageView mCommentEmpty;
	@BindView(R.id.pb_loading)
	ProgressBar mPbLoading;

	@BindView(R.id.send_content)
	EditText mSendContent;
	@BindView(R.id.commit)
	TextView mCommit;

	BookListCommentAdapter commentAdapter;
	private LoadMoreListener pullLoadListener = new CommentPullLoadListener(this);

	// 弹出更多操作PopupWindow
	View replyItem;
	View reportItem;
	PopupWindow moreMenu;

	/**
	 * Sets pageIndex to 0 regardless of the index passed, and returns 0.
	 */
	static int resetPageIndex(BookListCommentActivity activity, int index) {
		activity.pageIndex = 0;
		return 0;
	}

	@Override
	protected final void injectComponent() {
		getActComponent().inject(this);
	}

	@Override
	protected final void addTitleView(ToolBarHelper toolBarHelper) {
		params = BookListParams.from(getIntent());
		toolBarHelper.setTitle(params.bookListTitle);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_book_list_comment;
	}

	@Override
	protected final void initViews() {
		int color = getResources().getColor(R.color.bg_white);
		StatusBarCompat.setStatusBarColor(this, color);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		keyboardHelper = new KeyboardVisibilityListener(mSendContent);
		keyboardHelper.addListener(this);

		commentAdapter = new BookListCommentAdapter(this, new ArrayList<>());
		mCommentList.setLinearLayout(commentAdapter);
		mCommentList.setPullLoadMoreListener(pullLoadListener);
		mCommentList.getRecyclerView().addOnScrollListener(scrollListener);
		commentAdapter.setCommentListener(commentItemClickListener);

		mCommit.setOnClickListener(this);

		View inflate = LayoutInflater.from(this).inflate(R.layout.book_list_comment_more_popupwindow, null);
		// The last argument makes the popup focusable, so key events reach its content view, where
		// CommentMenuKeyListener is attached.
		moreMenu = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		replyItem = inflate.findViewById(R.id.text_item0);
		reportItem = inflate.findViewById(R.id.text_item1);

		moreMenu.setTouchable(true);
		moreMenu.setOutsideTouchable(true);
		// On older Android versions, a touch outside the popup dismisses it only when a background
		// is set; this one is a transparent color.
		moreMenu.setBackgroundDrawable(new ColorDrawable(0));
		moreMenu.getContentView().setOnKeyListener(new CommentMenuKeyListener(this));

		// The loading state and first request happen only when a presenter exists; otherwise every
		// view keeps its layout visibility.
		if (progressHelper != null) {
			showState(3);
			progressHelper.loadComments(params.bookListId, false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.commit:
				// replyToId is empty unless replyTo set it. It goes into the body as the reply
				// target.
				String to = replyToId;
				String content = mSendContent.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ActivityStackManager.showToast(this, "发送内容不能为空");
					return;
				}

				// The limit counts UTF-16 chars after trimming: 140 passes, 141 shows the toast
				// and sends nothing.
				if (content.length() > 140) {// 最多发布140字评论
					ActivityStackManager.showToast(this, "评论内容不能超过140字");
					return;
				}

				BookListCommentBody body = new BookListCommentBody(params.bookListId, content, to);
				if (progressHelper != null) progressHelper.postComment(body);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onKeyboardShown() {
		keyboardVisible = true;
	}

	@Override
	public final void onKeyboardHidden() {
		keyboardVisible = false;
	}

	@Override
	public final void onCommentLoaded(BookListCommentModel model) {
		if (model != null && model.getData() != null && model.getData().size() > 0) {
			showState(1);
			mCommentList.finishLoad();
			mCommentList.addData(model.getData());
			// A full page of 20 or more keeps load-more on. For example, 20 comments allows
			// another request, while 7 stops further loading.
			mCommentList.setHasMore(model.getData().size() >= 20);
		} else {
			// An empty page shows the empty view only when no earlier pages are on screen.
			mCommentList.finishLoad();
			if (mCommentList.getVisibility() != View.VISIBLE) {
				showState(2);
			}
		}
	}

	@Override
	public final void onBookListLoaded(BookListResultRoot body) {
		// A null result shows no toast and changes nothing.
		if (body != null) {
			String message = null;
			if (body.isOk()) {
				// The first successful post on an empty screen swaps the empty image for the list.
				if (mCommentEmpty.getVisibility() == View.VISIBLE) {
					showState(1);
				}

				resetInput();

				// new Handler() binds to the calling thread's looper, so ReplyPostedRunnable runs
				// on that thread 200 ms after the input is reset.
				new Handler().postDelayed(new ReplyPostedRunnable(this), 200L);

				message = "发送成功";
			} else {
				// On failure, the toast shows the response's code string.
				message = body.getCode();
			}

			ActivityStackManager.showToast(this, message);
		}
	}

	final void resetInput() {
		mSendContent.setHint("添加评论...");
		mSendContent.setText("");
		// Clearing the target means the next post carries an empty reply target until replyTo sets
		// one.
		replyToId = "";
		// 回复后收起键盘
		AdvertHelper.hideKeyboard(this, mSendContent, inputMethodManager);
	}

	@Override
	public final void onListEvent(int what, String msg) {
		switch (what) {
			// Code 0 shows the empty state. Code 1 undoes the page count and turns load-more off.
			// Code 2 only shows msg as a toast.
			case 0:
				showState(2);
				break;
			case 1:
				pageIndex--;// 恢复页数
				if (mCommentList != null) mCommentList.setHasMore(false);
				break;
			case 2:
				ActivityStackManager.showToast(this, msg);
				break;
			default:
				break;
		}
	}

	// 0、2: 无数据, 1: 显示列表, 3: 加载中
	private void showState(int state) {
		// States 0 and 2 look the same. State 3 hides both the list and the empty image while the
		// spinner shows.
		switch (state) {
			case 0:
			case 2:
				mCommentList.setVisibility(View.GONE);
				mCommentEmpty.setVisibility(View.VISIBLE);
				mPbLoading.setVisibility(View.GONE);
				break;
			case 1:
				mCommentList.setVisibility(View.VISIBLE);
				mCommentEmpty.setVisibility(View.GONE);
				mPbLoading.setVisibility(View.GONE);
				break;
			case 3:
				mPbLoading.setVisibility(View.VISIBLE);
				mCommentEmpty.setVisibility(View.GONE);
				mCommentList.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	static void showMoreMenu(BookListCommentActivity activity, View anchor, String targetId, String nickname) {
		if (activity.moreMenu != null) {
			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
			// Dims the whole activity window to 70% alpha while the menu is open.
			attributes.alpha = 0.7F;
			activity.getWindow().setAttributes(attributes);
			activity.moreMenu.setAnimationStyle(R.style.home_menu_anim);
			// The menu sits right of the anchor by the screen width minus 100dp and 50dp above it.
			// For example, on a 1080px-wide screen at 3x density, the offsets are 780px and
			// -150px.
			activity.moreMenu.showAsDropDown(anchor,
					AdvertHelper.getScreenWidth(activity) - AdvertHelper.dp2px(activity, 100.0F),
					AdvertHelper.dp2px(activity, -50.0F));
			// The listeners are rebuilt on every show, so reply and report act on the comment
			// whose menu was opened last.
			activity.moreMenu.setOnDismissListener(new MenuDismissListener(activity));
			activity.replyItem.setOnClickListener(new MenuReplyClickListener(activity, targetId, nickname));
			activity.reportItem.setOnClickListener(new MenuReportClickListener(activity, targetId));
		}
	}

	static void replyTo(BookListCommentActivity activity, String targetId, String nickname) {
		activity.mSendContent.requestFocus();
		AdvertHelper.showKeyboard(activity, activity.mSendContent, activity.inputMethodManager);
		// Focus and the keyboard always come first. The target, hint and text change only for a
		// non-empty id different from the current one, so replying to the same comment again keeps
		// the typed text.
		if (!TextUtils.isEmpty(targetId) && !activity.replyToId.equals(targetId)) {
			activity.replyToId = targetId;
			activity.mSendContent.setHint("回复" + nickname + ":");
			activity.mSendContent.setText("");
		}
	}

	static void showReportDialog(BookListCommentActivity activity, String targetId) {
		String[] reasons = activity.getResources().getStringArray(R.array.post_detail_report);
		new ChoiceDialogBuilder(activity, "举报", reasons, -1,
				new ReportItemClickListener(activity, targetId)).create().show();
	}

	BookListParams params;

	/**
	 * Decremented in onListEvent code 1 and zeroed by resetPageIndex.
	 */
	int pageIndex;
	int totalCount;

	// 回复对象
	String replyToId = "";

	/**
	 * Created at field initialization with this activity and handed to the adapter in initViews.
	 */
	private BookListCommentAdapter.CommentActionListener commentItemClickListener =
			new CommentReplyClickListener(this);

	/**
	 * Attached to the inner RecyclerView in initViews.
	 */
	private RecyclerView.OnScrollListener scrollListener = new CommentScrollListener(this);

}
