/*
 * Builds and refreshes the list of reader fonts offered for selection: the built-in system font
 * plus six downloadable fonts. Each entry's state depends on three things: the selected font name,
 * the files found in the font directory, and an in-memory map of downloads keyed by the short font
 * name. Callers keep that map current with putDownloadRecord and removeDownloadRecord. Icon
 * resource ids for the day or night theme are loaded into static fields just before a list is
 * built. updateFontStates recomputes the states on an existing list without rebuilding it.
 */
package com.sollalix.zhuishushenqi.util.font;

import com.android.zhuishushenqi.model.db.dbmodel.DownModelRecord;
import com.sollalix.zhuishushenqi.AppConfig;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.reader.ReaderThemeResources;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ReaderSettingController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FontManager {
  private static int defaultFontId;
  private static int fzjlxFontId;
  private static int fzmwFontId;
  private static int fzskFontId;
  private static int fzyhFontId;
  /**
   * A font whose key is present here counts as downloading (state 3), and its record's start
   * position is copied into that font's model.
   */
  private static Map<String, DownModelRecord> mDownLoadRecords = new HashMap();

  private static int syhtFontId;
  private static int systFontId;

  public static void putDownloadRecord(String paramString, DownModelRecord paramDownModelRecord) {
    mDownLoadRecords.put(paramString, paramDownModelRecord);
  }

  public static void removeDownloadRecord(String paramString) {
    mDownLoadRecords.remove(paramString);
  }

  // States: 4 = selected, 3 = downloading, 2 = available locally, 1 = not downloaded
  public static ArrayList<FontDataModel> buildFontList(String paramString) {
    // The font host is a setting: the system property "zssq.font.url".
    String fontHost = System.getProperty("zssq.font.url", "http://static.bookreader.example");
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = listLocalFonts();
    // If the selected name has no matching file in the font directory, it falls back to the system
    // default. A deleted font therefore cannot be shown as selected, and the default entry needs
    // no file.
    if (!localArrayList2.contains(paramString))
      paramString = "system_font_default";
    // Must run before the models are built, because they read the icon id fields it sets.
    loadFontSizes();
    FontDataModel localFontDataModel1 = new FontDataModel("system_font_default",
        "system_font_default".equals(paramString) ? 4 : 2, "  ", defaultFontId, "", "", "", 0);
    localArrayList1.add(localFontDataModel1);
    // The selected name and the directory listing use file name plus extension (syht.TTF), while
    // the download map uses the bare key (syht). State is 4 if selected, else 3 if a record
    // exists, else 2 if the file is on disk, else 1. For example, with syht.TTF on disk, no record
    // and fzsk.ttf selected, this entry gets 2.
    FontDataModel localFontDataModel2 = new FontDataModel("syht",
        "syht.TTF".equals(paramString) ? 4 : mDownLoadRecords.get("syht") == null
            ? localArrayList2.contains("syht.TTF") ? 2 : 1 : 3,
        fontHost + "/fonts/ky-syht-l.ttf", syhtFontId, "3.18MB  ",
        "\u514d\u8d39", ".TTF",
        mDownLoadRecords.get("syht") == null ? 0 : mDownLoadRecords.get("syht").getStart_pos());
    localArrayList1.add(localFontDataModel2);
    FontDataModel localFontDataModel3 = new FontDataModel("syst",
        "syst.TTF".equals(paramString) ? 4 : mDownLoadRecords.get("syst") == null
            ? localArrayList2.contains("syst.TTF") ? 2 : 1 : 3,
        fontHost + "/fonts/ky-syst-r.ttf", systFontId, "3.18MB  ",
        "\u514d\u8d39", ".TTF",
        mDownLoadRecords.get("syst") == null ? 0 : mDownLoadRecords.get("syst").getStart_pos());
    localArrayList1.add(localFontDataModel3);
    // Extension case differs between fonts (.TTF versus .ttf), and equals and contains are
    // case-sensitive. Each name here must therefore match the stored file name exactly.
    FontDataModel localFontDataModel4 = new FontDataModel("fzjlx",
        "fzjlx.ttf".equals(paramString) ? 4 : mDownLoadRecords.get("fzjlx") == null
            ? localArrayList2.contains("fzjlx.ttf") ? 2 : 1 : 3,
        fontHost + "/fonts/fz-jlx-mf.ttf", fzjlxFontId, "4.87MB  ",
        "\u514d\u8d39", ".ttf",
        mDownLoadRecords.get("fzjlx") == null ? 0 : mDownLoadRecords.get("fzjlx").getStart_pos());
    localArrayList1.add(localFontDataModel4);
    FontDataModel localFontDataModel5 = new FontDataModel("fzyh",
        "fzyh.TTF".equals(paramString) ? 4 : mDownLoadRecords.get("fzyh") == null
            ? localArrayList2.contains("fzyh.TTF") ? 2 : 1 : 3,
        fontHost + "/fonts/fz-yhzx-mf.ttf", fzyhFontId, "2.23MB  ",
        "\u514d\u8d39", ".TTF",
        mDownLoadRecords.get("fzyh") == null ? 0 : mDownLoadRecords.get("fzyh").getStart_pos());
    localArrayList1.add(localFontDataModel5);
    FontDataModel localFontDataModel6 = new FontDataModel("fzsk",
        "fzsk.ttf".equals(paramString) ? 4 : mDownLoadRecords.get("fzsk") == null
            ? localArrayList2.contains("fzsk.ttf") ? 2 : 1 : 3,
        fontHost + "/fonts/fz-skbx-sf.ttf", fzskFontId, "4.99MB  ",
        "\u9650\u65f6\u514d\u8d39", ".ttf",
        mDownLoadRecords.get("fzsk") == null ? 0 : mDownLoadRecords.get("fzsk").getStart_pos());
    localArrayList1.add(localFontDataModel6);
    FontDataModel localFontDataModel7 = new FontDataModel("fzmw",
        "fzmw.ttf".equals(paramString) ? 4 : mDownLoadRecords.get("fzmw") == null
            ? localArrayList2.contains("fzmw.ttf") ? 2 : 1 : 3,
        fontHost + "/fonts/fz-mw-sf.ttf", fzmwFontId, "13.92MB",
        "\u9650\u65f6\u514d\u8d39", ".ttf",
        mDownLoadRecords.get("fzmw") == null ? 0 : mDownLoadRecords.get("fzmw").getStart_pos());
    localArrayList1.add(localFontDataModel7);
    return localArrayList1;
  }

  /**
   * Reads the saved font name from the reader settings and builds a fresh list around it.
   */
  public static ArrayList<FontDataModel> getFontList() {
    String str = ReaderSettingController.getFontName();
    return buildFontList(str);
  }

  /**
   * Night mode takes a dedicated resource for each font; otherwise the first element of each id
   * array is used.
   */
  private static void loadFontSizes() {
    if (ReaderSettingController.isNightMode()) {
      defaultFontId = ReaderThemeResources.readerIconFontDefaultYj;
      syhtFontId = ReaderThemeResources.iconFontSourceHanSansCnYj;
      systFontId = ReaderThemeResources.iconFontSourceHanSerifCnYj;
      fzjlxFontId = ReaderThemeResources.iconFontFzJinLsLgbYj;
      fzyhFontId = ReaderThemeResources.iconFontFzYouheiSl1GbYj;
      fzskFontId = ReaderThemeResources.iconFontFzSkbxKrGbkYj;
      fzmwFontId = ReaderThemeResources.iconFontFzMiaowuGbkYj;
    } else {
      defaultFontId = ReaderThemeResources.iconFontDefaultIds[0];
      syhtFontId = ReaderThemeResources.iconFontSourceHanSansCnIds[0];
      systFontId = ReaderThemeResources.iconFontSourceHanSerifCnIds[0];
      fzjlxFontId = ReaderThemeResources.iconFontFzJinLsLgbIds[0];
      fzyhFontId = ReaderThemeResources.iconFontFzYouheiSl1GbIds[0];
      fzskFontId = ReaderThemeResources.iconFontFzSkbxKrGbkIds[0];
      fzmwFontId = ReaderThemeResources.iconFontFzMiaowuGbkIds[0];
    }
  }

  /**
   * Updates states in place. The default entry becomes 4 or 2, and entries currently at 3 stay 3.
   * Every other entry becomes 4 if it matches paramString, 2 if on disk, else 1. Unlike
   * buildFontList, it does not fall back to the default for a missing file and does not read the
   * download map.
   */
  public static void updateFontStates(ArrayList<FontDataModel> paramArrayList, String paramString) {
    ArrayList localArrayList = listLocalFonts();
    Iterator localIterator = paramArrayList.iterator();
    while (true) {
      if (!localIterator.hasNext())
        return;
      FontDataModel localFontDataModel = (FontDataModel) localIterator.next();
      // Joins name and extension into the form that is compared with the selected name and the
      // directory listing.
      String str = localFontDataModel.getFileName() + localFontDataModel.getFileNameExt();
      // fonts still downloading keep state 3
      int i = 3;
      if ("system_font_default".equals(str)) {
        if (!"system_font_default".equals(paramString))
          i = 2;
        else
          i = 4;
      } else if (localFontDataModel.getState() != 3) {
        if (str.equals(paramString))
          i = 4;
        else if (localArrayList.contains(str))
          i = 2;
        else
          i = 1;
      }
      localFontDataModel.setState(i);
    }
  }

  /**
   * The result serves as the list of file names in AppConfig.fontDir for every on-disk check in
   * this class.
   */
  private static ArrayList<String> listLocalFonts() {
    return com.alipay.sdk.app.a.a.listFileNames(new File(AppConfig.fontDir));
  }

  /**
   * Creates the font directory, with any missing parents, only when it does not yet exist;
   * exceptions from mkdirs are swallowed.
   */
  public static void ensureFontDir() {
    File localFile = new File(AppConfig.fontDir);
    boolean bool = localFile.exists();
    if (!bool)
      try {
        localFile.mkdirs();
      } catch (Exception localException) {
      }
  }
}
