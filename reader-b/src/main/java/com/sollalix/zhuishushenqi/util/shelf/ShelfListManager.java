/*
 * Builds the bookshelf list and splices advert entries into slots 0, 4 and lastAdPos (8), matching
 * the three ad views taken once from the SDK data provider. loadShelves gets the books from
 * ShelfLoader and calls insertShelfAd for each slot whose view exists, in ascending order.
 * placeShelfAd either binds the advert to an existing entry of type 1 at that slot or inserts a
 * new entry there. onShowAdvert reuses placeShelfAd for the advert carried by an AdvertClickEvent,
 * and adjustShelfAds moves type-1 entries back into slots 4 and lastAdPos.
 */
package com.sollalix.zhuishushenqi.util.shelf;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.android.zhuishushenqi.module.advert.zhitou.ZhiTouNativeAd;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.event.AdvertClickEvent;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.BookShelf;
import com.sollalix.zhuishushenqi.util.AppLog;

import java.util.List;

public final class ShelfListManager {
    /**
     * Zero-based slot of the third advert, the ninth entry; it is static and not final, so every
     * instance shares it.
     */
    private static int lastAdPos = 8;
    private Context context;
    private AdvertCache adCache;
    private ShelfLoader shelfLoader;

    /**
     * Ad views for slots 0, 4 and lastAdPos; a slot whose view is null gets no advert from
     * loadShelves.
     */
    private View adViewPos1;
    private View adViewPos5;
    private View adViewPos9;

    private ZSReaderSDK.DataProviderListener dataProvider;

    public ShelfListManager(Context context) {
        super();
        this.context = context;
        this.adCache = new AdvertCache(context);
        this.shelfLoader = new ShelfLoader(context);
        this.dataProvider = ZSReaderSDK.instance().getDataProviderListener();
        // With no data provider the three views stay null, so loadShelves returns the loaded
        // shelves with nothing inserted.
        if(this.dataProvider != null){
            this.dataProvider.AdViewContext(context);
            // Each view is requested with 78 dp converted to pixels by AdvertHelper.dpToPx.
            this.adViewPos1 = dataProvider.AdViewOnBookShelfPos1(AdvertHelper.dpToPx(78.0F));
            this.adViewPos5 = dataProvider.AdViewOnBookShelfPos5(AdvertHelper.dpToPx(78.0F));
            this.adViewPos9 = dataProvider.AdViewOnBookShelfPos9(AdvertHelper.dpToPx(78.0F));
        }
    }

    /**
     * refreshAdvert is only logged; every slot gets a new ZhiTouNativeAd on each call.
     */
    public final List<BookShelf> loadShelves(boolean refreshAdvert) {
        List<BookShelf> bookShelves = this.shelfLoader.loadBookShelves();
        AppLog.error("ShelfListManager", "载入书架时刷新广告吗?:" + refreshAdvert);
        // Order matters: inserting at 0 moves later entries up by one, so slot 4 and lastAdPos are
        // tested against the already shifted list.
        if (adViewPos1 != null) {
            insertShelfAd(bookShelves, 0);
        }
        if (adViewPos5 != null) {
            insertShelfAd(bookShelves, 4);
        }
        if (adViewPos9 != null) {
            insertShelfAd(bookShelves, lastAdPos);
        }
        return bookShelves;
    }

    private void insertShelfAd(List<BookShelf> shelves, int index) {
        AppLog.error("ShelfListManager", "插入书籍广告:index:" + index);
        placeShelfAd(shelves, index, new ZhiTouNativeAd());
    }

