/*
 * Shows up to two top short reviews for one book inside a fragment, with a link to the full list
 * and a button for writing a review. onCreateView reads the book id and finds the container views.
 * onActivityCreated then starts ShortCommentsLoader, which fetches reviews off the main thread
 * and, back on it, inflates one list item per review through ViewHolder. The loader also stores
 * the server's total count in the fragment for the link text. LikeShortTask sends a like and, on
 * success, writes a local record with type 1, the record the loader checks to mark an item as
 * liked.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.internal.view.SupportMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.zhuishushenqi.model.db.dbhelper.PostUsefulRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.PostUsefulRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.ShortComment;
import com.sollalix.zhuishushenqi.model.ShortCommentLike;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DateUtil;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.widget.RatingView;

import java.io.IOException;
import java.util.List;

public class BestShortsFragment
  extends Fragment
{
  /**
   * Book whose reviews are loaded. It stays null when the fragment has no arguments, and is passed
   * to the loader as it is.
   */
  String bookId;
  private View rootView;
  private LinearLayout shortsContainer;
  /**
   * Read once in onCreateView from a toggle. When true, the avatarVerify image follows the
   * author's gender instead of the author's type.
   */
  private boolean showGenderIcon = false;
  private TextView editButton;
  /**
   * Total review count from the server. The loader's background step writes it, and onPostExecute
   * reads it for the more label; zero hides that label.
   */
  private int totalShortCount = 0;
  
  /**
   * Inflates the layout without attaching it, so the host attaches the returned view. Only the
   * edit button is wired here; the list is filled later by the loader, once these views exist.
   */
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    if (getArguments() != null) {
      this.bookId = getArguments().getString("args_book_id");
    }
    this.rootView = paramLayoutInflater.inflate(R.layout.fragment_best_short, paramViewGroup, false);
    ButterKnife.bind(this, this.rootView);
    this.shortsContainer = ((LinearLayout)this.rootView.findViewById(R.id.shorts));
    this.editButton = ((TextView)this.rootView.findViewById(R.id.best_short_edit));
    this.showGenderIcon = EventTracker.isToggleOn(this.rootView.getContext(), "community_user_gender_icon_toggle");
    this.editButton.setOnClickListener(new WriteShortReviewClickListener(this));
    return this.rootView;
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Starts the load only after the host activity exists, because onPostExecute checks
    // getActivity and reads the rootView set in onCreateView.
    ShortCommentsLoader localShortCommentsLoader = new ShortCommentsLoader();
    localShortCommentsLoader.startTask(new String[] { this.bookId });
  }
  
  /**
   * Background load of one book's short reviews. Its single parameter is the book id, and it
   * yields the review list or null.
   */
  final class ShortCommentsLoader
    extends ApiTask
  {
    private BestShortsFragment fragment;
    
    private ShortCommentsLoader()
    {
      this.fragment = BestShortsFragment.this;
    }
    
    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
      String[] arrayOfString = (String[])paramArrayOfObject;
      try
      {
        ApiClient.init();
        // Requests the reviews for the given id with the argument 3. Any exception is printed and
        // ends in the same null result as a failed reply.
        ShortComment localShortComment = ApiClient.getService().getShortComments(arrayOfString[0], 3);
        if ((localShortComment != null) && (localShortComment.isOk()))
        {
          // A reply that is ok but has no docs also returns null, so the section stays hidden.
          if (localShortComment.getDocs() == null) {
            return null;
          }
          // Written on the worker thread before the list is returned, so the value is already set
          // when onPostExecute reads it.
          this.fragment.totalShortCount = localShortComment.getTotal();
          List localList = localShortComment.getDocs();
          return localList;
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      return null;
    }
    
    @Override
    protected final void onPostExecute(Object paramObject)
    {
      List<ShortComment.DocsBean> localList1 = (List)paramObject;
      super.onPostExecute(localList1);
      // Stops if the fragment no longer has an activity, since the item inflation below needs a
      // host.
      if (this.fragment.getActivity() == null) {
        return;
      }
      // A null result (failure, non-ok reply or missing docs) leaves the whole section hidden.
      // Only a non-null list makes best_short_root visible.
      if (localList1 == null) {
        return;
      }
      View localView1 = this.fragment.rootView.findViewById(R.id.best_short_root);
      localView1.setVisibility(0);
      int i = localList1.size();
      // An empty list shows the empty placeholder but still sets up the more label, so a book with
      // a positive total still links to the full list.
      if (i == 0)
      {
        localView1.findViewById(R.id.best_short_top_empty).setVisibility(0);
        TextView localTextView1 = (TextView)this.fragment.rootView.findViewById(R.id.more);
        // A total of 12, for example, gives the label 全部短评12条. A total of zero or less hides the
        // label, though its click listener is still set.
        if (this.fragment.totalShortCount > 0)
        {
          localTextView1.setVisibility(0);
          localTextView1.setText("全部短评" + this.fragment.totalShortCount + "条");
        }
        else
        {
          localTextView1.setVisibility(8);
        }
        localTextView1.setOnClickListener(new BestShortsClickListener(this.fragment));
        return;
      }
      // A non-empty list hides the placeholder and sets up the same label before adding items.
      localView1.findViewById(R.id.best_short_top_empty).setVisibility(8);
      TextView localTextView2 = (TextView)this.fragment.rootView.findViewById(R.id.more);
      if (this.fragment.totalShortCount > 0)
      {
        localTextView2.setVisibility(0);
        localTextView2.setText("全部短评" + this.fragment.totalShortCount + "条");
      }
      else
      {
        localTextView2.setVisibility(8);
      }
      localTextView2.setOnClickListener(new BestShortsClickListener(this.fragment));
      // at most two short reviews are shown
      int j = Math.min(i, 2);
      // With 5 reviews j is 2, so only indices 0 and 1 are shown. With 1 review only index 0 is
      // shown.
      for (int k = 0; k < j; k++)
      {
        ShortComment.DocsBean localDocsBean = localList1.get(k);
        // Null entries are skipped without freeing a slot, so fewer than two items can appear even
        // when the list holds two or more.
        if (localDocsBean != null)
        {
          LayoutInflater localLayoutInflater = this.fragment.getLayoutInflater(null);
          LinearLayout localLinearLayout = this.fragment.shortsContainer;
          // Inflated with the container as parent so it gets the right layout params, but not
          // attached. The finished item is added at the end with addView.
          View localView2 = localLayoutInflater.inflate(R.layout.list_item_book_short, localLinearLayout, false);
          BestShortsFragment.ViewHolder localViewHolder = this.fragment.new ViewHolder(localView2);
          ShortComment.DocsBean.AuthorBean localAuthorBean = localDocsBean.getAuthor();
          // Avatar, name, level, time, content and the like counter are filled only when the
          // review has an author. Without an author they keep the layout's defaults, and no like
          // listener is set.
          if (localAuthorBean != null)
          {
            if (!TextUtils.isEmpty(localAuthorBean.getAvatar())) {
              localViewHolder.avatar.setImageUrl(localAuthorBean.getScaleAvatar(1), R.drawable.avatar_default);
            }
            if (!TextUtils.isEmpty(localAuthorBean.getNickname())) {
              localViewHolder.user.setText(localAuthorBean.getNickname());
            }
            localViewHolder.lv.setText("Lv." + localAuthorBean.getLv());
            localViewHolder.time.setText(DateUtil.formatDate(localDocsBean.getUpdated()));
            String str = AdvertHelper.formatText(localDocsBean.getContent());
            localViewHolder.content.setText(str);
            // The counter starts unselected and only switches to the liked look below, so users
            // without a like record see the neutral state.
            localViewHolder.helpfulCount.setText("" + localDocsBean.getLikeCount());
            localViewHolder.helpfulCount.setSelected(false);
            // Liked state comes from a local record keyed by the current user's id and the review
            // id. Any record with a non-zero type counts as liked, which matches the type 1 that
            // LikeShortTask writes.
            if (AccountUtils.isLogin() && AccountUtils.getAccount() != null)
            {
              PostUsefulRecord localPostUsefulRecord = PostUsefulRecordHelper.getInstance().get(AccountUtils.getAccount().getUser().getId(), localDocsBean.get_id());
              if ((localPostUsefulRecord != null) && (localPostUsefulRecord.type != 0))
              {
                localViewHolder.helpfulCount.setTextColor(SupportMenu.CATEGORY_MASK);
                localViewHolder.helpfulCount.setSelected(true);
              }
            }
            // The listener receives the review and this holder, so a later like can update this
            // same counter.
            localViewHolder.helpfulCount.setOnClickListener(new ShortCommentLikeListener(this.fragment, localDocsBean, localViewHolder));
          }
          // With the toggle on, the image follows gender: any gender other than male or female
          // still shows it, at its own level. A missing author or gender leaves the image as
          // inflated.
          if (this.fragment.showGenderIcon)
          {
            if ((localAuthorBean != null) && (localAuthorBean.getGender() != null))
            {
              String str5 = localAuthorBean.getGender();
              if ("male".equals(str5))
              {
                localViewHolder.avatarVerify.setVisibility(0);
                localViewHolder.avatarVerify.setImageLevel(2);
              }
              else if ("female".equals(str5))
              {
                localViewHolder.avatarVerify.setVisibility(0);
                localViewHolder.avatarVerify.setImageLevel(3);
              }
              else
              {
                localViewHolder.avatarVerify.setVisibility(0);
                localViewHolder.avatarVerify.setImageLevel(4);
              }
            }
          }
          else if ((localAuthorBean != null) && (localAuthorBean.getType() != null))
          {
            // With the toggle off, each recognised type shows the image at its own level and any
            // other type hides it. A missing author or type leaves it untouched.
            String str1 = localAuthorBean.getType();
            if ("author".equals(str1))
            {
              localViewHolder.avatarVerify.setVisibility(0);
              localViewHolder.avatarVerify.setImageLevel(5);
            }
            else if ("moderator".equals(str1))
            {
              localViewHolder.avatarVerify.setVisibility(0);
              localViewHolder.avatarVerify.setImageLevel(6);
            }
            else if ("commentator".equals(str1))
            {
              localViewHolder.avatarVerify.setVisibility(0);
              localViewHolder.avatarVerify.setImageLevel(7);
            }
            else if ("official".equals(str1))
            {
              localViewHolder.avatarVerify.setVisibility(0);
              localViewHolder.avatarVerify.setImageLevel(0);
            }
            else if ("doyen".equals(str1))
            {
              localViewHolder.avatarVerify.setVisibility(0);
              localViewHolder.avatarVerify.setImageLevel(1);
            }
            else
            {
              localViewHolder.avatarVerify.setVisibility(8);
            }
          }
          // Ratings 0 to 5 each get a text label. Any other value still goes to the rating view
          // but leaves the label as inflated.
          localViewHolder.rating.setValue(localDocsBean.getRating());
          switch (localDocsBean.getRating())
          {
          case 0:
            localViewHolder.rating_desc.setText("打个分吧");
            break;
          case 1:
            localViewHolder.rating_desc.setText("浪费生命");
            break;
          case 2:
            localViewHolder.rating_desc.setText("打发时间");
            break;
          case 3:
            localViewHolder.rating_desc.setText("值得一看");
            break;
          case 4:
            localViewHolder.rating_desc.setText("非常喜欢");
            break;
          case 5:
            localViewHolder.rating_desc.setText("必看神作");
            break;
          default:
            break;
          }
          this.fragment.shortsContainer.addView(localView2);
        }
      }
    }
  }
  
  /**
   * Sends a like for one review and updates the counter of the item that showed it. The task keeps
   * the review and holder it was given, and its two string parameters go straight to
   * likeShortComment.
   */
  final class LikeShortTask
    extends ApiTask
  {
    private ShortComment.DocsBean bean;
    private BestShortsFragment.ViewHolder holder;
    private BestShortsFragment fragment;
    
    public LikeShortTask(ShortComment.DocsBean paramDocsBean, BestShortsFragment.ViewHolder paramViewHolder)
    {
      super();
      this.fragment = BestShortsFragment.this;
      this.bean = paramDocsBean;
      this.holder = paramViewHolder;
    }
    
    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
      String[] arrayOfString = (String[])paramArrayOfObject;
      // Reads indices 0 and 1, so the task must be started with at least two parameters.
      return likeComment(arrayOfString);
    }
    
    @Override
    protected final void onPostExecute(Object paramObject)
    {
      ShortCommentLike localShortCommentLike = (ShortCommentLike)paramObject;
      super.onPostExecute(localShortCommentLike);
      // On success the counter shows the review's loaded like count plus one, so 7 becomes 8, and
      // the counter takes the liked look. A type 1 record is then stored, so later loads show the
      // review as liked.
      if ((localShortCommentLike != null) && (localShortCommentLike.isOk()))
      {
        this.holder.helpfulCount.setText("" + (1 + this.bean.getLikeCount()));
        this.holder.helpfulCount.setTextColor(SupportMenu.CATEGORY_MASK);
        this.holder.helpfulCount.setSelected(true);
        // Reads the current account's user id without a check, so this path expects a logged-in
        // account.
        PostUsefulRecordHelper.getInstance().create(AccountUtils.getAccount().getUser().getId(), this.bean.get_id(), 1);
        ActivityStackManager.showToast(this.fragment.getActivity(), "点赞成功~~");
        return;
      }
      try
      {
        FragmentActivity localFragmentActivity = this.fragment.getActivity();
        // A reply whose message is ALREADY_LIKED gets its own notice. Any other failure, including
        // a null reply after an IOException, gets the network failure notice.
        if ((localShortCommentLike != null) && "ALREADY_LIKED".equals(localShortCommentLike.getMsg()))
        {
          ActivityStackManager.showToast(localFragmentActivity, "不能重复点赞哦~~");
          return;
        }
        ActivityStackManager.showToast(localFragmentActivity, "点赞失败,请检查网络设置!");
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return;
      }
    }
    
    /**
     * Returns the service's reply, or null after an IOException is printed.
     */
    private ShortCommentLike likeComment(String... paramVarArgs)
    {
      try
      {
        ApiClient.init();
        String str1 = paramVarArgs[0];
        String str2 = paramVarArgs[1];
        ShortCommentLike localShortCommentLike = ApiClient.getService().likeShortComment(str1, str2);
        return localShortCommentLike;
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      return null;
    }
  }
  
  /**
   * Holds the views of one inflated review item. Its fields are package-visible so the binding
   * class can set and clear them.
   */
  public class ViewHolder
  {
    @BindView(2131493012)
    SmartImageView avatar;
    @BindView(2131493014)
    ImageView avatarVerify;
    @BindView(2131493945)
    View container;
    @BindView(2131493305)
    TextView content;
    @BindView(2131493612)
    TextView helpfulCount;
    @BindView(2131494028)
    TextView lv;
    @BindView(2131494278)
    RatingView rating;
    @BindView(2131494279)
    TextView rating_desc;
    @BindView(2131494729)
    TextView time;
    @BindView(2131495113)
    TextView user;
    
    /**
     * Binds every annotated field to the given item view. A holder can be used only after this
     * runs on a view inflated from the review item layout.
     */
    ViewHolder(View paramView)
    {
      ButterKnife.bind(this, paramView);
    }
  }
}
