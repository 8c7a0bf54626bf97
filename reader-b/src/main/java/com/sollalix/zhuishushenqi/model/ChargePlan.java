/*
 * Describes one plan of a pay channel: its id, price, currency, voucher amount, two description
 * texts, a bonus gift and a selected flag. Only the id and the selected flag can be changed.
 * MonthChargePlan adds a monthly count on top of these fields.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class ChargePlan implements Serializable {
    private String _id;
    private int price;
    private int currency;
    private int voucher;
    private String des;
    private String priceDsc;
    /**
     * Settable through setSelect, unlike the price and currency fields, which have getters only.
     */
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

    public int getCurrency() {
        return currency;
    }

    public int getVoucher() {
        return voucher;
    }

    public String getDes() {
        return des;
    }

    public String getPriceDsc() {
        return priceDsc;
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

}
