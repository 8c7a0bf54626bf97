/*
 * Reads the editable book city tabs from BookCityInfoHelper, either the shown ones or the hidden
 * ones. Each stored BookCityInfo becomes a BookCityBean for the sequence dialog. Both public
 * methods go through toBeans, so the two lists carry the same fields and keep the order the helper
 * returns.
 */
package com.sollalix.zhuishushenqi.model;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The book city tabs the sequence dialog edits, read from the saved tabs: the editable tabs shown
 * (state 0) can be dragged into a new order, the editable tabs hidden (state 1) can be added.
 */
public final class TipDataModel {
    /**
     * Flags passed to findTabInfo: the state picks shown (0) or hidden (1) tabs, and EDITABLE = 1
     * asks for tabs the user may edit.
     */
    private static final int STATE_SHOWN = 0;
    private static final int STATE_HIDDEN = 1;
    private static final int EDITABLE = 1;

    private TipDataModel() {
    }

    /** The editable tabs the user has not added, in their saved order. */
    public static ArrayList<BookCityBean> getAddTips(Context context) {
        return toBeans(BookCityInfoHelper.getInstance().findTabInfo(STATE_HIDDEN, EDITABLE));
    }

    /** The editable tabs shown, in their saved order. */
    public static ArrayList<BookCityBean> getDragTips(Context context) {
        return toBeans(BookCityInfoHelper.getInstance().findTabInfo(STATE_SHOWN, EDITABLE));
    }

    /**
     * Copies the id, title, gender, order and url unchanged, and turns the stored can-edit number
     * into a boolean.
     */
    private static ArrayList<BookCityBean> toBeans(List<BookCityInfo> infos) {
        ArrayList<BookCityBean> beans = new ArrayList<BookCityBean>();
        // A null result from the helper gives an empty list, so callers never get null back.
        if (infos == null) {
            return beans;
        }
        for (BookCityInfo info : infos) {
            BookCityBean bean = new BookCityBean();
            bean.set_id(info.getBookCity_Id());
            bean.setTitle(info.getBookCity_Title());
            bean.setGender(info.getBookCity_Gender());
            bean.setOrder(info.getBookCity_Order());
            bean.setUrl(info.getBookCity_Url());
            // Only 1 gives true. Any other stored value, such as 0 or 2, gives false.
            bean.setCanEdit(info.getCan_Edit() == 1);
            beans.add(bean);
        }
        return beans;
    }
}
