/*
 * Loads related books in the background through a RootTask and passes the result to a listener.
 * Each load call starts a new task. Both success and error cast the response to RelateBookRoot and
 * hand it, along with bookIds, to onRelateBooksLoaded, so the listener has to cope with a failed
 * response.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Context;

import com.sollalix.zhuishushenqi.model.RelateBookRoot;
import com.sollalix.zhuishushenqi.model.Root;
import com.sollalix.zhuishushenqi.util.RootTask;

public final class RelateBookLoader
{
  private RelateBookListener listener;
  /**
   * A fixed array of 20 slots, passed to the listener with every result.
   */
  private String[] bookIds = new String[20];
  private String recommendKey;

  public RelateBookLoader(Context paramContext, RelateBookListener paramRelateBookListener)
  {
    this.listener = paramRelateBookListener;
  }

  public final boolean load(String paramString)
  {
    new LoadTask().startTask(new String[] { paramString });
    // Returns false right after starting the task; the result arrives later through the listener.
    return false;
  }

  public final String getRecommendKey()
  {
    // Set on the first call and reused after that.
    if (this.recommendKey == null)
      this.recommendKey = "rec_C6613205_93B6_61A6_9FEC_180B70F91B94";
    return this.recommendKey;
  }

  public final class LoadTask extends RootTask
  {
    public LoadTask()
    {
    }

    @Override
    protected final void onSuccess(Root paramRoot)
    {
      RelateBookRoot localRelateBookRoot = (RelateBookRoot)paramRoot;
      RelateBookLoader.this.listener.onRelateBooksLoaded(localRelateBookRoot, RelateBookLoader.this.bookIds);
    }

    @Override
    protected final void onError(Root paramRoot)
    {
      RelateBookRoot localRelateBookRoot = (RelateBookRoot)paramRoot;
      RelateBookLoader.this.listener.onRelateBooksLoaded(localRelateBookRoot, RelateBookLoader.this.bookIds);
    }
  }

  public static abstract interface RelateBookListener
  {
    public abstract void onRelateBooksLoaded(RelateBookRoot paramRelateBookRoot, String[] paramArrayOfString);
  }
}
