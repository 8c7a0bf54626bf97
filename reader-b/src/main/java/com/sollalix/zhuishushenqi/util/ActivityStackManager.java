/*
 * Keeps one shared stack of open activities, plus static helpers for toasts and account sync.
 * Activities are pushed by addActivity and taken out by removeActivity or finishActivitiesUntil,
 * which finishes them from the top down. All three act on the single instance returned by
 * getInstance. Toast helpers that take an Activity post to that activity's UI thread. Those that
 * take a Context call CustomToast directly, with 0 or 1 as the duration.
 */
package com.sollalix.zhuishushenqi.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.widget.CustomToast;

import java.util.Stack;

public class ActivityStackManager
{
  private static ActivityStackManager instance;
  static String cachedText;
  /** Tag of the way the app was last entered ("launch" or "fl-share-book-post"), set by LaunchEventThread. */
  public static String currentTag;
  private Stack<Activity> activityStack = new Stack<Activity>();
  
  private ActivityStackManager() {}
  
  public static ActivityStackManager getInstance()
  {
    // Created on the first call and reused after that, because the field is static.
    if (instance == null) {
      instance = new ActivityStackManager();
    }
    return instance;
  }
  
  public final void removeActivity(Activity activity)
  {
    if ((activity != null) && (activityStack.size() > 0) && (activityStack.contains(activity))) {
      activityStack.remove(activity);
    }
  }
  
  private Activity topActivity()
  {
    if (activityStack.size() > 0) {
      return activityStack.lastElement();
    }
    return null;
  }
  
  public final void addActivity(Activity activity)
  {
    activityStack.add(activity);
  }
  
  public final void finishActivitiesUntil(Class<?> activityClass)
  {
    // Classes are compared exactly, so a subclass of activityClass does not stop the loop. If no
    // activity of that class is on the stack, every activity is finished and the stack ends up
    // empty.
    while ((activityStack.size() > 0) && (topActivity().getClass() != activityClass))
    {
      Activity activity = topActivity();
      if (activity != null)
      {
        activity.finish();
        // The contains check skips the removal if the activity is no longer on the stack by the
        // time finish returns.
        if (activityStack.contains(activity)) {
          activityStack.remove(activity);
        }
      }
    }
  }
  
  public static void showToast(Activity activity, String text)
  {
    if (activity == null) {
      return;
    }
    showToastOnUiThread(activity, text, 0);
  }
  
  public static void showToast(Activity activity, int resId)
  {
    if (activity == null) {
      return;
    }
    String str = activity.getString(resId);
    showToast(activity, str);
  }
  
  public static void showToast(Context context, String text)
  {
    if ((context == null) || (text == null)) {
      return;
    }
    CustomToast.makeText(context, text, 0).show();
  }
  
  public static void showLongToast(Activity activity, String text)
  {
    showToastOnUiThread(activity, text, 1);
  }
  
  public static void showToastOnUiThread(Activity activity, String text, int duration)
  {
    if ((activity == null) || (text == null)) {
      return;
    }
    // The runnable receives the application rather than the activity, and it is queued to run on
    // the UI thread.
    activity.runOnUiThread(new ToastRunnable(activity.getApplication(), text, duration));
  }
  
  public static void showToast(Context context, String text, int duration)
  {
    if (context != null) {
      try
      {
        // Empty text is skipped as well as null text. Any exception from building or showing the
        // toast is printed rather than thrown.
        if (!TextUtils.isEmpty(text)) {
          CustomToast.makeText(context, text, duration).show();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public static void startSync(String data)
  {
    Account account = AccountUtils.getAccount();
    if (account == null) {
      return;
    }
    String str = account.getToken();
    // Without a logged-in account nothing is synced; otherwise the token and data are handed to a
    // newly started thread.
    new SyncAccountThread(str, data).start();
  }
}
