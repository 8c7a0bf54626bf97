/*
 * Shows a page-loadable list of book-list comments in a RecyclerView, one row per comment with
 * avatar, name, owner badge, level icon, time, praise count, text and, for replies, the quoted
 * parent comment. The base adapter holds the data and calls onCreateItemViewHolder and
 * onBindItemViewHolder. Every bind attaches new ReplyClickListener, PraiseClickListener and
 * AvatarClickListener objects that capture the row's bean. Those listeners read the
 * package-private commentListener and context fields, so setCommentListener has to be called for
 * reply and praise clicks to reach the owning screen.
 */
package com.android.zhuishushenqi.module.booklist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.ui.refreshlist.BaseLoadMoreRecyclerAdapter;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;

import java.util.List;

public class BookListCommentAdapter extends
        BaseLoadMoreRecyclerAdapter<BookListCommentModel.DataBean, RecyclerView.ViewHolder> {

    /**
     * Read directly by the click listener classes in this package; while it is null, reply and
     * praise clicks reach no outside handler.
     */
    CommentActionListener commentListener;
    /**
     * Used to inflate rows and cast to Activity by PraiseClickListener for its toast, so it has to
     * be an Activity when that toast can appear.
     */
    Context context;
    /**
     * Icons for levels 1 to 20, indexed by level minus one; binding clamps the level into that
     * range before indexing.
     */
    private int[] levelIcons = new int[]{
            R.drawable.forum_icon_level_1_39_12,
            R.drawable.forum_icon_level_2_39_12,
            R.drawable.forum_icon_level_3_39_12,
            R.drawable.forum_icon_level_4_39_12,
            R.drawable.forum_icon_level_5_39_12,
            R.drawable.forum_icon_level_6_39_12,
            R.drawable.forum_icon_level_7_39_12,
            R.drawable.forum_icon_level_8_39_12,
            R.drawable.forum_icon_level_9_39_12,
            R.drawable.forum_icon_level_10_39_12,
            R.drawable.forum_icon_level_11_39_12,
            R.drawable.forum_icon_level_12_39_12,
            R.drawable.forum_icon_level_13_39_12,
            R.drawable.forum_icon_level_14_39_12,
            R.drawable.forum_icon_level_15_39_12,
            R.drawable.forum_icon_level_16_39_12,
            R.drawable.forum_icon_level_17_39_12,
            R.drawable.forum_icon_level_18_39_12,
            R.drawable.forum_icon_level_19_39_12,
            R.drawable.forum_icon_level_20_39_12};

    public BookListCommentAdapter(Context context,
                                  List<BookListCommentModel.DataBean> data) {
        // Hands the list to BaseLoadMoreRecyclerAdapter; binding later reads items back through
        // the inherited getData.
        super(data, (byte) 0);
        this.context = context;
    }

    public final void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(
                R.layout.book_list_comment_item, parent, false);
        BookListCommentViewHolder viewHolder = new BookListCommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookListCommentViewHolder viewHolder = (BookListCommentViewHolder) holder;
        List<BookListCommentModel.DataBean> cur = getData();
        if (cur != null && cur.size() > 0) {
            final BookListCommentModel.DataBean dataBean = cur.get(position);
            if (null != dataBean) {
                viewHolder.mUserAvatar.setImageUrl(dataBean.getFullAvatar());
                viewHolder.mUserName.setText(dataBean.getNickname());
                // The attribute icon is set visible or gone on every bind, so a recycled row never
                // keeps the badge from an earlier comment.
                if (dataBean.isBooklistOwner()) {
                    viewHolder.mUserAttribute.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mUserAttribute.setVisibility(View.GONE);
                }
                // Clamps the level to 1..20 so levelIcons[lv - 1] stays in bounds: lv 0 or -3
                // becomes 1 and uses index 0, lv 25 becomes 20 and uses index 19, and lv 7 uses
                // index 6.
                int lv = dataBean.getLv();
                if (lv <= 0) {
                    lv = 1;
                }
                if (lv > 20) {
                    lv = 20;
                }
                viewHolder.mUserLv.setImageResource(levelIcons[lv - 1]);
                viewHolder.mUpdateTime.setText(DateUtil.formatTime(dataBean.getCreated()));
                viewHolder.mHelpfulCount.setText(AdvertHelper.formatCount(dataBean.getPraiseCount()));
                // A praised comment gets a disabled, selected, red count so it cannot be praised
                // again from this row. Otherwise the count is re-enabled with grey text, resetting
                // any praised state a recycled row carried. PraiseClickListener applies the same
                // praised look on click.
                if (dataBean.isIsPraise()) {
                    viewHolder.mHelpfulCount.setEnabled(false);
                    viewHolder.mHelpfulCount.setClickable(false);
                    viewHolder.mHelpfulCount.setSelected(true);
                    viewHolder.mHelpfulCount.setTextColor(Color.RED);
                } else {
                    viewHolder.mHelpfulCount.setEnabled(true);
                    viewHolder.mHelpfulCount.setClickable(true);
                    viewHolder.mHelpfulCount.setSelected(false);
                    viewHolder.mHelpfulCount.setTextColor(Color.parseColor("#b2b2b2"));
                }

                viewHolder.mCommentContent.setLinkifyText(dataBean.getContent(), false, false);
                // An empty parent user id hides the reply block. Otherwise the block shows "@"
                // followed by the parent nickname, so a parent named reader shows "@reader", with
                // the parent's text below it.
                if (TextUtils.isEmpty(dataBean.getParentuserId())) {
                    viewHolder.mCommentReplyContainer.setVisibility(View.GONE);
                } else {
                    viewHolder.mCommentReplyContainer.setVisibility(View.VISIBLE);
                    viewHolder.mParentCommentUser.setText("@" + dataBean.getParentNickname());
                    viewHolder.mReplyCommentContent.setLinkifyText(dataBean.getParentContent(), false, false);
                }
            }

            // New listeners on each bind tie clicks to this position's bean rather than to the
            // item the recycled view showed before.
            viewHolder.itemView.setOnClickListener(new ReplyClickListener(this, dataBean));
            viewHolder.mHelpfulCount.setOnClickListener(new PraiseClickListener(this, dataBean,viewHolder));
            viewHolder.mUserAvatar.setOnClickListener(new AvatarClickListener(this, dataBean));

        }
    }

    /**
     * Holds the row views that the generated ViewBinding class assigns; the fields are
     * package-private so that class and the click listeners can reach them.
     */
    public static class BookListCommentViewHolder extends
            RecyclerView.ViewHolder {
        public BookListCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.user_avatar)
        CircularSmartImageView mUserAvatar;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.user_attribute)
        ImageView mUserAttribute;
        @BindView(R.id.user_lv)
        ImageView mUserLv;
        @BindView(R.id.update_time)
        TextView mUpdateTime;
        @BindView(R.id.helpful_count)
        TextView mHelpfulCount;
        @BindView(R.id.comment_content)
        LinkifyTextView mCommentContent;
        @BindView(R.id.comment_reply_container)
        RelativeLayout mCommentReplyContainer;
        @BindView(R.id.comment_user)
        TextView mParentCommentUser;
        @BindView(R.id.reply_comment_content)
        LinkifyTextView mReplyCommentContent;
    }

    /**
     * Implemented by the screen that owns the list. onReply receives the clicked row view, comment
     * id and nickname from ReplyClickListener. onPraise receives the comment id from
     * PraiseClickListener after the row already shows the raised count.
     */
    public interface CommentActionListener {
        void onReply(View v, String id, String nickname);

        void onPraise(String id);
    }

}
