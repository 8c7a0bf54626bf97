/*
 * Sets DialogUtil.voucherDialogShowing back to false when run.
 */
package com.sollalix.zhuishushenqi.util;

/**
 * Posted 1000 ms after the send-voucher dialog is added (DialogUtil.showSendVoucherDialog): clears
 * the flag that blocks a second dialog within that window.
 */
final class ResetFlagRunnable implements Runnable {
	@Override
	public final void run() {
		DialogUtil.voucherDialogShowing = false;
	}
}
