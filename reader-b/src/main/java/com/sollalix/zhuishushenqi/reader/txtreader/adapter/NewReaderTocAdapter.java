/*
 * Table-of-contents adapter for the reader's TOC dialog. Each row shows a numbered chapter title,
 * colored by whether it is the current chapter, whether settings report it loaded and whether a
 * VIP chapter is purchased, plus a cache icon for cached chapters. When ReaderSettingController's
 * saved flag two is set, row numbers and reported click positions are mirrored against the chapter
 * count. Clicks go through TocItemClickListener to the dialog's item listener.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.adapter;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;
import com.sollalix.zhuishushenqi.reader.txtreader.dialog.ReaderTocDialog;
import com.sollalix.zhuishushenqi.reader.txtreader.model.PageData;
import com.sollalix.zhuishushenqi.ui.refreshlist.BaseLoadMoreRecyclerAdapter;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.util.List;

public class NewReaderTocAdapter
  extends BaseLoadMoreRecyclerAdapter
{
  /**
   * Plain title color, resolved once in the constructor from the dialog theme.
   */
  private int textColor;
  /**
   * The link bound most recently; it is read only inside onBindItemViewHolder.
   */
  private ChapterLink chapter;
  /**
   * Shared reader state: length is the index that gets highlighted, entries holds the encoded
   * links of cached chapters, loaded forces the plain color, and offset is the theme resource.
   */
  private PageData settings;
  /**
   * Title color for the row whose index equals settings.length.
   */
  private int highlightColor;
  ReaderTocDialog dialog;
  DialogInterface.OnClickListener itemClickListener;
  
  /**
   * Package entry point to toReversedIndex, used by TocItemClickListener.
   */
  static int reversedPosition(NewReaderTocAdapter adapter, int position) {
    return toReversedIndex(position);
  }
  
  @Override
  public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    TocViewHolder viewHolder = (TocViewHolder)holder;
    // Example: with 10 chapters, position 0 maps to 9 and is labelled "10."; without the flag it
    // stays 0 and is labelled "1.".
    int reversedIndex = toReversedIndex(position);
    ChapterLink link = (ChapterLink)getData().get(position);
    this.chapter = link;
    if (!ReaderSettingController.isSavedFlagTwo()) {
      reversedIndex = position;
    }
    try {
      viewHolder.title.setText(reversedIndex + 1 + ". " + chapter.getTitle());
      viewHolder.title.setTextColor(reversedIndex == settings.length ? highlightColor : textColor);
      // For rows other than the highlighted one, the cache icon shows only when the chapter's
      // encoded link is in settings.entries and the chapter is readable.
      if (reversedIndex != settings.length) {
        String encoded = UserManager.encodeLink(chapter.getLink());
        if (settings.entries.contains(encoded) && isChapterReadable(chapter, reversedIndex)) {
          viewHolder.cacheIcon.setVisibility(View.VISIBLE);
        } else {
          viewHolder.cacheIcon.setVisibility(View.GONE);
        }
      }
      // The readable icon is hidden in every branch and only the title color differs: the fixed
      // color literal is used only for an unreadable, unhighlighted chapter when settings.loaded
      // is false.
      if (settings.loaded) {
        viewHolder.readableIcon.setVisibility(View.GONE);
        TextView title = viewHolder.title;
        int color = reversedIndex == settings.length ? highlightColor : textColor;
        title.setTextColor(color);
      } else {
        if (!isChapterReadable(chapter, reversedIndex)) {
          viewHolder.readableIcon.setVisibility(View.GONE);
          int color = reversedIndex == settings.length ? highlightColor : -6710887;
          viewHolder.title.setTextColor(color);
        } else {
          viewHolder.readableIcon.setVisibility(View.GONE);
          TextView title = viewHolder.title;
          int color = reversedIndex == settings.length ? highlightColor : textColor;
          title.setTextColor(color);
        }
      }
    } catch (Exception e) {
    }
    // Any exception while binding is dropped above, but this click listener is still attached.
    viewHolder.itemLayout.setOnClickListener(new TocItemClickListener(this, position));
  }

  
  public NewReaderTocAdapter(ReaderTocDialog dialog, List<ChapterLink> chapters, PageData settings, DialogInterface.OnClickListener itemClickListener)
  {
    super(chapters);
    this.dialog = dialog;
    // Both colors use settings.offset as the theme, matching the ContextThemeWrapper used when
    // inflating rows.
    this.textColor = AdvertHelper.getThemeColor(dialog.getActivity(), R.attr.dialog_text_color, settings.offset);
    this.highlightColor = AdvertHelper.getThemeColor(dialog.getActivity(), R.attr.dialog_text_color_highlight, settings.offset);
    this.settings = settings;
    this.itemClickListener = itemClickListener;
  }
  
  /**
   * Mirrors a position against the live chapter count, e.g. a count of 10 maps 0 to 9 and 9 to 0.
   */
  private static int toReversedIndex(int position)
  {
    return ChapterManager.getInstance().getChapterCount() - 1 - position;
  }
  
  /**
   * Free chapters are readable. A VIP chapter is readable only when ChapterManager's purchased
   * keys contain its one-based number, e.g. index 4 checks key 5. Any exception counts as
   * readable.
   */
  private static boolean isChapterReadable(ChapterLink link, int index) {
    boolean readable = link.isVip();
    try {
      if (readable) {
        readable = ChapterManager.getInstance().getPurchasedKeys().containsKey(index + 1);
      } else {
        readable = true;
      }
    } catch (Exception e) {
      readable = true;
    }
    return readable;
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
  {
    // Inflating through the theme in settings.offset makes the row's theme attributes resolve
    // against the reader's current theme.
    View view = LayoutInflater.from(new ContextThemeWrapper(parent.getContext(), this.settings.offset)).inflate(R.layout.new_txt_list_item_toc, parent, false);
    TocViewHolder viewHolder = new TocViewHolder(view);
    viewHolder.title = ((TextView)AdvertHelper.findView(view, R.id.tv_title_2));
    viewHolder.cacheIcon = ((ImageView)AdvertHelper.findView(view, R.id.iv_chapter_cache_2));
    viewHolder.readableIcon = ((ImageView)AdvertHelper.findView(view, R.id.iv_readable_2));
    viewHolder.itemLayout = ((RelativeLayout)AdvertHelper.findView(view, R.id.rl_item));
    return viewHolder;
  }
  
  /**
   * Caches a TOC row's views; the fields are filled in onCreateItemViewHolder.
   */
  static final class TocViewHolder
    extends RecyclerView.ViewHolder
  {
    private TextView title;
    private ImageView cacheIcon;
    private ImageView readableIcon;
    private RelativeLayout itemLayout;
    
    public TocViewHolder(View view)
    {
      super(view);
    }
  }
}
