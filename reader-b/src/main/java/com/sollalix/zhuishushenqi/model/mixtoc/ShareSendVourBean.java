package com.sollalix.zhuishushenqi.model.mixtoc;

import com.sollalix.zhuishushenqi.model.Root;

/** Answer of asking for the voucher of a shared sign-in. */
public class ShareSendVourBean extends Root {
}
