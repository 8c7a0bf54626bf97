/*
 * Stores the book-city tab list as BookCityInfo rows, each with an id, title, gender, url, display
 * order, numeric state and editable flag. Whole rows are written with greenDAO insertOrReplace,
 * while a single column is changed with a parameterized raw UPDATE that leaves the other columns
 * alone. Reads filter by state, id or editable flag and mostly sort by order ascending. update
 * calls findTabById first so that replacing a row keeps its stored Can_Edit.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import android.database.SQLException;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfoDao;

import java.util.List;

import javax.inject.Inject;

public class BookCityInfoHelper extends BaseDaoHelper<BookCityInfo, BookCityInfoDao> {

    /**
     * Volatile so the unlocked first check in getInstance never hands out a half-built object; the
     * second check under the class lock keeps two threads from each creating one.
     */
    private volatile static BookCityInfoHelper sInstance;

    public static BookCityInfoHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookCityInfoHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookCityInfoHelper();
                }
            }
        }
        return sInstance;
    }

    @Inject
    public BookCityInfoHelper() {
    }

    @Override
    protected void initInject() {
        getObjectComponent().inject(this);
    }

    @Override
    protected BookCityInfoDao getDao() {
        return mDbHelper.getSession().getBookCityInfoDao();
    }

    /**
     * Prints an android SQLException instead of throwing it, so a failed statement leaves the
     * caller running with no sign of the failure.
     */
    private void execSQL(String sql) {
        try {
            getDao().getDatabase().execSQL(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full row from the arguments; insertOrReplace overwrites a stored row with the same
     * key in every column instead of failing on the duplicate.
     */
    public void add(String tab_Id, String tab_title, int tab_order, String tab_gender, String tab_url, int tab_state, int can_edit) {
        BookCityInfo bookCityInfo = new BookCityInfo();
        bookCityInfo.setBookCity_Id(tab_Id);
        bookCityInfo.setBookCity_Title(tab_title);
        bookCityInfo.setBookCity_Order(tab_order);
        bookCityInfo.setBookCity_Gender(tab_gender);
        bookCityInfo.setBookCity_Url(tab_url);
        bookCityInfo.setBookCity_State(tab_state);
        bookCityInfo.setCan_Edit(can_edit);
        getDao().insertOrReplace(bookCityInfo);
    }

    /**
     * Does nothing on null or empty input; otherwise all rows are written in one transaction, so a
     * failure leaves none of them stored.
     */
    public void addList(List<BookCityInfo> bookCityInfos) {
        if (bookCityInfos == null || bookCityInfos.isEmpty())
            return;
        getDao().insertOrReplaceInTx(bookCityInfos);
    }

    /**
     * Deletes every row with this id; entities already loaded into the session are not detached
     * and can still be held by callers after the delete.
     */
    public void delete(String tabId) {
        getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_Id.eq(tabId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteAll() {
        getDao().deleteAll();
    }

    /**
     * Unlike add, can_edit is not a parameter: a replaced row keeps its stored value, and a new
     * row gets the entity's default value for that field.
     */
    public void update(String tab_Id, String tab_title, int tab_order, String tab_gender, String tab_url, int tab_state) {
        BookCityInfo bookCityInfo = new BookCityInfo();
        bookCityInfo.setBookCity_Title(tab_title);
        bookCityInfo.setBookCity_Order(tab_order);
        bookCityInfo.setBookCity_Gender(tab_gender);
        bookCityInfo.setBookCity_State(tab_state);
        bookCityInfo.setBookCity_Url(tab_url);
        bookCityInfo.setBookCity_Id(tab_Id);
        // The lookup must come before insertOrReplace, because the replace writes every column and
        // would otherwise store the new object's unset Can_Edit.
        BookCityInfo existing = findTabById(tab_Id);
        if (existing != null) {
            bookCityInfo.setCan_Edit(existing.getCan_Edit());
        }
        getDao().insertOrReplace(bookCityInfo);
    }

    public void updateState(String tab_Id, int tab_state) {

        // Only the state column is written, so order, title and Can_Edit keep their values; an id
        // with no row changes nothing and raises no error.
        String sql = "UPDATE BookCityInfo SET " + BookCityInfoDao.Properties.BookCity_State.columnName +
                " =? WHERE " + BookCityInfoDao.Properties.BookCity_Id.columnName + " =?";
        getDao().getDatabase().execSQL(sql, new Object[]{tab_state, tab_Id});
    }

    /**
     * Same pattern as updateState for the order column; for example, updateTabOrder("x", 3) moves
     * tab x to third place in any query sorted by order, if 3 is its rank among the stored values.
     */
    public void updateTabOrder(String tab_Id, int tab_order) {
        String sql = "UPDATE BookCityInfo SET " + BookCityInfoDao.Properties.BookCity_Order.columnName + " =? WHERE " + BookCityInfoDao.Properties.BookCity_Id.columnName + " =?";
        getDao().getDatabase().execSQL(sql, new Object[]{tab_order, tab_Id});
    }

    /**
     * Every tab with no filter, lowest BookCity_Order first, the order that tab lists are built
     * from.
     */
    public List<BookCityInfo> query() {
        return getDao().queryBuilder().orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

    /**
     * Only tabs whose state equals the argument, still sorted by order ascending.
     */
    public List<BookCityInfo> query(int tab_State) {
        return getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_State.eq(tab_State)).orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

    /**
     * First row with the id or null; when no sort is given, which duplicate comes first is up to
     * the database.
     */
    public BookCityInfo findTabById(String tab_id) {
        List<BookCityInfo> list = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_Id.eq(tab_id)).list();
        if (AdvertHelper.isNullOrEmpty(list)) return null;
        return list.get(0);
    }

    /**
     * Both conditions must hold: the state and the editable flag are joined with AND.
     */
    public List<BookCityInfo> findTabInfo(int tab_State, int tab_editable) {
        return getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_State.eq(tab_State),
                BookCityInfoDao.Properties.Can_Edit.eq(tab_editable)).orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

    public List<BookCityInfo> findTabInfo(int tab_editable) {
        return getDao().queryBuilder()
                .where(BookCityInfoDao.Properties.Can_Edit.eq(tab_editable))
                .orderAsc(BookCityInfoDao.Properties.BookCity_Order).list();
    }

    /**
     * True only when a row with this id exists and its state is 0; a missing id and a row with
     * state 1 both give false.
     */
    public boolean findUpperTabStateById(String tab_Id) {
        List<BookCityInfo> list = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_Id.eq(tab_Id),
                BookCityInfoDao.Properties.BookCity_State.eq(0)).list();
        if (AdvertHelper.isNullOrEmpty(list) || list.get(0) == null) return false;
        return true;
    }

    /**
     * Mirror of the method above for state 1; for an id whose state is 0 this returns false while
     * findUpperTabStateById returns true.
     */
    public boolean findLowerTabStateById(String tab_Id) {
        List<BookCityInfo> list = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_Id.eq(tab_Id),
                BookCityInfoDao.Properties.BookCity_State.eq(1)).list();
        if (AdvertHelper.isNullOrEmpty(list) || list.get(0) == null) return false;
        return true;
    }

    /**
     * Despite its name this does not filter by state: it returns every row sorted by title,
     * descending.
     */
    public List<BookCityInfo> queryState() {
        return getDao().queryBuilder().orderDesc(BookCityInfoDao.Properties.BookCity_Title).list();
    }

    /**
     * Returns the first row with the given state or null; no sort is applied, so which row comes
     * back among several is not fixed.
     */
    public BookCityInfo findBookCitytitle(int tab_State) {
        List<BookCityInfo> list = getDao().queryBuilder().where(BookCityInfoDao.Properties.BookCity_State.eq(tab_State)).list();
        if (AdvertHelper.isNullOrEmpty(list)) return null;
        return list.get(0);
    }

    /**
     * Closes the database behind the DAO; every other method here works through that database, so
     * this belongs after the last use.
     */
    public void closeDataBase() {
        getDao().getDatabase().close();
    }
}
