/*
 * Lets the user choose a reading mode for a book. createIntent packs the book id, title and
 * current mode, and onCreate reads them back. It then adds four ReadModeItem views, each given its
 * own mode number together with the current mode, book id and title.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.IntentBuilder;
import com.sollalix.zhuishushenqi.ui.BaseActivity;

public class ModeListActivity extends BaseActivity
{
  private String bookId;
  private String bookTitle;
  private int readMode;

  public static Intent createIntent(Context context, String bookId, String bookTitle, int selectMode)
  {
    return new IntentBuilder().setTarget(context, ModeListActivity.class)
      .putString("BOOK_ID", bookId)
      .putString("BOOK_TITLE", bookTitle)
      .putInt("BOOK_MODE", selectMode)
      .build();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mode_list);
    setDarkTitleRes(R.string.select_read_mode);

    // When the action bar has a custom view, its back icon is replaced with a close icon.
    View customView = getSupportActionBar().getCustomView();
    if (customView != null) {
      ((ImageView) customView.findViewById(R.id.back)).setImageResource(R.drawable.ic_close_white_24dp);
    }
    // A missing extra gives 9, and 10 is folded into 9. Neither value equals the 5, 4, 1 or 2
    // given to the items below.
    this.readMode = getIntent().getIntExtra("BOOK_MODE", 9);
    this.bookId = getIntent().getStringExtra("BOOK_ID");
    this.bookTitle = getIntent().getStringExtra("BOOK_TITLE");
    if (this.readMode == 10) {
      this.readMode = 9;
    }

    ViewGroup root = (ViewGroup)findViewById(R.id.mode_list_root);
    root.addView(new ReadModeItem(this, R.drawable.mode_list_item_mix, R.string.reader_mode_mix, 5, readMode, bookId, bookTitle));

    root.addView(new ReadModeItem(this, R.drawable.mode_list_item_sm, R.string.reader_mode_shenma, 4, readMode, bookId, bookTitle));

    root.addView(new ReadModeItem(this, R.drawable.mode_list_item_bd, R.string.reader_mode_baidu, 1, readMode, bookId, bookTitle));

    root.addView(new ReadModeItem(this, R.drawable.mode_list_item_tb, R.string.reader_mode_tieba, 2, readMode, bookId, bookTitle));
  }

  @Override
  public void finish()
  {
    super.finish();
    // Calling this after super.finish applies the mode-list exit animation to this closing
    // transition.
    overridePendingTransition(R.anim.mode_list_exit_in, R.anim.mode_list_exit_out);
  }
}
