/*
 * Lets the user edit a book list's title, description and books, then publish it. initViews reads
 * the list's parameters from the launching Intent and asks the presenter for the saved detail.
 * onDetailLoaded fills the two text fields and stores the books in the shared BookListCache
 * singleton, which the adapter, onAddBookEvent and publishBookList all read. publishBookList
 * checks the input and then hands the presenter a body built from the fields and the cache. The
 * needsRefresh flag set before that call decides which toast and which tag event onLoadFailed
 * posts before finishing. Keyboard and focus callbacks show or hide a helper bar and the add-book
 * row.
 */
package com.android.zhuishushenqi.module.booklist.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.zhuishushenqi.base.BaseActivity;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.booklist.adapter.BookListDetailAdapter;
import com.android.zhuishushenqi.module.booklist.callback.BookListDetailCallback;
import com.android.zhuishushenqi.module.booklist.data.BookListCache;
import com.android.zhuishushenqi.module.booklist.data.BookListParams;
import com.android.zhuishushenqi.module.booklist.injection.BookListDetailPresenter;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.KeywordEvent;
import com.sollalix.zhuishushenqi.event.PageTurnEvent;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailBody;
import com.sollalix.zhuishushenqi.model.BookList.BookListDetailModel;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.DialogUtil;
import com.sollalix.zhuishushenqi.util.KeyboardVisibilityListener;

import java.util.List;

