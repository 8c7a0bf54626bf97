/*
 * Enables the get-code button only while the trimmed phone field holds at least eleven characters,
 * checked again on every text change.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AuthLoginPhoneWatcher implements TextWatcher {
  private AuthLoginActivity activity;

  AuthLoginPhoneWatcher(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    String phone = this.activity.phoneEdit.getText().toString().trim();
    // Only length is checked, not content: "12345 67890" has eleven characters and enables the
    // button, though it holds only ten digits.
    if (TextUtils.isEmpty(phone) || phone.length() < 11) {
      AuthLoginActivity.disableGetCodeButton(activity);
      return;
    }
    AuthLoginActivity.enableGetCodeButton(activity);
  }

  public final void afterTextChanged(Editable editable) {
  }
}
