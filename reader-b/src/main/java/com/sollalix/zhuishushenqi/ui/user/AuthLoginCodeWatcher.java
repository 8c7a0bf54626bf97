/*
 * Enables the login button only while the trimmed verification code field holds at least four
 * characters, checked again on every text change.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AuthLoginCodeWatcher implements TextWatcher {
  private AuthLoginActivity activity;

  AuthLoginCodeWatcher(AuthLoginActivity activity) {
    this.activity = activity;
  }

  public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // Reads the field itself rather than the callback's charSequence, so leading and trailing
    // spaces never count toward the length.
    String phone = this.activity.codeEdit.getText().toString().trim();
    if (TextUtils.isEmpty(phone) || phone.length() < 4) {
      AuthLoginActivity.disableLoginButton(activity);
      return;
    }
    AuthLoginActivity.enableLoginButton(activity);
  }

  public final void afterTextChanged(Editable editable) {
  }
}
