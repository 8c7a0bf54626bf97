/*
 * Holds one ad's fields, filled by LuoMiBanner.loadAd from the "ads" response object and
 * overwritten on each refresh.
 */
package com.ixverix.read.callback;

import java.io.Serializable;

public class AdsLuoModel implements Serializable {
     int width;
     int height;
     String mediaid;
     String planid;
     String gotourl;
     String key;
     String title;
     String imgurl;
     String wenzi2;

    String edown_url;
    String sdown_url;
    String count_url;
    String click_url;
    String finish_url;

    String is_link;
}
