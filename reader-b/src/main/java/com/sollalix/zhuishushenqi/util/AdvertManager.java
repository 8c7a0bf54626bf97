/*
 * Picks adverts from a stored config in round-robin order for each position, and writes read flags
 * and a delete time back to that config. getAdvert loads the AdsConfig saved under
 * "saved_adverts_1" and reads a turn index for the position from AdvertHelper. It scans forward
 * from that index, wrapping around, until an advert's canShowAtPosition accepts the position, then
 * stores the next slot for the following call. updateDeleteTime and markAdvertRead each load the
 * whole config, change it, and save it back under the same key.
 */
package com.sollalix.zhuishushenqi.util;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.ZSReaderSDK;
import com.sollalix.zhuishushenqi.model.AdsConfig;
import com.sollalix.zhuishushenqi.model.Advert;

import java.util.Calendar;
import java.util.List;

public final class AdvertManager {
    
    private static AdvertManager instance;

    private AdvertManager() {
    }
    
    public static AdvertManager getInstance() {
        if (instance == null) {
            instance = new AdvertManager();
        }
        return instance;
    }
    
    public final Advert getAdvert(String position) {
        Advert advent = null;
        AdsConfig adsConfig = loadConfig();
        if (adsConfig == null) {
            return null;
        }
        if (adsConfig == null) {
            return null;
        }
        List<Advert> advertList = adsConfig.getAdvertList();
        if (advertList == null) {
            return null;
        }
        if (advertList.size() == 0) {
            return null;
        }
        // The key is "advert_turn_index" plus the position, so each position keeps its own
        // rotation; the default is 0 when nothing has been stored.
        int index = AdvertHelper.getInt(ZSReaderSDK.getInstance(), "advert_turn_index" + position, 0);
        // A stored index can be out of range if the list has shrunk since it was saved; for
        // example, a stored 5 with 3 adverts restarts at 0.
        if (index >= advertList.size()) {
            index = 0;
        }
        if (index < 0) {
            index += advertList.size();
        }
        
        // Example with 3 adverts and a start of 1: the loop checks 1, 2 and 0, then returns null
        // when the index wraps back to 1 with none accepted.
        int startIndex = index;
        // 从当前开始轮询
        while(!advertList.get(index).canShowAtPosition(position)) {
            index += 1;
            index %= advertList.size();
            if (index == startIndex) {
                // 都遍历完了
                return null;
            }
        }
        
        // remember the following position for the next call
        AdvertHelper.putInt(ZSReaderSDK.getInstance(), "advert_turn_index" + position, (index + 1) % advertList.size());
        
        advent = advertList.get(index);
        return advent;
    }

    private static void saveConfig(AdsConfig adsConfig) {
        ZSReaderSDK.instance().saveObject(adsConfig, "saved_adverts_1");
    }
    
    private static AdsConfig loadConfig() {
        return (AdsConfig) ZSReaderSDK.instance().readObject("saved_adverts_1");
    }
    
    public final void updateDeleteTime() {
        AdsConfig adsConfig = loadConfig();
        if (adsConfig == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // The time is stored as epoch milliseconds from the current Calendar.
        adsConfig.setLastDeleteTime(calendar.getTimeInMillis());
        saveConfig(adsConfig);
    }
    
    public final void markAdvertRead(Advert advert) {
        AdsConfig adsConfig = loadConfig();
        if (adsConfig == null) {
            return;
        }
        if (adsConfig.getAdvertList() == null) {
            return;
        }
        List<Advert> advertList = adsConfig.getAdvertList();
        // indexOf and contains match through Advert.equals, and the matching element of the
        // freshly loaded list is the one flagged and saved, not the argument.
        int index = advertList.indexOf(advert);
        if (advertList.contains(advert)) {
            Advert currAdvert = advertList.get(index);
            currAdvert.setRead(true);
            saveConfig(adsConfig);
        }
    }

}
