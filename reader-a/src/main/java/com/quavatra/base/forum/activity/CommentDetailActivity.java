/*
 * Shows one comment as a list header with its replies paged beneath it, lets the user reply to
 * that comment or to any reply, and lets the comment's author delete it. onCreate reads the
 * parcelable "model" extra into comment, which initViews, the click handlers and loadComments all
 * read, so it must be set before initViews runs. Replies load a page of pageSize at a time, keyed
 * by lastId, which is the timestamp of the last reply loaded; loading and noMore stop fetches from
 * overlapping or repeating. The reply target travels as the input editor's tag: onItemClick sets
 * it and the send branch of onClick reads it.
 */
package com.quavatra.base.forum.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.quavatra.base.R;
import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.common.RequestCallback;
import com.quavatra.base.answer.LoginChecker;
import com.quavatra.base.forum.adapter.CommentDetailAdapter;
import com.quavatra.base.forum.adapter.PostAdapter;
import com.quavatra.base.forum.model.CommentModel;
import com.quavatra.base.forum.remote.ForumRepository;
import com.quavatra.base.forum.remote.ModelMapper;
import com.quavatra.base.forum.view.EmojiEditText;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.PicDownloader;
import com.quavatra.base.util.ToastUtil;
import com.quavatra.picture.CurrentUserChecker;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentDetailActivity extends BaseSwipeBackActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoginCallback, RequestCallback {

	private TextView titleView;
	private ImageView backView;

	private ListView listView;
	private View headerView;
	private CommentModel comment;
	private CommentDetailAdapter adapter;
	private EmojiEditText inputEdit;
	private TextView sendView;
	private TextView contentView;
	private TextView commentCountView;

	private boolean loading = false;
	private boolean noMore = false;
	private long lastId = 0;
	private int pageSize = 10;

	/**
	 * An anonymous author gets the default icon and an empty name; otherwise the avatar loads
	 * asynchronously through ImageLoader and the nickname is shown.
	 */
	public static void bindUser(ImageView iconView, TextView nameView,
			boolean anonymous, AVUser author) {
		String name = "";
		if (!anonymous) {
			ImageLoader.getInstance().displayImage(
					UserProfile.getAvatarUrl(author), iconView,
					ImageHelper.createDisplayOptions());
			name = UserProfile.getNickname(author);
		} else {
			iconView.setImageResource(R.drawable.default_user_icon);
		}
		nameView.setText(name);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		backView = (ImageView) findViewById(R.id.imgBack);

		listView = (ListView) findViewById(R.id.listView);
		inputEdit = (EmojiEditText) findViewById(R.id.edittext);
		inputEdit.setIsComment(true);
		sendView = (TextView) inputEdit.findViewById(R.id.send);

		headerView = getLayoutInflater().inflate(R.layout.comment_detail_adapter, null);
		headerView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
		ImageView iconView = (ImageView) headerView.findViewById(R.id.icon);
		TextView nameView = (TextView) headerView.findViewById(R.id.name);
		boolean anonymous = false;
		// The header is anonymous only when the comment's author also wrote the post and the post
		// is anonymous; a null author is shown as not anonymous and is passed on to bindUser.
		if (comment.author != null
				&& comment.author.getObjectId().equals(
						comment.post.author.getObjectId())) {
			anonymous = comment.post.anonymous;
		} 
		bindUser(iconView, nameView, anonymous, comment.author);
		
		// Before API 19, ListView throws if addHeaderView is called after setAdapter, so the
		// header goes in first.
		listView.addHeaderView(headerView);

		// The header takes list position 0, so adapter rows sit one position later; onItemClick
		// subtracts 1 to match.
		listView.setAdapter(adapter = new CommentDetailAdapter());
		refreshCommentText();

		TextView dateView = (TextView) headerView.findViewById(R.id.date);
		dateView.setText(PostAdapter.formatTime(comment.timestamp));
		contentView = (TextView) headerView.findViewById(R.id.text);
		contentView.setVisibility(View.VISIBLE);
		if (comment.likeCount == 0) {
			contentView.setText("");
		} else {
			contentView.setText("");
			// Replies are fetched here only when likeCount is nonzero; the scroll handler also
			// calls loadComments when the last row is in view.
			loadComments();
		}
		commentCountView = (TextView) headerView
				.findViewById(R.id.commentCount);
		// Only the comment's own author gets a clickable commentCountView, and clicking it opens
		// the delete dialog in onClick.
		if (CurrentUserChecker.isCurrentUser(comment.author)) {
			commentCountView.setText("");
			commentCountView.setOnClickListener(this);
		} else {
			commentCountView.setText("");
		}
	}

	/**
	 * Renders the quote with its inline images and passes this activity, which implements
	 * RequestCallback; onSuccess calls this method again to redraw the text.
	 */
	private void refreshCommentText() {
		TextView commentView = (TextView) headerView.findViewById(R.id.comment);
		PictureHelper.setTextWithImages(commentView, comment.quote, true, this);
	}

	private void bindListeners() {
		backView.setOnClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		sendView.setOnClickListener(this);
	}

	private void refreshTitle() {
		titleView.setText(comment.likeCount + "");
	}

	/**
	 * Builds a reference to the existing record from the class name and the id held in
	 * comment.content without fetching it, then saves delete=1. On success it returns that id as
	 * the "objectId" extra with RESULT_OK and finishes; on failure it shows the message and stays
	 * open.
	 */
	public void deleteComment() {
		AVObject appUpdate = AVObject.createWithoutData(CommentModel.class.getSimpleName(), comment.content);
		appUpdate.put("delete", 1);
		appUpdate.saveInBackground(new SaveCallback() {
			
			@Override
			public void done(AVException exception) {
				if (exception == null) {			
					ToastUtil.showToast("");
					Intent data = new Intent();
					data.putExtra("objectId", comment.content);

					setResult(RESULT_OK, data);
					finish();
				}else {
					ToastUtil.showToast("" + exception.getMessage());
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		} else if (v == commentCountView) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否删除评论?");
			builder.setNegativeButton("", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});

			builder.setPositiveButton("",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							CommentDetailActivity.this.deleteComment();
						}
					});
			builder.show();

		} else if (v == sendView) {
			// When showLoginTipIfNeeded returns true, the send is dropped; this activity is also
			// passed in as the LoginCallback.
			if(LoginChecker.showLoginTipIfNeeded(this, this)){
				return;
			}
			final CommentModel reply = new CommentModel();
			// Replies go to the header comment unless onItemClick stored another CommentModel as
			// the editor's tag. The tag is not cleared after a send, so the target stays the same
			// until another row is tapped.
			CommentModel mayBeReplied = comment;
			if(inputEdit.getTag() != null){
				mayBeReplied = (CommentModel) inputEdit.getTag();
			}
			 
			String username = UserProfile.getNickname(mayBeReplied.author);
			reply.hidden = false;
			// The stored text is the prefix, the target's nickname, a colon, then the trimmed
			// input.
			reply.quote = "" + username + ":"  +inputEdit.getText().toString().trim();
			reply.author = AVUser.getCurrentUser();
			// Same rule as the header: a reply by the post's author to an anonymous post is
			// hidden.
			if(reply.author.getObjectId().equals(comment.post.author.getObjectId()) && comment.post.anonymous){
				reply.hidden = true;
			}
			reply.replyTo = mayBeReplied.author;
			reply.timestamp = System.currentTimeMillis();
			// The class name and the parent's id from comment.content go into these two fields;
			// deleteComment uses the same id.
			reply.imageUrl = "CommentModel";
			reply.thumbnailUrl = comment.content;
			reply.post = comment.post;
			ForumRepository.saveComment(reply, new SaveCallback() {
				
				@Override
				public void done(AVException exception) {
					if (exception == null) {
						ToastUtil.showToast("");
						// A saved reply is appended locally instead of refetched; a failed save
						// shows nothing and leaves the input as it is.
						adapter.addComment(reply);
						adapter.notifyDataSetChanged();
						contentView.setText("");
						// The editor is closed first, then its text is cleared.
						inputEdit.handleBackKey(KeyEvent.KEYCODE_BACK, null);
						inputEdit.setText("");
					}
					
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must hold a "model" parcelable; initViews dereferences comment and
		// comment.post without null checks.
		comment = (CommentModel) getIntent().getExtras().getParcelable("model");
		setContentView(R.layout.activity_comment_detail);
		initViews();
		bindListeners();
		refreshTitle();
	}

	@Override
	public void onError(PicDownloader downloader, Exception e) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CommentModel mayBeReplied = null;
		// Position 0 is the header; tapping the first reply gives position 1, which maps to
		// getComment(0).
		if(position == 0){
			mayBeReplied = comment;
		}else{
			mayBeReplied = adapter.getComment(position - 1);
		}
		String username = UserProfile.getNickname(mayBeReplied.author);
		inputEdit.setTag(mayBeReplied);
		inputEdit.showEditor();
		inputEdit.getEditText().setHint("" + username);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last row is visible, e.g. first 5 + visible 6 >= total 11. It may fire
		// many times, and loadComments ignores calls while a fetch is running or after the last
		// page.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadComments();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onSuccess(PicDownloader downloader, Object result) {
		// Re-render the text only once no image url is remote any more
		List<String> urls = ModelMapper.extractImageUrls(comment.quote);
		// A null url list skips the redraw entirely. runOnUiThread is used because the download
		// callback's thread is not known here.
		if(urls != null){
			for (int i = 0; i < urls.size(); i++) {
				if(urls.get(i).contains("http")){
					return;
				}
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					refreshCommentText();
				}
			});
		}
	}

	/**
	 * noMore is set before the result is checked and cleared only for a full page. With pageSize
	 * 10, 10 results allow another fetch, 7 stop paging, and a null or empty result (including any
	 * error, since e is ignored) also stops it. The first page (lastId 0) clears the adapter, and
	 * lastId then becomes the last row's timestamp.
	 */
	public void loadComments() {
		if (loading)
			return;
		if (noMore)
			return;
		loading = true;
		// The footer spinner shows only for later pages, but every response hides it.
		if (lastId > 0)
			findViewById(R.id.loading).setVisibility(View.VISIBLE);

		ForumRepository.fetchCommentReplies(pageSize, lastId, comment,
				new ForumRepository.ResultCallback<CommentModel>() {
					@Override
					public void onResult(List<CommentModel> objects,
							AVException e) {
						loading = false;
						findViewById(R.id.loading).setVisibility(View.GONE);
						noMore = true;
						if (objects != null && objects.size() > 0) {
							if (objects.size() == pageSize)
								noMore = false;
							if (lastId == 0) {
								adapter.clear();
							}
							adapter.addComments(objects);
							lastId = adapter
									.getComment(adapter.getCount() - 1).timestamp;
							adapter.notifyDataSetChanged();
						}
					}
				});
	}
}
