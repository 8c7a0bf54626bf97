/*
 * Runs three background API requests, for book info, a short-comment re-edit lookup and menu
 * adverts, each through a new ApiTask subclass. Results go to the one ActionListener held by the
 * lazily created singleton. Each loader calls ApiClient.init before getService. An IOException, or
 * for adverts any Exception, is printed and turns into a null result, which the onPostExecute step
 * then filters. A listener set after a task finishes never sees that result.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.MenuAd;
import com.sollalix.zhuishushenqi.model.ReEditShortComment;
import com.sollalix.zhuishushenqi.report.event.HttpRequestReportBuilder;
import com.sollalix.zhuishushenqi.report.event.ReportBuilder;

import java.io.IOException;
import java.util.List;

public final class BookActionManager
{
  private static BookActionManager instance;
  /**
   * The single receiver for every task's result; setListener replaces it, and while it is null
   * each task skips its callback.
   */
  private ActionListener listener;

  public static BookActionManager getInstance()
  {
    if (instance == null)
      instance = new BookActionManager();
    return instance;
  }

  /**
   * Each call starts a fresh task; the id travels as the only element of the params array and is
   * read back as index 0.
   */
  public final void fetchBookInfo(String paramString)
  {
    new BookInfoLoader().startTask(new String[] { paramString });
  }

  /**
   * Passes the id and the current user's token as params 0 and 1; the outcome arrives through
   * onRated, not through a comment callback.
   */
  public final void loadComment(String paramString)
  {
    new CommentSubmitter().startTask(new String[] { paramString, UserManager.getCurrentUser().getToken() });
  }

  public final void loadMenuAds()
  {
    // The request needs no parameters, so an empty Void array is passed.
    new MenuAdsLoader().startTask(new Void[0]);
  }

  public final void setListener(ActionListener paramActionListener)
  {
    this.listener = paramActionListener;
  }

  /**
   * Maps ratings 1 to 5 to fixed labels; 0, negatives and values above 5 fall through to the final
   * prompt label, so 3 gives the third label and 7 gives the default.
   */
  private String getRatingText(int paramInt)
  {
    if (paramInt > 0)
    {
      switch (paramInt)
      {
      case 1:
        return "浪费生命";
      case 2:
        return "打发时间";
      case 3:
        return "值得一看";
      case 4:
        return "非常喜欢";
      case 5:
        return "必看神作";
      default:
        break;
      }
    }
    return "打个分吧";
  }

  public static abstract interface ActionListener
  {
    public abstract void onBookInfoLoaded(BookInfo paramBookInfo);

    public abstract void onMenuAdsLoaded();

    public abstract void onRated(int paramInt, String paramString);
  }

  final class BookInfoLoader extends ApiTask
  {
    private BookInfoLoader()
    {
    }

    private BookInfo requestBookInfo(String[] paramArrayOfString)
    {
      try
      {
        // This BookInfo holds only the id and is given to the report builder so the request report
        // can reference the book; the service's returned object is what the method returns.
        BookInfo localBookInfo = new BookInfo();
        localBookInfo.setId(paramArrayOfString[0]);
        ApiClient.init();
        return ApiClient.getService().getBookInfo(paramArrayOfString[0], new ReportBuilder[] { new HttpRequestReportBuilder().setBookInfo(localBookInfo) });
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        return null;
      }
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams)
    {
      return requestBookInfo((String[])paramArrayOfParams);
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
      BookInfo localBookInfo = (BookInfo)paramObject;
      super.onPostExecute(localBookInfo);
      // Only a result with a non-null title reaches the listener, so a null from a failed request
      // or a book without a title is dropped without notice.
      if ((localBookInfo != null) && (localBookInfo.getTitle() != null) && (BookActionManager.this.listener != null))
        BookActionManager.this.listener.onBookInfoLoaded(localBookInfo);
    }
  }

  final class CommentSubmitter extends ApiTask
  {
    private CommentSubmitter()
    {
    }

    private ReEditShortComment requestComment(String[] paramArrayOfString)
    {
      try
      {
        ApiClient.init();
        return ApiClient.getService().reEditComment(paramArrayOfString[0], paramArrayOfString[1]);
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
        return null;
      }
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams)
    {
      return requestComment((String[])paramArrayOfParams);
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
      ReEditShortComment localReEditShortComment = (ReEditShortComment)paramObject;
      super.onPostExecute(localReEditShortComment);
      // Only a response whose isOk is true is reported; its rating goes through getRatingText, so
      // a rating of 4 is passed with the fourth label.
      if ((localReEditShortComment != null) && (localReEditShortComment.isOk()))
      {
        int i = localReEditShortComment.getRating();
        String str = BookActionManager.this.getRatingText(i);
        if (BookActionManager.this.listener != null)
          BookActionManager.this.listener.onRated(i, str);
      }
    }
  }

  final class MenuAdsLoader extends ApiTask
  {
    private MenuAdsLoader()
    {
    }

    private List<MenuAd> requestMenuAds()
    {
      try
      {
        ApiClient.init();
        return ApiClient.getService().getMenuAds();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return null;
      }
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams)
    {
      return requestMenuAds();
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
      List localList = (List)paramObject;
      super.onPostExecute(localList);
      // The listener is told on every completion, even when the list is null, and the loaded list
      // itself is not passed on.
      if (BookActionManager.this.listener != null)
        BookActionManager.this.listener.onMenuAdsLoaded();
    }
  }
}
