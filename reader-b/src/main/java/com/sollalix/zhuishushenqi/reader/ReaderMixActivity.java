/*
 * Shows the sources of one book and reopens the book from the one picked. onCreate reads BOOK_ID,
 * CURRENT_HOST and MIX_ENABLED from the intent built by createIntent, wires the list and buttons
 * to their listener classes and starts loadSources. The source list is fetched over HTTP; its
 * callback parses the JSON and posts showSources to the UI thread, which moves the first vip entry
 * to its own row and puts the rest in the adapter. A pick ends in switchToSource, which writes the
 * chosen toc id into the book's read record and relaunches the reader through ReaderLauncher.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.TocSummaryAdapter;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.callback.ResultCallback;
import com.sollalix.zhuishushenqi.httputils.ErrorInfo;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.TocSummary;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.AccountJsonUtils;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.util.List;

/**
 * Change source ("换源"): the mixed table of contents, the vip source and every site that has the
 * book. Picking one reopens the book in the reader from that source.
 */
public class ReaderMixActivity extends BaseActivity {
    /**
     * showSources treats an entry as the vip source when its host equals this, or when its source
     * name matches the literal checked there.
     */
    static final String VIP_HOST = "vip.zhuishushenqi.com";

    String bookId;
    String currentHost;
    String selectedHost;
    boolean mixEnabled;
    /**
     * The vip entry once found; null before the list arrives or when the list has none.
     */
    TocSummary currentBook;
    TextView sourceButton;
    ListView tocListView;
    TocSummaryAdapter tocAdapter;
    private TextView vipSourceView;

    /**
     * The extra keys must match those read in onCreate. The boolean is added after build because
     * the builder is used here only for strings.
     */
    public static Intent createIntent(Context context, String bookId, String currentHost, boolean mixEnabled) {
        Intent intent = new IntentBuilder().setTarget(context, ReaderMixActivity.class)
                .putString("BOOK_ID", bookId)
                .putString("CURRENT_HOST", currentHost)
                .build();
        intent.putExtra("MIX_ENABLED", mixEnabled);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_mix);
        setTitleRes(R.string.reader_mix_title);
        this.bookId = getIntent().getStringExtra("BOOK_ID");
        this.currentHost = getIntent().getStringExtra("CURRENT_HOST");
        // A missing extra counts as mix enabled.
        this.mixEnabled = getIntent().getBooleanExtra("MIX_ENABLED", true);
        this.vipSourceView = (TextView) findViewById(R.id.reader_mix_vip_source);
        this.sourceButton = (TextView) findViewById(R.id.reader_mix_vip_subscribe);
        this.tocListView = (ListView) findViewById(R.id.reader_mix_list);
        this.tocAdapter = new TocSummaryAdapter(getLayoutInflater());
        this.tocListView.setAdapter(this.tocAdapter);
        this.tocListView.setOnItemClickListener(new TocItemClickListener(this));
        findViewById(R.id.reader_mix_toc).setOnClickListener(new MixTocClickListener(this));
        this.sourceButton.setOnClickListener(new VipSubscribeClickListener(this));
        // Monthly accounts read the vip source free; others are offered the subscription.
        this.sourceButton.setText(ChapterManager.isMonthlyAccountActive() ? "" : "成为包月用户，免费阅读本书>");
        // Started last, so the adapter and the vip row exist when the result arrives.
        loadSources();
    }

    private void loadSources() {
        // bookId is inserted by String.format as is, without URL encoding.
        String url = ApiService.getBaseUrl() + String.format("/atoc?view=summary&platform=android&book=%s", this.bookId);
        AdvertHelper.sendGet(new HttpRequestBody.RequestBuilder().url(url).responseClass(String.class)
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Parsing runs on the thread that delivers the callback; only the view
                        // update is posted to the UI thread.
                        final List<TocSummary> sources = AccountJsonUtils.parseList((String) result, TocSummary.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSources(sources);
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure only a toast is shown and the list stays empty;
                                // nothing retries.
                                ActivityStackManager.showToast(ReaderMixActivity.this, "获取资源站失败，请重试");
                            }
                        });
                    }
                }));
    }

    /** The vip source goes to its own row; the other sites fill the list. */
    final void showSources(List<TocSummary> sources) {
        // A null list leaves the screen as it was.
        if (sources == null) {
            return;
        }
        // Only the first vip entry is taken, and breaking right after the removal keeps the index
        // loop valid. For example, [A, vip, B] shows vip in its own row and [A, B] in the list.
        for (int i = 0; i < sources.size(); i++) {
            TocSummary summary = sources.get(i);
            if (VIP_HOST.equals(summary.getHost()) || "zhuishuvip".equals(summary.getSource())) {
                this.currentBook = summary;
                sources.remove(i);
                this.vipSourceView.setText(summary.getName());
                this.vipSourceView.setVisibility(View.VISIBLE);
                // The vip row's listener is given that entry's host.
                this.vipSourceView.setOnClickListener(new TocSourceClickListener(this, summary.getHost()));
                break;
            }
        }
        // The adapter gets the same list object, already without the vip entry.
        this.tocAdapter.setItems(sources);
    }

    /**
     * Keeps the chosen source in the book's read record (the click listeners have saved its mode)
     * and opens the book again: the launcher hands it to the open reader (source page 4), which
     * reloads from the new source.
     */
    final void switchToSource(String tocId) {
        BookReadRecord record = BookReadRecordHelper.getInstance().get(this.bookId);
        // Without a read record nothing is saved or opened.
        if (record == null) {
            return;
        }
        record.setToc_id(tocId);
        BookReadRecordHelper.getInstance().update(record);
        // The record is updated first so the launcher opens it with the new toc id; this activity
        // is not finished here.
        ReaderLauncher.create(this, ReaderOtherIntentParam.newInstance(4)).openFromRecord(record);
    }
}
