/*
 * Turns monthly charge types into pay-sheet entries that each carry a numeric id, drawable and
 * string resource ids, and the charge type they came from. getItems walks the array and calls
 * getItem on each element. getItem matches the type code against a fixed set of strings, and any
 * code it does not recognise is dropped from the result. A null array gives an empty list rather
 * than null.
 */
package com.sollalix.zhuishushenqi.model;

import android.content.Context;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.pay.weixin.WeixinInstallChecker;

import java.util.ArrayList;
import java.util.List;

public class MonthPaySheetItem {
	private MonthChargeType chargeType;

	public void setChargeType(MonthChargeType chargeType) {
		this.chargeType = chargeType;
	}

	public MonthChargeType getChargeType() {
		return chargeType;
	}

	private int id;
	private int iconId;
	private int textId;
	private boolean enable;
	private Object extras;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public int getTextId() {
		return textId;
	}

	public void setTextId(int textId) {
		this.textId = textId;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public Object getExtras() {
		return extras;
	}

	public void setExtras(Object extras) {
		this.extras = extras;
	}

	public static List<MonthPaySheetItem> getItems(Context context,
			MonthChargeType[] types) {
		List<MonthPaySheetItem> list = new ArrayList<MonthPaySheetItem>();
		if (types != null) {
			for (MonthChargeType t : types) {
				MonthPaySheetItem item = getItem(context, t);
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	private static MonthPaySheetItem getItem(Context context,
			MonthChargeType type) {
		MonthPaySheetItem item = null;
		// There is no null check here, so a null element in the array passed to getItems throws
		// NullPointerException.
		String typeCode = type.getType();

		if ("indandroidAliMonthly".equals(typeCode)) {
			item = new MonthPaySheetItem();
			item.id = 0x0;
			item.iconId = R.drawable.pay_alipay;
			item.textId = R.string.pay_alipay;
		} else if ("indandroidWeixinMonthly".equals(typeCode)) {
			item = new MonthPaySheetItem();
			item.id = 0x11111111;
			// The icon is picked from the install check at the moment the item is built, so a list
			// built earlier keeps whichever icon it got then.
			item.iconId = WeixinInstallChecker.isInstalled(context)? R.drawable.pay_wechat
					: R.drawable.pay_wechat_uninstall ;
			item.textId = R.string.pay_weixin;
		} else if ("qqMonthly".equals(typeCode)) {
			item = new MonthPaySheetItem();
			item.id = 0x3;
			item.iconId = R.drawable.pay_wechat;
			item.textId = R.string.pay_qqpay;
		} else if ("youyifuMonthlypay".equals(typeCode)) {
			item = new MonthPaySheetItem();
			item.id = 0x22222222;
			item.iconId = R.drawable.pay_messenger;
			item.textId = R.string.pay_smspay;
		} else if ("rdoMonthlypay".equals(typeCode)) {
			// This branch sets only the id (-1); iconId and textId keep their default of 0.
			item = new MonthPaySheetItem();
			item.id = -0x1;
		}
		else if("huaweiMonthly".equals(typeCode)){
			// No icon is set for this branch, so iconId stays 0 and only the id and text are
			// filled in.
			item =  new MonthPaySheetItem();
			item.id = 0x4;
			item.textId = R.string.pay_huaweipay;
		}
		// The original charge type is attached only to recognised items, so every item that
		// getItems returns can give back the product it was built from.
		if (item != null) {
			item.chargeType = type;
		}
		return item;
	}
}
