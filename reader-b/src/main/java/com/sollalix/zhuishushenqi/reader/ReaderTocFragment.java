/*
 * Shows a book's chapter list as a themed table of contents whose order and colours come from
 * stored preferences. onCreate reads the sort flag and picks a night or day style, and
 * onCreateView depends on both, so it must run afterwards. onCreateView inflates the layout with
 * that style, sets up the adapter and attaches the list, sort-button and seek-bar listeners. The
 * adapter reads the fragment's sortDown flag on every getView call, so changing that flag and
 * refreshing the list is enough to reverse the order.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.CommonUtils;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BaseItemAdapter;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.ui.sharebook.ShareBookState;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.view.VerticalSeekBar;

import java.util.LinkedList;

public class ReaderTocFragment extends Fragment implements OnTouchListener
{
  TocAdapter adapter;
  ListView tocListView;
  private TextView titleView;

  /**
   * Where the current press began, saved by onTouch when a finger goes down.
   */
  private float downX = 0.0F;
  private float downY = 0.0F;
  boolean scrolling;
  /**
   * Boxed and null until onCreate sets it; onCreateView and the adapter unbox it, so they throw if
   * onCreate has not run.
   */
  Boolean sortDown;
  ImageButton sortButton;
  VerticalSeekBar seekBar;
  /**
   * One style resource is used for inflating both the dialog and its rows and for resolving the
   * adapter's colours.
   */
  private int themeStyle;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The default of false gives ascending order until the preference is stored.
    this.sortDown = Boolean.valueOf(CommonUtils.getBoolean(getActivity(), "IsTocSortDown", false));
    this.themeStyle = (CommonUtils.getBoolean(getActivity(), "night_mode", false) ? R.style.TocDialogYJ : R.style.TocDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    try
    {
      // Cloning the inflater with a ContextThemeWrapper makes the layout's theme attributes
      // resolve against the chosen style without touching the activity's theme.
      View view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), this.themeStyle)).inflate(R.layout.dialog_toc_2, container, false);
      this.titleView = ((TextView)view.findViewById(R.id.dialog_toc_title_2));
      view.findViewById(R.id.dialog_toc_2);
      this.tocListView = ((ListView)view.findViewById(R.id.dialog_toc_list_2));
      this.sortButton = ((ImageButton)view.findViewById(R.id.sort_toc));
      this.seekBar = ((VerticalSeekBar)view.findViewById(R.id.progress_seek));
      // The seek bar starts hidden even though a listener is attached to it below.
      this.seekBar.setVisibility(View.GONE);
      ImageButton button;
      int iconRes;
      // The icon reflects the stored order: the down icon for descending and the up icon for
      // ascending.
      if (this.sortDown.booleanValue())
      {
        button = this.sortButton;
        iconRes = R.drawable.toc_sort_down;
      }
      else
      {
        button = this.sortButton;
        iconRes = R.drawable.toc_sort_up;
      }
      button.setImageResource(iconRes);
      // The adapter resolves its colours once when it is built, so a later style change needs a
      // new adapter.
      this.adapter = new TocAdapter(LayoutInflater.from(new ContextThemeWrapper(getActivity(), this.themeStyle)));
      this.tocListView.setAdapter(this.adapter);
      this.tocListView.setOnItemClickListener(new TocChapterClickListener(this));
      this.tocListView.setOnTouchListener(this);
      this.tocListView.setOnScrollListener(new TocScrollListener(this));
      this.sortButton.setOnClickListener(new SortClickListener(this));
      this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
      return view;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.sortDown.booleanValue();
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Action 0 is ACTION_DOWN, which records the start point, and 2 is ACTION_MOVE.
    switch (event.getAction())
    {
    case 0:
      this.downX = event.getX();
      this.downY = event.getY();
      break;
    case 2:
      float x = event.getX();
      float y = event.getY();
      if (this.downX - x > 0.0F && Math.abs(this.downX - x) > 200.0F)
        Math.abs(this.downY - y);
      break;
    default:
      break;
    }
    // Returning false leaves the touch to the ListView, so scrolling and item clicks still work.
    return false;
  }

  /**
   * Non-VIP chapters return true at once. VIP chapters are looked up by their order in a cache
   * map, and any exception on that path falls through to true.
   */
  private boolean canRead(ChapterLink chapterLink)
  {
    boolean vip = chapterLink.isVip();
    try
    {
      if (vip)
      {
        chapterLink.getLink().substring(chapterLink.getLink().lastIndexOf("/") + 1).split("\\?");
        return ((ChapterCache)null).getCache().containsKey(chapterLink.getOrder());
      }
    }
    catch (Exception e)
    {
    }
    return true;
  }

  final class TocAdapter extends BaseItemAdapter<ChapterLink>
  {
    private TextView titleView;
    private ImageView cacheIcon;
    private ImageView readableIcon;
    private ReaderTocFragment owner;
    private LayoutInflater inflater;
    /**
     * These three colours come from theme attributes of the chosen style and stay fixed for the
     * adapter's lifetime.
     */
    private int normalColor = CommonUtils.getAttrColor(ReaderTocFragment.this.getActivity(), R.attr.dialog_text_color, ReaderTocFragment.this.themeStyle);
    private int highlightColor = CommonUtils.getAttrColor(ReaderTocFragment.this.getActivity(), R.attr.dialog_text_color_highlight, ReaderTocFragment.this.themeStyle);
    private int disableColor = CommonUtils.getAttrColor(ReaderTocFragment.this.getActivity(), R.attr.dialog_text_color_disable, ReaderTocFragment.this.themeStyle);
    /**
     * Set by getView for the row being bound and read by bindChapter, so bindChapter is only valid
     * right after getView assigns it.
     */
    private ChapterLink chapter;

    public TocAdapter(LayoutInflater inflater)
    {
      this.owner = ReaderTocFragment.this;
      this.inflater = inflater;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
      // With 10 chapters in descending order, position 0 takes item 9 and position 9 takes item 0.
      this.chapter = ((ChapterLink)getItem(this.owner.sortDown.booleanValue() ? getCount() - 1 - position : position));
      if (convertView == null)
        convertView = this.inflater.inflate(R.layout.list_item_toc_2, parent, false);
      // A null item returns the view without binding, so a recycled row keeps its old contents.
      if (this.chapter == null)
        return convertView;
      // The views are looked up on every call and stored in fields that bindChapter reads.
      this.titleView = ((TextView)convertView.findViewById(R.id.tv_title_2));
      this.cacheIcon = ((ImageView)convertView.findViewById(R.id.iv_chapter_cache_2));
      this.readableIcon = ((ImageView)convertView.findViewById(R.id.iv_readable_2));
      // Descending order passes getCount() - 1 - position instead of position, so row 0 is bound
      // with the last index; the number shown is this value plus one.
      int reversedIndex = getCount() - 1 - position;
      if (this.owner.sortDown.booleanValue())
      {
        bindChapter(reversedIndex);
        return convertView;
      }
      bindChapter(position);
      return convertView;
    }

    private void bindChapter(int index)
    {
      // Numbers start at one; for example, index 0 is shown as "1. " followed by the title.
      this.titleView.setText(index + 1 + ". " + this.chapter.getTitle());
      // Index 0 is the book's first chapter, which is highlighted; in descending order it is the
      // bottom row.
      if (index == 0)
      {
        this.titleView.setTextColor(this.highlightColor);
      }
      else
      {
        String link = this.chapter.getLink();
        if (((LinkedList)null != null) && (((LinkedList)null).contains(link)) && (this.owner.canRead(this.chapter)))
          this.cacheIcon.setVisibility(View.VISIBLE);
        else
          this.cacheIcon.setVisibility(View.GONE);
        this.titleView.setTextColor(this.normalColor);
      }

      // A VIP account or an active book share hides the lock icon for every chapter; otherwise
      // canRead decides.
      if (AccountUtils.isVip(this.owner.getActivity()) || ShareBookState.sharing)
      {
        this.readableIcon.setVisibility(View.GONE);
        if (index != 0)
          this.titleView.setTextColor(this.normalColor);
        else
          this.titleView.setTextColor(this.highlightColor);
      }
      else if (!this.owner.canRead(this.chapter))
      {
        // locked chapters show the lock icon and a disabled title
        this.readableIcon.setVisibility(View.VISIBLE);
        if (index != 0)
          this.titleView.setTextColor(this.disableColor);
        else
          this.titleView.setTextColor(this.highlightColor);
      }
      else
      {
        this.readableIcon.setVisibility(View.GONE);
        if (index != 0)
          this.titleView.setTextColor(this.normalColor);
        else
          this.titleView.setTextColor(this.highlightColor);
      }
    }
  }
}
