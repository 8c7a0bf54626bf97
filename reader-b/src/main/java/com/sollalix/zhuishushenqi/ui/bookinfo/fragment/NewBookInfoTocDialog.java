/*
 * Shows a book's table of contents in a full-screen dialog anchored to the right edge, and posts a
 * tapped chapter as an event on the shared bus. newInstance supplies the collaborators. onCreate
 * builds the chapter source, and onCreateView sets up the window and views, starts the
 * asynchronous load and attaches the adapter. TocLoadHandler then switches between the loading,
 * list and error views and stores the loaded chapters. The list and a vertical seek bar mirror
 * each other's position in reverse order.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.ChapterLinkEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.reader.TocLoader;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailHelper;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.BookDetailOpener;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.TocSelector;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.UserStatusFlags;
import com.sollalix.zhuishushenqi.ui.bookinfo.toc.ChapterListAdapter;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.EventTracker;
import com.sollalix.zhuishushenqi.view.VerticalSeekBar;

import java.util.LinkedList;

public class NewBookInfoTocDialog  extends DialogFragment 
  implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener
{
  private Activity activity;
  private BookInfo bookInfo;
  /**
   * Chapter titles built from cached chapter keys and handed to the adapter. New titles are
   * appended without clearing the list first.
   */
  private LinkedList<String> chapterTitles = new LinkedList<>();
  private FrameLayout backLayout;
  ProgressBar loadingBar;
  TextView errorView;
  ListView tocList;
  VerticalSeekBar progressSeek;
  public ChapterListAdapter tocAdapter;
  private TextView tocTitle;
  /**
   * True while the list is in any scroll state other than idle; only onScrollStateChanged sets it.
   */
  private boolean scrolling;
  private TocSummary tocSummary;
  private TocSelector tocPresenter;
  private TocLoader chapterSource;
  private UserStatusFlags tocRepository;
  private BookDetailHelper bookInfoPresenter;
  private TocSelector.TocLoadListener tocListener = new TocLoadHandler(this);
  /**
   * Holds a copy of the loaded chapters, filled by TocLoadHandler and null until then. Row
   * positions index straight into it, and its length is also the seek bar's maximum.
   */
  ChapterLink[] chapters;

  public NewBookInfoTocDialog()
  {
  }

  private NewBookInfoTocDialog(UserStatusFlags paramUserStatusFlags, TocSelector paramTocSelector, BookDetailHelper paramBookDetailHelper, BookDetailOpener paramBookDetailOpener)
  {
    this.tocPresenter = paramTocSelector;
    this.tocRepository = paramUserStatusFlags;
    this.bookInfoPresenter = paramBookDetailHelper;
    this.bookInfo = paramTocSelector.getBookInfo();
    this.tocSummary = paramTocSelector.getSelectedToc();
  }

  public static NewBookInfoTocDialog newInstance(UserStatusFlags paramUserStatusFlags, TocSelector paramTocSelector, BookDetailHelper paramBookDetailHelper, BookDetailOpener paramBookDetailOpener)
  {
    return new NewBookInfoTocDialog(paramUserStatusFlags, paramTocSelector, paramBookDetailHelper, paramBookDetailOpener);
  }

  private void loadChapterTitles()
  {
    // Titles load only when both the book and a table of contents are known and the storage check
    // passes. Each key is converted before it is added.
    if ((this.bookInfo != null) && (this.tocSummary != null) && (com.alipay.sdk.app.a.a.isExternalStorageWritable()))
    {
      for (String str : com.alipay.sdk.app.a.a.cachedChapterKeys(this.bookInfo.getId(), this.tocSummary.get_id()))
      {
        this.chapterTitles.add(AccountUtils.convert(str));
      }
    }
  }

  @Override
  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.fm_back)
      dismiss();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if ((getActivity() != null) && (!getActivity().isFinishing()) && (!getActivity().isDestroyed()))
    {
      this.activity = getActivity();
      EventTracker.logTocOpen(this.activity);
      // Style 1 is STYLE_NO_TITLE. The activity reference is kept only if the activity is still
      // alive, and later steps skip their work when it is null.
      setStyle(1, R.style.TocDialog_EpubAndCartoon);
    }
    // A dialog the system rebuilds with the no-argument constructor has no collaborators, so it
    // closes itself.
    if (this.tocPresenter == null)
    {
      dismiss();
      return;
    }
    this.chapterSource = this.tocPresenter.buildReaderParams();
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.new_book_info_toc_layout, paramViewGroup, false);
    // Without collaborators the view is returned without any setup, because onCreate has already
    // asked for dismissal.
    if (this.tocPresenter == null)
      return localView;
    try
    {
      if (this.activity != null)
      {
        // Feature 1 removes the title bar. Width and height of -1 fill the screen, gravity 5
        // anchors the window to the right, and the empty ColorDrawable replaces the default window
        // background.
        getDialog().requestWindowFeature(1);
        Window localWindow = getDialog().getWindow();
        localWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.width = -1;
        localLayoutParams.height = -1;
        localLayoutParams.gravity = 5;
        localLayoutParams.windowAnimations = R.style.NewBookInfoTocDialogAnimation;
        localWindow.setAttributes(localLayoutParams);
        localWindow.setBackgroundDrawable(new ColorDrawable());
        this.backLayout = ((FrameLayout)localView.findViewById(R.id.fm_back));
        this.loadingBar = ((ProgressBar)localView.findViewById(R.id.pb_loading));
        this.errorView = ((TextView)localView.findViewById(R.id.tv_error));
        this.tocList = ((ListView)localView.findViewById(R.id.toc_list));
        this.progressSeek = ((VerticalSeekBar)localView.findViewById(R.id.progress_seek));
        this.tocTitle = ((TextView)localView.findViewById(R.id.toc_title));
        this.backLayout.setOnClickListener(this);
        this.errorView.setOnClickListener(this);
        this.tocList.setOnItemClickListener(this);
        this.tocList.setOnScrollListener(this);
        this.progressSeek.setOnSeekBarChangeListener(this);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.tocTitle.setText(this.bookInfo.getTitle());
    if (this.chapterSource != null)
    {
      // The load starts before the adapter exists, and TocLoadHandler passes the chapters to the
      // adapter only if it has been assigned by then.
      this.tocPresenter.loadTocAsync(this.chapterSource, this.tocListener);
      loadChapterTitles();
      this.tocAdapter = new ChapterListAdapter(LayoutInflater.from(this.activity), this.tocRepository, this.bookInfoPresenter, this.tocPresenter, this.chapterTitles);
      this.tocList.setAdapter(this.tocAdapter);
    }
    return localView;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.activity != null)
    {
      EventTracker.logTocChapterClick(this.activity);
      // The clicked row position indexes chapters directly, so the adapter's row order must match
      // the array. The event carries the host activity's hash code.
      ChapterLink localChapterLink = this.chapters[paramInt];
      int i = getActivity().hashCode();
      EventBusHolder.getBus().post(new ChapterLinkEvent(localChapterLink, i));
      dismiss();
    }
  }

  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // The seek bar counts from the bottom and its maximum equals the chapter count. Progress is
    // therefore turned back into a row by subtracting it from the maximum and moving four rows up,
    // so with 200 chapters, progress 150 selects row 46. The maximum selects the top and zero
    // selects the end. All of this is skipped while the list is scrolling, so the setProgress
    // calls from onScroll do not move the list back.
    if ((paramInt != 0) && (paramInt != paramSeekBar.getMax()) && (!this.scrolling))
      this.tocList.setSelection(-4 + (this.progressSeek.getMax() - paramInt));
    if ((paramInt == paramSeekBar.getMax()) && (!this.scrolling))
      this.tocList.setSelection(0);
    if ((paramInt == 0) && (!this.scrolling))
      this.tocList.setSelection(this.progressSeek.getMax());
  }

  @Override
  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // Mirrors the list into the seek bar as the total minus the first visible row; for example,
    // 200 rows with row 50 first gives progress 150. Nothing is set at the very top or once the
    // last rows are visible.
    if ((paramInt1 != 0) && (paramInt1 != paramInt3 - paramInt2))
      this.progressSeek.setProgress(paramInt3 - paramInt1);
  }

  @Override
  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    // Any state other than 0, which is idle, counts as scrolling.
    this.scrolling = false;
    if (paramInt != 0)
      this.scrolling = true;
  }

  // state 0: loading, 1: list shown, 2: error shown
  static void showState(NewBookInfoTocDialog paramDialog, int paramState)
  {
    ProgressBar localLoadingBar;
    switch (paramState)
    {
    case 0:
      paramDialog.tocList.setVisibility(8);
      paramDialog.errorView.setVisibility(8);
      paramDialog.loadingBar.setVisibility(0);
      return;
    case 1:
      paramDialog.tocList.setVisibility(0);
      paramDialog.errorView.setVisibility(8);
      localLoadingBar = paramDialog.loadingBar;
      break;
    case 2:
      paramDialog.tocList.setVisibility(8);
      paramDialog.errorView.setVisibility(0);
      localLoadingBar = paramDialog.loadingBar;
      break;
    // Any other state leaves the views unchanged. Cases 1 and 2 break out of the switch to hide
    // the loading bar below.
    default:
      return;
    }
    localLoadingBar.setVisibility(8);
  }

  // position counted from the end of the chapter list
  static int getReversedIndex(NewBookInfoTocDialog paramDialog, int paramIndex)
  {
    // Returns 0 before any chapters have loaded; otherwise, with 200 chapters, index 10 maps to
    // 189.
    if (paramDialog.chapters == null)
      return 0;
    return paramDialog.chapters.length - 1 - paramIndex;
  }

  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
