/*
 * Wraps an ApiTask in a blocking progress dialog. onPreExecute shows the dialog, doInBackground
 * runs the subclass's doWork, and onPostExecute closes the dialog and passes the result to
 * onResult. Cancelling the dialog cancels the task through DialogCancelListener, which leads to
 * onCancelled and a toast instead of onResult.
 */
package com.sollalix.zhuishushenqi.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

public abstract class ProgressTask<Input, E> extends ApiTask<Input, Void, E>
{
  private ProgressDialog progressDialog;
  private Activity activity;
  private String message;
  private boolean cancelable = true;
  private boolean showDialog = true;
  
  public ProgressTask(Activity paramActivity)
  {
    this.activity = paramActivity;
    this.message = paramActivity.getString(R.string.loading);
    this.context = paramActivity;
  }
  
  public ProgressTask(Activity paramActivity, int paramInt)
  {
    this.activity = paramActivity;
    this.message = paramActivity.getString(paramInt);
    this.context = paramActivity;
  }
  
  public ProgressTask(Activity paramActivity, String paramString)
  {
    this.activity = paramActivity;
    this.message = paramString;
    this.context = paramActivity;
  }
  
  public void onPreExecute()
  {
    String str = this.message;
    DialogInterface.OnCancelListener localOnCancelListener = new DialogCancelListener(this);
    // A finishing activity gets no dialog; the field then stays null and onPostExecute skips the
    // dismiss.
    if ((!this.activity.isFinishing()) && (this.showDialog))
    {
      // Indeterminate dialog; with cancelable true, the back key cancels it and so cancels the
      // task.
      this.progressDialog = ProgressDialog.show(this.activity, null, str, true, this.cancelable, localOnCancelListener);
      this.progressDialog.setCanceledOnTouchOutside(false);
    }
    super.onPreExecute();
  }
  
  public E doInBackground(Input... paramVarArgs)
  {
    // Any exception from doWork is printed and onResult receives null, so subclasses must handle a
    // null result.
    try
    {
      Object localObject = doWork(paramVarArgs);
      return (E)localObject;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  public abstract E doWork(Input... paramVarArgs);
  
  public abstract void onResult(E result);
  
  public void onPostExecute(E paramE)
  {
    // super runs first, so the invalid-token check happens before onResult.
    super.onPostExecute(paramE);
    try
    {
      if (this.progressDialog != null) {
        this.progressDialog.dismiss();
      }
    }
    catch (Exception localException) {}finally
    {
      // Cleared even when dismiss throws, for example when the window is already gone.
      this.progressDialog = null;
    }
    onResult(paramE);
  }
  
  public void onCancelled()
  {
    super.onCancelled();
    // Duration 0 is Toast.LENGTH_SHORT.
    ActivityStackManager.showToastOnUiThread(this.activity, "已取消", 0);
  }
  
  public final Activity getActivity2()
  {
    return this.activity;
  }
}
