/*
 * Reports a single chapter purchase: the currency and vouchers it used, its order number and the
 * key returned with it. All of these are read-only.
 */
package com.sollalix.zhuishushenqi.model;

/** Answer of buying one chapter: what was spent and its key. */
public class PurchaseChapterResult extends Root {
    private int useCurrency;
    private int useVoucher;
    private int order;
    private String key;

    public int getUseCurrency() {
        return useCurrency;
    }

    public int getUseVoucher() {
        return useVoucher;
    }

    public int getOrder() {
        return order;
    }

    public String getKey() {
        return key;
    }
}
