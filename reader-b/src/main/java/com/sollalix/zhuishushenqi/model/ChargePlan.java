package com.sollalix.zhuishushenqi.model;

public class ChargePlan implements java.io.Serializable {
    private String _id;
    private int price;
    private int currency;
    private int voucher;
    private String des;
    private String priceDsc;
    private boolean select;
    private BonusGift bonusGift;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPriceDsc() {
        return priceDsc;
    }

    public void setPriceDsc(String priceDsc) {
        this.priceDsc = priceDsc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public BonusGift getBonusGift() {
        return bonusGift;
    }

    public void setBonusGift(BonusGift bonusGift) {
        this.bonusGift = bonusGift;
    }

}
