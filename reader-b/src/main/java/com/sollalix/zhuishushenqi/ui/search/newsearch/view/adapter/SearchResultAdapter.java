/*
 * Feeds a mixed search-result list into a list widget. getItemViewType sorts elements into four
 * row types: question beans, post beans, the Integer 2 as a "more" entry, and anything else as a
 * divider. getView inflates or reuses a row for each type, keeps a holder in the view's tag, and
 * fills it through bindQuestion or bindPost. Question rows show tags, the best answer, counts and
 * an upvote box whose listener runs PraiseTask in the background. setItems supplies the list by
 * reference, and setKeyword supplies the search term passed into the answer text.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.Author;
import com.sollalix.zhuishushenqi.model.NewBookHelpQuestonBean;
import com.sollalix.zhuishushenqi.model.PriseAnswerResult;
import com.sollalix.zhuishushenqi.model.QuestionDetailBean;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.widget.LinkifyTextView;
import com.sollalix.zhuishushenqi.widget.TagsLayout;

import java.io.IOException;
import java.util.List;

public final class SearchResultAdapter
  extends BaseAdapter
{
  /**
   * Mixed element types, with no generic type. getCount and getItem treat null as empty, so the
   * list widget asks for no positions until a list is set.
   */
  private List items;
  private LayoutInflater inflater;
  /**
   * Search term from setKeyword; bindQuestion passes it twice into the linkified best-answer text,
   * and it is null until set.
   */
  private String keyword;
  /**
   * Package-visible so the listener classes in this package can start activities and show toasts
   * with it.
   */
  Context context;
  /**
   * Read once, in the constructor, from the community_user_gender_icon_toggle flag. When true,
   * bindPost badges post authors by gender; otherwise it badges them by account type.
   */
  private boolean genderIconEnabled = false;
  
  public SearchResultAdapter(Context context)
  {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.genderIconEnabled = EventTracker.getBoolean(this.context, "community_user_gender_icon_toggle");
  }
  
  public final void setKeyword(String keyword)
  {
    this.keyword = keyword;
  }
  
  public final void setItems(List items)
  {
    this.items = items;
  }
  
  public final List getItems()
  {
    return this.items;
  }
  
  @Override
  public final int getCount()
  {
    // A null list counts as zero rows, which keeps the list widget from calling the other methods
    // that index into it.
    return this.items == null ? 0 : this.items.size();
  }
  
  // 0: question, 1: "more" entry, 2: post, 3: divider
  @Override
  public final int getItemViewType(int paramInt)
  {
    Object obj1 = this.items.get(paramInt);
    if ((obj1 instanceof SearchPostModel.SearchPost)) {
      return 2;
    }
    if ((obj1 instanceof NewBookHelpQuestonBean.QuestionsBean)) {
      return 0;
    }
    // Only an Integer equal to 2 is a "more" entry. Integer 1, a String, or any other object falls
    // through to divider type 3.
    if (((obj1 instanceof Integer)) && (((Integer)obj1).intValue() == 2)) {
      return 1;
    }
    return 3;
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    if (this.items == null) {
      return null;
    }
    return this.items.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    // The position serves as the id, as in the history adapter.
    return paramInt;
  }
  
  @Override
  public final int getViewTypeCount()
  {
    // Must cover the four values getItemViewType returns, 0 to 3, so the list widget keeps a
    // separate recycle pool for each type.
    return 4;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The type decides the layout and which holder class sits in the tag. The list widget hands
    // back only views of the same type, which is what makes the casts in the reuse branch hold.
    int i = getItemViewType(paramInt);
    TextView moreText;
    View.OnClickListener listener;
    if (paramView == null)
    {
      switch (i)
      {
      case 0:
      {
        // Inflated without a parent, so the layout's root params are not applied and the list
        // widget gives the row default params.
        View localView = this.inflater.inflate(R.layout.search_bookhelp_list_item, null);
        BookHelpViewHolder localHolder = new BookHelpViewHolder(localView);
        localView.setTag(localHolder);
        // Fresh question and post rows return right after binding and skip the shared listener
        // step at the end.
        bindQuestion((NewBookHelpQuestonBean.QuestionsBean)this.items.get(paramInt), localHolder);
        return localView;
      }
      case 1:
      {
        // The "more" row breaks out of the switch instead of returning, so the listener chosen
        // here is attached after the switch.
        paramView = this.inflater.inflate(R.layout.book_help_search_result_more_item, null);
        MoreViewHolder localHolder = new MoreViewHolder(paramView);
        paramView.setTag(localHolder);
        moreText = localHolder.moreText;
        listener = new MoreItemClickListener(this);
        break;
      }
      case 2:
      {
        View localView = this.inflater.inflate(R.layout.list_item_search_post_result, null);
        PostViewHolder localHolder = new PostViewHolder(localView);
        localView.setTag(localHolder);
        bindPost((SearchPostModel.SearchPost)this.items.get(paramInt), localHolder);
        return localView;
      }
      case 3:
      {
        // A divider is built in code with no layout: full width (-1 is MATCH_PARENT), 8dp high,
        // 14dp top padding and a fixed packed background colour.
        View localView = new View(this.context);
        int height = AccountUtils.dpToPx(this.context, 8.0F);
        int paddingTop = AccountUtils.dpToPx(this.context, 14.0F);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, height);
        localView.setBackgroundColor(-723724);
        localView.setPadding(0, paddingTop, 0, 0);
        localView.setLayoutParams(params);
        // The divider has no child with the book_help_search_more id, so this holder's moreText is
        // null; only the tag is set.
        localView.setTag(new MoreViewHolder(localView));
        return localView;
      }
      default: 
        // getItemViewType returns only 0 to 3, so this branch is not reached.
        return paramView;
      }
    }
    else
    {
      switch (i)
      {
      case 0: 
      {
        // bindQuestion overwrites the previous question's values in the recycled row's views.
        BookHelpViewHolder localHolder = (BookHelpViewHolder)paramView.getTag();
        bindQuestion((NewBookHelpQuestonBean.QuestionsBean)this.items.get(paramInt), localHolder);
        return paramView;
      }
      case 1: 
        moreText = ((MoreViewHolder)paramView.getTag()).moreText;
        // A reused "more" row gets a MoreItemRefreshListener, replacing the MoreItemClickListener
        // set when the row was inflated.
        listener = new MoreItemRefreshListener(this);
        break;
      case 2: 
      {
        PostViewHolder localHolder = (PostViewHolder)paramView.getTag();
        bindPost((SearchPostModel.SearchPost)this.items.get(paramInt), localHolder);
        return paramView;
      }
      // Divider rows carry no data, so a recycled one is returned unchanged.
      case 3: 
        paramView.getTag();
        return paramView;
      default: 
        return paramView;
      }
    }
    // Reached only for type 1, with moreText and listener assigned in whichever branch ran.
    moreText.setOnClickListener(listener);
    return paramView;
  }
  
  /**
   * Fills a question row in order: title, tag strip, highlighted title, then the best answer (or
   * an answer prompt when there is none), then the read and answer counts. Click listeners are
   * attached along the way.
   */
  private void bindQuestion(NewBookHelpQuestonBean.QuestionsBean paramQuestionsBean, BookHelpViewHolder paramBookHelpViewHolder)
  {
    String str = paramQuestionsBean.getTitle();
    // A null title returns at once, before any other view of the row is touched.
    if (str == null) {
      return;
    }
    paramBookHelpViewHolder.title.setText(str);
    List<QuestionDetailBean.QuestionBean.TagListBean> localList = paramQuestionsBean.getTagList();
    if ((localList != null) && (localList.size() != 0))
    {
      // With one or more tags, tagsContainerEmpty is made VISIBLE (0) and tagsRootEmpty GONE (8).
      // A null or empty tag list only hides the container.
      paramBookHelpViewHolder.tagsContainerEmpty.setVisibility(0);
      paramBookHelpViewHolder.tagsRootEmpty.setVisibility(8);
      int m = localList.size();
      // 5dp converted to pixels, then used as both width and height in each tag's layout params
      // below.
      int i = AdvertHelper.dpToPx(this.context, 5.0F);
      TagsLayout localTagsLayout = (TagsLayout)paramBookHelpViewHolder.tagsRootEmpty.findViewById(R.id.tags_layout_empty);
      // The night-theme flag selects the dark drawable set. Both arrays hold seven entries, and
      // the last repeats the first.
      int[] backgrounds = AdvertHelper.getBoolean(this.context, "customer_night_theme", false)
        ? new int[] { R.drawable.bg_book_info_tag1_dark, R.drawable.bg_book_info_tag2_dark, R.drawable.bg_book_info_tag3_dark, R.drawable.bg_book_info_tag4_dark, R.drawable.bg_book_info_tag5_dark, R.drawable.bg_book_info_tag6_dark, R.drawable.bg_book_info_tag1_dark }
        : new int[] { R.drawable.bg_book_info_tag1, R.drawable.bg_book_info_tag2, R.drawable.bg_book_info_tag3, R.drawable.bg_book_info_tag4, R.drawable.bg_book_info_tag5, R.drawable.bg_book_info_tag6, R.drawable.bg_book_info_tag1 };
      // Cleared first, because a recycled row still holds the previous question's tags.
      localTagsLayout.removeAllViews();
      int j = 0;
      int k = 0;
      while (j < m)
      {
        // Each tag is inflated against the TagsLayout without being attached, and only its
        // tag_text child is added.
        TextView tagView = (TextView)this.inflater.inflate(R.layout.book_info_tags_item, localTagsLayout, false).findViewById(R.id.tag_text);
        tagView.setTextColor(Color.parseColor("#ffffff"));
        tagView.setText(localList.get(j).getName());
        // cycle through the background drawables
        if (k >= 7) {
          k = 0;
        }
        // j and k rise together and k wraps at 7, so k equals j mod 7; the tenth tag (j = 9) gets
        // backgrounds[2].
        tagView.setBackgroundResource(backgrounds[k]);
        tagView.setOnClickListener(new TagClickListener(this));
        // TagsLayout sizes each tag by its content and takes these 5dp as the gaps between tags.
        localTagsLayout.addView(tagView, new ViewGroup.LayoutParams(i, i));
        j += 1;
        k += 1;
      }
    }
    else
    {
      paramBookHelpViewHolder.tagsContainerEmpty.setVisibility(8);
    }
    NewBookHelpQuestonBean.QuestionsBean.BestAnswerBean localObject = paramQuestionsBean.getBestAnswer();
    TextView localTextView2 = paramBookHelpViewHolder.otherAnswers;
    // Any exception while reading the highlights, such as from a null highlight object, is logged
    // and leaves the plain title set above.
    try
    {
      String[] highlights = paramQuestionsBean.getHighlight().getTitle();
      if ((highlights != null) && (highlights.length > 0))
      {
        SpannableString highlighted = AccountUtils.highlight(paramQuestionsBean.getTitle(), highlights);
        paramBookHelpViewHolder.title.setText(highlighted);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    TextView localTextView1 = paramBookHelpViewHolder.lookAnswers;
    // With a best answer, the author line and upvote block are shown and answerView is hidden.
    // Without one, answerView is shown and its tap leads to login.
    if (localObject != null)
    {
      paramBookHelpViewHolder.title.setVisibility(0);
      paramBookHelpViewHolder.author.setVisibility(0);
      paramBookHelpViewHolder.priseView.setVisibility(0);
      paramBookHelpViewHolder.answerView.setVisibility(8);
      // The content, upvote count and checkbox are bound only when the best answer has an author.
      if (localObject.getAuthor() != null)
      {
        paramBookHelpViewHolder.author.setText(localObject.getAuthor().getNickname() + " 回答了问题");
        String localObject1 = AdvertHelper.formatContent(localObject.getContent());
        LinkifyTextView localLinkifyTextView = paramBookHelpViewHolder.content;
        // The question and answer author ids are passed only when the question has an author.
        if (paramQuestionsBean.getAuthor() != null) {
          localLinkifyTextView.setQuestionUserAndAnswerUser(paramQuestionsBean.getAuthor().get_id(), localObject.getAuthor().get_id());
        }
        // The fifth argument joins a fixed label and the keyword with "$__$"; a keyword of abc
        // gives 书荒$__$abc.
        localLinkifyTextView.setLinkifyText(localObject1, false, false, str, "书荒" + "$__$" + this.keyword, "25", this.keyword);
        localLinkifyTextView.setOnClickListener(new ContentClickListener(this));
        paramBookHelpViewHolder.content2.setLinkifyText(localObject1, false, true);
        TextView priseCount = paramBookHelpViewHolder.priseCount;
        // Zero upvotes hides the count. Otherwise the formatted count is shown followed by a
        // space, the same format UpvoteClickListener uses.
        if (localObject.getUpvoteCount() == 0)
        {
          priseCount.setVisibility(8);
        }
        else
        {
          priseCount.setVisibility(0);
          priseCount.setText(String.format("%s ", new Object[] { AdvertHelper.formatCount(localObject.getUpvoteCount()) }));
        }
        CheckBox priseBox = paramBookHelpViewHolder.priseBox;
        // An answer the user has already upvoted gets a checked, disabled box. Otherwise the box
        // is unchecked and re-enabled, because a recycled row may still show an earlier item's
        // disabled state.
        if (localObject.isIsUpvote())
        {
          priseBox.setChecked(true);
          priseBox.setEnabled(false);
          priseBox.setClickable(false);
        }
        else
        {
          priseBox.setChecked(false);
          priseBox.setEnabled(true);
          priseBox.setClickable(true);
        }
        // The listener keeps this row's box, count view and answer bean, and computes its
        // optimistic +1 from the bean's stored count.
        priseBox.setOnClickListener(new UpvoteClickListener(this, priseBox, priseCount, localObject));
      }
    }
    else
    {
      paramBookHelpViewHolder.title.setVisibility(0);
      paramBookHelpViewHolder.author.setVisibility(8);
      paramBookHelpViewHolder.priseView.setVisibility(8);
      paramBookHelpViewHolder.answerView.setVisibility(0);
      paramBookHelpViewHolder.answerView.setOnClickListener(new LoginRequiredClickListener(this));
      // The answer-count check below sets this visibility again, so a positive count still shows.
      localTextView2.setVisibility(8);
    }
    localTextView1.setText(String.format("%s 人查看", new Object[] { AdvertHelper.formatCount(paramQuestionsBean.getReadCount()) }));
    // A count of zero or below hides the label. For example, 12 answers shows the formatted 12
    // inside the 共 … 人回答 pattern.
    if (paramQuestionsBean.getAnswerCount() > 0)
    {
      localTextView2.setVisibility(0);
      localTextView2.setText(String.format("共 %s 人回答", new Object[] { AdvertHelper.formatCount(paramQuestionsBean.getAnswerCount()) }));
    }
    else
    {
      localTextView2.setVisibility(8);
    }
    localTextView2.setOnClickListener(new AnswerCountClickListener(this));
    paramBookHelpViewHolder.item.setOnClickListener(new OtherAnswersClickListener(this));
  }
  
  /**
   * Fills a post row. All of the binding sits in a try that catches Throwable, so a failure
   * partway, such as a null author, stops binding and leaves the views not yet set as they were.
   */
  private void bindPost(SearchPostModel.SearchPost paramSearchPost, PostViewHolder paramPostViewHolder)
  {
    try
    {
      // Only the state "distillate" shows the quality flag; a null or any other state hides it.
      if ((paramSearchPost.getState() != null) && (paramSearchPost.getState().equals("distillate"))) {
        paramPostViewHolder.qualityFlag.setVisibility(0);
      } else {
        paramPostViewHolder.qualityFlag.setVisibility(8);
      }
      paramPostViewHolder.title.setText(paramSearchPost.getTitle());
      paramPostViewHolder.description.setText(paramSearchPost.getContent());
      // Like and comment counts are shown raw with String.valueOf, unlike the formatCount used in
      // question rows.
      paramPostViewHolder.likeCount.setText(String.valueOf(paramSearchPost.getLikeCount()));
      paramPostViewHolder.commentCount.setText(String.valueOf(paramSearchPost.getCommentCount()));
      String localObject2 = AdvertHelper.formatTime(paramSearchPost.getCreated());
      paramPostViewHolder.time.setText(localObject2);
      Author localAuthor = paramSearchPost.getAuthor();
      paramPostViewHolder.avatar.setImageUrl(localAuthor.getScaleAvatar(), R.drawable.avatar_default);
      paramPostViewHolder.userName.setText(localAuthor.getNickname());
      // The level is appended after a fixed prefix, so a level of 5 reads lv.5.
      paramPostViewHolder.level.setText("lv." + localAuthor.getLv());
      ImageView localImageView = paramPostViewHolder.avatarVerify;
      // Image levels choose the badge. By gender: male 2, female 3, and anything else, null
      // included, 4, always visible. By type, in the else branch below: author 5, moderator 6,
      // commentator 7, official 0, doyen 1, and other types hide the badge.
      if (this.genderIconEnabled)
      {
        String gender = localAuthor.getGender();
        if ("male".equals(gender))
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(2);
        }
        else if ("female".equals(gender))
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(3);
        }
        else
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(4);
        }
      }
      else
      {
        String type = localAuthor.getType();
        if ("author".equals(type))
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(5);
        }
        else if ("moderator".equals(type))
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(6);
        }
        else if ("commentator".equals(type))
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(7);
        }
        else if ("official".equals(type))
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(0);
        }
        else if ("doyen".equals(type))
        {
          localImageView.setVisibility(0);
          localImageView.setImageLevel(1);
        }
        else
        {
          localImageView.setVisibility(8);
        }
      }
      try
      {
        // The returns after the highlighted title is set, and in the catch, only end the method,
        // since nothing follows this block.
        String[] highlights = paramSearchPost.getHighlight().getTitle();
        if ((highlights != null) && (highlights.length > 0))
        {
          SpannableString highlighted = AccountUtils.highlight(paramSearchPost.getTitle(), highlights);
          paramPostViewHolder.title.setText(highlighted);
          return;
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return;
      }
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }
  
  /**
   * Caches a question row's child views, found once when the row is inflated. The enclosing
   * adapter reads the private fields directly, which Java allows between nested classes.
   */
  static final class BookHelpViewHolder
  {
    private LinearLayout item;
    private TextView title;
    private TextView author;
    private LinkifyTextView content;
    private CheckBox priseBox;
    private TextView priseCount;
    private TextView otherAnswers;
    private LinearLayout priseView;
    private LinkifyTextView content2;
    private LinearLayout answerView;
    private LinearLayout tagsContainerEmpty;
    private LinearLayout tagsRootEmpty;
    private TextView lookAnswers;
    
    public BookHelpViewHolder(View paramView)
    {
      this.title = ((TextView)paramView.findViewById(R.id.title));
      this.author = ((TextView)paramView.findViewById(R.id.author));
      this.content = ((LinkifyTextView)paramView.findViewById(R.id.content));
      this.priseBox = ((CheckBox)paramView.findViewById(R.id.prise));
      this.priseCount = ((TextView)paramView.findViewById(R.id.prise_count));
      this.priseView = ((LinearLayout)paramView.findViewById(R.id.prise_view));
      this.answerView = ((LinearLayout)paramView.findViewById(R.id.answer_view));
      this.otherAnswers = ((TextView)paramView.findViewById(R.id.other_answers));
      this.item = ((LinearLayout)paramView.findViewById(R.id.item));
      this.content2 = ((LinkifyTextView)paramView.findViewById(R.id.content2));
      this.tagsContainerEmpty = ((LinearLayout)paramView.findViewById(R.id.ll_tags_container_empty));
      this.tagsRootEmpty = ((LinearLayout)paramView.findViewById(R.id.book_info_tags_root_empty));
      this.lookAnswers = ((TextView)paramView.findViewById(R.id.look_answers));
    }
  }
  
  /**
   * Caches a post row's child views by id once at inflation, so reused rows skip findViewById.
   */
  static final class PostViewHolder
  {
    private ImageView qualityFlag;
    private TextView title;
    private TextView description;
    private TextView likeCount;
    private TextView commentCount;
    private TextView time;
    private CircularSmartImageView avatar;
    private TextView userName;
    private TextView level;
    private ImageView avatarVerify;
    
    public PostViewHolder(View paramView)
    {
      this.qualityFlag = ((ImageView)paramView.findViewById(R.id.qulity_flag));
      this.title = ((TextView)paramView.findViewById(R.id.post_title));
      this.description = ((TextView)paramView.findViewById(R.id.post_desc));
      this.likeCount = ((TextView)paramView.findViewById(R.id.post_prise_count));
      this.commentCount = ((TextView)paramView.findViewById(R.id.post_attention_count));
      this.time = ((TextView)paramView.findViewById(R.id.time));
      this.avatar = ((CircularSmartImageView)paramView.findViewById(R.id.avatar));
      this.userName = ((TextView)paramView.findViewById(R.id.user));
      this.level = ((TextView)paramView.findViewById(R.id.lv));
      this.avatarVerify = ((ImageView)paramView.findViewById(R.id.avatar_verify));
    }
  }
  
  /**
   * Holder for the "more" row's text. It is also stored on divider rows, where the lookup finds
   * nothing.
   */
  final class MoreViewHolder
  {
    private TextView moreText;
    
    public MoreViewHolder(View paramView)
    {
      this.moreText = ((TextView)paramView.findViewById(R.id.book_help_search_more));
    }
  }
  
  /**
   * Sends an answer upvote in the background and toasts the outcome. doInBackground expects a
   * String array of answer id then user token, which UpvoteClickListener passes to startTask. Only
   * the context is kept from the constructor's arguments.
   */
  final class PraiseTask
    extends ApiTask
  {
    private Context context;
    
    public PraiseTask(NewBookHelpQuestonBean.QuestionsBean.BestAnswerBean paramBestAnswerBean, Context paramContext)
    {
      this.context = paramContext;
    }
    
    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
      // The cast needs the parameters to arrive as a String[]; requestPraise then reads elements 0
      // and 1.
      return requestPraise((String[])paramArrayOfObject);
    }
    
    private PriseAnswerResult requestPraise(String... paramVarArgs)
    {
      try
      {
        ApiClient.getInstance();
        return ApiClient.getApi().priseAnswer(paramVarArgs[0], paramVarArgs[1]);
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
      return null;
    }
    
    @Override
    protected final void onPostExecute(Object paramObject)
    {
      PriseAnswerResult localResult = (PriseAnswerResult)paramObject;
      super.onPostExecute(localResult);
      // A null or not-ok result shows the failure toast. In both outcomes, the checked box and +1
      // count set by UpvoteClickListener stay as they are.
      if ((localResult == null) || (!localResult.isOk()))
      {
        ActivityStackManager.showToast(this.context, "点赞失败", 0);
        return;
      }
      ActivityStackManager.showToast(this.context, "点赞成功", 0);
    }
  }
}
