/*
 * Runnable that closes the launcher's progress dialog if one exists, then always clears the
 * launcher's reference to it.
 */
package com.sollalix.zhuishushenqi.reader;

final class DialogDismissTask
  implements Runnable
{
  private ReaderLauncher owner;

  DialogDismissTask(ReaderLauncher paramReaderLauncher)
  {
    owner = paramReaderLauncher;
  }
  
  @Override
  public final void run()
  {
	  try {
		  if (owner.progressDialog != null) {
			  owner.progressDialog.dismiss();
		  }
	  } catch (Exception localException) {
		  return;
	  } finally {
		  ReaderLauncher.resetProgressDialog(owner, null);
	  }
  }
}
