/*
 * Android service that turns start intents into commands for the shared CartoonDownloadManager it
 * gets in onCreate. The intent's "type" extra picks the action: 3 pauses, and 5 unpauses and
 * starts a download with the task list, book id and toc id extras. Any other value, a missing
 * extra or a null intent changes nothing.
 */
package com.sollalix.zhuishushenqi.cartoondownload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

public class CartoonDownloadService extends Service
{
  private CartoonDownloadManager downloadManager;

  @Override
  public void onCreate()
  {
    super.onCreate();
    this.downloadManager = CartoonDownloadManager.getInstance(this);
  }

  @Override
  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    String str1;
    String str2;
    ArrayList localArrayList;
    if (paramIntent != null)
      switch (paramIntent.getIntExtra("type", -1)) {
      case 3:
        this.downloadManager.setPaused(true);
        break;
      case 5:
        localArrayList = paramIntent.getParcelableArrayListExtra("add_downtask");
        str1 = paramIntent.getStringExtra("bookid");
        str2 = paramIntent.getStringExtra("tocid");
        this.downloadManager.setPaused(false);
        this.downloadManager.startDownload(localArrayList, str1, str2);
        break;
      default:
        break;
      }
    return super.onStartCommand(paramIntent, paramInt1, paramInt2);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent paramIntent)
  {
    // Returning null means the service can only be started, not bound.
    return null;
  }
}
