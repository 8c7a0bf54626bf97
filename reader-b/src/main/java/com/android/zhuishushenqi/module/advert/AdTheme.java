/*
 * Static display data for adverts: getName turns the server's numeric advert type into a string
 * key, and two holder classes carry default day and night text colours.
 */
package com.android.zhuishushenqi.module.advert;

/**
 * The advert types of the server's advert list and the text colours of the reader's advert views.
 */
public final class AdTheme {

    private AdTheme() {
    }

    /** The name an advert type is cached under: 0 own, 1 gdt, 2 baidu, 3 toutiao, 9 toutiao video. */
    public static String getName(int advType) {
        switch (advType) {
            case 0:
                return "zhitou";
            case 1:
                return "gdt";
            case 2:
                return "baidu";
            case 3:
                return "toutiao";
            case 4:
                return "zhitou_backup";
            case 5:
                return "local";
            case 9:
                return "toutiao_video";
            default:
                // Any type not listed still gets a distinct name; for example, 7 gives "type7".
                return "type" + advType;
        }
    }

    /** Text colours of the banner advert in day and night mode. */
    public static class ThemeColors {
        /**
         * The fields are public and not final, so one instance can be recoloured field by field
         * without changing what a new instance starts with.
         */
        public int dayTextColor = 0xFF333333;
        public int dayDescColor = 0xFF666666;
        public int dayRemoveAdColor = 0xFFE0A030;
        public int nightTextColor = 0xFF8A8A8A;
        public int nightDescColor = 0xFF6A6A6A;
    }

    /** Text colours of the chapter-change advert in day and night mode. */
    public static class Colors {
        public int dayTextColor = 0xFF333333;
        public int dayDescColor = 0xFF666666;
        /**
         * Same values as ThemeColors, except that this third day colour is for the VIP label
         * rather than the remove-ad label.
         */
        public int dayVipColor = 0xFFE0A030;
        public int nightTextColor = 0xFF8A8A8A;
        public int nightDescColor = 0xFF6A6A6A;
    }
}
