/*
 * Replaces the stored book-city list with new source data while keeping each entry's local state.
 * saveBookCities turns every BookCityBean into a BookCityInfo and copies BookCity_State from the
 * targetData entry with the same id. It then deletes all rows through BookCityInfoHelper and
 * inserts the rebuilt list.
 */
package com.sollalix.zhuishushenqi.util;

import com.android.zhuishushenqi.model.db.dbhelper.BookCityInfoHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookCityInfo;
import com.sollalix.zhuishushenqi.model.BookCityBean;

import java.util.ArrayList;
import java.util.List;

public final class BookCityManager {
	private static BookCityManager instance;
	private List<BookCityInfo> cityInfos = new ArrayList<BookCityInfo>();

	private BookCityManager() {
	}

	public static synchronized BookCityManager getInstance() {
		if (instance == null) {
			instance = new BookCityManager();
		}
		return instance;
	}

	/**
	 * A null or empty srcData or targetData returns before anything changes, so the table is not
	 * cleared in that case.
	 */
	public final void saveBookCities(List<BookCityBean> srcData, List<BookCityInfo> targetData) {
		if (srcData == null) {
			return;
		}
		
		if (srcData.size() == 0) {
			return;
		}
		
		if (targetData == null) {
			return;
		}
		
		if (targetData.size() == 0) {
			return;
		}
		
		// cityInfos lives across calls, so it is cleared to hold only the entries built by this
		// call.
		this.cityInfos.clear();
		for (BookCityBean bookCityBean : srcData) {
			BookCityInfo bookCityInfo = new BookCityInfo();
			bookCityInfo.setBookCity_Id(bookCityBean.get_id());
			bookCityInfo.setBookCity_Title(bookCityBean.getTitle());

			bookCityInfo.setBookCity_Gender(bookCityBean.getGender());
			bookCityInfo.setBookCity_Order(bookCityBean.getOrder());
			bookCityInfo.setBookCity_Url(bookCityBean.getUrl());
			// The canEdit boolean is stored as 1 or 0.
			if (bookCityBean.isCanEdit()) {
				bookCityInfo.setCan_Edit(1);
			} else {
				bookCityInfo.setCan_Edit(0);
			}
			this.cityInfos.add(bookCityInfo);
		}
		
		// Every target entry is compared with every new entry. A duplicate id in targetData lets
		// the last match win, and an entry with no match keeps the state its new BookCityInfo
		// starts with.
		for (BookCityInfo bookCityInfo : this.cityInfos) {
			for (BookCityInfo bookCityInfo2 : targetData) {
				if (bookCityInfo.getBookCity_Id().equals(bookCityInfo2.getBookCity_Id())) {
					bookCityInfo.setBookCity_State(bookCityInfo2.getBookCity_State());
				}
			}
		}
		
		// deleteAll runs before addList, so ids missing from srcData are gone after the call.
		BookCityInfoHelper.getInstance().deleteAll();
		if (this.cityInfos.size() > 0) {
			BookCityInfoHelper.getInstance().addList(this.cityInfos);
		}
	}

}
