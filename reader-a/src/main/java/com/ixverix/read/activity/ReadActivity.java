/*
 * Runs a novel reader screen: it builds a page-turning view, gives it the chapter list, fetches
 * chapter text on demand and drives the menus, themes, font size, brightness, bookmarks and a
 * table-of-contents popup. initData takes the book from the intent and works out the current
 * chapter order. It then uses the bookshelf's cached chapter list or pages chapters in with
 * loadChapters, and loadChapterContent downloads text before loadChapterAt hands it to readView.
 * PageListener gets page and chapter events back from readView, updates chapterOrder, chapterId
 * and chapterName, preloads nearby chapters and triggers payment checks and read records. Two
 * Timers count daily reading time and schedule a rest reminder, and the time is saved and both are
 * stopped in onPause, finish, onDestroy and exitReader. exitReader writes the reading position to
 * the local shelf database, or asks whether to add the book first.
 */
package com.ixverix.read.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectCallback;
import com.quavatra.base.common.OrmListCallback;
import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.manager.ReadSettings;
import com.quavatra.base.manager.ThemeManager;
import com.quavatra.base.manager.support.BookMark;
import com.quavatra.base.manager.support.Theme;
import com.quavatra.base.share.QqShare;
import com.quavatra.base.share.SharePopup;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.util.NovelUtils;
import com.quavatra.base.util.StatusBarUtil;
import com.quavatra.base.util.ThreadPools;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.YueMinAppSDK;
import com.ixverix.read.adapter.BookMarkAdapter;
import com.ixverix.read.adapter.ChapterTocAdapter;
import com.ixverix.read.adapter.ThemeAdapter;
import com.ixverix.read.remote.BannerManager;
import com.ixverix.read.remote.BookshelfManager;
import com.ixverix.read.remote.DateUtil;
import com.ixverix.read.remote.MessageUtil;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.remote.ReaderApi;
import com.ixverix.read.remote.ScreenUtils;
import com.ixverix.read.remote.StatusBarUtils;
import com.ixverix.read.remote.ToastUtils;
import com.ixverix.read.session.LoginSession;
import com.ixverix.read.download.ChapterDownloader;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.ChapterModel;
import com.ixverix.read.model.MissUser;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.view.ConfirmDialog;
import com.ixverix.read.view.RemindRelaxDialog;
import com.ixverix.read.view.readview.BaseReadView;
import com.ixverix.read.view.readview.NoAimWidget;
import com.ixverix.read.view.readview.OverlappedWidget;
import com.ixverix.read.view.readview.PageEventListener;
import com.ixverix.read.view.readview.PageWidget;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reader activity. The chapter list, current chapter fields and the two timers are shared between
 * the UI callbacks, the network callbacks and the timer threads, and most lookups index chapters
 * by chapter order minus one.
 */
public class ReadActivity extends BaseNoSwipActivity {

    private GridView themeGrid;
    private TextView readModeView;
    private TextView fontSizeMinus;
    private TextView fontSizePlus;
    private ImageView brightnessMinus;
    private ImageView brightnessPlus;
    private TextView tocView;
    private TextView downloadView;
    private TextView tocTitle;
    private TextView infoView;

    /**
     * Stays -1 until initData reads the saved theme. It is passed to ThemeManager.getThemes in
     * initView and to readView.init and jumpToChapter.
     */
    private int themeIndex = -1;
    private List<Theme> themes;

    /**
     * Starts as an empty model that initData fills from the intent's model. exitReader replaces it
     * with the stored shelf row when one exists.
     */
    private NovLibModel novel = new NovLibModel();
    private BaseReadView readView;
    private ListPopupWindow chapterPopup;
    /**
     * Set by the table-of-contents onScroll to the index just past the last visible row. It equals
     * totalItemCount when the last row is on screen.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * The same list object is handed to the reading widget and to chapterAdapter, so updates clear
     * and refill it instead of replacing it. Position i is assumed to hold the chapter whose order
     * is i + 1.
     */
    private List<ChapterModel> chapters = new ArrayList<>();
    /**
     * 1-based order of the current chapter, so chapters.get(chapterOrder - 1) is the current
     * entry.
     */
    private int chapterOrder = 0;
    private String articleId;
    private String chapterId;
    /**
     * Chapter title of the current chapter. It is saved as the last read chapter on exit.
     */
    private String chapterName = "";

    private LinearLayout topLayout, bottomLayout, settingsLayout, markLayout;
    private FrameLayout widgetContainer;

    private CheckBox volumeCheck, autoBrightnessCheck;
    private SeekBar lightnessBar, fontSizeBar;
    private boolean menuShown = false;
    private ChapterTocAdapter chapterAdapter;
    private ThemeAdapter themeAdapter;
    /**
     * Never changed in the shown code, so initView always takes the default status bar colour
     * branch.
     */
    private int backgroundColor = 0;
    private View settingsView = null;
    /**
     * Gate for loadChapterAt. It is set true on the first accepted call and cleared only when a
     * table-of-contents row is picked, so calls in between are ignored.
     */
    private boolean isLoadingChapter = false;

    private int pageIndex = 1;
    private TextView addMarkView;
    private TextView clearMarksView;
    private ListView markList;
    /**
     * Bookmarks in the order shown by markAdapter, which is the reverse of the list returned by
     * the bookshelf.
     */
    private List<BookMark> bookMarks;
    private BookMarkAdapter markAdapter;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private int lastScrollState = 0;
    /**
     * True while another page of chapters may exist on the server. It gates the table-of-contents
     * scroll paging and the near-end fetch in onChapterChanged.
     */
    private boolean hasMoreChapters = false;

    /**
     * Chapters requested per page. A reply of exactly this many is taken to mean more may follow.
     */
    private final int pageSize = 100;

    /**
     * Uploads a read record once for each user, article and chapter. It acts only when mode is 1
     * (onPageChanged passes the page index, so only the first page of a chapter counts), the order
     * is not 0 and a user is logged in. Records already sent are kept as a string set in a shared
     * preferences file, so the same chapter is not uploaded twice.
     */
    private void recordRead(final int order, int mode) {
        if (mode == 1) {
            if (order == 0 || !LoginSession.isLoggedIn()) {
                return;
            }
            // Runs off the UI thread, so the preference read and write and the upload do not block
            // paging. It reads chapters and user from that background thread.
            ThreadPools.execute(new Runnable() {

                @Override
                public void run() {
                    // Dedupe key. For example, user "u", article "7" and chapter id "c3" give
                    // "u&7&c3".
                    String msg = user.userName + "&" + articleId + "&" + chapters.get(order - 1).chapterId;
                    SharedPreferences preferences =
                            context.getSharedPreferences("ReadRecord_preference", Context.MODE_MULTI_PROCESS);
                    Set<String> set = preferences.getStringSet("record", null);
                    SharedPreferences.Editor editor = preferences.edit();
                    // No record yet means a fresh set. Otherwise the stored set is copied, because
                    // the set returned by getStringSet must not be changed in place.
                    if (set == null) {
                        set = new HashSet<String>();
                    } else {
                        set = new HashSet<String>(set);
                    }

                    // Only a key not seen before triggers the upload and is then stored, so
                    // revisiting a chapter sends nothing.
                    if (!set.contains(msg)) {
                        ReaderApi.uploadReadRecord(user.userName, articleId, chapters.get(order - 1).chapterId);
                        set.add(msg);
                        editor.putStringSet("record", set);
                        editor.apply();
                    }
                }
            });
        }
    }

