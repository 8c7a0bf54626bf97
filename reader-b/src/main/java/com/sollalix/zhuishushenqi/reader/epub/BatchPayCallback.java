/*
 * Handles the server reply to a batch chapter purchase started by PurchaseBatchInfoManager,
 * reading that manager's balances, bookId and context. On success it caches the reduced balances,
 * merges the newly bought chapter keys into the book's stored key map, toasts, and queues
 * BatchPayDoneTask. A rejected or null reply toasts and queues BatchPayStartTask directly, while a
 * request failure reaches it through ReloadTask.
 */
package com.sollalix.zhuishushenqi.reader.epub;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.httputils.ApiCallback;
import com.sollalix.zhuishushenqi.model.BatchPayResponse;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;
import com.sollalix.zhuishushenqi.util.UserManager;
import com.sollalix.zhuishushenqi.util.executor.TaskExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the batchBuy reply. Every failure path ends by queuing BatchPayStartTask.
 */
final class BatchPayCallback implements ApiCallback {
    
    /**
     * Source of the balances, bookId and context used by every branch, and the target handed to
     * the follow-up tasks.
     */
    final PurchaseBatchInfoManager manager;
    
    BatchPayCallback(PurchaseBatchInfoManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onFailure(Object error) {
        ActivityStackManager.showToast(this.manager.context, "购买失败", 0);
        // Goes through ReloadTask, so the start task is queued one hop later than on other failure
        // paths.
        TaskExecutor.execute(new ReloadTask(this));
    }
    
    @Override
    public final void OnSuccess(Object batchPayResponse) {
        if(batchPayResponse != null) {
            BatchPayResponse response = (BatchPayResponse) batchPayResponse;
            if(response.isOk()) {
                //更新用户账户余额信息
                AdvertHelper.putInt(ZSReaderSDK.getInstance(), "user_corn_balance", manager.balance - response.getUseCurrency());
                AdvertHelper.putInt(ZSReaderSDK.getInstance(), "user_voucher_balance", manager.voucherBalance - response.getUseVoucher());

                List<BatchPayResponse.ChaptersBean> chapters = response.getChapters();
                if(chapters != null) {
                    Map keyMap;
                    // The existing key map is loaded by a different call depending on login state.
                    if(UserManager.isLogin(ZSReaderSDK.getInstance())) {
                        keyMap = com.alipay.sdk.app.a.a.o(this.manager.bookId);
                    } else {
                        keyMap = com.alipay.sdk.app.a.a.m(this.manager.bookId);
                    }

                    // An empty map lets the new keys still be saved when no map was stored yet.
                    if(keyMap == null) {
                        keyMap = new HashMap<>();
                    }
                    //记录新购章节的密钥
                    for(int i = 0; i < chapters.size(); ++i) {
                        // Blank keys are skipped, and an order already in the map keeps its
                        // earlier key, so repeated orders never overwrite.
                        if(!AdvertHelper.isBlank(chapters.get(i).getKey()) &&
                                !keyMap.containsKey(chapters.get(i).getOrder())) {
                            keyMap.put(chapters.get(i).getOrder(), chapters.get(i).getKey());
                        }
                    }

                    // A failed save is only logged; the success toast and done task still follow,
                    // so keys can be lost silently.
                    try {
                        String bookId = this.manager.bookId;
                        com.alipay.sdk.app.a.a.a(keyMap, AppConfig.STORAGE_PATH, bookId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ActivityStackManager.showToast(this.manager.context, "购买成功", 0);
                TaskExecutor.execute(new BatchPayDoneTask(this.manager));
                return;
            }

            // Only the code BALANCE_NOT_ENOUGH gets its own message; every other rejection shows
            // the generic failure text.
            ActivityStackManager.showToast(this.manager.context,
                    "BALANCE_NOT_ENOUGH".equals(response.getCode())?"账号余额不足":"购买失败", 0);
            TaskExecutor.execute(new BatchPayStartTask(this.manager));
            return;
        } else {
            // A null reply is handled like a rejection.
            ActivityStackManager.showToast(this.manager.context, "购买失败", 0);
            TaskExecutor.execute(new BatchPayStartTask(this.manager));
        }
    }
}
