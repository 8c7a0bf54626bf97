/*
 * Keeps reading-history rows keyed by book id, each with the last chapter, position, date and
 * source. Both add and update write a row whether or not one exists; update keeps a row's other
 * columns when the row is already there. query lists rows by date, newest first, and every access
 * goes through getDao on the injected database helper's session.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.android.zhuishushenqi.base.BaseDaoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfo;
import com.android.zhuishushenqi.model.db.dbmodel.ReadHistoryInfoDao;
import com.android.zhuishushenqi.module.advert.AdvertHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReadHistoryInfoHelper extends BaseDaoHelper<ReadHistoryInfo, ReadHistoryInfoDao> {

  private static volatile ReadHistoryInfoHelper sInstance;

  @Inject
  public ReadHistoryInfoHelper() {
  }

  /**
   * Double-checked locking on the volatile field; the instance comes from the plain constructor,
   * not through the factory.
   */
  public static ReadHistoryInfoHelper getInstance() {

    if (sInstance == null) {
      synchronized (ReadHistoryInfoHelper.class) {
        if (sInstance == null) {
          sInstance = new ReadHistoryInfoHelper();
        }
      }
    }
    return sInstance;
  }

  @Override
  protected void initInject() {
    getObjectComponent().inject(this);
  }

  @Override
  protected ReadHistoryInfoDao getDao() {
    return mDbHelper.getSession().getReadHistoryInfoDao();
  }
  
  // 添加
  public void add(String Book_Id, String Source_Id, String Last_Date,
                  String Book_Name, String Cover_Url, String Last_ChapterTitle,
                  int Last_Chapter, int Last_WordNum, String Last_ChapterUrl,
                  int Last_Time) {
    // Arguments follow the entity constructor's order, not add's parameter order. Last_Date comes
    // before Source_Id and Book_Name comes last, so reordering either list silently swaps strings
    // of the same type.
    ReadHistoryInfo readHistoryInfo = new ReadHistoryInfo(
      Book_Id, Last_Date, Source_Id, Cover_Url,
      Last_Chapter, Last_ChapterTitle, Last_WordNum,
      Last_ChapterUrl, Last_Time, Book_Name);
    // Replaces any row with the same key, so adding one book twice leaves a single row holding the
    // newest values.
    getDao().insertOrReplace(readHistoryInfo);
  }

  // 删除
  public void delete(String Book_Id) {
    // Deletes by primary key inside a transaction; an id that is not stored removes nothing.
    getDao().deleteByKeyInTx(Book_Id);
  }

  // 删除全部
  public void deleteAll() {
    mDbHelper.getSession().deleteAll(ReadHistoryInfo.class);
  }

  // 修改
  public void update(String Book_Id, String Source_Id, int Last_Chapter,
                     int Last_WordNum, String Last_Date, String Last_ChapterTitle,
                     int Last_Time) {
    List<ReadHistoryInfo> list = getDao().queryBuilder().where(
            ReadHistoryInfoDao.Properties.Book_Id.eq(Book_Id))
        .list();
    ReadHistoryInfo userInfo = null;
    if (!AdvertHelper.isEmpty(list)) {
      userInfo = list.get(0);
    }
    if (userInfo != null) {
      userInfo.setSource_Id(Source_Id);
      userInfo.setLast_Chapter(Last_Chapter);
      userInfo.setLast_WordNum(Last_WordNum);
      userInfo.setLast_Date(Last_Date);
      userInfo.setLast_ChapterTitle(Last_ChapterTitle);
      userInfo.setLast_Time(Last_Time);
      // Only these six columns change; the stored book name, cover URL and chapter URL keep their
      // values.
      getDao().update(userInfo);
    } else {
      // A row created here has no book name, so findBookByID reports false for it until add
      // supplies one.
      ReadHistoryInfo ri = new ReadHistoryInfo();
      ri.setBook_Id(Book_Id);
      ri.setSource_Id(Source_Id);
      ri.setLast_Chapter(Last_Chapter);
      ri.setLast_WordNum(Last_WordNum);
      ri.setLast_Date(Last_Date);
      ri.setLast_ChapterTitle(Last_ChapterTitle);
      ri.setLast_Time(Last_Time);
      getDao().insertOrReplace(ri);
    }

  }

  /** Sets the author shown with a book's history row (add has no column for it). */
  public void updateAuthor(String Book_Id, String author) {
    ReadHistoryInfo info = findReadHistory(Book_Id);
    // If no row exists for the id, the author is not stored; add or update must run first.
    if (info != null) {
      info.setAuthor_Name(author);
      getDao().update(info);
    }
  }

  // 查询
  public ArrayList<ReadHistoryInfo> query() {
    // The cast requires the DAO's list to be an ArrayList. Last_Date is handled as a String, so
    // descending order follows its stored text.
    return (ArrayList<ReadHistoryInfo>) getDao().queryBuilder()
        .orderDesc(ReadHistoryInfoDao.Properties.Last_Date).list();
  }

  // 查询book_id 是否在表里
  public boolean findBookByID(String Book_Id) {
    List<ReadHistoryInfo> list = getDao().queryBuilder()
        .where(ReadHistoryInfoDao.Properties.Book_Id.eq(Book_Id),
            ReadHistoryInfoDao.Properties.Book_Name.isNotNull()).list();
    // Needs a row whose book name is non-null, not just any row with this id.
    if (!AdvertHelper.isEmpty(list) && list.get(0) != null) {
      return true;
    } else {
      return false;
    }
  }

  public ReadHistoryInfo findReadHistory(String Book_Id) {
    List<ReadHistoryInfo> list = getDao().queryBuilder().where(
            ReadHistoryInfoDao.Properties.Book_Id.eq(Book_Id)).list();
    if (!AdvertHelper.isEmpty(list)) {
      return list.get(0);
    }
    return null;
  }

  public void closeDataBase(){
    // Closes the database behind the session; queries made through it afterwards run against a
    // closed database.
    mDbHelper.getSession().getDatabase().close();
  }
}
