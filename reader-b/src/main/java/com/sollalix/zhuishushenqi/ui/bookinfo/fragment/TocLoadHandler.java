/*
 * Receives the table-of-contents load callbacks for a NewBookInfoTocDialog and updates the dialog.
 * A load start shows the loading view, and a failure or an empty result shows the error view. A
 * non-empty result fills the dialog's chapters and positions its list and seek bar.
 */
package com.sollalix.zhuishushenqi.ui.bookinfo.fragment;

import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.ui.bookinfo.bookdetail.TocSelector;

final class TocLoadHandler
  implements TocSelector.TocLoadListener
{
  private NewBookInfoTocDialog dialog;

  TocLoadHandler(NewBookInfoTocDialog paramNewBookInfoTocDialog)
  {
    this.dialog = paramNewBookInfoTocDialog;
  }

  @Override
  public final void onLoadFailed()
  {
    NewBookInfoTocDialog.showState(this.dialog, 2);
  }

  @Override
  public final void onLoadStart()
  {
    NewBookInfoTocDialog.showState(this.dialog, 0);
  }

  @Override
  public final void onTocLoaded(Toc paramToc)
  {
    if ((paramToc != null) && (paramToc.getChapters() != null) && (paramToc.getChapters().length > 0))
    {
      NewBookInfoTocDialog.showState(this.dialog, 1);
      // The array is cloned so that later changes to the loaded Toc's array do not alter the
      // dialog's copy.
      this.dialog.chapters = paramToc.getChapters().clone();
      // the fast-scroll bar is only shown for long tables of contents
      if (this.dialog.chapters.length > 50)
        this.dialog.progressSeek.setVisibility(0);
      else
        this.dialog.progressSeek.setVisibility(8);
      // The maximum equals the chapter count, which matches the reverse mapping the dialog uses
      // between progress and rows.
      this.dialog.progressSeek.setMax(this.dialog.chapters.length);
      if (this.dialog.tocAdapter != null)
      {
        this.dialog.tocAdapter.setChapters(this.dialog.chapters);
        int i = this.dialog.tocAdapter.getCurrentChapterIndex();
        if (i == -1)
        {
          this.dialog.tocList.setSelection(0);
          return;
        }
        // A current index of -1 shows the top of the list. Otherwise the list opens four rows
        // above the current chapter, clamped at 0, and the seek bar takes the reversed index; with
        // 200 chapters and current index 30, that gives row 26 and progress 169.
        this.dialog.tocList.setSelection(Math.max(i - 4, 0));
        this.dialog.progressSeek.setProgress(Math.max(NewBookInfoTocDialog.getReversedIndex(this.dialog, i), 0));
        return;
      }
    }
    else
    {
      NewBookInfoTocDialog.showState(this.dialog, 2);
    }
  }
}
