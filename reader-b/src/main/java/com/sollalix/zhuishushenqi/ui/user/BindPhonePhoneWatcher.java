/*
 * Enables the get-code view only while the trimmed phone field holds at least eleven characters,
 * checked again on every text change of the bind phone screen.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class BindPhonePhoneWatcher implements TextWatcher {
  private BindPhoneActivity activity;

  BindPhonePhoneWatcher(BindPhoneActivity activity) {
    this.activity = activity;
  }

  public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    String phone = this.activity.phoneEdit.getText().toString().trim();
    // Only a lower bound is checked, so a twelve-character entry also enables the view.
    if (TextUtils.isEmpty(phone) || phone.length() < 11) {
      BindPhoneActivity.disableGetCodeView(activity);
      return;
    }
    BindPhoneActivity.enableGetCodeView(activity);
  }

  public final void afterTextChanged(Editable editable) {
  }
}
