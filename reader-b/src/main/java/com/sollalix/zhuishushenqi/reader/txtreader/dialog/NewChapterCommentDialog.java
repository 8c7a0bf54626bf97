/*
 * Bottom dialog that lists the comments on one reader chapter and lets the user sort, post and
 * delete them. The chapter title, index, book id and chapter model come from the fragment
 * arguments read in getLayoutId; initView then wires the list, its adapter and the two sort tabs.
 * Each list refresh goes through CommentRefreshCallback to loadComments, which queries
 * ChapterManager with the current sortType and page. Send and delete requests start from bus
 * events, and their callbacks refresh the list and schedule a delayed ShowCommentEvent.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.chaptercomment.ChapterCommentApi;
import com.sollalix.zhuishushenqi.model.ChapterCommentBean;
import com.sollalix.zhuishushenqi.reader.txtreader.adapter.NewChapterCommentAdapter;
import com.sollalix.zhuishushenqi.reader.txtreader.base.BaseDialogFragment;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.event.DeleteCommentEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.event.SendCommentEvent;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ChapterModel;
import com.sollalix.zhuishushenqi.reader.txtreader.widget.SendView;
import com.sollalix.zhuishushenqi.ui.refreshlist.SimplePullLoadMoreRecycleView;

import java.util.ArrayList;

public class NewChapterCommentDialog extends BaseDialogFragment implements View.OnClickListener
{
    private String chapterTitle;
    private int chapterIndex;
    TextView commentCountView;
    /**
     * Package-private, like sendView and chapterModel, so SendCommentCallback and
     * DeleteCommentCallback can reach it and restart its refresh.
     */
    SimplePullLoadMoreRecycleView commentList;
    private TextView chapterTitleView;
    private TextView newestView;
    private TextView hotestView;
    SendView sendView;
    private String bookId;
    private ArrayList<ChapterCommentBean.ChapterInfo.CommentBean> comments = new ArrayList<>();
    private NewChapterCommentAdapter commentAdapter;
    // 1: newest first, 2: hottest first
    private int sortType = 1;
    ChapterModel chapterModel;
    private int themeStyle;

    @Override
    protected final void initView(View contentView)
    {
        // Relies on chapterTitle and bookId already being set by getLayoutId; when the dialog had
        // no arguments they are still null here.
        this.commentCountView = ((TextView)contentView.findViewById(R.id.chapter_comment_count));
        this.commentList = ((SimplePullLoadMoreRecycleView)contentView.findViewById(R.id.chapter_comment_list));
        // Every refresh of the list calls back into loadComments through this callback.
        this.commentList.setSimpleCallBack(new CommentRefreshCallback(this));
        this.commentAdapter = new NewChapterCommentAdapter(getActivity(), this.comments, this.bookId);
        this.commentList.setLinearLayout(this.commentAdapter);
        this.chapterTitleView = ((TextView)contentView.findViewById(R.id.chapter_title));
        this.chapterTitleView.setText(this.chapterTitle);
        this.newestView = ((TextView)contentView.findViewById(R.id.newest));
        this.newestView.setOnClickListener(this);
        this.hotestView = ((TextView)contentView.findViewById(R.id.hotest));
        this.hotestView.setOnClickListener(this);
        this.sendView = ((SendView)contentView.findViewById(R.id.chapter_edit_view));
        // Uses the themeStyle picked in onCreate, so the list matches the day or night dialog
        // style.
        this.commentList.setThemeStyle(this.themeStyle).init();
        // Starts on the newest tab, which matches the initial sortType of 1.
        updateSortTabs(true);
    }

    public static NewChapterCommentDialog newInstance()
    {
        return new NewChapterCommentDialog();
    }

    @Override
    protected final int getLayoutId()
    {
        // getLayoutId is where chapterTitle, chapterIndex, bookId and chapterModel get filled, and
        // initView and the callbacks read them. With no arguments the strings and model stay null
        // and the index stays 0.
        Bundle args = getArguments();
        if (args != null)
        {
            this.chapterTitle = args.getString("txt_chapter_title");
            this.chapterIndex = args.getInt("txt_chapter_index");
            this.bookId = args.getString("txt_chapter_bookId");
            this.chapterModel = ((ChapterModel)args.getSerializable("txt_chapter_bottom_model"));
        }
        return R.layout.new_dialog_chapter_comment;
    }

    // full width, two thirds of the screen height
    @Override
    protected final int[] getWindowSize()
    {
        // Height uses integer math with the multiply first, so a screen 1920 pixels tall gives
        // 1920 * 2 / 3 = 1280.
        return new int[] { -1, AdvertHelper.getScreenSize(getActivity())[1] * 2 / 3 };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Night mode picks the YJ bottom-dialog style and day mode the SS one; the choice is kept
        // in themeStyle for the list in initView.
        this.themeStyle = (ReaderSettingController.isNightMode() ? R.style.New_Bottom_Dialog_YJ : R.style.New_Bottom_Dialog_SS);
        // Style 1 is DialogFragment's no-title style.
        setStyle(1, this.themeStyle);
    }

    @Override
    public void onClick(View v) {
        // The tab is switched before setRefreshing, so sortType already holds the new order when
        // the refresh loads comments.
        int i = v.getId();
        if (i == R.id.newest) {
            updateSortTabs(true);
            this.commentList.setRefreshing();
        } else if (i == R.id.hotest) {
            updateSortTabs(false);
            this.commentList.setRefreshing();
        } 
    }

    /**
     * Gives the chosen tab #F49194 text at size 14 and the other #BDBDBD at size 12, and records
     * the order in sortType. The active tab is made unclickable, so tapping it again never reaches
     * onClick; only the other tab can change the order.
     */
    private void updateSortTabs(boolean isNewest)
    {
        if (isNewest)
        {
            this.newestView.setTextColor(Color.parseColor("#F49194"));
            this.newestView.setTextSize(14.0F);
            this.newestView.setClickable(false);
            this.hotestView.setTextColor(Color.parseColor("#BDBDBD"));
            this.hotestView.setTextSize(12.0F);
            this.hotestView.setClickable(true);
            this.sortType = 1;
        } else {
            this.hotestView.setTextColor(Color.parseColor("#F49194"));
            this.hotestView.setTextSize(14.0F);
            this.hotestView.setClickable(false);
            this.newestView.setTextColor(Color.parseColor("#BDBDBD"));
            this.newestView.setTextSize(12.0F);
            this.newestView.setClickable(true);
            this.sortType = 2;
        } 
    }

    /**
     * Requests one page of comments for this chapter, passing sortType (1 or 2), the list's
     * current page and chapterIndex; CommentListCallback receives the result.
     */
    public final void loadComments()
    {
    	ChapterManager.getInstance().fetchChapterComments(this.sortType, this.commentList.getCurrentPage(), this.chapterIndex, new CommentListCallback(this));
    }

    @Override
    protected final int getAnimationRes()
    {
        return R.style.ChapterCommentDialogAnimation;
    }

    /**
     * Bus subscriber that deletes the comment whose id the event carries; DeleteCommentCallback
     * reports the outcome and refreshes the list.
     */
    @Subscribe
    public void clickDelateComment(DeleteCommentEvent deleteCommentEvent)
    {
    	ChapterCommentApi.deleteComment(deleteCommentEvent.commentId, new DeleteCommentCallback(this));
    }

    /**
     * Bus subscriber that reads the account and the typed text from sendView at the moment the
     * event arrives and posts them with the chapter index and book id.
     */
    @Subscribe
    public void clickSendEvent(SendCommentEvent sendCommentEvent) {
    	ChapterCommentApi.sendComment(this.sendView.getAccount(), this.sendView.getContent(), this.chapterIndex, this.bookId, new SendCommentCallback(this));
    }

    /**
     * Called from both success callbacks. The Handler is bound to the calling thread's looper, and
     * after 2000 ms DelayedEventPoster posts ShowCommentEvent to the bus.
     */
    public final void scheduleRefreshEvent()
    {
    	new Handler().postDelayed(new DelayedEventPoster(this), 2000L);
    }
}
