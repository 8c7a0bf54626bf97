/*
 * Lists, for each chapter source of a book, how many chapters are stored on the device. onCreate
 * reads BOOK_ID and sets up the list, its hidden header, the adapter and the click listeners. If
 * the storage check passes, it calls onMenuAdsLoaded, which shows a progress dialog and starts
 * ChapterLoadThread with a handler tied to this activity. The static loadDownloadSummaries takes
 * the activity to reach bookId and builds the per-source counts. showDeleteDialog asks for
 * confirmation before deleting one source.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.StorageConfig;
import com.sollalix.zhuishushenqi.adapter.TocDownloadAdapter;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.TocDownloadSummary;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import uk.me.lewisdeane.ldialogs.LDialogBuilder;

public class LocalChapterListActivity extends BaseActivity
{
  String bookId;
  TextView emptyText;
  ListView chapterList;
  TocDownloadAdapter chapterAdapter;
  ProgressDialog loadingDialog;
  View headerView;

  /**
   * The extra keys must match the ones onCreate reads back.
   */
  public static Intent createIntent(Context context, String bookId, String bookTitle)
  {
    return new IntentBuilder().setTarget(context, LocalChapterListActivity.class)
      .putString("BOOK_ID", bookId)
      .putString("BOOK_TITLE", bookTitle)
      .build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_local_chapter_list);
    setDarkTitleRes(R.string.resource_local_chapter);

    this.bookId = getIntent().getStringExtra("BOOK_ID");
    getIntent().getStringExtra("BOOK_TITLE");

    this.emptyText = ((TextView)findViewById(R.id.new_topic_empty_text));

    this.chapterList = ((ListView)findViewById(R.id.local_chapter_list));

    this.headerView = LayoutInflater.from(this).inflate(R.layout.resource_loacl_header, this.chapterList, false);
    // The header is added as not selectable. The ListView still counts it as position 0, so the
    // item positions reaching the click listeners are shifted by one.
    this.chapterList.addHeaderView(this.headerView, null, false);
    this.headerView.setVisibility(View.GONE);

    this.chapterAdapter = new TocDownloadAdapter(getLayoutInflater());

    this.chapterList.setAdapter(this.chapterAdapter);

    this.chapterList.setOnItemClickListener(new ChapterListItemClickListener(this));
    this.chapterList.setOnItemLongClickListener(new ChapterListItemLongClickListener(this));

    // When the storage check fails, only the empty text is shown and no loading starts.
    if (!com.alipay.sdk.app.a.a.isExternalStorageWritable()) {
      this.emptyText.setVisibility(View.VISIBLE);
      this.emptyText.setText("");
    }
    else
      onMenuAdsLoaded();
  }

  final void onMenuAdsLoaded() {
    ChapterListHandler handler = new ChapterListHandler(this);
    // Indeterminate and cancelable: the back key can dismiss it, but touches outside cannot.
    this.loadingDialog = ProgressDialog.show(this, null, "", true, true);
    this.loadingDialog.setCanceledOnTouchOutside(false);
    new ChapterLoadThread(this, handler).start();
  }

  static void showDeleteDialog(LocalChapterListActivity activity, String tocId)
  {
    new LDialogBuilder(activity).setMessage(R.string.chapter_dl_del_chapter).setCancelable(false)
      .setPositiveButton(R.string.delete, new DeleteChapterConfirmListener(activity, tocId))
      .setNegativeButton(R.string.cancel, new DeleteChapterCancelListener(activity)).show();
  }

  // 统计每个源目录下已下载的章节数
  static ArrayList loadDownloadSummaries(LocalChapterListActivity activity)
  {
    ArrayList<String> tocIds = com.alipay.sdk.app.a.a.cachedChapterSources(activity.bookId);
    ArrayList summaries = new ArrayList<>();
    for (String tocId : tocIds) {
      // Source ids containing an underscore are skipped entirely.
      if (!tocId.contains("_")) {
        Toc toc = (Toc) com.alipay.sdk.app.a.a.loadCachedChapter(activity.bookId, tocId, "newtoc");
        String bookId = activity.bookId;
        // The source directory is BASE_DIR, then the book id, then the source id.
        String path = "" + File.separator + bookId + File.separator + tocId;
        int count = com.alipay.sdk.app.a.a.countFiles(new File(StorageConfig.BASE_DIR, path));
        if (toc != null) {
          // When the cached "newtoc" entry loads, one is subtracted from the count. For example,
          // 11 files with a toc gives 10 chapters, and a directory holding only the toc gives 0
          // and is left out.
          count--;
        }
        if (count > 0) {
          TocDownloadSummary summary = new TocDownloadSummary();
          summary.setTocId(tocId);
          summary.setCount(count);
          // Without a loaded toc the host name is an empty string.
          summary.setHostName(toc != null ? toc.getHost() : "");
          summaries.add(summary);
        }
      }
    }
    return summaries;
  }
}
