/*
 * refreshMystery hides the list, shows the countdown text, and starts a MysteryCountDownTimer and
 * a MysteryLoadTask together, so the request runs while the countdown shows. The load task fills
 * books and a matching list of text rows and sets a new ArrayAdapter. It does not make the list
 * visible itself; showContent switches from the countdown to the list. The timer is given the
 * activity and can reach countdownText and lastTickTime. A MysteryReceiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.MysteryBook;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The mystery books: a short countdown, then the list of mystery books is revealed; a tapped book
 * opens its detail page. A "mystery_refresh" broadcast loads the list again.
 */
public class MysteryActivity extends BaseActivity {

    static final String ACTION_REFRESH = "mystery_refresh";
    private static final long COUNTDOWN_MILLIS = 5000L;

    TextView countdownText;
    long lastTickTime;
    private ListView listView;
    private MysteryCountDownTimer timer;
    private final MysteryReceiver receiver = new MysteryReceiver(this);
    private final List<MysteryBook> books = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystery);
        setTitle2("神秘书单");
        countdownText = (TextView) findViewById(R.id.mystery_countdown);
        listView = (ListView) findViewById(R.id.mystery_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // books holds the entries in the same order as the adapter's rows, so the position
                // picks the right book.
                startActivity(NewBookInfoActivity.createIntent(MysteryActivity.this, books.get(position).get_id()));
            }
        });
        // The receiver stays registered for the activity's whole life, not only while it is
        // visible.
        registerReceiver(receiver, new IntentFilter(ACTION_REFRESH));
        refreshMystery();
    }

    @Override
    protected void onDestroy() {
        finishCountDown();
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /** Starts the countdown again and loads the list meanwhile. */
    final void refreshMystery() {
        // Any running timer is cancelled first, so a second refresh never leaves two timers
        // running.
        finishCountDown();
        listView.setVisibility(View.GONE);
        countdownText.setVisibility(View.VISIBLE);
        lastTickTime = new Date().getTime();
        // The total length is the countdown plus one second, 6000 ms, with ticks every 1000 ms.
        timer = new MysteryCountDownTimer(this, COUNTDOWN_MILLIS + 1000L, 1000L, 1000L);
        timer.start();
        new MysteryLoadTask().startTask();
    }

    final void finishCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    final void showContent() {
        countdownText.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    final class MysteryLoadTask extends ApiTask<Void, Void, MysteryBookList> {

        @Override
        protected MysteryBookList doInBackground(Void... params) {
            try {
                return ApiClient.getApiService().getMysteryBooks();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(MysteryBookList list) {
            super.onPostExecute(list);
            // A failed or late reply changes nothing, so whatever was shown before stays.
            if (isFinishing() || list == null || !list.isOk() || list.getBooks() == null) {
                return;
            }
            books.clear();
            List<String> rows = new ArrayList<>();
            for (MysteryBookList.MysteryBookRoot root : list.getBooks()) {
                // Entries without a book are skipped in both lists, which keeps them aligned.
                if (root != null && root.getBook() != null) {
                    books.add(root.getBook());
                    // Each row shows the title and the author on two lines of one text view.
                    rows.add(root.getBook().getTitle() + "\n" + root.getBook().getAuthor());
                }
            }
            listView.setAdapter(new ArrayAdapter<>(MysteryActivity.this, android.R.layout.simple_list_item_1, rows));
        }
    }
}
