package com.sollalix.zhuishushenqi.model;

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

    public void setUseCurrency(int useCurrency) {
        this.useCurrency = useCurrency;
    }

    public int getUseVoucher() {
        return useVoucher;
    }

    public void setUseVoucher(int useVoucher) {
        this.useVoucher = useVoucher;
    }

    public int getUseBeanVoucher() {
        return useBeanVoucher;
    }

    public void setUseBeanVoucher(int useBeanVoucher) {
        this.useBeanVoucher = useBeanVoucher;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public static class ChaptersBean implements java.io.Serializable {
        private int order;
        private String key;
        private String _id;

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

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
