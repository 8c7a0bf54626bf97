/*
 * Shows the recharge screen: each time the activity resumes, FetchChargeTypesTask loads the user's
 * charge types from the API. Its result is turned into up to four payment tabs, the plan list and
 * the buy button, and the first item's first plan is pre-selected. Tab clicks swap the adapter to
 * that item's plans and update payType. pay() then hands the chosen plan to the helper that
 * matches payType. Otto bus events set the alipay flag and the payment source, and the payment
 * outcome either closes the screen or reports the result and may start RequestMonthlyChargeTask.
 */
package com.sollalix.zhuishushenqi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.task.ApiTask;
import com.sollalix.zhuishushenqi.task.ProgressTask;
import com.sollalix.zhuishushenqi.adapter.ChargePlanAdapter;
import com.sollalix.zhuishushenqi.api.ApiClient;
import com.sollalix.zhuishushenqi.event.BadgeEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.ToggleEvent;
import com.sollalix.zhuishushenqi.event.ValueEvent;
import com.sollalix.zhuishushenqi.model.ChargePlan;
import com.sollalix.zhuishushenqi.model.ChargeType;
import com.sollalix.zhuishushenqi.model.ChargeTypes;
import com.sollalix.zhuishushenqi.model.DeleteResult;
import com.sollalix.zhuishushenqi.model.PaySheetItem;
import com.sollalix.zhuishushenqi.pay.alipay.AlipayHelper;
import com.sollalix.zhuishushenqi.pay.weixin.WeixinInstallChecker;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.AccountUtils;
import com.sollalix.zhuishushenqi.util.AppLog;
import com.sollalix.zhuishushenqi.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

