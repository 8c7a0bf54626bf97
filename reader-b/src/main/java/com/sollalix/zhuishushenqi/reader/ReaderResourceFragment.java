/*
 * Lists the sources a book can be read from and lets the reader switch to one. newInstance stores
 * the book id and title as arguments that onCreate reads back, and onCreate and onDestroy pair the
 * bus registration. onCreateView finds the state views, then onActivityCreated adds the list
 * header, sets the adapter and starts a background load whose result picks a state in showState.
 * onResume, which runs after both, fills the header's last-read and download rows from local read
 * records.
 */
package com.sollalix.zhuishushenqi.reader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.a.a;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.db.dbmodel.TocReadRecord;
import com.android.zhuishushenqi.module.advert.UiUtils;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.TocSummaryAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.BusProvider;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.task.ApiTask;

import java.util.List;

public class ReaderResourceFragment extends Fragment
{
  View emptyView;

  View errorHintView;

  /**
   * Count row from the list header inflated in onActivityCreated, not from the fragment's own
   * layout; showState toggles it together with the state views.
   */
  View countLayout;

  String bookId;

  String bookTitle;

  ListView listView;

  private TextView lastReadTitle;

  private View lastReadLayout;

  private View downloadLayout;

  View loadingView;

  private TextView countText;
  /**
   * Created in onActivityCreated; onResume calls notifyDataSetChanged on it, which works because
   * onActivityCreated always runs before onResume.
   */
  TocSummaryAdapter adapter;
  /**
   * Fragments created any other way have no arguments, and onCreate then fails on getArguments().
   */
  public static ReaderResourceFragment newInstance(String paramString1, String paramString2)
  {
    ReaderResourceFragment localReaderResourceFragment = new ReaderResourceFragment();
    Bundle localBundle = new Bundle();
    localBundle.putString("BOOK_ID", paramString1);
    localBundle.putString("BOOK_TITLE", paramString2);
    localReaderResourceFragment.setArguments(localBundle);
    return localReaderResourceFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Registered here and unregistered in onDestroy, so registration spans the fragment's whole
    // life rather than only its view's.
    BusProvider.getInstance().register(this);
    this.bookId = getArguments().getString("BOOK_ID");
    this.bookTitle = getArguments().getString("BOOK_TITLE");
  }