public class EditBookListActivity extends BaseActivity<BookListDetailPresenter> implements TextWatcher,
    View.OnClickListener, View.OnFocusChangeListener, BookListDetailCallback,
    KeyboardVisibilityListener.Listener {

  /**
   * These view fields are assigned by EditBookListActivity_ViewBinding from the layout ids and set
   * back to null by its unbind.
   */
  @BindView(R.id.et_book_list_title) EditText mEtBookListTitle;
  @BindView(R.id.et_book_list_content) EditText mEtBookListContent;
  @BindView(R.id.tv_edit_limit) TextView mTvEditLimit;
  @BindView(R.id.list_add_book) ListView mListAddBook;
  @BindView(R.id.rl_add_book) RelativeLayout mRlAddBook;
  @BindView(R.id.micro_soft_helper_container) RelativeLayout mMicroSoftHelperContainer;
  @BindView(R.id.ib_hide_micro_soft_keyboard) ImageButton mIbHideMicroSoftKeyboard;
  @BindView(R.id.tv_add_book) TextView mTvAddBook;
  @BindView(R.id.iv_empty) ImageView mIvEmpty;

  BookListDetailAdapter addBookAdapter;
  /**
   * Parsed from the Intent in initViews. Its jumpFrom value picks the exit dialog, and its
   * needsRefresh flag picks the publish or draft branch in onLoadFailed.
   */
  public BookListParams bookListState;

  private ProgressDialog progressDialog;
  /**
   * Holds the whole description text as last reported by onTextChanged; afterTextChanged uses its
   * length for the counter and the 200-character limit.
   */
  private CharSequence lastInputText;
  /**
   * Cursor range captured in afterTextChanged just before an over-limit character is removed.
   */
  private int selectionStart;
  private int selectionEnd;

  private KeyboardVisibilityListener softKeyboardHelper;
  private InputMethodManager inputMethodManager;

  @Override
  protected final int getLayoutId() {
    return R.layout.activity_new_book_list_edit;
  }

  @Override
  protected final void initViews() {
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white));
    // Keyboard visibility is tracked through the description field, and the result is reported to
    // onKeyboardShown and onKeyboardHidden on this activity.
    softKeyboardHelper = new KeyboardVisibilityListener(mEtBookListContent);
    softKeyboardHelper.addListener(this);

    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    mEtBookListTitle.setOnFocusChangeListener(this);
    mEtBookListContent.addTextChangedListener(this);
    mEtBookListContent.setOnFocusChangeListener(this);

    mRlAddBook.setOnClickListener(this);
    mIbHideMicroSoftKeyboard.setOnClickListener(this);
    mTvAddBook.setOnClickListener(this);

    // Must run before loadDetail, because the parsed state is what the presenter loads.
    bookListState = BookListParams.from(getIntent());

    addBookAdapter = new BookListDetailAdapter(this, R.layout.book_list_add_book_item);
    mListAddBook.setAdapter(addBookAdapter);

    if (getIntent() != null) {
      // The dialog is cancelable and is dismissed in onDetailLoaded.
      showProgress("正在获取草稿...");
      presenter.loadDetail(bookListState);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses a progress dialog that may still be showing when the activity is destroyed.
    dismissProgress();
    // 释放书单缓存单例
    BookListCache.getInstance();
    // Setting the static reference to null stops the books gathered on this screen from being held
    // after it closes.
    if (BookListCache.instance != null) {
      BookListCache.instance = null;
    }
  }

  @Override
  protected final void injectComponent() {
    getActivityComponent().inject(this);
  }

  @Override
  protected final void setupTitleBar(ToolBarHelper toolBarHelper) {
    // The left and right toolbar actions are handled by listener objects that are given this
    // activity.
    toolBarHelper.setTitleAndTag("创建书单","发布")
                  .setRightClickListener(new PublishClickListener(this))
                  .setLeftClickListener(new BackClickListener(this));
  }

  /**
   * A single dialog is created once and reused; each call only replaces its message.
   */
  final void showProgress(String msg) {
    if (progressDialog == null)
      progressDialog = new ProgressDialog(this);

    progressDialog.setMessage(msg);
    progressDialog.setCancelable(true);
    progressDialog.show();
  }

  private void dismissProgress() {
    if (progressDialog != null)
      progressDialog.dismiss();
  }

  @Override
  public void onBackPressed() {
    onExitRequested();
  }

  final void onExitRequested() {
    // Cleared on every exit attempt, so if onLoadFailed runs afterward it takes the draft branch
    // and not the publish branch.
    bookListState.setNeedsRefresh(false);
    // jumpFrom values 0 and 1 may offer to save a draft, and 2 only confirms leaving. Any other
    // value shows no dialog and the screen stays open.
    switch (bookListState.getJumpFrom()) {
      case 0:
      case 1:
        String name = mEtBookListTitle.getText().toString().trim();
        String content = mEtBookListContent.getText().toString().trim();
        // The save prompt appears only if both fields are non-blank after trimming. For example,
        // title "A" with a description of "   " trims to an empty description, so the plain
        // discard dialog is shown.
        boolean showDialog = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(content);

        if (showDialog) {
          DialogUtil.showCustomDialog(this, "提示", "离开将丢失已输入的内容，是否保存为草稿？", "保存并离开", "直接离开",
                                      new SaveAndLeaveListener(this));
        } else {
          confirmDiscard();
        }
        break;

      case 2:
        confirmDiscard();
        break;
    }
  }

  private void confirmDiscard() {
    DialogUtil.showCustomDialog(this, "提示", "离开将丢失已输入的内容，确定离开？", "离开", "继续编辑", new LeaveWithoutSavingListener(this));
  }

  @Override
  public final void onDetailLoaded(BookListDetailModel model) {
    // The cache is cleared first so that books from an earlier load are not mixed with this
    // result.
    BookListCache.getInstance().clear();
    if (model != null && model.isOk()) {
      mEtBookListTitle.setText(model.getData().getTitle().trim());
      mEtBookListContent.setText(model.getData().getDesc().trim());
      BookListCache.getInstance().setBooks(model.getData().getBooks());
      if (addBookAdapter != null) {
        addBookAdapter.setItems(BookListCache.getInstance().getBooks());
      }
    } else {
      // A null or failed model makes this a new list, resets jumpFrom to 0 and shows the empty
      // image in place of the list.
      bookListState.setNew(true);
      bookListState.resetJumpFrom(0);
      mIvEmpty.setVisibility(View.VISIBLE);
      mListAddBook.setVisibility(View.GONE);
    }
    dismissProgress();
  }

  @Override
  public final void onLoadFailed() {
    // needsRefresh is true only after publishBookList. The posted tags match MyBookListActivity's
    // publish and draft fragment tags.
    String msg = "";
    if (bookListState.getNeedsRefresh()) {
      EventBusHolder.getBus().post(new KeywordEvent("fragment_tag_publish"));
      msg = "发布成功";
    } else {
      EventBusHolder.getBus().post(new KeywordEvent("fragment_tag_draft"));
      msg = "保存成功";
    }
    ActivityStackManager.showToast(this, msg);
    finish();
  }

  @Override
  public final void onPublishFailed(String msg) {
    dismissProgress();
    ActivityStackManager.showToast(this, msg);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // s is the full current text, not just the inserted part.
    lastInputText = s;
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Any exception thrown while trimming, such as an index out of range, is printed and the text
    // is left as it is.
    try {
      selectionStart = mEtBookListContent.getSelectionStart();
      selectionEnd = mEtBookListContent.getSelectionEnd();
      // The counter shows the current length, for example "150/200".
      mTvEditLimit.setText(lastInputText.length()+"/200");
      // Removes one character before the cursor. Typing a 201st character at the end gives
      // selectionStart = selectionEnd = 201, so delete(200, 201) removes it. The setText call
      // triggers this watcher again, but the length is then 200 and no further trimming happens.
      if (lastInputText.length() > 200) {
        int tempSelection = selectionStart - 1;
        s.delete(tempSelection, selectionEnd);  //删除超出 200 字的输入
        mEtBookListContent.setText(s);
        mEtBookListContent.setSelection(tempSelection);//恢复光标位置
        ActivityStackManager.showToast(this,"您输入的字数已经超过限制!");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // The add-book row and its label start the same shelf picker screen.
    if (id == R.id.rl_add_book || id == R.id.tv_add_book) {
      startActivity(new Intent(this, AddBookOnShelfActivity.class));
    } else if (id == R.id.ib_hide_micro_soft_keyboard) {
      AdvertHelper.hideKeyboard(this, mEtBookListContent, inputMethodManager);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Trace of the cases: the title gaining focus hides the helper, the description gaining focus
    // shows it, and the description losing focus hides it. The title losing focus and any other
    // view return without a change.
    int i = v.getId();
    if (i == R.id.et_book_list_title) {
      if (!hasFocus)
        return;
    } else if (i == R.id.et_book_list_content) {
      if (hasFocus) {
        showMicroSoftHelper();
        return;
      }
    } else {
      return;
    }
    hideMicroSoftHelper();
  }

  @Override
  public final void onKeyboardShown() {
    // The helper bar appears only for the description field. The add-book row is hidden while the
    // keyboard is up and shown again in onKeyboardHidden.
    if (mEtBookListContent.hasFocus()) {
      showMicroSoftHelper();
    }
    mRlAddBook.setVisibility(View.GONE);
  }

  @Override
  public final void onKeyboardHidden() {
    hideMicroSoftHelper();
    mRlAddBook.setVisibility(View.VISIBLE);
  }

  private void hideMicroSoftHelper() {
    // The visibility checks make repeated calls harmless. The null check covers views that unbind
    // has already cleared.
    if (mMicroSoftHelperContainer != null && mMicroSoftHelperContainer.getVisibility() == View.VISIBLE) {
      mMicroSoftHelperContainer.setVisibility(View.GONE);
    }
  }

  private void showMicroSoftHelper() {
    if (mMicroSoftHelperContainer != null && mMicroSoftHelperContainer.getVisibility() == View.GONE) {
      mMicroSoftHelperContainer.setVisibility(View.VISIBLE);
    }
  }

  private BookListDetailBody buildBookListBody(List<BookListDetailModel.DataBean.BooksBean> books) {
    BookListDetailBody body = new BookListDetailBody();
    body.setTitle(mEtBookListTitle.getText().toString().trim());
    body.setDesc(mEtBookListContent.getText().toString().trim());
    // The book part of the request body is filled from the given cached list.
    body.translateBooks(books);
    return body;
  }

  @Subscribe
  public void onAddBookEvent(PageTurnEvent event) {
    if (addBookAdapter != null) {
      List<BookListDetailModel.DataBean.BooksBean> sumModels = BookListCache.getInstance().getBooks();
      if (sumModels.size()>0){
        mIvEmpty.setVisibility(View.GONE);
        mListAddBook.setVisibility(View.VISIBLE);
      }
      addBookAdapter.setItems(sumModels);
    }
  }

  // 校验标题、内容与书籍数量（至少 5 本）后发布书单
  void publishBookList() {
    // Checks run in this order: title, description, missing book list, zero books, fewer than
    // five. For example, 3 cached books produce the "at least 5 books" toast and nothing is sent.
    String title = mEtBookListTitle.getText().toString().trim();
    String content = mEtBookListContent.getText().toString().trim();
    boolean canPublish = false;
    if (TextUtils.isEmpty(title)) {
      ActivityStackManager.showToast(this, "书单标题不能为空");
    } else if (TextUtils.isEmpty(content)) {
      ActivityStackManager.showToast(this, "书单内容不能为空");
    } else if (BookListCache.getInstance().getBooks() != null) {
      List<BookListDetailModel.DataBean.BooksBean> books = BookListCache.getInstance().getBooks();
      if (books.size() == 0) {
        ActivityStackManager.showToast(this, "添加书籍不能为空");
      } else if (books.size() >= 5) {
        canPublish = true;
      } else {
        ActivityStackManager.showToast(this, "请至少添加5本书籍");
      }
    } else {
      ActivityStackManager.showToast(this, "添加书籍不能为空");
    }
    if (canPublish && presenter != null && addBookAdapter != null) {
      // Set before the save so that onLoadFailed reports a publish instead of a draft.
      bookListState.setNeedsRefresh(true);
      showProgress("正在发布书单...");
      BookListDetailBody body = buildBookListBody(BookListCache.getInstance().getBooks());
      presenter.saveBookList(bookListState, body);
    }
  }
}
