/*
 * Runs only when the target page is the first page (index 0) or end page of its chapter; it then
 * asks the activity to preload some of the next, second-next and previous chapters, picked by
 * comparing their prices with the user's combined balance.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.peltario.txtreader.lib.model.TextPage;

final class PagePreloadCheckTask implements Runnable {
   private ReaderNewActivity activity;
   private TextPage targetPage;

   PagePreloadCheckTask(ReaderNewActivity activity, TextPage targetPage) {
      this.activity = activity;
      this.targetPage = targetPage;
   }

   public final void run() {
      if (this.targetPage.index == 0 || this.targetPage.isEndPage) {
         int chapterIndex = this.targetPage.chapter.chapterIndex;
         ChapterManager chapterManager = ChapterManager.getInstance();
         int nextIndex = chapterIndex + 1;
         int secondNextIndex = chapterIndex + 2;
         int prevIndex = chapterIndex - 1;
         // Both balances default to 0 when unset, so a missing balance counts as nothing.
         int balance = AdvertHelper.getBalance(ZSReaderSDK.getInstance(), "user_corn_balance", 0) + AdvertHelper.getBalance(ZSReaderSDK.getInstance(), "user_voucher_balance", 0);
         int nextCost;
         int secondNextCost;
         int prevCost;
         int preloadMode;
         // Prices are read only when the next chapter's pay state is 4; otherwise all three costs
         // are 0 and, with a balance of 0 or more, the mode is 0 and all three are preloaded.
         if (4 == chapterManager.getChapterPayState(nextIndex)) {
            nextCost = chapterManager.getChapterCurrency(nextIndex);
            secondNextCost = chapterManager.getChapterCurrency(secondNextIndex);
            prevCost = chapterManager.getChapterCurrency(prevIndex);
         } else {
            nextCost = 0;
            secondNextCost = 0;
            prevCost = 0;
         }

         // Preload only as many neighbouring chapters as the coin and voucher balance can pay for.
         if (nextCost > balance) {
            preloadMode = 1;
         } else if (nextCost + secondNextCost > balance) {
            preloadMode = 2;
         } else if (nextCost + secondNextCost + prevCost > balance) {
            preloadMode = 3;
         } else {
            preloadMode = 0;
         }

         // Example: balance 10 with costs 4, 5 and 3 gives 4≤10 and 9≤10 but 12>10, so mode 3
         // preloads the next two; balance 8 gives 9>8, mode 2, next chapter only.
         switch(preloadMode) {
         case 0:
            this.activity.preloadChapterContent(nextIndex);
            this.activity.preloadChapterContent(secondNextIndex);
            this.activity.preloadChapterContent(prevIndex);
            return;
         case 1:
         // Modes 1 and 2 share this branch and preload only the next chapter.
         case 2:
            this.activity.preloadChapterContent(nextIndex);
            return;
         case 3:
            this.activity.preloadChapterContent(nextIndex);
            this.activity.preloadChapterContent(secondNextIndex);
            return;
         default:
         }
      }
   }
}
