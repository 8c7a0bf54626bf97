/*
 * Shows the user's book shelf as either a three-column cover grid or a single-column list, with a
 * trailing placeholder cell that leads to the popular-novels screen. The constructor inflates the
 * layout, finds the views and reads the saved layout mode, then loads the shelf from the local
 * database and wires the listeners, in that order. loadLibrary reads the saved sort order, queries
 * the stored books, switches between the empty state and the grid, and feeds the adapter together
 * with a per-book "has update" map. That map is reused from preferences for 30 seconds after the
 * last server check and is otherwise refreshed from NovelApi. A popup menu opened from the more
 * icon toggles the layout mode or opens the update screen.
 */
package com.ixverix.read.tabview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;
import com.ixverix.read.activity.LibUpdaActivity;
import com.ixverix.read.activity.NovelPopularityActivity;
import com.ixverix.read.activity.ReadActivity;
import com.ixverix.read.adapter.NovelShelfAdapter;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.model.NovelModel;
import com.ixverix.read.remote.NovelApi;
import com.ixverix.read.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelLibView extends AbsRelativeLayout {

    /**
     * Read from the "libOreder" preference, defaulting to true, on every loadLibrary call; true
     * orders the query by "lastTime" and false by "articleName".
     */
    private boolean sortByLastTime;
    /**
     * True means the three-column cover grid and false the single-column list; persisted under
     * "layoutStyle".
     */
    private boolean cardLayout;

    private ImageView searchBar;
    private ImageView menuMore;
    private TextView titleView;
    private TextView emptyText;
    private ImageView backButton;
    private Button addNovelButton;
    private GridView libGrid;

    private RelativeLayout menuMoreLayout;
    private LinearLayout libViewLayout;

    private LinearLayout libUpdateLayout;

    private ImageView moreImage;
    private TextView moreText;

    private NovelShelfAdapter libAdapter;

    /**
     * After a non-empty load this holds the stored books plus one blank NovLibModel at the end,
     * which the item click listener treats as the "add novel" cell.
     */
    private List<NovLibModel> novels = new ArrayList<>();

    private CustomPopupWindow popupWindow;

    private MenuClickListener clickListener = new MenuClickListener();

    /**
     * Maps articleid to 1 when the server reports a later chapter than the stored one, and to 0
     * otherwise; it is saved under "isTopUpsSp1" so that loads within 30 seconds of a check can
     * reuse it.
     */
    private Map<String, Integer> topUpdates = new HashMap<>();

    public NovelLibView(Context context) {
        super(context);
        // Children must be inflated before initViews, whose findViewById calls would otherwise
        // return null; initViews must also run before reloadLibrary so that cardLayout and
        // libAdapter exist.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
        reloadLibrary();
        setupListeners();
    }

    private class MenuClickListener extends DebouncedClickListener {
        @Override
        public void onSafeClick(View v) {
            if (v == menuMore) {
                // A fresh popup view is inflated on every tap, so bindViews re-finds its views and
                // re-reads cardLayout each time the menu opens.
                View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow, null);
                bindViews(contentView);
                popupWindow = new CustomPopupWindow.Builder(context)
                        .setContentView(contentView)
                        .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                        .create().showAtLocation(libGrid, Gravity.CENTER, 0, 0);
            } else if (v == searchBar) {
                // the search bar has no action here
            } else if (v == addNovelButton) {
                context.startActivity(new Intent(context, NovelPopularityActivity.class));
            }
        }
    }

    private void bindViews(View v) {
        menuMoreLayout = (RelativeLayout) v.findViewById(R.id.lay_menu_more);
        libViewLayout = (LinearLayout) v.findViewById(R.id.lay_lib_view);
        moreImage = (ImageView) v.findViewById(R.id.img_lib_more_view);
        moreText = (TextView) v.findViewById(R.id.txt_lib_more_view);
        libUpdateLayout = (LinearLayout) v.findViewById(R.id.lay_lib_update);
        // The icon shows the mode the user would switch to: in list mode it shows the cover-view
        // icon, and in card mode the list-view icon.
        if (!cardLayout) {
            moreImage.setImageResource(R.drawable.ic_more_coverview);
        } else {
            moreImage.setImageResource(R.drawable.ic_more_listview);
        }
        View.OnClickListener moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling sets the column count, reloads so the adapter gets the new mode, and
                // persists the choice, so the next initViews restores it.
                if (v.getId() == R.id.lay_lib_view) {
                    if (cardLayout) {
                        cardLayout = false;
                        libGrid.setNumColumns(1);
                    } else {
                        cardLayout = true;
                        libGrid.setNumColumns(3);
                    }
                    loadLibrary();
                    PrefsManager.getInstance().putBoolean("layoutStyle", cardLayout);
                    // Both action branches fall through to the dismiss at the end when a popup
                    // exists; a tap on lay_menu_more only dismisses it, and any other id returns.
                    if (popupWindow == null) return;
                } else if (v.getId() == R.id.lay_lib_update) {
                    // A size above 1 means at least one real book besides the trailing
                    // placeholder; for example, a shelf with one stored book loads as size 2 and
                    // opens the update screen.
                    if (novels != null && novels.size() > 1) {
                        context.startActivity(new Intent(context, LibUpdaActivity.class)
                                .putExtra("isList", cardLayout));
                    } else {
                        // The dialog's title reads "notice" and its message says the shelf has no
                        // books yet; the positive button ("go add books") opens the popular-novels
                        // screen, and the negative one ("no thanks") only closes it.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context, 5);
                        dialog.setTitle("提示");
                        dialog.setMessage("书架里还没有书籍哦！");
                        dialog.setPositiveButton("去添加书籍",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        context.startActivity(new Intent(context,
                                                NovelPopularityActivity.class));
                                    }
                                }
                        );

                        dialog.setNegativeButton("不了",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        dialog.setCancelable(true);
                        dialog.create().show();
                    }
                    if (popupWindow == null) return;
                } else if (v.getId() != R.id.lay_menu_more || popupWindow == null) {
                    return;
                }
                popupWindow.dismiss();
            }
        };
        menuMoreLayout.setOnClickListener(moreListener);
        libViewLayout.setOnClickListener(moreListener);
        libUpdateLayout.setOnClickListener(moreListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_nov_lib_list;
    }

    public void initViews() {
        // Card layout is the default when no preference has been saved.
        cardLayout = PrefsManager.getInstance().getBoolean("layoutStyle", true);
        titleView = (TextView) findViewById(R.id.toobar_tit);
        backButton = (ImageView) findViewById(R.id.img_lib_back);
        emptyText = (TextView) findViewById(R.id.text_none_lib);
        addNovelButton = (Button) findViewById(R.id.btn_add_novel);
        searchBar = (ImageView) findViewById(R.id.search_bar_lib);
        menuMore = (ImageView) findViewById(R.id.menu_more);
        libGrid = (GridView) findViewById(R.id.lib_table);
        libAdapter = new NovelShelfAdapter(context, cardLayout);
        // The grid is made non-focusable, and the search and menu icons are brought in front of
        // the overlapping views so they stay tappable.
        libGrid.setFocusable(false);
        searchBar.bringToFront();
        menuMore.bringToFront();
    }

    public void reloadLibrary() {
        loadLibrary();
    }

    public void setupListeners() {
        addNovelButton.setOnClickListener(clickListener);
        searchBar.setOnClickListener(clickListener);
        menuMore.setOnClickListener(clickListener);
        // The placeholder is the last item, so any position below size - 1 opens the reader for
        // that book and the last cell opens the popular-novels screen.
        libGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position < novels.size() - 1) {
                    ReadActivity.startReader(context, novels.get(position), "");
                } else {
                    context.startActivity(new Intent(context, NovelPopularityActivity.class));
                }
            }
        });
        libGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // A long press on any cell opens the update screen; the context is cast to
                // Activity, so this view must be hosted by an Activity, and
                // overridePendingTransition(0, 0) suppresses the transition animation.
                context.startActivity(new Intent(context, LibUpdaActivity.class)
                        .putExtra("isList", cardLayout));
                ((Activity) context).overridePendingTransition(0, 0);
                return true;
            }
        });
    }

    public void loadLibrary() {
        this.sortByLastTime = PrefsManager.getInstance().getBoolean("libOreder", true);
        // If the query throws, the trace is printed and novels keeps whatever list it held before.
        try {
            if (sortByLastTime) {
                novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("lastTime", false).query();
            } else {
                novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("articleName", false).query();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty state: the grid is hidden and the back button, add button and empty text are
        // shown; the title's vertical offset is reset and the icons are raised again so they are
        // not covered.
        if (novels == null || libAdapter == null || novels.size() <= 0) {
            setViewsGone(libGrid);
            setViewsVisible(backButton, addNovelButton, emptyText);
            if (titleView != null) {
                titleView.setTranslationY(0.0F);
                titleView.bringToFront();
                searchBar.bringToFront();
                menuMore.bringToFront();
            }
            return;
        }
        setViewsVisible(libGrid);
        setViewsGone(backButton, addNovelButton, emptyText);
        // Appending the blank model after the emptiness check gives the grid its trailing "add"
        // cell only when at least one real book exists.
        novels.add(new NovLibModel());
        if (cardLayout) {
            libGrid.setNumColumns(3);
        } else {
            libGrid.setNumColumns(1);
        }
        libAdapter.setCardMode(cardLayout);
        long currTime = System.currentTimeMillis();
        long lastRequestTime = PrefsManager.getInstance().getLong("last_request_time2");
        // The server check is throttled to once per 30000 ms (30 seconds); within that window the
        // cached map from preferences is used instead.
        if (currTime - lastRequestTime < 30000) {
            topUpdates = PrefsManager.getInstance().getObject("isTopUpsSp1", Map.class);
        } else {
            // The timestamp is written before the request is sent, so another load within 30
            // seconds reads the cached map even if this response has not arrived yet.
            PrefsManager.getInstance().putLong("last_request_time2", currTime);
            // The list sent to the server already includes the trailing placeholder model.
            NovelApi.checkLibUpdates(novels, new ObjectListCallback() {
                @Override
                public void onResult(List<Object> list) {
                    if (list.size() > 0) {
                        if (topUpdates == null)
                            topUpdates = new HashMap<>();
                        for (int i = 0; i < list.size(); i++) {
                            NovelModel model = (NovelModel) list.get(i);
                            Map<String, Object> paramsOne = new HashMap<>();
                            paramsOne.put("articleid", model.articleid);
                            // Each returned novel is matched to its stored shelf entry by
                            // articleid; novels with no stored match get no entry in the map.
                            List<NovLibModel> models = ModelDbUtils.queryByFields(paramsOne, NovLibModel.class);
                            if (models != null && models.size() > 0) {
                                NovLibModel novLibModel = models.get(0);
                                if (!TextUtils.isEmpty(model.lastupdateChapter) && !TextUtils.isEmpty(novLibModel.lastupadtechap)) {
                                    // Both chapter strings are split on "|", and the field at
                                    // index 1 is compared as an integer only when each string has
                                    // more than two parts; for example, "a|120|b" against a stored
                                    // "a|118|b" gives 120 > 118, so the map gets 1.
                                    if (model.lastupdateChapter.split("\\|").length > 2 && novLibModel.lastupadtechap.split("\\|").length > 2) {
                                        if (Integer.parseInt(model.lastupdateChapter.split("\\|")[1]) > Integer.parseInt(novLibModel.lastupadtechap.split("\\|")[1])) {
                                            topUpdates.put(model.articleid, 1);
                                        } else {
                                            topUpdates.put(model.articleid, 0);
                                        }
                                    }
                                } else {
                                    topUpdates.put(model.articleid, 0);
                                }
                            }
                        }
                        PrefsManager.getInstance().putObject("isTopUpsSp1", topUpdates);
                        // The adapter is given the data and reattached to the grid inside the
                        // callback, so the update flags appear once the response has been
                        // processed.
                        libAdapter.setData(novels, topUpdates);
                        libGrid.setAdapter(libAdapter);
                    }
                }
            });
        }
        // This runs right after the request is started, so the grid first shows with the map as it
        // stood before the response, and is redrawn when the callback runs.
        libAdapter.setData(novels, topUpdates);
        libGrid.setAdapter(libAdapter);
    }
}
