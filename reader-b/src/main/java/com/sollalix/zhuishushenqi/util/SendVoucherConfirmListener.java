package com.sollalix.zhuishushenqi.util;

import android.view.View;

/**
 * Always dismisses; closing the offer (type 0) keeps it away until the program's next start, and the
 * follow-up runs only for voucher type 1.
 */
final class SendVoucherConfirmListener
  implements View.OnClickListener
{
  private DialogUtil.SendVoucherDialog dialog;
  
  SendVoucherConfirmListener(DialogUtil.SendVoucherDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
    if (this.dialog.voucherType == 0)
    {
      DialogUtil.voucherOfferClosed = true;
    }
    if (this.dialog.voucherType == 1)
    {
      DialogUtil.SendVoucherDialog.postGenderEvent(this.dialog, this.dialog.fragment.getActivity());
    }
  }
}
