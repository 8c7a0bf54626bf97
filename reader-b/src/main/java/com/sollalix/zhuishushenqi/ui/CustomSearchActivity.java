/*
 * Prefills the title box from the AddBookKey extra, then sends the title and author to the server
 * in a RequestTask. access$3800 lets other classes reach submit. The submitting flag stays true
 * from the start of a request until its reply is handled, so repeated taps send only once. A good
 * reply opens AddBookFailedActivity for that title and closes this screen. Any failure leaves the
 * form in place and shows a network toast.
 */
package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

/**
 * "全网精确找书": a book the search did not find can be asked for by title (and author). The
 * request goes to the server, and the user is told the book is being looked for.
 */
public class CustomSearchActivity extends BaseActivity {

    static final String EXTRA_KEY = "AddBookKey";

    private EditText titleEdit;
    private EditText authorEdit;
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_search);
        setTitleTextAction("全网找书", "提交", new CustomSearchRetryListener(this));
        titleEdit = (EditText) findViewById(R.id.custom_search_title);
        authorEdit = (EditText) findViewById(R.id.custom_search_author);
        String key = getIntent().getStringExtra(EXTRA_KEY);
        if (key != null) {
            titleEdit.setText(key);
            // The cursor goes to the end of the prefilled text.
            titleEdit.setSelection(key.length());
        }
    }

    /** Sends the request; an empty title is refused, and a request already sent is not repeated. */
    private void submit() {
        final String title = titleEdit.getText().toString().trim();
        // Trimming comes first, so a title made only of spaces also counts as empty.
        if (TextUtils.isEmpty(title)) {
            ActivityStackManager.showToast(this, "请输入书名");
            return;
        }
        // The empty check comes before this flag, so the prompt still shows while a request is
        // out.
        if (submitting) {
            return;
        }
        submitting = true;
        // Title and author go to the task as its parameters. The title is also kept in the task
        // for the next screen.
        new RequestTask(title).startTask(title, authorEdit.getText().toString().trim());
    }

    static void access$3800(CustomSearchActivity activity) {
        activity.submit();
    }

    final class RequestTask extends ApiTask<String, Void, Root> {

        private final String title;

        RequestTask(String title) {
            this.title = title;
        }

        @Override
        protected Root doInBackground(String... params) {
            try {
                return ApiClient.getApiService().requestBook(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Root result) {
            super.onPostExecute(result);
            // The flag is cleared before the finishing check, so it never stays set, even when the
            // screen is closing.
            submitting = false;
            if (isFinishing()) {
                return;
            }
            if (result != null && result.isOk()) {
                startActivity(AddBookFailedActivity.newIntent(CustomSearchActivity.this, title));
                finish();
            } else {
                ActivityStackManager.showToast(CustomSearchActivity.this, R.string.net_connect_failed_toast);
            }
        }
    }
}
