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

    public void setUseCurrency(int useCurrency) {
        this.useCurrency = useCurrency;
    }

    public int getUseVoucher() {
        return useVoucher;
    }

    public void setUseVoucher(int useVoucher) {
        this.useVoucher = useVoucher;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
