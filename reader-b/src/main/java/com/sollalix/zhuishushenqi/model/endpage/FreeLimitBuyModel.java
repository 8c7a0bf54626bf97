package com.sollalix.zhuishushenqi.model.endpage;

import com.sollalix.zhuishushenqi.model.Root;

/** The answer to taking a free-for-a-time book: code "success" when done. */
public class FreeLimitBuyModel extends Root {
}
