/*
 * Click listener for the voucher dialog's action button; what it does depends on the dialog's
 * voucherType.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;

final class SendVoucherActionListener
  implements View.OnClickListener
{
  private DialogUtil.SendVoucherDialog dialog;
  
  SendVoucherActionListener(DialogUtil.SendVoucherDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Type 0 claims the voucher through the fragment only when requireAccount returns an account.
    // If it returns null, or claiming throws, the dialog stays open.
    if (this.dialog.voucherType == 0) {
      if (AccountUtils.requireAccount(this.dialog.getActivity()) != null) {
        try
        {
          this.dialog.fragment.claimVoucher();
          this.dialog.dismiss();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      return;
    }
    // Every other type closes the dialog, and only type 1 then posts the gender event for the
    // fragment's activity.
    this.dialog.dismiss();
    if (this.dialog.voucherType == 1)
    {
      DialogUtil.SendVoucherDialog.postGenderEvent(this.dialog, this.dialog.fragment.getActivity());
    }
  }
}
