/*
 * Supplies the account channel string from AccountUtils through the ValueProvider interface, read
 * fresh on each call.
 */
package com.android.zhuishushenqi.base;

import com.sollalix.zhuishushenqi.util.AccountUtils;

public final class ChannelProvider implements com.android.base.ValueProvider {
    @Override
    public final String getValue() {
        return AccountUtils.getChannel();
    }
}