  @Override
  public void onResume()
  {
    boolean show = false;
    super.onResume();

    // Only a shelf record that has a toc id, and whose toc has a read record, shows the last-read
    // row; every other case hides it (8 is GONE, 0 is VISIBLE).
    BookReadRecord record = BookReadRecordHelper.getInstance().getOnShelf(this.bookId);
    if ((record != null) && (record.getTocId() != null))
    {
      String tocId = record.getTocId();
      TocReadRecord tocRecord = TocReadRecordHelper.getInstance().get(tocId);
      if (tocRecord != null) {
        this.lastReadLayout.setVisibility(0);
        this.lastReadTitle.setText(tocRecord.getChapterTitle());
        this.lastReadLayout.setOnClickListener(new LastReadClickListener(this, tocId));
      }
      else
      {
        this.lastReadLayout.setVisibility(8);
      }
    }
    else {
      this.lastReadLayout.setVisibility(8);
    }
    // Show the download header when a plain toc key of the book lists a source other than "newtoc"
    if (a.isExternalStorageWritable()) {
      // Labelling the outer loop lets the inner break end the whole search at the first match;
      // when storage is not writable both loops are skipped and show stays false.
      search:
      for (String tocKey : a.cachedChapterSources(this.bookId)) {
        if (!tocKey.contains("MIX_TOC_ID") && !tocKey.contains("_")) {
          for (Object source : a.cachedChapterKeys(this.bookId, tocKey)) {
            if (!"newtoc".equals(source)) {
              show = true;
              break search;
            }
          }
        }
      }
    }
    if (show) {
      this.downloadLayout.setVisibility(0);
      // The row is always 55 dp tall with a match-parent (-1) width, and the 40 dp top margin is
      // added only when the last-read row above it is gone; if 1 dp were 2 px that gives a 110 px
      // row with an 80 px gap. The visibility test reads the value set earlier in this method, so
      // the last-read block must stay above it.
      int minDivierH = UiUtils.dpToPx(getActivity(), 55.0F);
      int normalDivierH = UiUtils.dpToPx(getActivity(), 40.0F);
      if (this.lastReadLayout.getVisibility() == 0) {
        LinearLayout.LayoutParams previewDivierLayout = new LinearLayout.LayoutParams(-1, minDivierH);
        previewDivierLayout.setMargins(0, 0, 0, 0);
        this.downloadLayout.setLayoutParams(previewDivierLayout);
      } else {
        LinearLayout.LayoutParams previewDivierLayout = new LinearLayout.LayoutParams(-1, minDivierH);
        previewDivierLayout.setMargins(0, normalDivierH, 0, 0);
        this.downloadLayout.setLayoutParams(previewDivierLayout);
      }
    }
    else {
      this.downloadLayout.setVisibility(8);
    }
    // Redraws the existing rows on every resume without a new request; only onActivityCreated and
    // reload fetch sources.
    this.adapter.notifyDataSetChanged();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    BusProvider.getInstance().unregister(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflating with a null root means the layout params declared on the layout's root are not
    // applied.
    View v = inflater.inflate(R.layout.fragment_resource_list, null);
    this.loadingView = v.findViewById(R.id.pb_loading);
    this.emptyView = v.findViewById(R.id.empty);
    this.errorHintView = v.findViewById(R.id.load_error_hint);
    this.listView = ((ListView)v.findViewById(R.id.list));
    this.errorHintView.setOnClickListener(new ErrorHintClickListener(this));

    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // The header is inflated against the list for its layout params but not attached;
    // addHeaderView attaches it as unselectable, and it is added before setAdapter, which older
    // ListView versions required.
    View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.reader_resource_header, this.listView, false);

    this.listView.addHeaderView(headerView, null, false);
    this.lastReadLayout = headerView.findViewById(R.id.resource_last_read_layout);
    this.lastReadTitle = ((TextView)headerView.findViewById(R.id.resource_last_read_title));
    this.countLayout = headerView.findViewById(R.id.resource_count_layout);
    this.countText = ((TextView)headerView.findViewById(R.id.resource_count));
    this.downloadLayout = headerView.findViewById(R.id.resource_header_download_layout);
    this.downloadLayout.setOnClickListener(new DownloadClickListener(this));

    this.adapter = new TocSummaryAdapter(getActivity().getLayoutInflater());
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new ResourceItemClickListener(this));
    new TocSummaryLoadTask().startTask(new String[] { this.bookId });
  }

  /** Loads the sources again (the error hint's retry). */
  final void reload()
  {
    // Returns to the loading state first, hiding the error hint and count row while the new
    // request runs.
    showState(0);
    new TocSummaryLoadTask().startTask(new String[] { this.bookId });
  }

  /**
   * Keeps the chosen source in the book's read record and opens the book again from it: an open
   * reader takes it over (source page 4).
   */
  final void openSource(String tocId)
  {
    // Reads the record with get rather than the getOnShelf used in onResume; with no record or no
    // attached activity nothing is saved or opened.
    BookReadRecord record = BookReadRecordHelper.getInstance().get(this.bookId);
    if (record == null || getActivity() == null) {
      return;
    }
    record.setToc_id(tocId);
    // The record is saved with the new toc id before the reader is launched from it, and only then
    // is the hosting activity finished.
    BookReadRecordHelper.getInstance().update(record);
    ReaderLauncher.create(getActivity(), ReaderOtherIntentParam.newInstance(4)).openFromRecord(record);
    getActivity().finish();
  }

  /**
   * State codes: 0 shows only the loading view, 1 only the count row, 2 only the error hint, and 3
   * the empty view plus the count row, whose text is not updated in that case. Any other value
   * changes nothing.
   */
  private void showState(int state)
  {
    switch (state) {
    case 0:
      this.loadingView.setVisibility(0);
      this.emptyView.setVisibility(8);
      this.errorHintView.setVisibility(8);
      this.countLayout.setVisibility(8);
      break;
    case 2:
      this.loadingView.setVisibility(8);
      this.emptyView.setVisibility(8);
      this.errorHintView.setVisibility(0);
      this.countLayout.setVisibility(8);
      break;
    case 3:
      this.loadingView.setVisibility(8);
      this.emptyView.setVisibility(0);
      this.errorHintView.setVisibility(8);
      this.countLayout.setVisibility(0);
      break;
    case 1:
      this.loadingView.setVisibility(8);
      this.emptyView.setVisibility(8);
      this.errorHintView.setVisibility(8);
      this.countLayout.setVisibility(0);
    }
  }

  final class TocSummaryLoadTask extends ApiTask
  {
    private TocSummaryLoadTask()
    {
    }

    @Override
    protected final Object doInBackground(Object[] params) {
      return fetchTocSummaries((String[]) params);
    }

    /**
     * params holds the single book id passed to startTask.
     */
    private List<TocSummary> fetchTocSummaries(String[] params) {
      try {
        String bookId = params[0];
        ApiClient.init();
        return ApiClient.getService().getTocSummaries(bookId, false, false);
      }
      catch (Exception ex) {
        ex.printStackTrace();
        return null;
      }
    }

    @Override
    protected final void onPostExecute(Object result) {
      List summary = (List) result;
      super.onPostExecute(summary);

      // With no attached activity, all view updates are skipped because the result can arrive
      // after the fragment is detached.
      if (ReaderResourceFragment.this.getActivity() != null)
        if (summary != null)
        {
          if (!summary.isEmpty()) {
            ReaderResourceFragment.this.showState(1);
            // For example, 5 sources format the count string with 5; the adapter receives items
            // only when the list is non-empty.
            ReaderResourceFragment.this.countText.setText(ReaderResourceFragment.this.getResources().getString(R.string.source_list_title, new Object[] { Integer.valueOf(summary.size()) }));
            ReaderResourceFragment.this.adapter.setItems(summary);
          }
          else
          {
            ReaderResourceFragment.this.showState(3);
          }
        }
        else
          ReaderResourceFragment.this.showState(2);
    }
  }
}
