/*
 * Shows the books of one ranking in the list screen inherited from BookListActivity. loadData
 * marks the screen as loading and fetches the ranking detail on a background ApiTask, using an id
 * taken from the starting intent. The result either fills the inherited adapter with the ranking's
 * books or sets the failed state and shows a toast.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.model.BookRankDetailRoot;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

import java.io.IOException;

public class BookRankDetailActivity extends BookListActivity
{
  public static Intent createIntent(Context context, String rankingId, String title)
  {
    Intent intent = new Intent(context, BookRankDetailActivity.class);
    intent.putExtra(EXTRA_BOOK_LIST_ID, rankingId);
    intent.putExtra(EXTRA_TITLE, title);
    return intent;
  }

  @Override
  protected final void loadData()
  {
    // State 0 is set before the request starts; onPostExecute moves it to 1 on success or 2 on
    // failure.
    setLoadingState(0);
    RankDetailTask localRankDetailTask = new RankDetailTask();
    String[] arrayOfString = new String[1];
    // Read under the literal key "book_list_id", which must match the key createIntent stores
    // through EXTRA_BOOK_LIST_ID.
    arrayOfString[0] = getIntent().getStringExtra("book_list_id");
    localRankDetailTask.startTask(arrayOfString);
  }

  final class RankDetailTask extends ApiTask
  {
    private BookRankDetailActivity owner;

    private RankDetailTask()
    {
      this.owner = BookRankDetailActivity.this;
    }

    /**
     * An IOException is printed and turned into null, which onPostExecute treats as a failure.
     */
    private BookRankDetailRoot fetchBookRankDetail(String[] params) {
      try {
        return ApiClient.getApiService().getRankingDetail(params[0]);
      } catch (IOException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
      return fetchBookRankDetail((String[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
      BookRankDetailRoot map = (BookRankDetailRoot)result;
      super.onPostExecute(map);
      // A response without a ranking counts as a failure just like a null result.
      if ((map != null) && (map.getRanking() != null)) {
        this.owner.setLoadingState(1);
        this.owner.adapter.setItems(map.getRanking().getBooks());
      } else {
        this.owner.setLoadingState(2);
        ActivityStackManager.showToast(this.owner, R.string.load_failed_tips);
      }
    }
  }
}
