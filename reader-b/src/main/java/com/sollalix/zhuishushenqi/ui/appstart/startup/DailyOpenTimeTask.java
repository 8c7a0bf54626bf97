/*
 * For a logged-in user, records the first launch of each day by comparing a date key built from
 * the calendar with the last key saved under KEY_OPEN_TIME; the task result is always null.
 */
package com.sollalix.zhuishushenqi.ui.appstart.startup;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.ConfigInfo;
import com.sollalix.zhuishushenqi.ui.appstart.async.BaseAsyncTask;
import com.sollalix.zhuishushenqi.util.AccountUtils;

import java.util.Calendar;

public final class DailyOpenTimeTask extends BaseAsyncTask{
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((ConfigInfo) result);
	}
	@Override
	protected final Object doInBackground(Object[] aParams) {
		return dailyOpenTime();
	}
	/*******************************************************************************
	 * 每日首次启动记录和设置
	 *******************************************************************************/
	private Object dailyOpenTime() {
		
		if(AccountUtils.isLogin()){
			int dailyopentime =0;
			Calendar calendar = Calendar.getInstance();
			// The key packs the date as year*10000 + month*100 + day with Calendar's zero-based
			// month, so year Y, month index 2, day 5 gives Y*10000 + 205; a later day always gives
			// a larger key.
			int iyear = calendar.get(Calendar.YEAR) * 10000;
			int imonth = calendar.get(Calendar.MONTH) * 100;
			int iadd =iyear +imonth;
			// 首次获取当前天数
			int iday = calendar.get(Calendar.DATE) +iadd;
			dailyopentime = AdvertHelper.getInt(ZSReaderSDK.getInstance(),"KEY_OPEN_TIME", 0);// 获取最近保存的天数
			if (iday > dailyopentime) {
				String gender = AccountUtils.getCurrentUser().getUser().getGender();
				// The new key is saved only when the user's gender is non-null, so with a null
				// gender the check repeats on every launch.
				if(gender!=null){
					if(gender.equals("male")){
						ZSReaderSDK.getInstance();
					}else if(gender.equals("female")){
						ZSReaderSDK.getInstance();
					}		
					AdvertHelper.putInt(ZSReaderSDK.getInstance(),"KEY_OPEN_TIME", iday);
				}
			}
		}
		return null;
	}
}
