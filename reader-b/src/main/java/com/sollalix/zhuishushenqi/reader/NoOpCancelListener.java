/*
 * Cancel listener that ignores cancellation; its constructor takes a ReaderLauncher but keeps no
 * reference to it.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.DialogInterface;

final class NoOpCancelListener
  implements DialogInterface.OnCancelListener
{
  NoOpCancelListener(ReaderLauncher paramReaderLauncher) {}
  
  @Override
  public final void onCancel(DialogInterface paramDialogInterface) {}
}
