/*
 * Runs the book list screens against a local stub server as a signed-in user. Before each test the
 * server starts and the API host is pointed at it. A phone code is then requested and read back
 * from the server, and the login result is saved as the account; after each test the server stops.
 * Screen loads are asynchronous, so every test polls with waitUntil, which also runs the main
 * looper, and the assertions rely on the server's seed data, such as the list l2001.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.module.booklist.adapter.MyBookListAdapter;
import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.android.zhuishushenqi.module.booklist.fragment.MyBookListFragment;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.UserTap;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.api.config.ApiConfig;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.BookList.BookListCommentModel;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.model.BookList.MyBooKListDataModel;
import com.sollalix.zhuishushenqi.ui.refreshlist.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.readerb.ReaderBServer;

/** The signed-in user's book lists (from the mine tab) and the comments of a list, from the server. */
@RunWith(RobolectricTestRunner.class)
public class BookListActivitiesTest {
    /**
     * The same number requests the code and looks it up on the server, so both uses must match.
     */
    private static final String PHONE = "13800138000";
    private ReaderBServer server;

    @Before
    public void signIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        server = new ReaderBServer();
        // The property is set before updateHost, which makes ApiService take the new address.
        System.setProperty(ApiConfig.PROP_API_URL, server.start());
        ApiService.updateHost();
        // Both callbacks are empty: the test reads the code from the server instead of from the
        // answer.
        ApiClient.getInstance().getPhoneCode(null, PHONE, new ApiCallback() {
            public void OnSuccess(Object result) {
            }

            public void onFailure(Object error) {
            }
        });
        waitUntil(() -> server.lastSmsCode(PHONE) != null);
        // loginByPhone returns its result directly here; saving it is what makes the screens below
        // see a signed-in user.
        ZSReaderSDK.instance().saveAccount(ApiClient.getApi().loginByPhone(PHONE, server.lastSmsCode(PHONE)));
    }

    @After
    public void stopServer() {
        ApiService.updateHost();
        server.stop();
    }

    /**
     * Checks the condition up to 300 times with 50 ms sleeps, about 15 s in all; on timeout it
     * returns quietly and the assertion after it fails instead.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            // Also runs what the screens post with a delay (the reload after a post).
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void publishTabListsTheUsersList() throws Exception {
        // setup() drives create, start and resume, so the fragments are attached when they are
        // looked up.
        MyBookListActivity activity = Robolectric.buildActivity(MyBookListActivity.class).setup().get();
        MyBookListFragment publish = (MyBookListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_tag_publish");
        assertNotNull(publish);
        MyBookListAdapter rows = (MyBookListAdapter) ((PullLoadMoreRecyclerView) publish.getView()
                .findViewById(R.id.my_book_list)).getRecyclerView().getAdapter();
        // Rows arrive only after the server answers, so the adapter is empty right after setup.
        waitUntil(() -> rows.getItemCount() > 0);
        // The seed user u3001 published one list.
        assertEquals(1, publish.total);
        assertEquals("下雨天读的书", rows.getItem(0).getTitle());
    }

    @Test
    public void publishedListShowsItsTags() throws Exception {
        MyBookListActivity activity = Robolectric.buildActivity(MyBookListActivity.class).setup().get();
        // Laid-out child views are read here, not the adapter, because the tags exist only in a
        // bound row.
        RecyclerView rows = ((PullLoadMoreRecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_tag_publish").getView().findViewById(R.id.my_book_list)).getRecyclerView();
        waitUntil(() -> rows.getChildCount() > 0);
        ViewGroup tags = (ViewGroup) rows.getChildAt(0).findViewById(R.id.tags_layout);
        // The seed list is tagged 温情.
        assertEquals(1, tags.getChildCount());
        assertEquals("温情", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void postedCommentIsListed() throws Exception {
        // l2001 is the seed list; the title extra matches its seed title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListCommentActivity.class)
                .putExtra("book_list_id", "l2001").putExtra("book_list_title", "下雨天读的书");
        BookListCommentActivity activity = Robolectric.buildActivity(BookListCommentActivity.class, intent).setup().get();
        // The list's first load (no comments yet) has answered: the page shows its empty state.
        waitUntil(() -> activity.mCommentEmpty.getVisibility() == View.VISIBLE);
        // The surrounding spaces must not reach the row: it is expected to read 雨天配热茶.
        activity.mSendContent.setText("  雨天配热茶  ");
        UserTap.tap(activity.mCommit);
        // Waiting for the first comment before sending the second fixes their order on the server.
        waitUntil(() -> activity.commentAdapter.getItemCount() > 0);
        activity.mSendContent.setText("再配一本诗集");
        UserTap.tap(activity.mCommit);
        waitUntil(() -> activity.commentAdapter.getItemCount() > 1);
        // Both rows show on the screen, in the order the server holds them.
        RecyclerView rows = activity.mCommentList.getRecyclerView();
        List<String> shown = new ArrayList<>();
        // Only rows that are laid out are read, so both comments must fit on the screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.comment_content)).getText().toString());
        }
        assertEquals(Arrays.asList("雨天配热茶", "再配一本诗集"), shown);
    }

    @Test
    public void newListWithFiveBooksIsPublished() throws Exception {
        EditBookListActivity activity = Robolectric.buildActivity(EditBookListActivity.class).setup().get();
        // Runs the work the editor posted while starting, before its fields are filled.
        ShadowLooper.idleMainLooper();
        activity.mEtBookListTitle.setText("五本好书");
        activity.mEtBookListContent.setText("都值得一读。");
        List<BookListDetailModel.DataBean.BooksBean> books = new ArrayList<>();
        // Builds five entries that carry only ids, b1001 to b1005: i runs from 1 to 5 after the
        // prefix b100.
        for (int i = 1; i <= 5; i++) {
            BookListDetailModel.DataBean.BooksBean.BookBean book = new BookListDetailModel.DataBean.BooksBean.BookBean();
            book.set_id("b100" + i);
            BookListDetailModel.DataBean.BooksBean entry = new BookListDetailModel.DataBean.BooksBean();
            entry.setBook(book);
            books.add(entry);
        }
        // The books reach the editor only through this shared cache.
        BookListCache.getInstance().setBooks(books);
        UserTap.tap(activity, R.id.fl_right);
        // Finishing is the sign that the publish request came back.
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());

        // Asks the same server directly and blocks; the seed list plus the new one make 2, and the
        // new one comes first.
        MyBooKListDataModel mine = AppComponentHolder.getAppComponent().getBookListRetrofitHelper()
                .getPublishBookList(0, 20).blockingFirst();
        assertEquals(2, mine.getTotal());
        assertEquals("五本好书", mine.getData().get(0).getTitle());
    }

    @Test
    public void aBookPickedFromTheShelfShowsInTheEditor() throws Exception {
        BookInfo onShelf = new BookInfo();
        onShelf.setId("b1001");
        onShelf.setTitle("雨巷书店");
        // Stored as a read record, so the shelf screen has a book at row 0.
        BookReadRecordHelper.getInstance().create(onShelf);
        EditBookListActivity editor = Robolectric.buildActivity(EditBookListActivity.class).setup().get();
        // With no books yet, the editor shows its empty view.
        waitUntil(() -> editor.mIvEmpty.getVisibility() == View.VISIBLE);

        UserTap.tap(editor, R.id.rl_add_book);
        // Robolectric only records the started intent, so the test builds the shelf screen from it
        // itself.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(AddBookOnShelfActivity.class.getName(), pick.getComponent().getClassName());
        AddBookOnShelfActivity shelf = Robolectric.buildActivity(AddBookOnShelfActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        ListView rows = (ListView) shelf.findViewById(R.id.ugc_add_shelf_list);
        View row = rows.getChildAt(0);
        // Checks that the row is shown and laid out before it is clicked.
        assertTrue(row.isShown() && row.getHeight() > 0);
        rows.performItemClick(row, 0, rows.getItemIdAtPosition(0));
        // Confirms the pick; the shelf screen then finishes and the editor lists the one book.
        UserTap.tap(shelf, R.id.select_ok);

        assertTrue(shelf.isFinishing());
        assertEquals(View.VISIBLE, editor.mListAddBook.getVisibility());
        assertEquals(1, editor.addBookAdapter.getCount());
    }
}