    /**
     * Places the advert in two phases: first it looks for an existing type-1 entry at index to
     * bind (canReplace), and only if there is none does it tidy the list and decide whether to add
     * a new entry (canInsert). An index at or past the end of the list is never bound or inserted,
     * so short shelves get fewer ads.
     */
    private void placeShelfAd(List<BookShelf> shelves, int index, Advert advert) {
        boolean canReplace = false;
        boolean canInsert;
        int size = shelves.size();
        if (index >= size) {
            canInsert = false;
            canReplace = false;
        } else {
            // Slot 0 is bound in place when the first entry already has type 1.
            if (index == 0 && !shelves.isEmpty() && shelves.get(0).getType() == 1) {
                canReplace = true;
            } else if (index < lastAdPos) {
                if (index > 0 && shelves.size() >= 5 && shelves.get(0).getType() == 1 && shelves.get(4).getType() == 1) {
                    Log.i("devXXXXX", "enter canReplaceShelfAd 33333333");
                    canReplace = true;
                } else if (index > 0 && shelves.size() >= 4 && shelves.get(0).getType() != 1 && shelves.get(4).getType() == 1) {
                    Log.i("devXXXXX", "enter canReplaceShelfAd 444444444");
                    canReplace = true;
                }
            }
            // For the last slot, entry lastAdPos must have type 1, and the list must be longer the
            // more of entries 0 and 4 have type 1: at least lastAdPos + 2 entries if both do,
            // lastAdPos + 1 if one does, lastAdPos if neither.
            if (index == lastAdPos && index > 0 && shelves.size() >= lastAdPos + 2 && shelves.get(0).getType() == 1 && shelves
                    .get(4).getType() == 1 && shelves.get(lastAdPos).getType() == 1) {
                Log.i("devXXXXX", "enter canReplaceShelfAd 555555555555");
                canReplace = true;
            } else if (index == lastAdPos && index > 0 && shelves.size() >= lastAdPos && shelves.get(0).getType() != 1 && shelves
                    .get(4).getType() != 1 && shelves.get(lastAdPos).getType() == 1) {
                Log.i("devXXXXX", "enter canReplaceShelfAd 66666666");
                canReplace = true;
            } else if (index == lastAdPos && index > 0 && shelves.size() >= lastAdPos + 1 && shelves.get(0).getType() == 1 && shelves
                    .get(4).getType() != 1 && shelves.get(lastAdPos).getType() == 1) {
                Log.i("devXXXXX", "enter canReplaceShelfAd 777777777");
                canReplace = true;
            } else if (index == lastAdPos && index > 0 && shelves.size() >= lastAdPos + 1 && shelves.get(0).getType() != 1 && shelves
                    .get(4).getType() == 1 && shelves.get(lastAdPos).getType() == 1) {
                Log.i("devXXXXX", "enter canReplaceShelfAd 8888888888");
                canReplace = true;
            }
        }
        // Binding in place keeps the list size unchanged and returns before the cleanup and insert
        // steps below.
        if (canReplace) {
            BookShelf temp = shelves.get(index);
            bindAdView(temp, advert, index);
            temp.setAdIndex(index);
            return;
        }
        // 第6个位置是广告则移除
        if (shelves.size() > 5 && shelves.get(5).getType() == 1) {
            shelves.remove(5);
        }
        // 如果没有第一个位置广告就没有第五个位置广告
        if (index == 0 && shelves.size() > 4 && shelves.get(0).getType() != 1 && shelves.get(4).getType() == 1) {
            BookShelf shelf = shelves.get(4);
            shelves.remove(4);
            shelves.add(3, shelf);
        }
        //插广告的地方
        if (index < shelves.size()) {//越界

            // Slot 0 gets a new entry when the first entry is not type 1; the first entry is then
            // pushed to slot 1.
            if (index == 0 && !shelves.isEmpty() && shelves.get(0).getType() != 1) {
                canInsert = true;

            } else if (index > 0 && shelves.size() >= 5 && shelves.get(0).getType() == 1 && shelves.get(4).getType() != 1) {

                canInsert = true;

            } else if (index > 0 && shelves.size() >= 4 && shelves.get(0).getType() != 1 && shelves.get(4).getType() != 1) {

                canInsert = true;

            } else {
                // Reached for lastAdPos only when entry 4 has type 1: a new entry is added when
                // entry lastAdPos is not type 1 and the list has at least lastAdPos + 2 entries if
                // entry 0 is type 1, or lastAdPos + 1 if it is not.
                if (index == lastAdPos) {
                    if (index > 0 && shelves.size() >= lastAdPos + 2 && shelves.get(0).getType() == 1 && shelves.get(4).getType() == 1 && shelves.get(lastAdPos).getType() != 1) {
                        Log.i("devXXXXX", "enter canInsertShelfAd 6666666666");
                        canInsert = true; //在第9个位置上再增加一个

                    } else if (index > 0 && shelves.size() >= lastAdPos + 1 && shelves.get(0).getType() == 1 && shelves.get(4).getType() != 1 && shelves.get(lastAdPos).getType() != 1) {

                        Log.i("devXXXXX", "enter canInsertShelfAd 55555555555");
                        canInsert = true;

                    } else if (index > 0 && shelves.size() >= lastAdPos + 1 && shelves.get(0).getType() != 1 && shelves.get(4).getType() == 1 && shelves.get(lastAdPos).getType() != 1) {
                        Log.i("devXXXXX", "enter canInsertShelfAd 77777777");
                        canInsert = true; //在第9个位置上再增加一个


                    } else if (index > 0 && shelves.size() >= lastAdPos && shelves.get(0).getType() != 1 && shelves.get(4).getType() != 1 && shelves.get(lastAdPos).getType() != 1) {
                        Log.i("devXXXXX", "enter canInsertShelfAd 888888888888");
                        canInsert = true; //在第9个位置上再增加一个

                    } else {
                        Log.i("devXXXXX", "enter canInsertShelfAd 999999999999");
                        canInsert = false;
                    }
                } else {
                    Log.i("devXXXXX", "enter canInsertShelfAd 999999999999");
                    canInsert = false;
                }
            }

        } else {
            canInsert = false;
        }
        // The new BookShelf goes in before the entry at index, so every later entry moves up one
        // place.
        if (canInsert) {
            BookShelf temp = new BookShelf();
            this.bindAdView(temp, advert, index);
            temp.setAdIndex(index);
            shelves.add(index, temp);
        }
    }

