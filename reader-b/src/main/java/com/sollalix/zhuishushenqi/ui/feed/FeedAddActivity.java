/*
 * Screen for choosing books from the read records to move into the feed list. onResume installs a
 * fresh adapter, loads records from BookReadRecordHelper.getAllWithTopNoFeed, switches between the
 * list and an empty view, and clears the selection. A row tap goes to FeedAddItemClickListener,
 * which toggles the record in selectedBooks and refreshes the list. The title action runs
 * FeedAddConfirmListener, which saves the chosen records. Both listeners reach selectedBooks and
 * adapter through package-private fields, and the adapter draws each checkbox from selectedBooks.
 */
package com.sollalix.zhuishushenqi.ui.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.util.ObjectArrayAdapter;
import com.sollalix.zhuishushenqi.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

public class FeedAddActivity extends BaseActivity {

  /**
   * contains and remove on this list depend on BookReadRecord's equals to match the same record
   * again.
   */
  ArrayList<BookReadRecord> selectedBooks = new ArrayList<BookReadRecord>();
  private ListView bookListView;
  /**
   * Replaced on every onResume; the listeners read this field at click time, so they use the
   * current adapter.
   */
  FeedAddAdapter adapter;

  final class FeedAddAdapter extends ObjectArrayAdapter {

    @Override
    protected final int[] createViewIds() {
      // The order matters: getViewAt and setTextAt below address these views by positions 0, 1 and
      // 2 in this array.
      return new int[] { R.id.book_feed_add_cover, R.id.book_feed_add_title,
          R.id.book_feed_add_checkbox };
    }

    @Override
    protected final void bindView(int position, Object item) {
      BookReadRecord record = (BookReadRecord) item;

      CoverView coverView = getViewAt(0, CoverView.class);
      coverView.setImageUrl(record.getFullCover(), R.drawable.cover_default);

      setTextAt(1, record.getTitle());

      CheckBox checkbox = getViewAt(2, CheckBox.class);
      // The box is reset first, so with an empty selection the loop below never runs and the row
      // stays unchecked.
      checkbox.setChecked(false);
      BookReadRecord positionRecord = (BookReadRecord) adapter.getItem(position);
      // The box ends up checked only when selectedBooks contains this position's record.
      for (int i = 0; i < selectedBooks.size(); i++) {
        if (selectedBooks.contains(positionRecord)) {
          checkbox.setChecked(true);
        } else {
          checkbox.setChecked(false);
        }
      }

    }

    public FeedAddAdapter(LayoutInflater inflater) {
      super(inflater, R.layout.list_item_feed_add);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feed_add);
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
    // The title bar gets a text action labelled feed_add_ok, which runs FeedAddConfirmListener
    // when tapped.
    setResTitleResTextAction(R.string.feed_select_book, R.string.feed_add_ok, new FeedAddConfirmListener(this));
    bookListView = (ListView) findViewById(R.id.book_feed_add_list);
    bookListView.setOnItemClickListener(new FeedAddItemClickListener(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    // A new adapter on every resume, so records changed on another screen are reloaded when the
    // user returns.
    adapter = new FeedAddAdapter(getLayoutInflater());
    bookListView.setAdapter(adapter);

    List<BookReadRecord> records = BookReadRecordHelper.getInstance().getAllWithTopNoFeed();
    adapter.setItems(records);

    // With no records, the content is hidden and the empty view is shown instead.
    final boolean hasBooks = !records.isEmpty();
    View content = findViewById(R.id.book_feed_add_content);
    View empty = findViewById(R.id.book_feed_add_empty);
    if (hasBooks) {
      content.setVisibility(View.VISIBLE);
      empty.setVisibility(View.GONE);
    } else {
      content.setVisibility(View.GONE);
      empty.setVisibility(View.VISIBLE);
    }
    // Clearing after the reload means each return to this screen starts with nothing selected,
    // which matches the freshly bound rows.
    selectedBooks.clear();
  }

}
