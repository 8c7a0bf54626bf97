/*
 * Shows recommended books for the preference string passed in the starting intent, then sends the
 * user to the home screen. onCreate resolves the new-user attribute, starts BookLoadTask with the
 * preference and gender, and for a logged-in account submits the attribute's gender and liked
 * categories. BookLoadTask fetches in its background step and then, in onPostExecute, switches
 * between the loading, content and error views, building the book adapter only when books arrive.
 * Both bottom buttons go through onClick, which shows a progress dialog, opens home on its first
 * tab and finishes this screen; the need-book button also saves the adapter's books on a separate
 * thread.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookGenderRecommend;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 偏好书籍选择
 */
public class UserPreferenceBookActivity extends AppCompatActivity implements View.OnClickListener {
    private PreferenceBookAdapter bookAdapter;
    private RecyclerView bookList;
    private RelativeLayout errorLayout;
    private TextView repeatButton, skipButton;
    private ProgressBar loadingBar;
    private RelativeLayout contentLayout;
    private ProgressDialog progressDialog;

    /**
     * Refilled in place by BookLoadTask and passed to the adapter, so the adapter and this field
     * share one list object.
     */
    private ArrayList<BookGenderRecommend.RecommendBook> recommendedBooks = new ArrayList<BookGenderRecommend.RecommendBook>();
    /**
     * Read from the preference_str intent extra in onCreate and sent as the first request
     * argument.
     */
    String preferenceString;
    private TextView noNeedBookButton;
    TextView needBookButton;
    /**
     * Can stay null when neither the in-memory nor the saved attribute exists, which is why the
     * gender lookup and the submit calls check it.
     */
    public NewUserAttribute userAttribute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_preference_book_layout);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViews();
        // The in-memory attribute wins, and the saved copy is read only when it is null.
        userAttribute =ZSReaderSDK.instance().getmNewUserAttribute();
        if (userAttribute==null){
            userAttribute= (NewUserAttribute) ZSReaderSDK.instance().readObject("new_user_attribute");
        }
        preferenceString = getIntent().getStringExtra("preference_str");
        // Falls back to an empty gender only when neither the in-memory attribute nor the saved
        // one exists.
        String userGender=userAttribute!=null?userAttribute.getSex():"";

        // An empty or missing preference_str starts no load, so all three views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(preferenceString)) {
            loadingBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            // Started before the submit calls below, so the book fetch is requested first.
            new BookLoadTask().startTask(new String[]{preferenceString, userGender});

            //已登录时提交用户属性
            if (AccountUtils.isLoggedIn()&&AccountUtils.getAccount()!=null){
                    String token=AccountUtils.getAccount().getToken();
                if (userAttribute!=null){
                        // Two submitters are built from the same attribute and token, one for the
                        // gender and one for the liked categories.
                        com.sollalix.zhuishushenqi.util.NewUserAttributeSubmitter.of(userAttribute, token).submitGender();
                    com.sollalix.zhuishushenqi.util.NewUserAttributeSubmitter.of(userAttribute, token).submitLikeCate();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown for any click, including ids not handled by the switch below.
        showProgressDialog();
        switch (v.getId()) {
            case R.id.no_need_book:
                // The intent declared here is reused by the need_book case, because both cases
                // share the switch's scope.
                Intent intent=HomeActivity.createIntent(this);
                intent.putExtra("from_new_user_attribute", true);
                // Both buttons open home on tab index 0 with the from_new_user_attribute flag set.
                intent.putExtra("home_tab_index", 0);
                startActivity(intent);

                HashMap<String, String> ss=new HashMap<>();
                // L10 is tracked only on the no-book path, with an empty parameter map.
                AccountUtils.trackEvent("L10", AccountUtils.getUserId(), null, ss);

              // Here the flag is cleared before finish, the reverse of the need_book order; both
              // paths end with it set to false.
              AdvertHelper.saveBoolean(this, "first_trust_new_user_walfare", false);
                finish();
                break;
            case R.id.need_book:
                // The save runs on a plain background thread only when there are books. Home is
                // opened either way, without waiting for the save.
                if (bookAdapter != null && bookAdapter.getBooks() != null && bookAdapter.getBooks().size() > 0) {
                    ArrayList<BookGenderRecommend.RecommendBook> books = bookAdapter.getBooks();
                    // The runnable gets this activity and the adapter's book list, and the thread
                    // is not tied to the activity, so it can keep running after finish.
                    new Thread(new SaveRecommendBooksRunnable(this, books)).start();
                }
                intent = HomeActivity.createIntent(this);
                intent.putExtra("from_new_user_attribute", true);
                intent.putExtra("home_tab_index", 0);
                startActivity(intent);
                // finish() comes before saveBoolean, but saveBoolean still runs because finish()
                // does not return early.
                finish();
                AdvertHelper.saveBoolean(this, "first_trust_new_user_walfare", false);
                break;
        }
    }
    /**
     * Each call builds a new dialog and replaces the field, and onDestroy dismisses the one the
     * field then holds.
     */
    final void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在开启阅读之旅...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 加载书籍数据的任务
     */
    final class BookLoadTask extends ApiTask {
        /**
         * Holds the outer activity, so onPostExecute can reach its views and fields.
         */
        private UserPreferenceBookActivity activity;

        BookLoadTask() {
            activity = UserPreferenceBookActivity.this;
        }

        @Override
        protected final Object doInBackground(Object[] objects) {
            // The task arguments are (preference, gender) in that order, as passed in onCreate.
            return fetchBooks((String[]) objects);
        }

        @Override
        protected final void onPostExecute(Object object) {
            BookGenderRecommend bookGenderRecommend = (BookGenderRecommend) object;
            super.onPostExecute(bookGenderRecommend);
            // A null result, which fetchBooks returns on IOException, and a not-ok response both
            // take this path.
            if (bookGenderRecommend == null || !bookGenderRecommend.isOk()) {
                activity.loadingBar.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                // Retry and skip listeners are set only on failure, and each failure replaces the
                // listeners set by an earlier one.
                activity.repeatButton.setOnClickListener(new PreferenceBookSubmitClickListener(activity));
                activity.skipButton.setOnClickListener(new PreferenceBookHomeClickListener(activity));
                return;
            }

            //获取到数据
            activity.loadingBar.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);

            BookGenderRecommend.RecommendBook[] books = bookGenderRecommend.getBooks();
            // An ok response with no books shows the empty content view, and no adapter is
            // created.
            if (books != null && books.length > 0) {
                // Cleared first, so a repeated successful load does not append to the books from
                // an earlier one.
                activity.recommendedBooks.clear();
                // The existing list is refilled in place, so the same list object is handed to the
                // adapter.
                Collections.addAll(activity.recommendedBooks, books);
                // Every successful load with books creates a new adapter and a new layout manager.
                activity.bookAdapter = new PreferenceBookAdapter(activity.recommendedBooks);
                activity.bookList.setLayoutManager(new LinearLayoutManager(activity));
                activity.bookList.setAdapter(activity.bookAdapter);
                // Book selection changes go to PreferenceBookSelectionListener, which is given
                // this activity.
                activity.bookAdapter.setOnBooksChangedListener(new PreferenceBookSelectionListener(activity));
            }
        }
        /**
         * Takes params[0] as the preference and params[1] as the gender, so fewer than two strings
         * throw ArrayIndexOutOfBoundsException. Only IOException is turned into null.
         */
        private BookGenderRecommend fetchBooks(String... params) {
            try {
                // getInstance is called before getApi, and its return value is not used.
                ApiClient.getInstance();
                return ApiClient.getApi().getBookGenderRecommend(params[0], params[1]);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Click listeners are attached here, so both bottom buttons respond before any book data
     * arrives.
     */
    private void findViews() {
        bookList = (RecyclerView) findViewById(R.id.recommend_book_list);
        noNeedBookButton = (TextView) findViewById(R.id.no_need_book);
        needBookButton = (TextView) findViewById(R.id.need_book);
        noNeedBookButton.setOnClickListener(this);
        needBookButton.setOnClickListener(this);

        errorLayout = (RelativeLayout) findViewById(R.id.error_content);
        repeatButton = (TextView) findViewById(R.id.repeat);
        skipButton = (TextView) findViewById(R.id.skip);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        // Content is cast to RelativeLayout here, so the cast must match the layout's view type.
        contentLayout = (RelativeLayout) findViewById(R.id.content);
    }

}
