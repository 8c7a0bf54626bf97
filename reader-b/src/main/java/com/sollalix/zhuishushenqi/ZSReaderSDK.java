/*
 * Application object of the reader. It starts image loading, page tracking and a start-up service
 * in onCreate, and exposes itself through a static instance. Screens share state through it in two
 * ways: public static flags written and read directly, and instance fields read through getters.
 * The account is the only state that survives a restart: saveObject writes it to a private file,
 * and getAccount lazily reads it back with readObject. Channel and promoter ids come from the
 * manifest meta-data.
 */
package com.sollalix.zhuishushenqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.android.base.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.model.MonthChargePlan;
import com.sollalix.zhuishushenqi.model.MysteryBookList;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;
import com.sollalix.zhuishushenqi.util.UserManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application of the reader. Holds the process-wide state that screens share (account, the
 * book being read, charge plan, new-user attributes) and the flags that the screens set for one
 * another; objects that must outlive the process are serialized into files of the files directory.
 */
public class ZSReaderSDK extends BaseApplication {
    /**
     * Name of the private file in the files directory that holds the serialized Account.
     */
    private static final String ACCOUNT_KEY = "savedObject_account";

    /**
     * Assigned in both the constructor and onCreate. It is null only before Android has built the
     * application, so getInstance and instance are usable from any later code.
     */
    private static ZSReaderSDK sInstance;

    /**
     * The static fields below live as long as the process. Nothing here resets them, so a value
     * set by one screen stays until another screen changes it or the process dies.
     */
    public static String mABtestInfo;
    public static boolean fromChargeActivity;
    public static boolean isFromBookShelf;
    public static boolean goToTaskCenter;
    public static boolean isSearchStatus;
    public static boolean isMonthly;
    public static boolean mHomeBack;
    public static boolean mNeedSendVoucher;
    public static boolean mUpdateIsShowing;
    public static boolean mNewHongBaoEnterShow;
    public static boolean is_new_add_advert;
    public static boolean adBuyChapterFree;
    public static boolean openUserAction;
    public static boolean sIsSearchHotWordDownload;
    public static boolean sIsHotRecommendDownload;
    public static int buttonNumber;
    public static int mchargeFee;
    public static int mChargeCurrency;
    public static int mOldDBVersion;
    /**
     * Starts as an empty string, unlike bookListID, which starts as null.
     */
    public static String mUpdateSendVoucher = "";
    public static String bookListID;
    /** Reading actions gathered until the reading-behaviour upload succeeds. */
    public static List<String> mUserReaderAction = new ArrayList<String>();

    /**
     * Loaded lazily by getAccount. Set by saveAccount, cleared by logOut.
     */
    private Account account;
    private BookInfo bookInfo;
    private String tocMatchBook;
    private int bookMode;
    private NewUserAttribute mNewUserAttribute;
    private MonthChargePlan monthChargePlan;
    private List<MysteryBookList.MysteryBookRoot> randomBooks;
    /**
     * Returned by reference from getDownloadAds, and nothing here synchronizes it. Callers add to
     * this list directly.
     */
    private final List<String> downloadAds = new ArrayList<String>();
    private final Map<String, ChapterLink[]> dlChapterLinksMap = new HashMap<String, ChapterLink[]>();
    private DataProviderListener dataProviderListener;

    public ZSReaderSDK() {
        sInstance = this;
    }

    public static ZSReaderSDK getInstance() {
        return sInstance;
    }

