/*
 * Gives the pay and error page one name per look: day arrays indexed by background, and single
 * night values.
 */
package com.sollalix.zhuishushenqi.reader;

import com.sollalix.zhuishushenqi.R;

/**
 * Colours and drawables of the reader's pay / error page, per background theme. The day arrays are
 * indexed by the background index (the order of ReaderThemeResources.backgroundStyleIds: Df, Ss,
 * Ypz, Th, Lds, Sm, Hbb, Ym, Mw, Dz); night mode uses the single night value.
 */
public final class ReaderThemes {
    /**
     * These are the same array objects as in ReaderThemeResources, not copies, so a write through
     * either name shows in both.
     */
    public static final int[] payTitleDayColors = ReaderThemeResources.readerTitleTextIds;
    public static final int[] hintDayColors = ReaderThemeResources.btnContentTextIds;
    public static final int[] buttonDayBgs = ReaderThemeResources.btnBgColorShowIds;
    public static final int[] advertIconDays = ReaderThemeResources.adShowIds;
    public static final int payTitleNightColor = R.color.reader_title_yj_text_color;
    public static final int hintNightColor = ReaderThemeResources.btnContentColorYj;
    public static final int buttonNightBg = ReaderThemeResources.btnBgColorShowYj;
    public static final int advertIconNight = R.drawable.night_reader_ad_showad_10_10;

    private ReaderThemes() {
    }
}