    /**
     * Opens the reader for a book model and an optional chapter id, using the extra keys that
     * initData reads back. The context is cast to Activity for the transition, so callers must
     * pass an Activity.
     */
    public static void startReader(Context context, BaseOrmModel model, String chapterId) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra("baseorm_model", model);
        intent.putExtra("ChapterId", chapterId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.activity_fade_out);
    }

    private void loadChapters(final boolean isInit) {
        // Cleared before each request and set again when a full page arrives, so the
        // table-of-contents scroll and chapter-change triggers page on until a short page.
        hasMoreChapters = false;
        // The request starts from the order of the last chapter held, or 0 when none is held yet.
        // With 100 chapters held it passes 100 and asks for the next 100.
        int chid = 0;
        if (chapters.size() > 0) {
            chid = chapters.get(chapters.size() - 1).chapterorder;
        }
        NovelApi.loadChapterList(articleId, chid, pageSize, new OrmListCallback() {

            @Override
            public void onResult(List<? extends BaseOrmModel> list) {
                // Exactly 100 items sets the flag again and a shorter page clears it. For example,
                // a last page of 37 stops further paging.
                hasMoreChapters = list.size() >= pageSize;
                List models = new ArrayList<>();
                if (list.size() > 0) {
                    models.addAll(list);
                    for (int i = 0; i < models.size(); i++) {
                        // With no chapter id from the intent or the cache, the first chapter of
                        // the first page becomes the current one.
                        if (i == 0 && TextUtils.isEmpty(chapterId)) {
                            chapterId = ((ChapterModel) models.get(i)).chapterId;
                            chapterName = ((ChapterModel) models.get(i)).chapterName;
                        }

                        // Only a chapter whose id matches the current one changes chapterOrder.
                        // When the current chapter is not in this page, chapterOrder keeps its
                        // value.
                        if (chapterId.equals(((ChapterModel) models.get(i)).chapterId)) {
                            chapterOrder = ((ChapterModel) models.get(i)).chapterorder;
                        }
                    }

                    // Takes the last item as the highest order, which relies on the page arriving
                    // in ascending order.
                    if (((ChapterModel) models.get(models.size() - 1)).chapterorder > maxChapterOrder) {
                        maxChapterOrder = ((ChapterModel) models.get(models.size() - 1)).chapterorder;
                    }

                    // Both branches append this page to the held list; isInit also loads
                    // the current chapter's content. An empty result changes nothing and saves
                    // nothing.
                    List all = new ArrayList<>(chapters);
                    all.addAll(models);
                    if (isInit) {
                        setChapters(all);
                    } else {
                        // Refills the existing list instead of assigning a new one, so readView
                        // and chapterAdapter keep seeing the same object.
                        chapters.clear();
                        chapters.addAll(all);
                        if (chapterAdapter != null) {
                            chapterAdapter.setChapters(chapters);
                            chapterAdapter.notifyDataSetChanged();
                        }
                    }

                    // Stores the whole accumulated list, and initData reads it back on the next
                    // open to skip the network request.
                    BookshelfManager.getInstance().saveChapters(articleId, chapters);
                }
            }
        });
    }

    /**
     * Saves the night flag and applies a theme. A negative changedTheme keeps the saved theme
     * index. In night mode the reading view always gets theme 5, while the grid selection and
     * ThemeManager still use themeIndex.
     */
    private void setNightMode(boolean isNight, int changedTheme) {
        PrefsManager.getInstance().put("isNight", isNight);

        themeIndex = changedTheme < 0 ? ReadSettings.getInstance().getTheme() : changedTheme;
        themeAdapter.setSelectedIndex(themeIndex);
        readView.setTheme(!isNight ? themeIndex : 5);
        readView.setTextColor(ContextCompat.getColor(this, isNight ? R.color.chapter_content_night :
                R.color.chapter_content_day), ContextCompat.getColor(this, isNight ? R.color.chapter_title_night : R
                .color.chapter_title_day));
        // The label and icon show the mode a tap would switch to, so night mode shows the day
        // option and day mode shows the night option.
        readModeView.setText(getString(isNight ? R.string.book_read_mode_day_manual_setting : R.string
                .book_read_mode_night_manual_setting));
        Drawable drawable = ContextCompat.getDrawable(this, isNight ? R.drawable.ic_menu_mode_day_manual : R.drawable
                .ic_menu_mode_night_manual);
        // setCompoundDrawables draws a drawable only when it has bounds, so they are set from its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        readModeView.setCompoundDrawables(null, drawable, null, null);

        ThemeManager.applyTheme(themeIndex, findViewById(R.id.rlBookReadRoot));
    }

    /**
     * Maps slider steps 0 to 10 to 12 + 1.7 × step dp. Step 0 gives 12 dp, step 5 gives 20.5 dp
     * and step 10 gives 29 dp. Values outside the range are ignored, so minus at 0 and plus at 10
     * do nothing.
     */
    private void setFontSize(int progress) {
        if (progress >= 0 && progress <= 10) {
            fontSizeBar.setProgress(progress);
            readView.setFontSize(ScreenUtils.dpToPx(12f + (float) progress * 1.7f));
        }
    }

    /**
     * 1 enables the brightness slider and its buttons and any other value makes them unclickable.
     * In both cases the slider is reset to 50.
     */
    private void setLightnessEnabled(int i) {
        boolean isFuncable = false;
        if (i == 1) {
            lightnessBar.setClickable(true);
            lightnessBar.setEnabled(true);

            isFuncable = true;
        } else {
            lightnessBar.setClickable(false);
        }
        lightnessBar.setSelected(isFuncable);
        lightnessBar.setFocusable(isFuncable);
        lightnessBar.setProgress(50);
        brightnessPlus.setClickable(isFuncable);
        brightnessMinus.setClickable(isFuncable);
        autoBrightnessCheck.setClickable(isFuncable);
    }

    /**
     * Tracks a logged-in user's reading time for the day against a 30-minute (1800000 ms)
     * threshold. An existing timer makes this return at once, so calls from initView and onResume
     * do not stack.
     */
    private void startReadTimer() {
        if (readTimer != null) {
            return;
        }
        if (LoginSession.isLoggedIn()) {
            firstReadDate = PrefsManager.getInstance().get("norm_first_read", "0");
            //第一次阅读
            if (firstReadDate.equals("0") || DateUtil.isDateMismatch(firstReadDate, 0) != 0) {
                firstReadDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
                PrefsManager.getInstance().put("norm_first_read", firstReadDate);
                readDuration = 0l;
                PrefsManager.getInstance().put("norm_read", readDuration);
            } else {
                readDuration = PrefsManager.getInstance().get("norm_read", 0l);
            }
            // Once the day's total has reached 30 minutes no timer is started, so the report is
            // made at most once per day from this path.
            if (readDuration < 1800000L) {
                readStartTime = System.currentTimeMillis();
                // A running timer returns early above. A cancelled one is always nulled, because
                // java.util.Timer can't schedule after cancel.
                if (readTimer == null) {
                    readTimer = new Timer();
                }
                // Checks every 60 s, starting one minute in. When session time plus saved time
                // passes 30 minutes it reports. For example, 25 saved minutes plus a 6-minute
                // session gives 31 and triggers the report.
                readTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if ((System.currentTimeMillis() - readStartTime + readDuration) > 1800000L) {
                            ReaderApi.reportReadTime(user.userName, new ObjectCallback() {
                                @Override
                                public void onResult(Object object) {
                                    // Only a "success!" reply folds the session into the saved
                                    // total and stops the timer. Any other reply leaves it
                                    // running, so it tries again a minute later.
                                    if (object.toString().equals("success!")) {
                                        readDuration = (System.currentTimeMillis() - readStartTime) + readDuration;
                                        PrefsManager.getInstance().put("norm_read", readDuration);
                                        if (readTimer != null) {
                                            readTimer.cancel();
                                            readTimer = null;
                                        }
                                    }
                                }
                            });
                        }


                    }
                }, 60000L, 60000L);
            }
        }
    }

    /**
     * Builds the page widget chosen by the stored flip style: 0 overlapped, 1 page curl, and 2
     * (the default) the plain widget. Each one gets the shared chapters list and a PageListener
     * for callbacks. Any other stored value leaves readView unassigned.
     */
    private void initReadView() {
        int flipStyle = PrefsManager.getInstance().get("flipStyle", 2);
        switch (flipStyle) {
            case 0:
                readView = new OverlappedWidget(this, articleId, novel.articleName, chapters, new PageListener());
                break;
            case 1:
                readView = new PageWidget(this, articleId, novel.articleName, chapters, new PageListener());
                break;
            case 2:
                readView = new NoAimWidget(this, articleId, novel.articleName, chapters, new PageListener());
                break;
            default:
                break;
        }

        boolean isNight = PrefsManager.getInstance().get("isNight", false);
        readView.setTextColor(ContextCompat.getColor(this, isNight ? R.color.chapter_content_night :
                R.color.chapter_content_day), ContextCompat.getColor(this, isNight ? R.color.chapter_title_night :
                R.color.chapter_title_day));

        // Clears the container first, so a newly built widget replaces any earlier one instead of
        // stacking on it.
        widgetContainer.removeAllViews();
        widgetContainer.addView(readView);

        //显示引导图
        final View view = LayoutInflater.from(context).inflate(R.layout.view_novel_guide, null);
        // The guide overlay sits over the reader until its first tap. That tap stores "1" under
        // FIRST_READ so the overlay is not shown again.
        if (TextUtils.isEmpty(PrefsManager.getInstance().getString("FIRST_READ"))) {
            widgetContainer.addView(view);
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    PrefsManager.getInstance().put("FIRST_READ", "1");
                    setViewsGone(view);
                }
            });

        }
    }

    /**
     * Creates the adapter and its click handlers on the first call only. Every call then reloads
     * the marks from the bookshelf and reverses them for display, so an empty or missing list
     * leaves the adapter empty.
     */
    private void refreshBookMarks() {
        if (markAdapter == null) {
            markAdapter = new BookMarkAdapter(this, new ArrayList<BookMark>());
            markList.setAdapter(markAdapter);
            markList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    final BookMark mark = markAdapter.getItemAt(position);
                    if (mark != null) {
                        // The array layout is chapter order, start position and end position, the
                        // same layout getReadPos returns when a mark is added.
                        readView.setPosition(new int[]{mark.chapter, mark.startPos, mark.endPos});
                        hideMenus();
                    } else {
                        ToastUtils.showToast("书签无效");
                    }
                }

            });

            markList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The position indexes bookMarks directly. That works because the adapter
                    // shows the same reversed list, and the shortened list is saved and then
                    // reloaded.
                    bookMarks.remove(position);
                    BookshelfManager.getInstance().saveBookMarks(articleId, bookMarks);
                    refreshBookMarks();
                    return false;
                }
            });
        }
        markAdapter.clearData();
        bookMarks = BookshelfManager.getInstance().getBookMarks(articleId);
        if (bookMarks != null && bookMarks.size() > 0) {
            Collections.reverse(bookMarks);
            markAdapter.addData(bookMarks);
        }
    }

    /**
     * Query filter matching shelf rows on article id, used for both the lookup and the save in
     * exitReader.
     */
    private Map<String, Object> buildQueryParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("articleid", articleId);
        return params;
    }

    /**
     * On exit a book already on the local shelf gets its last-read chapter, mark count and time
     * saved, and the activity closes. A second save follows asynchronously once the search reply
     * brings the latest chapter name. A book not on the shelf gets a dialog that either adds it or
     * removes its cached data before closing. In both branches the timers are stopped and the
     * session time is saved before this method returns.
     */
    private void exitReader() {
        final Map<String, Object> params = buildQueryParams();
        List models = ModelDbUtils.query(params, NovLibModel.class);
        if (models != null && models.size() > 0) {
            novel = (NovLibModel) models.get(0);
            if (!TextUtils.isEmpty(chapterId)) {
                // Element 0 of the stored read position is the same value loadChapterAt uses as
                // the chapter order.
                int bookMarkCount[] = BookshelfManager.getInstance().getReadPosition(articleId);
                novel.lastReadChapterId = chapterId;
                novel.lastReadChapter = chapterName;
                novel.bookMarks = bookMarkCount[0];
                novel.lastTime = System.currentTimeMillis();
                // The reply can arrive after the activity has finished. The latest-chapter field
                // is then updated and saved again, and an empty reply leaves the first save as it
                // is.
                NovelApi.search("search", 1, 2, "", articleId, new OrmListCallback() {
                    @Override
                    public void onResult(List<? extends BaseOrmModel> list) {
                        if (list != null && list.size() > 0) {
                            NovelModel cashM = (NovelModel) list.get(0);
                            novel.lastupadtechap = cashM.lastupdateChapter;
                            ModelDbUtils.saveOrUpdate(novel, params);
                        }
                    }
                });
                PrefsManager.getInstance().put("last_request_time2", 0l);

                ModelDbUtils.saveOrUpdate(novel, params);
            }
            ReadActivity.this.finish();
            overridePendingTransition(R.anim.activity_fade_out, R.anim.close_right_out);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
            builder.setTitle("添书");
            builder.setMessage("是否将本书加入书架");
            builder.setPositiveButton("加入书架", new AlertDialog.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    int bookMarkCount[] = BookshelfManager.getInstance().getReadPosition(articleId);
                    novel.lastTime = System.currentTimeMillis();
                    novel.articleId = articleId;
                    novel.bookMarks = bookMarkCount[0];
                    novel.lastReadChapter = chapterName;
                    novel.lastReadChapterId = chapterId;
                    // A logged-in user's first shelf add is reported once. first_add_lib is stored
                    // only after a "success!" reply, so a failed report is tried again on a later
                    // add.
                    if (LoginSession.isLoggedIn()) {
                        String isFirstAdd = PrefsManager.getInstance().getString("first_add_lib");
                        if (TextUtils.isEmpty(isFirstAdd)) {
                            ReaderApi.reportAddToShelf(LoginSession.getCurrentUser().userName, new ObjectCallback() {
                                @Override
                                public void onResult(Object object) {
                                    if (object.toString().equals("success!")) {
                                        PrefsManager.getInstance().put("first_add_lib", "0");
                                    }
                                }
                            });
                        }
                    }

                    PrefsManager.getInstance().put("last_request_time2", 0l);

                    ModelDbUtils.saveOrUpdate(novel, params);
                    ReadActivity.this.finish();
                    overridePendingTransition(R.anim.activity_fade_out, R.anim.close_right_out);
                }

            });
            builder.setNegativeButton("不了", new AlertDialog.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Declining deletes the data the bookshelf cached for this article while
                    // reading, such as chapters and marks.
                    BookshelfManager.getInstance().removeBook(articleId);
                    ReadActivity.this.finish();
                    overridePendingTransition(R.anim.activity_fade_out, R.anim.close_right_out);
                }

            });
            // Not cancelable, so back cannot close the dialog without choosing one of the two
            // paths that finish the activity.
            builder.setCancelable(false);
            Dialog alertDialog = builder.create();
            alertDialog.show();
        }

        // Runs right after the dialog is shown without waiting for a choice, so the timers are
        // already stopped while the dialog is open.
        if (chapterTimer != null) {
            chapterTimer.cancel();
        }

        if (readTimer != null) {
            // Adds the time since readStartTime to the day's total before the timer is cleared.
            // Nulling it stops finish, onPause or onDestroy from adding the same interval again.
            readDuration = (System.currentTimeMillis() - readStartTime) + readDuration;
            PrefsManager.getInstance().put("norm_read", readDuration);
            if (remindDialog != null) {
                remindDialog.dismiss();
                remindDialog = null;
            }
            readTimer.cancel();
            readTimer = null;
        }
    }

    private void showMenus() {
        setViewsVisible(topLayout, bottomLayout);
        menuShown = true;
    }

    private void hideMenus() {
        setViewsGone(bottomLayout, topLayout, settingsLayout, markLayout);
        menuShown = false;
    }

    /**
     * Built on the first table-of-contents tap. Its height is the screen height minus the bottom
     * edge of the top bar, so it fills the space below the bar. For example, a 1920 px screen with
     * the bar ending at 200 px gives 1720 px.
     */
    private void initChapterPopup() {
        chapterAdapter = new ChapterTocAdapter(this, chapters, articleId, chapterOrder);
        chapterPopup = new ListPopupWindow(this);
        chapterPopup.setAdapter(chapterAdapter);
        chapterPopup.setWidth(ListPopupWindow.MATCH_PARENT);
        chapterPopup.setHeight(ListPopupWindow.MATCH_PARENT);
        chapterPopup.setAnchorView(topLayout);
        //height
        Rect rect = new Rect();
        topLayout.getGlobalVisibleRect(rect);
        chapterPopup.setHeight(topLayout.getResources().getDisplayMetrics().heightPixels - rect.bottom);

        chapterPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chapterPopup.dismiss();
                // Rows are 0-based and orders 1-based, so row 4 is chapter 5. Clearing
                // isLoadingChapter first lets loadChapterAt accept this jump.
                chapterOrder = position + 1;
                chapterAdapter.setSelectedChapter(chapterOrder);
                isLoadingChapter = false;
                loadChapterContent(chapterOrder, chapters.get(chapterOrder - 1).chapterId);
                chapterAdapter.notifyDataSetChanged();
                MessageUtil.logEvent("点击目录item");
                hideMenus();
            }
        });
        chapterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Switches to automatic brightness and locks the slider. The choice is saved in ReadSettings.
     */
    private void lockBrightness() {
        ReadSettings.getInstance().setAutoBrightness(true);
        ScreenUtils.setAutoBrightnessMode(this);
        lightnessBar.setEnabled(false);
    }

    private void unlockBrightness() {
        ReadSettings.getInstance().setAutoBrightness(false);
        ScreenUtils.setManualBrightnessMode(this);
        // Turns the 0–255 system brightness into a 0–100 slider value. 128 gives (128 / 255) × 100
        // = 50.2, truncated to 50.
        int brightness = (int) (((float) ScreenUtils.getSystemBrightness() / 255f) * 100);
        lightnessBar.setProgress(brightness);
        lightnessBar.setEnabled(true);
    }

    /**
     * chapterTimer drives the rest reminder and readTimer the daily reading-time check. Each runs
     * its tasks on its own background thread.
     */
    private Timer chapterTimer, readTimer;

    /**
     * Cancels any running reminder timer and starts a new one, because a cancelled Timer cannot be
     * reused. The first check is after 20 minutes (1200000 ms) and later ones are every minute. A
     * dialog is shown when more than 20 minutes have passed since the time stored under
     * dialog_notice.
     */
    private void startRemindTimer() {
        if (chapterTimer != null) {
            chapterTimer.cancel();
        }
        chapterTimer = new Timer();
        chapterTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                long time = PrefsManager.getInstance().get("dialog_notice", 0L);

                if (System.currentTimeMillis() - time > 1200000L) {

                    remindDialog = new RemindRelaxDialog();
                    // Skips showing the dialog once the activity is finishing, since the timer
                    // thread can still fire during teardown.
                    if (ReadActivity.this.context != null && !ReadActivity.this.isFinishing()) {
                        remindDialog.show(getFragmentManager(), "20");
                    }
                }
            }

        }, 1200000L, 60000L);
    }

    /**
     * On API 23 and later, changing system brightness needs the write-settings grant, which only a
     * settings screen can give. This asks the user and opens a vendor security screen for one
     * manufacturer string and the standard settings screen for all others. Cancel closes the
     * settings panel.
     */
    private void requestWriteSettings() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(this)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, 5);
                builder.setMessage("请求获取修改系统权限：");
                builder.setPositiveButton("设置", new AlertDialog.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.MANUFACTURER.equals("Meizu")) {
                            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("packageName", getPackageName());
                            startActivity(intent);
                        } else {
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    }

                });
                builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        setViewsGone(settingsLayout);
                    }

                });
                Dialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Below API 23 the permission is granted at install, so this returns true there.
     */
    private boolean canWriteSettings() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.System.canWrite(this)) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private LinearLayout payLayout;
    private RelativeLayout bannerLayout;
    /**
     * Boxed and null until startReadTimer sets them. The cleanup paths read them only when
     * readTimer is non-null, which means startReadTimer got that far.
     */
    private Long readDuration, readStartTime;
    private RemindRelaxDialog remindDialog;
    private BaseOrmModel readModel;
    private String firstReadDate;
    /**
     * Highest chapter order known so far, from loaded pages and from pages read. onChapterChanged
     * compares it with the current chapter to decide when to fetch more.
     */
    private int maxChapterOrder = 0;
    private ChapterModel currentChapter;
    /**
     * True while the pay panel blocks reading. It also stops volume-key page turns and makes
     * dismissPayPanel finish the activity.
     */
    private Boolean payPanelShown = false;
    private MissUser user;

    /**
     * Shows the pay overlay and puts a banner into its slot.
     */
    private void showChapterPayPanel() {
        payPanelShown = true;
        payLayout.setVisibility(View.VISIBLE);
        BannerManager.getInstance().show(bannerLayout);
    }

    /**
     * Set when the user leaves for the VIP or login screen or shares. onResume then re-runs the
     * payment check for the current chapter and clears it.
     */
    private boolean needsRefresh = false;

    /**
     * Sets up the pay overlay's views and handlers. checkChapterPayment calls it each time a
     * chapter past the trial range is checked, so handlers are set again on every call. The empty
     * click listener makes the overlay clickable, so taps land on it instead of the reader below.
     */
    private void initPayPanel() {
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        TextView mChapterNumTV = (TextView) findViewById(R.id.chap_num_tickets);
        TextView mChapterSpendTicketTV = (TextView) findViewById(R.id.tcikets_quan_num);
        TextView mChapterSingleDianTV = (TextView) findViewById(R.id.tickets_dian_num);
        TextView mPayButton = (TextView) findViewById(R.id.btn_pay_chap);
        TextView mShare = (TextView) findViewById(R.id.btn_share);
        RelativeLayout layDianNum = (RelativeLayout) findViewById(R.id.lay_dian_num);
        bannerLayout = (RelativeLayout) findViewById(R.id.read_ban);
        BannerManager.getInstance().attach(bannerLayout);


        mPayButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mPayButton.getPaint().setAntiAlias(true);//抗锯齿

        String shareData2 = PrefsManager.getInstance().getString("Share_Data2");
        if (!TextUtils.isEmpty(shareData2)) {
            mShare.setVisibility(View.GONE);
        }
        mShare.setVisibility(View.GONE);

        String channel_check = PrefsManager.getInstance().getString("check_info");
        String vip_channel = PrefsManager.getInstance().getString("vip_channel");

        // Visibility of the VIP entry changes only when check_info is set, and then it follows
        // whether vip_channel is set.
        if (!TextUtils.isEmpty(channel_check)) {
            if (!TextUtils.isEmpty(vip_channel)) {
                setViewsVisible(layDianNum);
            } else {
                setViewsGone(layDianNum);
            }
        }

        layDianNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                // Logged-in users go to the VIP screen and others to login first. needsRefresh
                // makes the panel be checked again on return.
                if (LoginSession.isLoggedIn()) {
                    intent = new Intent(context, ActionVipActivity.class);
                } else {
                    intent = new Intent(context, MsLoginActivity.class);
                }
                startActivity(intent);

                needsRefresh = true;
            }
        });
        mPayButton.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSafeClick(View v) {
                // Clears the flag before dismissing, so dismissPayPanel only hides the panel
                // instead of finishing the activity.
                payPanelShown = false;
                dismissPayPanel();
            }


        });
        mShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                //分享
                String shar_url = "http://a.app.qq.com/o/simple.jsp?pkgname=" + GlobalConfig.packageName;
                String share_title = getResources().getString(R.string.app_name);
                String share_desc = "海量免费言情小说，真正免费，不玩虚的，一起来吧!";
                String share_img = "http://assets.example/appicon/icon_novel.png";
                SharePopup.showShareDialog(ReadActivity.this.context, new int[]{1, 2, 3, 4}, shar_url,
                        share_title, share_desc, share_img, new QqShare.ShareCallback() {
                            @Override
                            public void onResult(Object obj) {
                                //上传分享状态
                                if (LoginSession.isLoggedIn()) {
                                    String shareData = PrefsManager.getInstance().getString("Share_Data");
                                    if (TextUtils.isEmpty(shareData) && !DateUtil.today().equals(shareData)) {
                                        ReaderApi.reportShare(LoginSession.getCurrentUser().userName, new ObjectCallback() {
                                            @Override
                                            public void onResult(Object object) {

                                                PrefsManager.getInstance().put("Share_Data", DateUtil.today());
                                            }
                                        });
                                    }
                                }

                                // The first successful share stores its time in milliseconds under
                                // Share_Data2. checkChapterPayment measures its 7-day free window
                                // from that time.
                                String share_data2 = PrefsManager.getInstance().getString("Share_Data2");
                                if (TextUtils.isEmpty(share_data2)) {
                                    PrefsManager.getInstance().put("Share_Data2", System.currentTimeMillis() + "");
                                }
                            }
                        });

                needsRefresh = true;

            }
        });
    }

    /**
     * Hides the overlay and frees the banner. If payPanelShown is still true the reader closes, so
     * callers that only want to hide it set the flag to false first.
     */
    private void dismissPayPanel() {
        payLayout.setVisibility(View.GONE);
        BannerManager.getInstance().release();

        if (payPanelShown) {
            this.finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read;
    }

    /**
     * The int argument is a chapter order, not an id. With no chapter from the intent, the first
     * accepted call runs readView.init and then sets chapterOrder from the bookshelf's stored
     * position. With one, it jumps to that order and runs the payment check.
     */
    public void loadChapterAt(int chapterId) {
        if (!isLoadingChapter) {
            isLoadingChapter = true;
            if (!readView.hasInitialChapter) {
                readView.init(themeIndex);
                chapterOrder = BookshelfManager.getInstance().getReadPosition(articleId)[0];
            } else {
                readView.jumpToChapter(chapterId, themeIndex);
                checkChapterPayment(chapterId);
            }
        }
    }

    /**
     * Uses the first int as a chapter order and does not read the second argument. A cached
     * chapter loads at once. Otherwise it is downloaded, and any result other than "-1" loads
     * chapterOrder on the UI thread; that is the current chapter at callback time, not necessarily
     * the one downloaded. An order not in the list does nothing.
     */
    public void loadChapterContent(final int chapterId, String chapterId2) {
        for (ChapterModel chapter : chapters) {
            if (chapter.chapterorder == chapterId) {
                if (NovelUtils.getChapterCache(chapter.articleid, chapterId) != null) {
                    loadChapterAt(chapterId);
                } else {
                    ChapterDownloader.download(chapter, chapterId, new ObjectCallback() {
                        @Override
                        public void onResult(Object object) {
                            if (!"-1".equals(object.toString())) {
                                YueMinAppSDK.runOnUiThread(new Runnable() {
                                    public void run() {
                                        loadChapterAt(chapterOrder);
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Replaces the shared list's contents in place and loads the current chapter, so chapterOrder
     * must be set before this call.
     */
    public void setChapters(List<ChapterModel> chapters) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        loadChapterContent(chapterOrder, chapterId);
    }

    @Override
    protected void initView() {
        StatusBarUtil.applyDarkStatusBar(getWindow());
        // 0 uses the reader menu colour, -1 skips tinting, and any other value is used as the
        // colour.
        if (backgroundColor == 0) {
            settingsView = StatusBarUtils.tintStatusBar(this,
                    ContextCompat.getColor(this, R.color.reader_menu_bg_color)); //顶部状态栏颜色
        } else if (backgroundColor != -1) {
            settingsView = StatusBarUtils.tintStatusBar(this, backgroundColor);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);

        themeGrid = (GridView) findViewById(R.id.gvTheme);
        readModeView = (TextView) findViewById(R.id.tvBookReadMode);
        fontSizeMinus = (TextView) findViewById(R.id.tvFontsizeMinus);
        fontSizePlus = (TextView) findViewById(R.id.tvFontsizePlus);
        brightnessMinus = (ImageView) findViewById(R.id.ivBrightnessMinus);
        brightnessPlus = (ImageView) findViewById(R.id.ivBrightnessPlus);
        tocView = (TextView) findViewById(R.id.tvBookReadToc); //目录
        downloadView = (TextView) findViewById(R.id.tvBookReadDownload);
        downloadView.setVisibility(View.GONE);

        tocTitle = (TextView) findViewById(R.id.tvBookReadTocTitle);
        infoView = (TextView) findViewById(R.id.tvInfo);
        settingsLayout = (LinearLayout) findViewById(R.id.rlReadAaSet);
        markLayout = (LinearLayout) findViewById(R.id.rlReadMark);
        widgetContainer = (FrameLayout) findViewById(R.id.flReadWidget);
        topLayout = (LinearLayout) findViewById(R.id.llBookReadTop);
        bottomLayout = (LinearLayout) findViewById(R.id.llBookReadBottom);

        volumeCheck = (CheckBox) findViewById(R.id.cbVolume);
        volumeCheck.setChecked(ReadSettings.getInstance().isVolumeFlip());
        volumeCheck.setOnCheckedChangeListener(new CheckChangeListener());

        autoBrightnessCheck = (CheckBox) findViewById(R.id.cbAutoBrightness);
        autoBrightnessCheck.setChecked(ReadSettings.getInstance().isAutoBrightness());
        autoBrightnessCheck.setOnCheckedChangeListener(new CheckChangeListener());

        lightnessBar = (SeekBar) findViewById(R.id.seekbarLightness);
        fontSizeBar = (SeekBar) findViewById(R.id.seekbarFontSize);

        fontSizeBar.setMax(10);
        // Inverse of setFontSize's mapping. A stored 20.5 dp gives (20.5 − 12) / 1.7 = 5, and 21
        // dp gives 5.29, truncated to 5.
        int fontSize = (int) ((ScreenUtils.pxToDp(ReadSettings.getInstance().getFontSize()) - 12) / 1.7f);
        fontSizeBar.setProgress(fontSize);
        fontSizeBar.setOnSeekBarChangeListener(new SeekBarChangeListener());

        lightnessBar.setMax(100); //设置滑动条 0-100之间
        lightnessBar.setOnSeekBarChangeListener(new SeekBarChangeListener()); //点击滑动条监听
        // The slider starts at the current screen brightness percentage.
        lightnessBar.setProgress(ScreenUtils.getBrightnessPercent());

        addMarkView = (TextView) findViewById(R.id.tvAddMark);
        clearMarksView = (TextView) findViewById(R.id.tvClear);

        // The list is kept in themes, because the grid click treats its last entry as night mode.
        themeAdapter = new ThemeAdapter(this, themes = ThemeManager.getThemes(themeIndex), themeIndex);
        themeGrid.setAdapter(themeAdapter);

        markList = (ListView) findViewById(R.id.lvMark);

        // Menus start hidden. The reading timer is started here and again in onResume, and its
        // early return keeps a single timer.
        hideMenus();
        startReadTimer();
        if (PrefsManager.getInstance().get("isRemindRelax", false)) {
            startRemindTimer();
        }
        // Counts reader opens by adding one to a stored total.
        int alreadyread = PrefsManager.getInstance().get("alreadyReadNovel", 0);
        PrefsManager.getInstance().put("alreadyReadNovel", alreadyread + 1);
        payLayout = (LinearLayout) findViewById(R.id.chappaypop);
        payLayout.setVisibility(View.GONE);

        boolean isNight = PrefsManager.getInstance().getBoolean("isNight");
        readModeView.setText(getString(isNight ? R.string.book_read_mode_day_manual_setting : R.string
                .book_read_mode_night_manual_setting));

        Drawable drawable = ContextCompat.getDrawable(this, isNight ? R.drawable.ic_menu_mode_day_manual : R.drawable
                .ic_menu_mode_night_manual);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
        readModeView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * The argument is a chapter order, clamped to 1 through the list size. For example, 55 with 40
     * chapters becomes 40 and 0 becomes 1. Nothing happens unless luomi_channel is set. In the
     * first 25 chapters, an install more than 3 days old without app_praise "true" shows the
     * praise prompt. Past chapter 25, the pay panel shows unless the user shared within 7 days or
     * is a VIP.
     */
    public void checkChapterPayment(final int chapterId) {

        user = LoginSession.getCurrentUser();
        int mChapId = chapterId;
        if (mChapId > chapters.size()) {
            mChapId = chapters.size();
        }
        if (mChapId <= 1) {
            mChapId = 1;
        }
        currentChapter = chapters.get(mChapId - 1);
        int maxTrailChapter = 25;
        String channel = PrefsManager.getInstance().getString("luomi_channel");

        String mark = PrefsManager.getInstance().getString("app_praise");
        String is_first_load = PrefsManager.getInstance().getString("first_load_app");

        if (!TextUtils.isEmpty(channel)) {
            if (mChapId <= maxTrailChapter) {
                if (DateUtil.daysBetween(DateUtil.formatDate(Long.parseLong(is_first_load)), DateUtil.formatDate
                        (System.currentTimeMillis())) > 3) {
                    if (!"true".equals(mark)) {
                        NovelUtils.showPraise(context);
                        return;
                    }
                }
            } else {
                initPayPanel();
                String share_data = PrefsManager.getInstance().getString("Share_Data2");
                // With no share on record the gap counts as 8 days, which is past the 7-day
                // window, so the panel shows. A share 3 days ago gives 3 and hides it.
                int disDay = 8; //分享时间
                if (!TextUtils.isEmpty(share_data)) {
                    disDay = DateUtil.daysBetween(DateUtil.formatDate(Long.parseLong(share_data)), DateUtil.formatDate
                            (System.currentTimeMillis()));
                }
                if (disDay <= 7 || "1".equals(user.isVip)) {
                    payPanelShown = false;
                    dismissPayPanel();
                } else {
                    showChapterPayPanel();
                }
            }
        }
    }

    /**
     * Reads the book from the intent. A shelf model is used as it is, and a search model is copied
     * field by field into novel. It then builds the reading view, and picks the current chapter
     * from the cached chapter list, or from the first network page when there is no cache.
     */
    @Override
    protected void initData() {
        user = LoginSession.getCurrentUser();
        themeIndex = ReadSettings.getInstance().getTheme();
        ThemeManager.applyTheme(themeIndex, widgetContainer);
        chapterId = getIntent().getStringExtra("ChapterId");
        readModel = (BaseOrmModel) getIntent().getSerializableExtra("baseorm_model");

        if (readModel != null) {
            if (readModel instanceof NovLibModel) {
                novel = (NovLibModel) readModel;
                articleId = novel.articleId;
            } else {
                articleId = ((NovelModel) readModel).articleid;
                novel.articleId = articleId;
                novel.cover = ((NovelModel) readModel).cover;
                novel.articleName = ((NovelModel) readModel).articlename;
                novel.field1 = ((NovelModel) readModel).wordCount + "";
                novel.field2 = ((NovelModel) readModel).field2;
                novel.field3 = ((NovelModel) readModel).field3;
                novel.field4 = ((NovelModel) readModel).field4;
                novel.field5 = ((NovelModel) readModel).field5;
            }

            tocTitle.setText(novel.articleName);
        } else {
            finish();
        }

        initReadView();

        // The battery percentage is read only on Lollipop and later. Older devices pass 0 to the
        // view.
        BatteryManager mBatteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        int battery = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            battery = mBatteryManager.getIntProperty(
                    BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }

        readView.setBattery(battery);

        if (!TextUtils.isEmpty(chapterId)) {
            // A chapter given in the intent makes loadChapterAt jump to a chapter instead of
            // calling readView.init.
            readView.hasInitialChapter = true;
        }
        // Uses the cached list the same way loadChapters uses a reply. hasMoreChapters is set so
        // later pages can still be fetched. With no cached list, the first page is requested and
        // loaded as an initial load.
        List cashList = BookshelfManager.getInstance().getChapters(articleId);
        if (cashList != null && cashList.size() > 0) {
            for (int i = 0; i < cashList.size(); i++) {
                if (i == 0 && TextUtils.isEmpty(chapterId)) {
                    chapterId = ((ChapterModel) cashList.get(i)).chapterId;
                }
                if (chapterId.equals(((ChapterModel) cashList.get(i)).chapterId)) {
                    chapterOrder = ((ChapterModel) cashList.get(i)).chapterorder;
                    chapterName = ((ChapterModel) cashList.get(i)).chapterName;
                }
            }
            hasMoreChapters = true;

            if (((ChapterModel) cashList.get(cashList.size() - 1)).chapterorder > maxChapterOrder) {
                maxChapterOrder = ((ChapterModel) cashList.get(cashList.size() - 1)).chapterorder;
            }
            setChapters(cashList);
        } else {
            loadChapters(true);
        }
        // Informs the server that this article was opened. The call does not wait for a reply.
        ReaderApi.openArticle(articleId);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitReader();
            }
        });

        infoView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onSafeClick(View v) {
                // For a book opened from the shelf, this fetches its details and opens the info
                // screen, and that screen's OK result closes the reader. Otherwise the reader
                // simply closes.
                if (readModel instanceof NovLibModel) {
                    NovelApi.search("search", 1, 5, "", articleId,
                            new OrmListCallback() {
                                @Override
                                public void onResult(List<? extends BaseOrmModel> list) {
                                    if (list.size() > 0) {
                                        List models = new ArrayList<>();
                                        models.addAll(list);
                                        Intent intent = new Intent(context, NovelInfoActivity.class);
                                        intent.putExtra("article", (Serializable) models.get(0));
                                        startActivityForResult(intent, 1001);
                                    }
                                }
                            });
                } else {
                    ReadActivity.this.finish();
                }
            }
        });

        findViewById(R.id.tvBookReadSettings).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only works while the bottom bar is showing. Each tap re-checks the
                // write-settings grant, sets the brightness controls to match, and toggles the
                // settings panel, hiding the bookmark panel when it opens.
                if (isVisible(bottomLayout)) {
                    requestWriteSettings();
                    if (canWriteSettings()) {
                        setLightnessEnabled(1);
                    } else {
                        setLightnessEnabled(0);
                    }

                    if (isVisible(settingsLayout)) {
                        setViewsGone(settingsLayout);
                    } else {
                        setViewsVisible(settingsLayout);
                        setViewsGone(markLayout);
                    }
                }
            }
        });

        findViewById(R.id.tvBookMark).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isVisible(bottomLayout)) {
                    if (isVisible(markLayout)) {
                        setViewsGone(markLayout);
                    } else {
                        setViewsGone(settingsLayout);
                        // Bookmarks are reloaded each time the panel opens, so marks added or
                        // cleared elsewhere show up.
                        refreshBookMarks();
                        setViewsVisible(markLayout);
                    }
                }
            }
        });

        tocView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chapterPopup == null) {
                    initChapterPopup();
                }

                chapterPopup.show();
                // Picks the first row to show. Orders below 10 start at the top and the last 10
                // chapters jump to the end. Otherwise the list starts at order minus 6, e.g. order
                // 50 gives row 44, which is chapter 45, five rows above chapter 50.
                if (chapterOrder < 10) {
                    chapterPopup.setSelection(0);
                } else if (chapterOrder > chapters.size() - 10) {
                    chapterPopup.setSelection(chapters.size() - 1);
                } else {
                    chapterPopup.setSelection(chapterOrder - 6);
                }

                //刷新目录
                chapterPopup.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Fetches the next page only when scrolling stops with the last row
                        // visible and more chapters may exist. loadChapters(false) appends without
                        // reloading the chapter being read.
                        if (lastVisibleItem == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
                            if (hasMoreChapters) {
                                loadChapters(false);
                            }
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                            totalItemCount) {
                        lastVisibleItem = firstVisibleItem + visibleItemCount;
                        ReadActivity.this.totalItemCount = totalItemCount;
                    }
                });
            }
        });

        brightnessMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int brightness = ReadSettings.getInstance().getBrightness();
                // Steps down by 2 and only works above 5 and in manual mode, so a level of 6 goes
                // to 4 and then no lower.
                if (brightness > 5 && !ReadSettings.getInstance().isAutoBrightness()) {
                    brightness -= 2;
                    lightnessBar.setProgress(brightness);
                    ScreenUtils.setBrightness(brightness, ReadActivity.this);
                }
            }
        });

        brightnessPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int brightness = ReadSettings.getInstance().getBrightness();
                // Steps up by 2 in manual mode. This handler does not check an upper limit.
                if (!ReadSettings.getInstance().isAutoBrightness()) {
                    brightness += 2;
                    lightnessBar.setProgress(brightness);
                    ScreenUtils.setBrightness(brightness, ReadActivity.this);
                }
            }
        });

        fontSizeMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An out-of-range step is dropped by setFontSize, so the buttons stop at 0 and at
                // 10.
                int progress = fontSizeBar.getProgress();
                setFontSize(progress - 1);
            }
        });

        fontSizePlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int progress = fontSizeBar.getProgress();
                setFontSize(progress + 1);
            }
        });

        readModeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setViewsGone(settingsLayout, markLayout);

                boolean isNight = PrefsManager.getInstance().get("isNight", false);
                // Flips the stored night flag. setNightMode saves the new value and restyles the
                // reader.
                isNight = !isNight;

                setNightMode(isNight, -1);
            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        themeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position except the last is a day theme. The last one turns on night mode.
                if (position < themes.size() - 1) {
                    setNightMode(false, position);
                } else {
                    setNightMode(true, position);
                }
            }
        });

        clearMarksView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                ConfirmDialog dialog = new ConfirmDialog();
                Bundle args = new Bundle();
                args.putString("info", "您确定要删除全部书签吗？");
                dialog.setArguments(args);
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        BookshelfManager.getInstance().clearBookMarks(articleId);
                        refreshBookMarks();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show(getFragmentManager(), "ConfirmDialog");
            }
        });

        addMarkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A bookmark stores the current read position and the page's headline. The title
                // is set only when the chapter order is within the list.
                int position[] = readView.getReadPos();
                BookMark mark = new BookMark();
                mark.chapter = position[0];
                mark.startPos = position[1];
                mark.endPos = position[2];
                if (mark.chapter >= 1 && mark.chapter <= chapters.size()) {
                    mark.title = chapters.get(mark.chapter - 1).chapterName;
                }
                mark.desc = readView.getHeadLine();
                // A false return is reported to the user as a mark that already exists, and the
                // list is not refreshed.
                if (BookshelfManager.getInstance().addBookMark(articleId, mark)) {
                    ToastUtils.showToast("添加书签成功");
                    refreshBookMarks();
                } else {
                    ToastUtils.showToast("书签已存在");
                }
            }
        });
    }

    /**
     * Also stops both timers and saves the session's reading time. Nulling readTimer afterwards
     * keeps onPause and onDestroy from adding the same time again.
     */
    @Override
    public void finish() {
        super.finish();
        if (chapterTimer != null) {
            chapterTimer.cancel();
        }

        if (readTimer != null) {
            readDuration = (System.currentTimeMillis() - readStartTime) + readDuration;
            PrefsManager.getInstance().put("norm_read", readDuration);
            readTimer.cancel();
            if (remindDialog != null) {
                remindDialog.dismiss();
                remindDialog = null;
            }
            readTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the info screen started from the title, and an OK result there closes the
        // reader. 10103 and 10104 are passed to the share handler.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 10103 || requestCode == 10104) {
            QqShare.handleResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chapterTimer != null) {
            chapterTimer.cancel();
        }

        if (readTimer != null) {
            readDuration = (System.currentTimeMillis() - readStartTime) + readDuration;
            PrefsManager.getInstance().put("norm_read", readDuration);
            if (remindDialog != null) {
                remindDialog.dismiss();
                remindDialog = null;
            }
            readTimer.cancel();
            readTimer = null;
        }
        BannerManager.getInstance().release();
    }

    /**
     * While volume flipping is on, volume key-downs are consumed so the system volume does not
     * change, and the page turns in onKeyUp. Back closes the chapter popup first, then any open
     * menu layer, and only then exits through exitReader.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (ReadSettings.getInstance().isVolumeFlip()) {

                    return true;
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (ReadSettings.getInstance().isVolumeFlip()) {

                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (chapterPopup != null && chapterPopup.isShowing()) {
                    chapterPopup.dismiss();
                    return true;
                }
                if (isVisible(topLayout) || isVisible(bottomLayout) || isVisible(settingsLayout) || isVisible
                        (markLayout)) {
                    setViewsGone(topLayout, bottomLayout, settingsLayout, markLayout);
                    return true;
                } else {
                    exitReader();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (ReadSettings.getInstance().isVolumeFlip()) {
                // The pay panel blocks volume-key page turns, but the key is still consumed.
                if (payPanelShown) {
                    return true;
                }
                readView.nextPage();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (ReadSettings.getInstance().isVolumeFlip()) {
                if (payPanelShown) {
                    return true;
                }
                readView.prevPage();
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Receives events from the reading widget. Its int arguments are chapter orders.
     */
    private class PageListener implements PageEventListener {

        @Override
        public void onToggleMenu() {
            if (menuShown) {
                hideMenus();
            } else {
                showMenus();
            }
        }

        @Override
        public void onHideMenu() {
            hideMenus();
        }

        /**
         * The page index doubles as recordRead's mode, so only a chapter's first page is recorded
         * and triggers the payment check. It then makes this chapter the current one, which
         * requires the order to be within 1 to chapters.size().
         */
        @Override
        public void onPageChanged(int chapterId, int pageIndex) {
            recordRead(chapterId, pageIndex);

            String is_firstload_action = PrefsManager.getInstance().getString("PAGE_ACTION");
            if ("-1".equals(is_firstload_action)) {
                payPanelShown.booleanValue();
            }
            payPanelShown.booleanValue();

            if (pageIndex == 1) { //刷新付费
                checkChapterPayment(chapterId);
            }


            chapterOrder = chapterId;
            chapterName = chapters.get(chapterOrder - 1).chapterName;
            ReadActivity.this.chapterId = chapters.get(chapterOrder - 1).chapterId;
            // Uses the larger value so that reading can only raise the known maximum.
            maxChapterOrder = Math.max(maxChapterOrder, chapters.get(chapterOrder - 1).chapterorder);
            MessageUtil.log("onPageChanged:" + chapterId + "-" + pageIndex);
        }

        @Override
        public void onChapterChanged(int chapterId) {
            MessageUtil.log("onChapterChanged:" + chapterId);
            // preload the chapters around the current one that are not cached yet
            for (int i = chapterId - 1; i <= (chapterId + 3); i++) {
                // The window runs from one chapter before to three after. Current 10 preloads 9,
                // 11, 12 and 13. The loop stops after the last chapter, i == chapters.size().
                if (i > chapters.size()) {
                    break;
                }
                if (i <= 0) {
                    continue;
                }
                if (i != chapterId) {
                    if (NovelUtils.getChapterCache(articleId, i) == null) {
                        loadChapterContent(i, chapters.get(i - 1).chapterId);
                    }
                }
            }
            // When the reader is within 5 chapters of the highest known order and more may exist,
            // the next page is fetched. With 100 known, chapter 95 triggers it. Because the load
            // passes true, setChapters also reloads the current chapter.
            if (chapterId >= maxChapterOrder - 5 && hasMoreChapters) {
                loadChapters(true);
            }
        }

        /**
         * Skips a chapter that failed to load. If the next chapter is cached it jumps there at
         * once. Otherwise it shows a loading state for 2 seconds first.
         */
        @Override
        public void onChapterLoadFailed(final int nextChapter) {
            if (NovelUtils.getChapterCache(articleId, nextChapter + 1) != null) {
                readView.jumpToChapter(nextChapter + 1, themeIndex);
            } else {
                showLoading();
                YueMinAppSDK.runOnUiThreadDelay(new Runnable() {
                    public void run() {
                        hideLoading();
                        readView.jumpToChapter(nextChapter + 1, themeIndex);
                    }
                }, 2000);
            }
        }

    }

    /**
     * Reacts only to user drags. Brightness changes are applied and saved only in manual mode, so
     * in auto mode dragging moves the slider and nothing else.
     */
    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == fontSizeBar.getId() && fromUser) {
                setFontSize(progress);
            } else if (seekBar.getId() == lightnessBar.getId() && fromUser) {
                if (!ReadSettings.getInstance().isAutoBrightness()) {
                    ScreenUtils.setBrightness(progress, ReadActivity.this);
                    ReadSettings.getInstance().setBrightness(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * The volume box saves the page-turn setting. The auto-brightness box switches the mode, and
     * unchecking it also puts the window back to the system brightness level.
     */
    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == volumeCheck.getId()) {
                ReadSettings.getInstance().setVolumeFlip(isChecked);
            } else if (buttonView.getId() == autoBrightnessCheck.getId()) {
                if (isChecked) {
                    lockBrightness();
                } else {
                    unlockBrightness();
                    ScreenUtils.setBrightness(ScreenUtils.getSystemBrightness(), YueMinAppSDK.getApp());
                }
            }
        }
    }


    /**
     * Pausing stops both timers and saves the session time. onResume restarts them, and
     * startRemindTimer builds a new reminder timer because a cancelled Timer cannot be scheduled
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (chapterTimer != null) {
            chapterTimer.cancel();
        }

        if (readTimer != null) {
            readDuration = (System.currentTimeMillis() - readStartTime) + readDuration;
            PrefsManager.getInstance().put("norm_read", readDuration);
            readTimer.cancel();
            if (remindDialog != null) {
                remindDialog.dismiss();
                remindDialog = null;
            }
            readTimer = null;
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Starts a new reading session measured from now, since onPause already saved the previous
        // one.
        startReadTimer();
        if (PrefsManager.getInstance().get("isRemindRelax", false)) {
            // The reminder restarts after 200 ms and only if the activity is not finishing.
            YueMinAppSDK.runOnUiThreadDelay(new Runnable() {
                public void run() {
                    if (!ReadActivity.this.isFinishing()) {
                        startRemindTimer();
                    }
                }
            }, 200L);
        }

        //刷新付费
        if (needsRefresh) {
            checkChapterPayment(chapterOrder);
            needsRefresh = false;
        }
    }
}
