/*
 * RecyclerView adapter for a chapter's comment list, built on the load-more base adapter.
 * onCreateItemViewHolder inflates each row and caches its views in CommentViewHolder, and
 * onBindItemViewHolder fills those views from the comment at that position and attaches three
 * listeners. Liking goes through CommentLikeClickListener and CommentLikeCallback, and deleting
 * goes through CommentDeleteClickListener and DeleteConfirmListener. These listeners read the
 * package-visible context and bookId.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.NewCoverView;
import com.sollalix.zhuishushenqi.ui.refreshlist.BaseLoadMoreRecyclerAdapter;

import java.util.List;

public class NewChapterCommentAdapter
  extends BaseLoadMoreRecyclerAdapter
{
  /**
   * Used as the dialog and toast context by the delete and like listeners.
   */
  Context context;
  /**
   * Sent with each like request.
   */
  String bookId;
  
  public NewChapterCommentAdapter(Context context, List<ChapterCommentBean.ChapterInfo.CommentBean> comments, String bookId)
  {
    super(comments, (byte) 0);
    this.context = context;
    this.bookId = bookId;
  }
  
  @Override
  public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    CommentViewHolder viewHolder = (CommentViewHolder)holder;
    // Each item from getData() is cast to CommentBean, so the list must hold only comments.
    ChapterCommentBean.ChapterInfo.CommentBean comment = (ChapterCommentBean.ChapterInfo.CommentBean)getData().get(position);
    viewHolder.avatar.setImageUrl(comment.getProfileimageurl(), R.drawable.avatar_default);
    viewHolder.avatar.setOnClickListener(new NoOpClickListener(this));
    viewHolder.authorName.setText(comment.getScreenname());
    viewHolder.content.setText(comment.getContent());
    viewHolder.time.setText(comment.getCreatetime());
    viewHolder.praiseCount.setText(comment.getPraisecount());
    // A comment the user already liked gets a selected, disabled icon; a comment not yet liked
    // gets an enabled, unselected one.
    viewHolder.praiseImage.setClickable(!comment.isIspraised());
    viewHolder.praiseImage.setSelected(comment.isIspraised());
    viewHolder.praiseImage.setEnabled(!comment.isIspraised());
    // New listeners are created on every bind, so each one captures the comment and holder of this
    // position.
    viewHolder.praiseImage.setOnClickListener(new CommentLikeClickListener(this, comment, viewHolder));
    viewHolder.itemLayout.setOnClickListener(new CommentDeleteClickListener(this, comment));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_chapter_comment_item, parent, false);
    CommentViewHolder viewHolder = new CommentViewHolder(view);
    viewHolder.avatar = ((NewCoverView)AdvertHelper.findView(view, R.id.avatar));
    viewHolder.authorName = ((TextView)AdvertHelper.findView(view, R.id.author_name));
    viewHolder.content = ((TextView)AdvertHelper.findView(view, R.id.comment_content));
    viewHolder.time = ((TextView)AdvertHelper.findView(view, R.id.time));
    viewHolder.praiseCount = ((TextView)AdvertHelper.findView(view, R.id.prise_count));
    viewHolder.praiseImage = ((ImageView)AdvertHelper.findView(view, R.id.prise_img));
    AdvertHelper.findView(view, R.id.prise_ll);
    viewHolder.itemLayout = ((RelativeLayout)AdvertHelper.findView(view, R.id.rl_item));
    return viewHolder;
  }
  
  /**
   * Caches a comment row's views so binding does not look them up again; the fields are filled in
   * onCreateItemViewHolder right after construction.
   */
  static final class CommentViewHolder
    extends RecyclerView.ViewHolder
  {
    NewCoverView avatar;
    TextView authorName;
    TextView content;
    TextView time;
    TextView praiseCount;
    ImageView praiseImage;
    RelativeLayout itemLayout;
    
    public CommentViewHolder(View view)
    {
      super(view);
    }
  }
}