    public static ZSReaderSDK instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        // Assigned again before super.onCreate, so code that runs during the base class's onCreate
        // already finds the instance.
        sInstance = this;
        super.onCreate();
        // The screens load covers and pictures through Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Events name the page they happen on: the activity last resumed.
        registerActivityLifecycleCallbacks(new PageTracker());
        // The network, location and online-config start-up steps run off the main thread. The
        // service is named rather than referenced, so the application class stands on its own.
        startService(new Intent().setClassName(this, "com.sollalix.zhuishushenqi.InitializeService"));
    }

    /**
     * Reads an object saved with saveObject; null when none was saved or it can't be read back.
     */
    public Serializable readObject(String key) {
        // getFileStreamPath resolves the key inside the files directory, the same place
        // openFileOutput writes in saveObject. Because of that, the same key finds the saved file.
        File file = getFileStreamPath(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Any failure comes back as null, just like "not saved": unreadable data, a class that
            // has changed since saving, or a failed cast inside readObject. Callers cannot tell
            // these cases apart.
            return (Serializable) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Serializes the object into a private file named key; a null object deletes the file.
     */
    public boolean saveObject(Serializable object, String key) {
        if (object == null) {
            // deleteFile returns false when there was no file. saveObject(null, key) therefore
            // reports false for a key that was never saved.
            return deleteFile(key);
        }
        ObjectOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any earlier content of the file, so the file holds only the
            // latest object.
            out = new ObjectOutputStream(openFileOutput(key, Context.MODE_PRIVATE));
            out.writeObject(object);
            out.flush();
            // True means the object was written and flushed. An exception from close afterwards is
            // swallowed and does not change this result.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public Account getAccount() {
        // When no account is saved, this re-reads the file on every call. The field stays null
        // because readObject returns null.
        if (account == null) {
            account = (Account) readObject(ACCOUNT_KEY);
        }
        return account;
    }

    public void saveAccount(Account account) {
        this.account = account;
        // The field changes even if the write fails. Passing null clears the field and deletes the
        // file through saveObject.
        saveObject(account, ACCOUNT_KEY);
    }

    public void logOut() {
        this.account = null;
        // After this, getAccount finds no file and returns null until saveAccount runs again.
        deleteFile(ACCOUNT_KEY);
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setTocMatchBook(String bookId) {
        this.tocMatchBook = bookId;
    }

    public void setBookMode(int mode) {
        this.bookMode = mode;
    }

    public NewUserAttribute getmNewUserAttribute() {
        return mNewUserAttribute;
    }

    public void setmNewUserAttribute(NewUserAttribute attribute) {
        this.mNewUserAttribute = attribute;
    }

    public MonthChargePlan getMonthChargePlan() {
        return monthChargePlan;
    }

    public void setMonthChargePlan(MonthChargePlan plan) {
        this.monthChargePlan = plan;
    }

    public void setRandomBooks(List<MysteryBookList.MysteryBookRoot> books) {
        this.randomBooks = books;
    }

    /** Download links of adverts already started, so one advert app is not fetched twice. */
    public List<String> getDownloadAds() {
        // The live list, not a copy. Screens add to it, and that is how the download check sees
        // links added earlier in the process.
        return downloadAds;
    }

    /** The chapter list of each book whose chapters are being cached, by book id. */
    public Map<String, ChapterLink[]> getDlChapterLinksMap() {
        // The live map: entries put by callers stay until they remove them.
        return dlChapterLinksMap;
    }

    public DataProviderListener getDataProviderListener() {
        return dataProviderListener;
    }

    public void setDataProviderListener(DataProviderListener listener) {
        this.dataProviderListener = listener;
    }

    public String getChannelName() {
        // Returns "" when the manifest has no such meta-data entry, never null.
        return getMetaData("UMENG_CHANNEL");
    }

    public String getPromoteId() {
        return getMetaData("PROMOTER_ID");
    }

    private String getMetaData(String name) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Android stores numeric-looking meta-data as numbers. String.valueOf turns, for
            // example, an Integer 1001 into "1001".
            if (metaData != null && metaData.get(name) != null) {
                return String.valueOf(metaData.get(name));
            }
        } catch (Exception e) {
            // Covers the package not being found. Lookup failures also end in the empty-string
            // return below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only onActivityResumed does any work, so the current page is the one most recently brought
     * to the front. Pausing does not clear it.
     */
    private static final class PageTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            UserManager.setCurrentPage(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Lets a host app put its own advert views into the shelf, book detail and chapter-end pages.
     */
    public interface DataProviderListener {
        void AdViewContext(Context context);

        View AdViewOnBookShelfPos1(int height);

        View AdViewOnBookShelfPos5(int height);

        View AdViewOnBookShelfPos9(int height);

        View AdViewOnBookDetailPage(int height);

        int AdViewCreateOnPageEnd();

        void AdViewBindOnPageEnd(View view, int pageIndex);
    }
}