    /**
     * The view is chosen by index: 0 gets the slot-1 view, 4 the slot-5 view, and any other index,
     * lastAdPos included, the slot-9 view.
     */
    private void bindAdView(BookShelf temp, Advert advert, int index) {
        View adView = null;
        if (index == 0) {
            adView = adViewPos1;
        } else if (index == 4) {
            adView = adViewPos5;
        } else {
            adView = adViewPos9;
        }
        temp.setAdvert(advert, adView);
    }

    /**
     * The slot comes from the event source: "bookshelf9" maps to 8, "top" to 0 and any other
     * source to 4; an event without an advert is ignored.
     */
    public final void onShowAdvert(List<BookShelf> shelves, AdvertClickEvent advertType) {
        Advert ad = advertType.getAdvert();
        if (ad == null) {
            return;
        }
        Log.i("devXXX", "enter onShowAdvert--------");
        int index = 0;
        if (advertType.getSource().equals("bookshelf9")) {
            index = 8;
        } else if (advertType.getSource().equals("top")) {
            index = 0;
        } else {
            index = 4;
        }
        // The advert is tagged "promotion" before it is placed, then cached under the same slot,
        // replacing any earlier advert there.
        ad.setType("promotion");
        this.placeShelfAd(shelves, index, ad);
        this.adCache.putAdvert(index, ad);

    }

    /**
     * Moves type-1 entries that sit one place early back into slots 4 and lastAdPos. With pos 0
     * both moves are checked, each only while entry 0 is not type 1; with any other pos only
     * lastAdPos is checked, while entry 4 is not type 1. Example: with 10 entries, entry 0 not
     * type 1 and entry 3 type 1, entry 3 is removed and added again at 4, so the former entry 4
     * becomes entry 3.
     */
    public static void adjustShelfAds(int pos, List<BookShelf> shelfList) {
        if (pos == 0) {
            if (shelfList.size() > 4 && shelfList.get(0).getType() != 1 && shelfList.get(3).getType() == 1) {
                BookShelf bookShelf = shelfList.get(3);
                shelfList.remove(3);
                shelfList.add(4, bookShelf);
            }
            if (shelfList.size() > lastAdPos && shelfList.get(0).getType() != 1 && shelfList.get(lastAdPos - 1).getType() == 1) {
                BookShelf bookShelf = shelfList.get(lastAdPos - 1);
                shelfList.remove(lastAdPos - 1);
                shelfList.add(lastAdPos, bookShelf);
            }
        } else if (shelfList.size() > lastAdPos && shelfList.get(4).getType() != 1 && shelfList.get(lastAdPos - 1).getType() == 1) {
            BookShelf bookShelf = shelfList.get(lastAdPos - 1);
            shelfList.remove(lastAdPos - 1);
            shelfList.add(lastAdPos, bookShelf);
        }
    }

    public final int getShelfCount() {
        return this.shelfLoader.getShelfCount();
    }
}
