/*
 * Carries the server's reply to buying several chapters at once: how much currency, voucher and
 * bean voucher were spent, and the chapters bought. There are only getters, so nothing in this
 * class changes a value once it is filled.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;
import java.util.List;

/** Answer of buying several chapters: what was spent and the keys bought. */
public class BatchPayResponse extends Root {
    private int useCurrency;
    private int useVoucher;
    private int useBeanVoucher;
    private List<ChaptersBean> chapters;

    public int getUseCurrency() {
        return useCurrency;
    }

    public int getUseVoucher() {
        return useVoucher;
    }

    public int getUseBeanVoucher() {
        return useBeanVoucher;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    /**
     * Each bought chapter gives its order and key; _id is kept but has no getter.
     */
    public static class ChaptersBean implements Serializable {
        private int order;
        private String key;
        private String _id;

        public int getOrder() {
            return order;
        }

        public String getKey() {
            return key;
        }
    }
}
