/*
 * Login event whose Account is fixed at construction, with an optional login Source added
 * afterwards; getSource returns null until setSource has been called.
 */
package com.sollalix.zhuishushenqi.event;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.ui.user.AuthLoginActivity;

public final class AccountLoginEvent {
	private final Account account;
	private AuthLoginActivity.Source source;

	public AccountLoginEvent(Account account) {
		this.account = account;
	}

	public final Account getAccount() {
		return account;
	}

	public final void setSource(AuthLoginActivity.Source source) {
		this.source = source;
	}

	public final AuthLoginActivity.Source getSource() {
		return source;
	}
}
