/*
 * Turns the server's array of charge types into entries for the pay sheet on the charge screen.
 * getItems walks the array in order and asks getItem for each type, and it keeps only the codes
 * getItem knows. The result follows the server's order with unknown codes left out. Each entry
 * gets a fixed id plus icon and text resources, and it also carries the ChargeType it came from.
 */
package com.sollalix.zhuishushenqi.model;

import android.content.Context;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.pay.weixin.WeixinInstallChecker;

import java.util.ArrayList;
import java.util.List;

/** One pay channel of the charge screen's sheet: its id, icon, text and the server's charge type. */
public class PaySheetItem {
	/**
	 * Filled in by getItem for every item it returns, so it is never null on an item from
	 * getItems.
	 */
	private ChargeType chargeType;

	public ChargeType getChargeType() {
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

	public void setExtras(Object extras) {
		this.extras = extras;
	}

	/**
	 * Never returns null; a null array gives an empty list, and unknown type codes are dropped.
	 */
	public static List<PaySheetItem> getItems(Context context,
			ChargeType[] types) {
		// A new list is built on each call, so callers may change it freely.
		List<PaySheetItem> list = new ArrayList<PaySheetItem>();
		if (types != null) {
			// Elements must not be null, because getItem reads each one's code right away. For
			// example, [alipay, unknown, weixinpay] gives two items with ids 0 and 1.
			for (ChargeType t : types) {
				PaySheetItem item = getItem(context, t);
				if (item != null) {
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Maps a server type code to a sheet entry; codes not listed here return null.
	 */
	private static PaySheetItem getItem(Context context,
			ChargeType type) {
		PaySheetItem item = null;
		// The code is matched by exact, case-sensitive equality. A null or unknown code matches no
		// branch, and null is returned.
		String typeCode = type.getType();

		if ("alipay".equals(typeCode)) {
			item = new PaySheetItem();
			// The ids set below tell the channels apart; the charge screen attaches the id -1
			// channel (rdo) to the id 2 one (sms).
			item.id = 0;
			item.iconId = R.drawable.pay_alipay;
			item.textId = R.string.pay_alipay;
		} else if ("weixinpay".equals(typeCode)) {
			item = new PaySheetItem();
			item.id = 1;
			// The WeChat icon changes with whether the app is installed, checked at build time.
			item.iconId = WeixinInstallChecker.isInstalled(context) ? R.drawable.pay_wechat
					: R.drawable.pay_wechat_uninstall;
			item.textId = R.string.pay_weixin;
		} else if ("youyifupay".equals(typeCode)) {
			item = new PaySheetItem();
			item.id = 2;
			item.iconId = R.drawable.pay_messenger;
			item.textId = R.string.pay_smspay;
		} else if ("qqpay".equals(typeCode)) {
			item = new PaySheetItem();
			item.id = 3;
			// This channel reuses the WeChat icon instead of having its own.
			item.iconId = R.drawable.pay_wechat;
			item.textId = R.string.pay_qqpay;
		} else if ("rdopay".equals(typeCode)) {
			item = new PaySheetItem();
			// No icon or text is set here, so iconId and textId stay 0.
			item.id = -1;
		} else if ("huaweipay".equals(typeCode)) {
			item = new PaySheetItem();
			item.id = 4;
			// No icon is set for this channel, so iconId stays 0.
			item.textId = R.string.pay_huaweipay;
		}
		// Every returned item keeps its source charge type.
		if (item != null) {
			item.chargeType = type;
		}
		return item;
	}
}
