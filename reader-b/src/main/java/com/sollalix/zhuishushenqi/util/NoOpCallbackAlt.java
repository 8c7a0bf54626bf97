/*
 * Second cancel listener for two-button dialogs; its onCancel is also empty.
 */
package com.sollalix.zhuishushenqi.util;

import com.sollalix.zhuishushenqi.ui.TwoButtonDialog;

final class NoOpCallbackAlt
  implements TwoButtonDialog.CancelListener
{
  @Override
  public final void onCancel() {}
}
