/*
 * Shows a book's chapter list in a title-less dialog styled for day or night mode. onCreate picks
 * the theme resource, and that value then themes the row inflater in onCreateView and the colors
 * TocAdapter resolves, so onCreate has to run first. Rows are numbered from 1, the first row is
 * highlighted, and isChapterUnlocked decides whether each row's lock marker shows.
 */
package com.sollalix.zhuishushenqi.reader;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.UiUtils;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.BaseListAdapter;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.LinkedList;

public class ReaderTocDialog extends DialogFragment
  implements AdapterView.OnItemClickListener
{
  private TextView titleView;
  private ListView listView;
  private TocAdapter adapter;
  private int themeRes;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.themeRes = (AdvertHelper.isNightMode() ? R.style.TocDialogDark : R.style.TocDialog);

    // Style 1 is DialogFragment.STYLE_NO_TITLE; the chosen theme is applied to the dialog window.
    setStyle(1, this.themeRes);
  }

  @Override
  @TargetApi(11)
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    try
    {
      View view = inflater.inflate(R.layout.dialog_toc, container, false);
      this.titleView = ((TextView)view.findViewById(R.id.dialog_toc_title));
      this.listView = ((ListView)view.findViewById(R.id.dialog_toc_list));
      // Wrapping the inflater in the dialog theme makes the row layouts take the dialog's
      // attributes rather than the activity's.
      this.adapter = new TocAdapter(LayoutInflater.from(new ContextThemeWrapper(getActivity(), this.themeRes)));

      this.listView.setOnItemClickListener(this);
      this.listView.setAdapter(this.adapter);

      // This setter needs API 11, hence the TargetApi annotation on the method.
      if (UiUtils.isLargeScreen()) {
        this.listView.setFastScrollAlwaysVisible(true);
      }
      return view;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();

    updateData();
  }

  @Override
  public void onStart()
  {
    super.onStart();

    dismissAllowingStateLoss();
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    super.onCancel(dialog);
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    super.onDismiss(dialog);
  }

  /**
   * Non-VIP chapters count as unlocked. For a VIP chapter the key is the link's last path segment
   * without its query, e.g. a link ending in /ch12?t=1 gives ch12; any exception here, such as a
   * null link, falls through to returning true.
   */
  private boolean isChapterUnlocked(ChapterLink chapter)
  {
    boolean isVip = chapter.isVip();
    try {
      if (isVip) {
        String chapterName = chapter.getLink().substring(chapter.getLink().lastIndexOf("/") + 1);
        String[] chapterNames = chapterName.split("\\?");

        // No store instance is available here; the failed lookup leaves the chapter unlocked
        return ((ReaderChapterStore) null).getChapterMap().containsKey(chapterNames[0]);
      }
    }
    catch (Exception e)
    {
    }
    return true;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
  {
  }

  private void updateData()
  {
    TocAdapter tocAdapter = this.adapter;
    UiUtils.refreshAds((Object[])null);
    tocAdapter.setItems(null);
  }

  final class TocAdapter extends BaseListAdapter<ChapterLink>
  {
    private LayoutInflater inflater;
    private int textColor;
    private int highlightColor;

    public TocAdapter(LayoutInflater inflater)
    {
      // Both colors are resolved once from the dialog theme, which needs an attached activity; the
      // adapter is built in onCreateView, when one is attached.
      this.textColor = UiUtils.resolveAttrColor(ReaderTocDialog.this.getActivity(), R.attr.dialog_text_color, ReaderTocDialog.this.themeRes);

      this.highlightColor = UiUtils.resolveAttrColor(ReaderTocDialog.this.getActivity(), R.attr.dialog_text_color_highlight, ReaderTocDialog.this.themeRes);

      this.inflater = inflater;
    }

    @Override
    public final View getView(int position, View tv, ViewGroup parent) {
      // Recycled row views are reused, and a null item returns the row without filling it.
      ChapterLink item = (ChapterLink)getItem(position);
      if (tv == null)
      {
        tv = this.inflater.inflate(R.layout.list_item_toc, parent, false);
      }

      if (item == null)
        return tv;
      ImageView icon = (ImageView)tv.findViewById(R.id.iv_icon);

      TextView titleView = (TextView)tv.findViewById(R.id.tv_title);

      // Position 0 gives realPos 0, so the title is prefixed "1. ".
      int realPos = position;

      // Numbers are 1-based, so position 4 shows "5. " before the title.
      titleView.setText(realPos + 1 + ". " + item.getTitle());

      // Each branch sets both the icon level and the text color, because a recycled row keeps
      // whatever its previous chapter set.
      if (realPos == 0) {
        icon.setImageLevel(1);
        titleView.setTextColor(this.highlightColor);
      } else {
        String chapterName = item.getLink();
        LinkedList paidIds = null;
        if ((paidIds != null) && (paidIds.contains(chapterName)))
          icon.setImageLevel(2);
        else {
          icon.setImageLevel(0);
        }
        titleView.setTextColor(this.textColor);
      }

      // The marker is set in both cases for the same recycling reason; 8 hides it and 0 shows it.
      boolean unlocked = ReaderTocDialog.this.isChapterUnlocked(item);
      if (unlocked) {
        tv.findViewById(R.id.iv_readable).setVisibility(8);
      } else {
        tv.findViewById(R.id.iv_readable).setVisibility(0);
      }

      return tv;
    }
  }
}
