/*
 * Binds chapter comment rows into the five views listed by createViewIds: avatar, author name,
 * content, time and praise count. Each bind sets the avatar from the profile URL or a default
 * image, fills the text fields, and styles the praise count by login and praised state. A fresh
 * ChapterCommentPraiseListener is attached per bind; it reads bookId, context and activity from
 * this adapter to send the praise and update the row.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.util.UserManager;

public final class ChapterCommentAdapter
        extends ObjectArrayAdapter {

    /**
     * Taken from the inflater; loads drawables in bindView and backs the login toast in the praise
     * listener.
     */
    Context context;
    String bookId;
    /**
     * Praise callbacks use this activity to post results to the UI thread and show toasts.
     */
    Activity activity;

    @Override
    protected final void bindView(int i, Object o) {
        String str1;
        ChapterCommentBean.ChapterInfo.CommentBean comment = (ChapterCommentBean.ChapterInfo.CommentBean) o;
        // Index 0 matches R.id.avatar in createViewIds; each index given to getViewAt and
        // setTextAt must keep that order.
        CircularSmartImageView circularsmartimageview = getViewAt(0, CircularSmartImageView.class);
        if (TextUtils.isEmpty(comment.getProfileimageurl())) {
            circularsmartimageview.setImageResource(R.drawable.avatar_default);
        } else {
            circularsmartimageview.setImageUrl(comment.getProfileimageurl(), R.drawable.avatar_default);
        }
        circularsmartimageview.setOnClickListener(new ChapterCommentAvatarClickListener(this));
        // An empty or null screen name falls back to a fixed default name.
        if (TextUtils.isEmpty(comment.getScreenname())) {
            str1 = "王大壮";
        } else {
            str1 = comment.getScreenname();
        }
        setTextAt(1, str1);
        setTextAt(2, comment.getContent());
        setTextAt(3, DateUtil.formatTime(DateUtil.parseTime(comment.getCreatetime())));
        String praiseCount = comment.getPraisecount();
        TextView praiseCountTV = getViewAt(4, TextView.class);
        praiseCountTV.setText(praiseCount);
        // A logged-in user who already praised sees the checked icon and a disabled view, so no
        // second praise can be sent from the row. Otherwise the normal icon shows and the view is
        // enabled. Logged-out rows leave clickable and enabled unchanged.
        if (UserManager.isLoggedIn()) {
            if (comment.isIspraised()) {
                Drawable praiseChecked = context.getResources().getDrawable(R.drawable.bookhelp_prise_checked);
                // setCompoundDrawables draws nothing without bounds, so each drawable is sized to
                // its minimum width and height first.
                praiseChecked.setBounds(0, 0, praiseChecked.getMinimumWidth(), praiseChecked.getMinimumHeight());
                praiseCountTV.setCompoundDrawables(praiseChecked, null, null, null);
                praiseCountTV.setClickable(false);
                praiseCountTV.setEnabled(false);
            } else {
                Drawable praiseUnchecked = context.getResources().getDrawable(R.drawable.bookhelp_prise_normal);
                praiseUnchecked.setBounds(0, 0, praiseUnchecked.getMinimumWidth(), praiseUnchecked.getMinimumHeight());
                praiseCountTV.setCompoundDrawables(praiseUnchecked, null, null, null);
                praiseCountTV.setClickable(true);
                praiseCountTV.setEnabled(true);
            }
        } else {
            Drawable praiseUnchecked = context.getResources().getDrawable(R.drawable.bookhelp_prise_normal);
            praiseUnchecked.setBounds(0, 0, praiseUnchecked.getMinimumWidth(), praiseUnchecked.getMinimumHeight());
            praiseCountTV.setCompoundDrawables(praiseUnchecked, null, null, null);
        }
        praiseCountTV.setOnClickListener(new ChapterCommentPraiseListener(this, comment, praiseCountTV));
    }

    @Override
    protected final int[] createViewIds() {
        return new int[]{R.id.avatar, R.id.author_name, R.id.comment_content, R.id.time, R.id.prise_count};
    }

    public ChapterCommentAdapter(Activity activity, LayoutInflater inflater, String s) {
        super(inflater, R.layout.chapter_comment_item);
        context = inflater.getContext();
        bookId = s;
        this.activity = activity;
    }
}
