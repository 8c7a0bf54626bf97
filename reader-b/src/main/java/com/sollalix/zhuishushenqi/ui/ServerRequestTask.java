/*
 * Sends one request with the stored parameter through the ApiClient singleton, wrapped as a
 * Runnable so it can be handed to another thread.
 */
package com.sollalix.zhuishushenqi.ui;

import com.sollalix.zhuishushenqi.api.ApiClient;

import java.io.IOException;

final class ServerRequestTask
  implements Runnable
{
  private SettingsActivity activity;
  private String param;

  ServerRequestTask(SettingsActivity paramSettingsActivity, String paramString)
  {
    this.activity = paramSettingsActivity;
    this.param = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      ApiClient.getInstance().sendRequest(this.param);
      return;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
}
