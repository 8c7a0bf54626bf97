/*
 * Shows one answer under its question: the question text, the answer text with inline images, the
 * author's avatar and nickname, and a like control. onCreate reads both models from the intent,
 * records a view, builds the layout and then restores the like state from PrefCache. Clicking like
 * sends the like and disables the control at once.
 */
package com.quavatra.base.answer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.answer.api.QaRepository;
import com.quavatra.base.answer.cache.PrefCache;
import com.quavatra.base.answer.model.BaseModel;
import com.quavatra.base.swipeactivity.BaseSwipeBackActivity;
import com.quavatra.base.util.DisplayUtil;
import com.quavatra.base.util.DrawableUtil;
import com.quavatra.picture.ImageHelper;
import com.quavatra.picture.PictureHelper;
import com.quavatra.picture.UserProfile;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AnswerDetailActivity extends BaseSwipeBackActivity implements
		View.OnClickListener {
	/**
	 * Both are required parcelable extras. title serves as the key for viewer counts, likes and
	 * the cached like flag.
	 */
	private BaseModel answer, question;
	private ImageView backButton;
	private TextView likeText, titleText, contentText, usernameText;
	private ImageView userIcon;
	private RelativeLayout likeLayout, answerLayout;
	
	/**
	 * Reads answer.user, so it must run after answer is loaded and the views are found.
	 */
	public void loadUserInfo() {
		ImageLoader.getInstance().displayImage(
				UserProfile.getAvatarUrl(answer.user), userIcon,
				ImageHelper.createDisplayOptions());
		usernameText.setText(UserProfile.getNickname(answer.user));
	}
	
	/**
	 * true enables clicks and shows the normal icon with a prompt to like. false blocks further
	 * clicks and shows the clicked icon with an already-liked caption.
	 */
	public void updateLikeState(boolean canLike) {
		likeLayout.setClickable(canLike);
		if(canLike) {
			Drawable drawable= getResources().getDrawable(R.drawable.discuss_zan_normal);
			// setCompoundDrawables uses the drawable's own bounds, so each icon is first sized to
			// 25 dp square.
			drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
			likeText.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
			likeText.setCompoundDrawables(drawable, null, null, null);
			likeText.setText("赞一个");
		} else {
			Drawable drawable= getResources().getDrawable(R.drawable.discuss_zan_click);
			drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
			likeText.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
			likeText.setCompoundDrawables(drawable, null, null, null);
			likeText.setText("已赞过");
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == backButton) {
			onBackPressed();
		} else if(v == likeLayout) {
			// The control is disabled right after sending, without waiting for a reply.
			QaRepository.likeAnswer(answer.title);
			updateLikeState(false);
		} else if(v == answerLayout) {
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() returns null when the intent carries no extras, so the screen depends on
		// both extras being present.
		answer = getIntent().getExtras().getParcelable("answer");
		question = getIntent().getExtras().getParcelable("question");
		// The view is recorded before the layout is set.
		QaRepository.addAnswerViewer(answer.title);
		setContentView(R.layout.activity_answer_detail);
		backButton = (ImageView)findViewById(R.id.imgBack);
		backButton.setOnClickListener(this);
		
		userIcon = (ImageView) findViewById(R.id.user_icon);
		usernameText = (TextView) findViewById(R.id.username);
		
		likeLayout = (RelativeLayout) findViewById(R.id.likeLayout);
		answerLayout = (RelativeLayout) findViewById(R.id.answerLayout);
		
		// Both rows get a state background built from white and light gray (0xffE0E0E0).
		likeLayout.setBackgroundDrawable(DrawableUtil.createStateDrawable(new ColorDrawable(
				Color.WHITE), new ColorDrawable(0xffE0E0E0)));
		answerLayout.setBackgroundDrawable(DrawableUtil.createStateDrawable(new ColorDrawable(
				Color.WHITE), new ColorDrawable(0xffE0E0E0)));
		
		// The reply row is hidden on this screen.
		answerLayout.setVisibility(View.GONE);
		
		likeLayout.setOnClickListener(this);
		answerLayout.setOnClickListener(this);
		
		
		likeText = (TextView) findViewById(R.id.like);
		TextView answerText = (TextView) findViewById(R.id.answerher);
		Drawable drawable= getResources().getDrawable(R.drawable.discuss_zan_normal);
		drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
		likeText.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
		likeText.setCompoundDrawables(drawable, null, null, null);
		
		drawable= getResources().getDrawable(R.drawable.discuss_gegntie);
		drawable.setBounds(0, 0, DisplayUtil.dpToPx(25), DisplayUtil.dpToPx(25));
		answerText.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
		answerText.setCompoundDrawables(drawable, null, null, null);
		
		titleText = (TextView)findViewById(R.id.title_question);
		// The question and the answer are both rendered with inline images.
		PictureHelper.setTextWithImages(titleText, question.content, true, null);
		contentText = (TextView)findViewById(R.id.content);
		PictureHelper.setTextWithImages(contentText, answer.content, true, null);
		
		loadUserInfo();
		
		
		// A non-empty cached value under "answer_like_" plus the title marks this answer as
		// already liked, so the control opens disabled.
		if(!TextUtils.isEmpty(PrefCache.getValue("answer_like_" + answer.title))) {
			updateLikeState(false);
		}
	}
	
}
