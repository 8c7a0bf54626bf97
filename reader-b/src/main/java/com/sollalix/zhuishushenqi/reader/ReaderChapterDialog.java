/*
 * Shows a list of chapter sources in a dialog, binding each row from a MixChapterResource to its
 * host text and a select marker. It has no title, builds its list and adapter in onCreateView and
 * refreshes the adapter on resume. It dismisses itself, with state loss allowed, as soon as it
 * starts, and item clicks do nothing.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.MixChapterResource;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;

public class ReaderChapterDialog
  extends DialogFragment
  implements AdapterView.OnItemClickListener
{
  private ChapterAdapter adapter;
  private TextView titleView;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with the app's Dialog theme.
    setStyle(1, R.style.Dialog);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.dialog_chapter, container, false);
    ListView listView = (ListView)view.findViewById(R.id.dialog_chapter_list);
    this.titleView = ((TextView)view.findViewById(R.id.dialog_chapter_title));
    this.adapter = new ChapterAdapter(getActivity().getLayoutInflater());
    listView.setOnItemClickListener(this);
    listView.setAdapter(this.adapter);
    return view;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
  
  @Override
  public void onResume()
  {
    super.onResume();
    this.adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws once state
    // has been saved.
    dismissAllowingStateLoss();
  }
  
  final class ChapterAdapter
    extends ObjectArrayAdapter
  {
    private ReaderChapterDialog dialog;
    
    public ChapterAdapter(LayoutInflater inflater)
    {
      super(inflater, R.layout.list_item_chapter);
      this.dialog = ReaderChapterDialog.this;
    }
    
    @Override
    protected final void bindView(int position, Object item)
    {
      // Every item is cast to MixChapterResource, so the adapter must hold only that type; rows
      // whose chapter is null are left unbound.
      MixChapterResource resource = (MixChapterResource)item;
      ChapterLink chapter = resource.getChapter();
      if (chapter != null)
      {
        setTextAt(0, resource.getHost());
        // no chapter link is selected
        String selectedLink = null;
        // With selectedLink null this test is false, so every row with a chapter hides view 1.
        if ((selectedLink != null) && (selectedLink.equals(chapter.getLink())))
        {
          setViewGone(1, false);
          return;
        }
        setViewGone(1, true);
      }
    }
    
    @Override
    protected final int[] createViewIds()
    {
      // Order matters: index 0 is the site text set by setTextAt, and index 1 is the select marker
      // toggled by setViewGone.
      return new int[] { R.id.list_item_reader_chapter_site, R.id.list_item_reader_chapter_select };
    }
  }
}
