/*
 * Enables the bind button only while the trimmed verification code field holds at least four
 * characters, checked again on every text change of the bind phone screen.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class BindPhoneCodeWatcher implements TextWatcher {
  private BindPhoneActivity activity;

  BindPhoneCodeWatcher(BindPhoneActivity activity) {
    this.activity = activity;
  }

  public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    String phone = this.activity.codeEdit.getText().toString().trim();
    // Inner spaces still count: "12 3" is four characters after trimming and enables the button.
    if (TextUtils.isEmpty(phone) || phone.length() < 4) {
      BindPhoneActivity.disableBindButton(activity);
      return;
    }
    BindPhoneActivity.enableBindButton(activity);
  }

  public final void afterTextChanged(Editable editable) {
  }
}
