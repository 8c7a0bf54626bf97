/*
 * Opens a chapter's source URL in a WebView inside the reader. onCreate reads the book, title, URL
 * and mode from the intent and hooks the bar to ReaderWebActionListener. Unless the reader has
 * agreed before, it asks first in a dialog whose listeners call openChapterUrl or skipChapterUrl.
 * Load errors bring up a retry dialog, and the bar's topic and mode buttons go through TopicHelper
 * and switchReadMode.
 */
package com.sollalix.zhuishushenqi.reader;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

/**
 * The web reader: a chapter read on its source site's own page. The reader is asked once before
 * the third-party page opens; the bar leads back, to the book's discussion, and to the reading
 * modes.
 */
public class ReaderWebActivity extends BaseActivity {
    /**
     * Set once the reader agrees; later opens load the page without the dialog.
     */
    private static final String KEY_OPEN_CONFIRMED = "reader_web_open_confirmed";

    String bookId;
    String bookTitle;
    String chapterUrl;
    int readMode;
    WebView webView;
    TopicHelper topicHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_web);
        this.bookId = getIntent().getStringExtra("BOOK_ID");
        this.bookTitle = getIntent().getStringExtra("BOOK_TITLE");
        this.chapterUrl = getIntent().getStringExtra("CHAPTER_URL");
        // Mode 5 is used when the extra is missing; it is passed on to ModeListActivity unchanged.
        this.readMode = getIntent().getIntExtra("BOOK_MODE", 5);
        this.topicHelper = new TopicHelper(this);
        ((ReaderWebActionBar) findViewById(R.id.reader_web_action_bar)).setActionBarListener(new ReaderWebActionListener(this));
        ((TextView) findViewById(R.id.reader_ab_chapter_url)).setText(this.chapterUrl);
        this.webView = (WebView) findViewById(R.id.reader_web_view);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showLoadFailed();
            }
        });
        if (AdvertHelper.getBoolean(this, KEY_OPEN_CONFIRMED, false)) {
            openChapterUrl(this);
        } else {
            View optionView = LayoutInflater.from(this).inflate(R.layout.dialog_reader_web_option, null);
            // The dialog cannot be cancelled, so the reader must choose; the positive listener
            // gets the inflated option view.
            new AlertDialog.Builder(this).setView(optionView).setCancelable(false)
                    .setPositiveButton(R.string.ok, new ReaderWebOptionDialogListener(this, optionView))
                    .setNegativeButton(R.string.cancel, new ReaderWebCancelListener(this)).show();
        }
    }

    final void showLoadFailed() {
        // No dialog is shown once the activity is finishing, since its window may already be gone.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.reader_web_load_failed)
                .setPositiveButton(R.string.reader_web_retry, new ReaderWebRefreshListener(this))
                .setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).show();
    }

    /** The reading modes (sources) of the book; the chosen one reopens it. */
    final void switchReadMode() {
        startActivity(ModeListActivity.createIntent(this, this.bookId, this.bookTitle, this.readMode));
    }

    /** Opens the chapter's source page; once agreed to, the question is not asked again. */
    static void openChapterUrl(ReaderWebActivity activity) {
        // The flag is saved before the null check, so the agreement sticks even when there is no
        // URL to load.
        AdvertHelper.putBoolean(activity, KEY_OPEN_CONFIRMED, true);
        if (activity.chapterUrl != null) {
            activity.webView.loadUrl(activity.chapterUrl);
        }
    }

    /** The source page is not wanted: back to where the reader came from. */
    static void skipChapterUrl(ReaderWebActivity activity) {
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and leaves the activity only when there is none.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    /** The bar's topic button: the book's page with its discussions. */
    static final class TopicHelper {
        private final ReaderWebActivity activity;

        TopicHelper(ReaderWebActivity activity) {
            this.activity = activity;
        }

        /** animate false opens the page without the window transition. */
        final void show(boolean animate) {
            this.activity.startActivity(NewBookInfoActivity.createIntent(this.activity, this.activity.bookId));
            // Calling overridePendingTransition(0, 0) right after startActivity turns off the
            // transition for this start.
            if (!animate) {
                this.activity.overridePendingTransition(0, 0);
            }
        }
    }
}