public class NewChargeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the label prefix of the buy button and also as the id given to
	 * chargePlanAdapter.setSelectedId.
	 */
	private static final String BUY = "支付";
	private TextView alipayTab;
	private TextView wechatTab;
	private TextView thirdPayTab;
	private TextView qqPayTab;
	private ListView buyListView;
	Button buyButton;
	/**
	 * Set only in FetchChargeTypesTask.onResult, after the id -1 entry is removed and ids are
	 * renumbered to list positions; onClick reads it by fixed position per tab.
	 */
	private List<PaySheetItem> chargeItems;
	ChargePlanAdapter chargePlanAdapter;
	private AlipayHelper alipayHelper;
	private WeixinInstallChecker weixinPayHelper;
	/**
	 * The type string of the charge type currently shown; pay() and onMenuAdsLoaded branch on it,
	 * and it stays null until the first fetch succeeds.
	 */
	private String payType;

	private TextView weixinTipView;
	private TextView smsTipView;
	/**
	 * Set by onPayStart; while it is null, onPayFinish sends no report and starts no
	 * RequestMonthlyChargeTask.
	 */
	private String payFrom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_charge_layout);
		//需要修改状态栏白底黑字
		StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF), true);
		// Registration lets the @Subscribe methods below receive bus events; it must stay paired
		// with the unregister in onDestroy.
		EventBusHolder.getBus().register(this);
		setTitle2("充值");
		ZSReaderSDK.fromChargeActivity = true;
	}

	/**
	 * Last value carried by a BadgeEvent, false until one arrives; pay() passes it to
	 * alipayHelper.pay.
	 */
	private boolean welfareTaskFlag;

	@Override
	public void onResume() {
		// The fetch runs on every resume, not only on first creation, so coming back to this
		// screen rebuilds the tabs and selection from fresh data.
		new FetchChargeTypesTask(this).startTask(new Void[0]);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		try {
			// Tab n always reads chargeItems position n-1. Calls before the first fetch binds the
			// views, or with fewer items than tabs, throw and are swallowed by the catch. Changes
			// made before the throw, such as tab backgrounds, stay in place.
			if (v.getId() == R.id.open_pay1) {
				alipayTab.setBackgroundResource(R.drawable.user_selected_alipay);
				wechatTab.setBackgroundResource(R.drawable.user_unselected_wechat);
				ChargeType chargeType = chargeItems.get(0).getChargeType();
				ChargePlan[] plans = chargeType.getPlan();
				// When no plan is flagged yet, the first plan is selected. Example: with flags
				// [false, false], plans[0] becomes selected, and both the label price and the
				// button tag come from index 0.
				if (!hasSelectedPlan(plans)) {
					plans[0].setSelect(true);
				}
				chargePlanAdapter.setPlans(plans);
				AdvertHelper.recordChargeType(chargeType.getType());
				chargePlanAdapter.setSelectedId(BUY);
				AdvertHelper.recordChargeType(chargeType.getType());
				buyButton.setText(BUY + "(" + AccountUtils
						.formatPrice(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0].getPrice()) + "元)");
				this.payType = chargeType.getType();
				// The button tag holds the plan object that ChargePlanClickListener is expected to
				// read when the buy button is pressed.
				buyButton.setTag(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0]);
			} else if (v.getId() == R.id.open_pay2) {
				alipayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
				wechatTab.setBackgroundResource(R.drawable.user_selected_wechat);
				ChargeType chargeType = chargeItems.get(1).getChargeType();
				ChargePlan[] plans = chargeType.getPlan();
				if (!hasSelectedPlan(plans)) {
					plans[0].setSelect(true);
				}
				chargePlanAdapter.setPlans(plans);
				AdvertHelper.recordChargeType(chargeType.getType());
				chargePlanAdapter.setSelectedId(BUY);
				AdvertHelper.recordChargeType(chargeType.getType());
				buyButton.setText(BUY + "(" + AccountUtils
						.formatPrice(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0].getPrice()) + "元)");
				this.payType = chargeType.getType();
				buyButton.setTag(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0]);
			} else if (v.getId() == R.id.open_pay3) {
				alipayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
				wechatTab.setBackgroundResource(R.drawable.user_unselected_wechat);
				ChargeType chargeType = chargeItems.get(2).getChargeType();
				ChargePlan[] plans = chargeType.getPlan();
				if (!hasSelectedPlan(plans)) {
					plans[0].setSelect(true);
				}
				chargePlanAdapter.setPlans(plans);
				AdvertHelper.recordChargeType(chargeType.getType());
				chargePlanAdapter.setSelectedId(BUY);
				AdvertHelper.recordChargeType(chargeType.getType());
				buyButton.setText(BUY + "(" + AccountUtils
						.formatPrice(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0].getPrice()) + "元)");
				this.payType = chargeType.getType();
				buyButton.setTag(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0]);
			} else if (v.getId() == R.id.open_pay4) {
				alipayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
				wechatTab.setBackgroundResource(R.drawable.user_unselected_wechat);
				qqPayTab.setBackgroundResource(R.drawable.user_selected_qqpay);
				ChargeType chargeType = chargeItems.get(3).getChargeType();
				ChargePlan[] plans = chargeType.getPlan();
				if (!hasSelectedPlan(plans)) {
					plans[0].setSelect(true);
				}
				chargePlanAdapter.setPlans(plans);
				AdvertHelper.recordChargeType(chargeType.getType());
				chargePlanAdapter.setSelectedId(BUY);
				AdvertHelper.recordChargeType(chargeType.getType());
				buyButton.setText(BUY + "(" + AccountUtils
						.formatPrice(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0].getPrice()) + "元)");
				this.payType = chargeType.getType();
				buyButton.setTag(plans[hasSelectedPlan(plans) ? findSelectedIndex(plans) : 0]);
			}
			// Runs after whichever branch matched, including clicks on other views, so the list
			// redraws and the tip view follows the new payType.
			chargePlanAdapter.notifyDataSetChanged();
			onMenuAdsLoaded();
		} catch (Exception e) {

		}
	}

	/**
	 * True when at least one plan has its select flag set; an empty array returns false.
	 */
	private static boolean hasSelectedPlan(ChargePlan[] plans) {
		boolean has = false;
		for (int i = 0; i < plans.length; ++i) {
			if (plans[i].isSelect()) {
				has = true;
			}
		}
		return has;
	}

	/**
	 * Returns the last selected index, or 0 when none is selected. Example: flags [false, true,
	 * true] give 2.
	 */
	private static int findSelectedIndex(ChargePlan[] plans) {
		int index = 0;
		for (int i = 0; i < plans.length; ++i) {
			if (plans[i].isSelect()) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * Records the plan's price and currency in static fields, then dispatches on payType. Only
	 * "alipay" and "weixinpay" reach a helper here; each helper is created lazily if onResult has
	 * not made one. Any exception is swallowed, so a failed payment start has no visible effect
	 * here.
	 */
	public final void pay(ChargePlan chargePlan) {
		try {
			ZSReaderSDK.mchargeFee = chargePlan.getPrice();
			ZSReaderSDK.mChargeCurrency = chargePlan.getCurrency();
			chargePlan.getPrice();
			if ("alipay".equals(payType)) {
				if (alipayHelper == null) {
					alipayHelper = new AlipayHelper(this);
				}
				alipayHelper.pay(chargePlan, welfareTaskFlag);
			} else if ("weixinpay".equals(payType)) {
				if (weixinPayHelper == null) {
					weixinPayHelper = new WeixinInstallChecker(this);
				}
				weixinPayHelper.pay(chargePlan);
			} else if ("qqpay".equals(payType)) {
			} else if ("youyifupay".equals(payType)) {
			} else if ("rdopay".equals(payType)) {
			}
			chargePlan.getPriceDsc();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onDestroy() {
		EventBusHolder.getBus().unregister(this);
		super.onDestroy();
	}

	/**
	 * The alipay path of pay() uses the latest flag from this event.
	 */
	@Subscribe
	public void onWelfareTaskEvent(BadgeEvent event) {
		this.welfareTaskFlag = event.isBadgeEnabled();
		if(welfareTaskFlag){
			AppLog.error("Nestor", "接收到事件");
		}
	}

	@Subscribe
	public void onPayStart(ValueEvent payEvent) {
		payFrom = payEvent.getValue();
	}

	/**
	 * Handles the payment outcome. When it is enabled, the monthly plan is refreshed, a success
	 * report with param1 "1" is sent if payFrom is known, and the screen closes. Otherwise param1
	 * "3" (selected) or "2" is reported, RequestMonthlyChargeTask runs when payFrom is set, and
	 * the task center dialog is shown until the "task_center_notice_dialog" preference becomes
	 * true.
	 */
	@Subscribe
	public void onPayFinish(ToggleEvent chargeEvent) {
		try {
			if (chargeEvent.isEnabled()) {
				ZSReaderSDK.instance().getMonthChargePlan();
				if (payFrom != null) {
					HashMap<String, String> extra = new HashMap<String, String>();
					extra.put("param2", payFrom);
					extra.put("param1", "1");
					AccountUtils.reportEvent("45", AccountUtils.getUserId(), null, extra);
				}
				finish();
			} else {
				if (chargeEvent.isSelected()) {
					if (payFrom != null) {
						HashMap<String, String> extra = new HashMap<String, String>();
						extra.put("param1", "3");
						extra.put("param2", payFrom);
						AccountUtils.reportEvent("45", AccountUtils.getUserId(), null, extra);
					}
				} else {
					if (payFrom != null) {
						HashMap<String, String> extra = new HashMap<String, String>();
						extra.put("param1", "2");
						extra.put("param2", payFrom);
						AccountUtils.reportEvent("45", AccountUtils.getUserId(), null, extra);
					}
				}
				if (payFrom != null) {
					new RequestMonthlyChargeTask(this).startTask(new Void[0]);
				}
				if (!AdvertHelper.getBoolean(this, "task_center_notice_dialog", false)) {
					DialogUtil.showTaskCenterNoticeDialog(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the SMS tip only for "youyifupay" and "rdopay". Any other value, including null, shows
	 * the WeChat tip instead.
	 */
	private void onMenuAdsLoaded() {
		if ("youyifupay".equals(payType) || "rdopay".equals(payType)) {
			smsTipView.setVisibility(View.VISIBLE);
			weixinTipView.setVisibility(View.GONE);
		} else {
			smsTipView.setVisibility(View.GONE);
			weixinTipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Background fetch of charge types. When it succeeds, its result binds the views, listeners,
	 * adapter and initial selection of the outer activity.
	 */
	final class FetchChargeTypesTask extends ProgressTask {
		private NewChargeActivity activity3;

		public FetchChargeTypesTask(Activity activity) {
			super(activity);
			// The reference is bound to the enclosing activity instance, not to the activity
			// argument passed to the constructor.
			this.activity3 = NewChargeActivity.this;
		}

		private ChargeTypes fetchChargeTypes() {
			try {
				ApiClient.init();
				// A missing user or a network failure lands in the catch and returns null, which
				// onResult reports with a failure toast.
				return ApiClient.getService().getChargeTypes(AccountUtils.getCurrentUser().getToken());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public final Object doWork(Object[] args) {
			return fetchChargeTypes();
		}

		@Override
		public final void onResult(Object result) {
			ChargeTypes chargeTypes = (ChargeTypes) result;
			// A null result, a not-ok status or a missing type array all produce the same toast,
			// and no views are bound.
			if (chargeTypes == null || !chargeTypes.isOk() || chargeTypes.getTypes() == null) {
				ActivityStackManager.showToast(activity3, "获取支付信息失败，请重试");
				return;
			}
			try {
				ChargeType[] types = chargeTypes.getTypes();
				List<PaySheetItem> list = PaySheetItem.getItems(activity3, types);
				ChargeType extraType = null;
				PaySheetItem ros = null;
				// The item with id -1 is removed from the list; its charge type is attached to the item with id 2
				for (PaySheetItem ro : list) {
					if (ro.getId() == -1) {
						extraType = ro.getChargeType();
						ros = ro;
					}
				}
				if (ros != null) {
					list.remove(ros);
				}
				// An empty list leaves every view unbound and shows no toast, so tab clicks then
				// fall into onClick's catch.
				if(!list.isEmpty()){
					for (int i = 0; i < list.size(); ++i) {
						PaySheetItem item = list.get(i);
						// The id 2 check reads the item's original id, because setId(i) for that
						// item runs afterwards. Example: original ids [0, 2, 1] become [0, 1, 2],
						// and the extra charge type attaches to position 1.
						if (item.getId() == 2 && extraType != null) {
							item.setExtras(extraType);
						}
						item.setId(i);
					}
					activity3.chargeItems = list;
					// The footer is inflated and added each time a fetch succeeds.
					View addView = LayoutInflater.from(activity3).inflate(R.layout.charge_explain_layout, null);
					activity3.buyListView = ((ListView) activity3.findViewById(R.id.monthly_buy_list_view));
					activity3.buyListView.addFooterView(addView);
					activity3.alipayTab = ((TextView) activity3.findViewById(R.id.open_pay1));
					activity3.wechatTab = ((TextView) activity3.findViewById(R.id.open_pay2));
					activity3.thirdPayTab = ((TextView) activity3.findViewById(R.id.open_pay3));
					activity3.qqPayTab = ((TextView) activity3.findViewById(R.id.open_pay4));
					activity3.weixinTipView = (TextView) activity3.findViewById(R.id.tv_weixin_show);
					activity3.smsTipView = (TextView) activity3.findViewById(R.id.tv_sms_show);
					AdvertHelper.setTextFromRes(activity3.weixinTipView, R.string.wechat_charge_information);
					AdvertHelper.setTextFromRes(activity3.smsTipView, R.string.sms_charge_information);
					activity3.buyButton = ((Button) activity3.findViewById(R.id.bt_open_chager_buy));
					activity3.alipayTab.setOnClickListener(activity3);
					activity3.wechatTab.setOnClickListener(activity3);
					activity3.thirdPayTab.setOnClickListener(activity3);
					activity3.qqPayTab.setOnClickListener(activity3);
					activity3.buyListView.setVerticalScrollBarEnabled(false);
					activity3.buyListView.setFastScrollEnabled(false);
					activity3.buyListView.setOnItemClickListener((new ChargePlanItemClickListener(activity3)));
					activity3.buyButton.setOnClickListener(new ChargePlanClickListener(activity3));
					activity3.alipayHelper = new AlipayHelper(activity3);
					activity3.weixinPayHelper = new WeixinInstallChecker(activity3);
					// count is the 1-based list position. Only count 1 takes the block below that
					// sets payType, the adapter and the buy button.
					int count = 1;
					for (PaySheetItem item : activity3.chargeItems) {
						if (count == 1) {
							ChargeType chargeType = item.getChargeType();
							try {
								activity3.payType = chargeType.getType();
								ChargePlan[] plans = chargeType.getPlan();
								// An empty plan array throws here. The inner catch then skips the
								// rest of this block, leaving no adapter, payType or button text.
								plans[0].setSelect(true);
								activity3.chargePlanAdapter = new ChargePlanAdapter(activity3);
								activity3.chargePlanAdapter.setPlans(plans);
								AdvertHelper.recordChargeType(chargeType.getType());
								activity3.chargePlanAdapter.setSelectedId(BUY);
								activity3.buyListView.setAdapter(activity3.chargePlanAdapter);
								activity3.chargePlanAdapter.notifyDataSetChanged();
								AdvertHelper.recordChargeType(chargeType.getType());
								activity3.buyButton.setText(BUY + "(" + AccountUtils
										.formatPrice(plans[0].getPrice()) + "元)");
								activity3.buyButton.setTag(plans[0]);
								activity3.onMenuAdsLoaded();
							} catch (Exception e) {

							}
						}
						// Ids now equal positions, so the item at count c always has id c-1. Only
						// the pairs id0/count1, id1/count2, id2/count3 and id3/count4 take effect.
						// Example: the first item (id 0) tags alipayTab with 0 and gives it the
						// selected background. Tabs past the list size get no tag or visibility
						// change here.
						switch (item.getId()) {
							case 0:
								if (count == 1) {
									activity3.alipayTab.setTag(0);
									activity3.alipayTab.setBackgroundResource(R.drawable.user_selected_alipay);
									activity3.alipayTab.setVisibility(View.VISIBLE);
								} if (count == 2) {
								activity3.wechatTab.setTag(0);
								activity3.wechatTab.setBackgroundResource(R.drawable.user_unselected_alipay);
								activity3.wechatTab.setVisibility(View.VISIBLE);
							} if (count == 3) {
								activity3.thirdPayTab.setTag(0);
								activity3.thirdPayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
								activity3.thirdPayTab.setVisibility(View.VISIBLE);
							}
								if (count == 4) {
									activity3.qqPayTab.setTag(0);
									activity3.qqPayTab.setBackgroundResource(R.drawable.user_unselected_alipay);
									activity3.qqPayTab.setVisibility(View.VISIBLE);
								}
								break;
							case 1:
								if (count == 1) {
									activity3.alipayTab.setTag(1);
									activity3.alipayTab.setBackgroundResource(R.drawable.user_selected_wechat);
									activity3.alipayTab.setVisibility(View.VISIBLE);
								}
								if (count == 2) {
									activity3.wechatTab.setTag(1);
									activity3.wechatTab.setBackgroundResource(R.drawable.user_unselected_wechat);
									activity3.wechatTab.setVisibility(View.VISIBLE);
								}
								if (count == 3) {
									activity3.thirdPayTab.setTag(1);
									activity3.thirdPayTab.setBackgroundResource(R.drawable.user_unselected_wechat);
									activity3.thirdPayTab.setVisibility(View.VISIBLE);
								}
								if (count == 4) {
									activity3.qqPayTab.setTag(1);
									activity3.qqPayTab.setBackgroundResource(R.drawable.user_unselected_wechat);
									activity3.qqPayTab.setVisibility(View.VISIBLE);
								}
								break;
							case 2:
								if (count == 1) {
									activity3.alipayTab.setTag(2);
									activity3.alipayTab.setVisibility(View.VISIBLE);
								}
								if (count == 2) {
									activity3.wechatTab.setTag(2);
									activity3.wechatTab.setVisibility(View.VISIBLE);
								}
								if (count == 3) {
									activity3.thirdPayTab.setTag(2);
									activity3.thirdPayTab.setVisibility(View.VISIBLE);
								}
								if (count == 4) {
									activity3.qqPayTab.setTag(2);
									activity3.qqPayTab.setVisibility(View.VISIBLE);
								}
								break;
							case 3:
								if (count == 1) {
									activity3.alipayTab.setTag(3);
									activity3.alipayTab.setBackgroundResource(R.drawable.user_selected_qqpay);
									activity3.alipayTab.setVisibility(View.VISIBLE);
								}
								if (count == 2) {
									activity3.wechatTab.setTag(3);
									activity3.wechatTab.setVisibility(View.VISIBLE);
								}
								if (count == 3) {
									activity3.thirdPayTab.setTag(3);
									activity3.thirdPayTab.setVisibility(View.VISIBLE);
								}
								if (count == 4) {
									activity3.qqPayTab.setTag(3);
									activity3.qqPayTab.setVisibility(View.VISIBLE);
								}
								break;
						}
						++count;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends a deleteMonthly request for the current payFrom after an unsuccessful payment, then
	 * passes the result to the base class.
	 */
	final class RequestMonthlyChargeTask extends ApiTask {
		private NewChargeActivity activity;

		public RequestMonthlyChargeTask(Context context) {
			super(context);
			this.activity = NewChargeActivity.this;
		}

		private DeleteResult requestMonthlyCharge() {
			try {
				ApiClient.init();
				// payFrom is read when the background work runs, so a later onPayStart before that
				// point changes the value sent.
				return ApiClient.getService().deleteMonthly(activity.payFrom, AccountUtils.getCurrentUser().getToken());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected final Object doInBackground(Object[] args) {
			return requestMonthlyCharge();
		}

		@Override
		protected final void onPostExecute(Object result) {
			super.onPostExecute((DeleteResult) result);
		}
	}
}
