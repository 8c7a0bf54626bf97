/*
 * Lists the answers to one question under a header. The header shows the question, its counts, its
 * author, and invite and answer buttons. Answers load one page of pageSize at a time through
 * QaRepository. Pull-to-refresh, a successful return from the answer writer and scrolling to the
 * bottom all go through loadAnswers. The loading and endReached flags gate that method, and
 * requestSeq guards it against stale replies. Tapping a row opens AnswerDetailActivity with the
 * answer and the question.
 */
package com.quavatra.base.answer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.answer.adapter.AnswerListAdapter;
import com.quavatra.base.answer.api.QaRepository;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.common.LoginCallback;
import com.quavatra.base.share.SharePopup;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.DrawableUtil;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AnswerListActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoginCallback {
	private ListView listView;
	private ImageView backButton;
	private View emptyView;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * page is the next page index to request, starting at 0.
	 */
	private int pageSize = 10, page = 0;
	/**
	 * loading blocks overlapping requests; endReached stops requests after a short or empty page.
	 */
	private boolean endReached = false, loading = false;
	/**
	 * Incremented on each request; a reply whose number no longer matches is dropped.
	 */
	private int requestSeq = 0;
	private RelativeLayout inviteLayout, answerLayout;
	
	public BaseModel question;
	
	private View headerView;
	private AnswerListAdapter adapter;
	
	
	/**
	 * The header is built from question, so onCreate must read the question first. It is inflated
	 * without a parent and later added to the list.
	 */
	private void initHeader() {
		headerView = getLayoutInflater().inflate(R.layout.answer_list_header, null);
		TextView contentText = (TextView)headerView.findViewById(R.id.content);
		TextView viewCountText = (TextView)headerView.findViewById(R.id.viewcount);
		TextView replyText = (TextView)headerView.findViewById(R.id.reply);
		
		TextView inviteText = (TextView) headerView.findViewById(R.id.invite);
		TextView answerText = (TextView) headerView.findViewById(R.id.answerher);
		
		inviteLayout = (RelativeLayout) headerView.findViewById(R.id.inviteLayout);
		answerLayout = (RelativeLayout) headerView.findViewById(R.id.answerLayout);
		
		Drawable drawable= getResources().getDrawable(R.drawable.discuss_yaoqing);
		drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
		inviteText.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
		inviteText.setCompoundDrawables(drawable, null, null, null);
		
		drawable= getResources().getDrawable(R.drawable.discuss_huida);
		drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
		answerText.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
		answerText.setCompoundDrawables(drawable, null, null, null);
		
		inviteLayout.setBackgroundDrawable(DrawableUtil.createStateDrawable(new ColorDrawable(
				Color.WHITE), new ColorDrawable(0xffE0E0E0)));
		answerLayout.setBackgroundDrawable(DrawableUtil.createStateDrawable(new ColorDrawable(
				Color.WHITE), new ColorDrawable(0xffE0E0E0)));
		
		inviteLayout.setOnClickListener(this);
		answerLayout.setOnClickListener(this);
		
		PictureHelper.setTextWithImages(contentText, question.content, true, null);
		// The view count comes from question.score and the reply count from question.sort.
		viewCountText.setText(question.score + "人看过");
		replyText.setText(question.sort + "人回复");
		
		ImageView userIcon = (ImageView) headerView.findViewById(R.id.user_icon);
		TextView usernameText = (TextView) headerView.findViewById(R.id.username);
		ImageLoader.getInstance().displayImage(
				UserProfile.getAvatarUrl(question.user), userIcon,
				ImageHelper.createDisplayOptions());
		usernameText.setText(UserProfile.getNickname(question.user));
	}
	
	/**
	 * Clearing loading lets a refresh start even while an older request is pending. That request's
	 * later reply is then discarded by the requestSeq check.
	 */
	public void reload() {
		page = 0;
		endReached = false;
		loading = false;
		loadAnswers();
	}
	
	public void showEmpty() {
		// The placeholder appears only when the adapter holds nothing, so an empty later page
		// keeps the current rows.
		if(adapter.getCount() == 0) {
			// The placeholder is sized to the screen width less 40 dp at a 268:680 ratio. E.g. at
			// density 3, a width of 1080 px gives (1080-120)*268/680 = 378 px.
			emptyView.getLayoutParams().height = (GlobalConfig.screenWidth-DisplayUtil.dpToPx(40))*268/680;
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	public void loadAnswers() {
		if(loading || endReached)
			return;
		
		loading = true;
		final int seq = ++requestSeq;
		// The footer spinner is shown only for later pages; the first page relies on the refresh
		// indicator.
		if(page > 0) {
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
		}
		
		QaRepository.loadAnswers(question.title, pageSize, page, false, new QaRepository.ListCallback() {

			@Override
			public void onResult(List<BaseModel> result) {
				// A reply from an earlier request, made stale by a reload, is dropped here.
				if(seq != requestSeq)
					return;
				refreshLayout.setRefreshing(false);
				loading = false;
				findViewById(R.id.loading).setVisibility(View.GONE);
				page ++;
				// endReached stays true unless a full page came back. For example, 10 items on
				// page 0 leave it false with page 1 next, while 4 items end paging.
				endReached = true;
                if(result != null && result.size() > 0) {
                    if(result.size() == pageSize)
                        endReached = false;

                    // page is 1 only after the first page's reply, so a reload replaces the old
                    // rows instead of appending to them.
                    if(page == 1)
                        adapter.clear();
                    emptyView.setVisibility(View.GONE);
                    adapter.addItems(result);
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
		// 30002 is the request code used to start WriteAnswerActivity. A successful write reloads
		// from page 0 with the spinner shown.
		if(requestCode == 30002 && resultCode == RESULT_OK) {
			refreshLayout.setRefreshing(true);
			reload();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == backButton) {
			finish();
		} else if(v == inviteLayout) {
			// These platform codes are handed to SharePopup. The share text joins the invite
			// prompt, the question text and a closing line.
			int[] platforms = new int[] {
					1, 2, 3, 4
			};
			String title = "邀请你回答问题：";
			String content = title + question.content + "\r\n快来回答她吧";
			String icon = "http://shp.qpic.cn/ma_icon/0/icon_52505663_1502703659/96";
			String shareUrl = "http://dwz.cn/6pD46B";
			String shareTitle = "我正在使用月经期安全期助理";
			SharePopup.showShareDialogFromView(listView, platforms, shareUrl, shareTitle, content, icon, null);
		} else if((v == answerLayout || v == emptyView) && !LoginChecker.showLoginTipIfNeeded(this, this)) {
			Intent intent = new Intent(this, WriteAnswerActivity.class);
			intent.putExtra("question", question);
			startActivityForResult(intent, 30002);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		question = getIntent().getExtras().getParcelable("question");
		QaRepository.addQuestionViewer(question.title);
		// The header is inflated before setContentView, which works because getLayoutInflater does
		// not need the content view.
		initHeader();
		
		setContentView(R.layout.activity_question_list);
		emptyView = findViewById(R.id.empty_bg);
		backButton = (ImageView)findViewById(R.id.imgBack);
		listView = (ListView) findViewById(R.id.list);
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);
		adapter = new AnswerListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
		backButton.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		// The layout's ask button is hidden on this screen.
		findViewById(R.id.tvAsk).setVisibility(View.GONE);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeColors(getResources().getColor(R.color.title_bg_color));
		refreshLayout.setOnRefreshListener(this);
		// The first load shows the refresh indicator, and each reply turns it off.
		refreshLayout.setRefreshing(true);
		loadAnswers();
	}
	
	
	@Override
	public void onRefresh() {
		reload();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This fires whenever the last item is visible, including the lone header when the list is
		// empty. The guards in loadAnswers keep it from sending duplicate requests.
		if(firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadAnswers();
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position 0 is the question header
		if(position == 0)
			return;
		
		Intent intent = new Intent(this, AnswerDetailActivity.class);
		// The header shifts list positions by one, so position - 1 is the adapter index.
		intent.putExtra("answer", adapter.getBaseModel(position - 1));
		intent.putExtra("question", question);
		startActivity(intent);
	}
}
