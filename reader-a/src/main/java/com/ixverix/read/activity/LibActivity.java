/*
 * Shows the bookshelf stored in the local database as a grid that switches between a three-column
 * card layout and a single-column list. loadNovels reads every NovLibModel row, sorted by lastTime
 * or articleName. It appends an empty placeholder entry that acts as the add-book cell, then hands
 * the list and a map of articleid to update flag to NovelShelfAdapter. That map is refreshed
 * through NovelApi.checkUpdates at most once every 30 seconds; otherwise it is read back from
 * prefs. A popup opened from menuMore toggles the layout or opens LibUpdaActivity, and the shelf
 * reloads on every resume.
 */
package com.ixverix.read.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ObjectListCallback;
import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;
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

public class LibActivity extends BaseNoSwipActivity {
    private TextView titleView;
    private TextView emptyText;
    private Button addNovelButton;

    private ImageView searchBar;
    private ImageView menuMore;
    private ImageView backButton;
    private ImageView moreImage;
    private TextView moreText;
    private GridView libGrid;
    private NovelShelfAdapter adapter;
    private CustomPopupWindow popWindow;
    /**
     * isCardStyle true means the 3-column cover grid and false means a single column. It is kept
     * in prefs as layoutStyle, defaulting to true.
     */
    private boolean isSortByTime,isCardStyle;
    
    private RelativeLayout menuMoreLayout;
    private LinearLayout libLayout;
    private LinearLayout updateLayout;
    private LibButtonListener buttonListener = new LibButtonListener();
    
    /**
     * Holds the query result plus the trailing placeholder that loadNovels adds. While the grid is
     * shown, its size is one more than the number of stored books.
     */
    private List<NovLibModel> novels = new ArrayList<NovLibModel>();
    /**
     * Maps articleid to 1 when the server's last chapter number is higher than the stored one, and
     * to 0 otherwise. It is shared by the update callback and the adapter, and saved in prefs as
     * isTopUpsSp1.
     */
    private Map<String, Integer> topUpdates = new HashMap<>();

    private void initPopupMenu(View contentView)
    {
        //popuwindow的View

        this.menuMoreLayout = (RelativeLayout) contentView.findViewById(R.id.lay_menu_more);
        this.libLayout = (LinearLayout) contentView.findViewById(R.id.lay_lib_view);
        this.moreImage = (ImageView) contentView.findViewById(R.id.img_lib_more_view);
        this.moreText = (TextView) contentView.findViewById(R.id.txt_lib_more_view);
        this.updateLayout = (LinearLayout) contentView.findViewById(R.id.lay_lib_update);

        // The icon shows the layout the toggle will switch to: list mode shows the cover icon, and
        // card mode shows the list icon.
        if(isCardStyle==false)
            moreImage.setImageResource(R.drawable.ic_more_coverview);
        else
            moreImage.setImageResource(R.drawable.ic_more_listview);

        View.OnClickListener onClick = new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Flips isCardStyle and the column count, then calls loadNovels, which sets the
                // columns and the adapter's card mode again from the new flag. Finally it saves
                // the flag as layoutStyle.
                if (view.getId() == R.id.lay_lib_view){
                    if(isCardStyle)
                    {
                        isCardStyle = false;
                        libGrid.setNumColumns(1);
                    }
                    else
                    {
                        isCardStyle = true;
                        libGrid.setNumColumns(3);
                    }
                    loadNovels();
                    PrefsManager.getInstance().putBoolean("layoutStyle",isCardStyle);
                    if (null != popWindow){
                        popWindow.dismiss();
                    }
                }
                else if(view.getId() == R.id.lay_lib_update)
                {
                    // The threshold is 1 because novels includes the placeholder. One stored book
                    // gives size 2 and opens LibUpdaActivity, with isCardStyle passed under the
                    // key isList. An empty shelf gives size 0 or 1 and shows the dialog.
                    if(novels != null && novels.size() > 1)
                    {
                        context.startActivity(new Intent(context, LibUpdaActivity.class).putExtra("isList",isCardStyle));

                    }
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context,5);
                        builder.setTitle("提示");
                        builder.setMessage("书架里还没有书籍哦！");

                        builder.setPositiveButton("去添加书籍", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                context.startActivity(new Intent(context, NovelPopularityActivity.class));
                            }});

                        builder.setNegativeButton("不了", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }});

                        builder.setCancelable(true);
                        AlertDialog dig=builder.create();
                        dig.show();
                    }
                    if (null != popWindow){
                        popWindow.dismiss();
                    }
                }
                else if (view.getId() == R.id.lay_menu_more){
                    // Tapping the popup's outer layout only dismisses it.
                    if (null != popWindow){
                        popWindow.dismiss();
                    }
                }
            }
        };

        // One listener serves all three views and branches on the view id.
        this.menuMoreLayout.setOnClickListener(onClick);
        this.libLayout.setOnClickListener(onClick);
        this.updateLayout.setOnClickListener(onClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_nov_lib_list;
    }

    @Override
    public void initView() {
        // Read before the adapter is constructed so the adapter starts in the saved mode.
        isCardStyle = PrefsManager.getInstance().getBoolean("layoutStyle",true);

        titleView = (TextView) findViewById(R.id.toobar_tit);
        backButton = (ImageView) findViewById(R.id.img_lib_back);
        emptyText = (TextView) findViewById(R.id.text_none_lib);
        addNovelButton = (Button) findViewById(R.id.btn_add_novel);

        this.searchBar = (ImageView) findViewById(R.id.search_bar_lib);
        this.menuMore = (ImageView) findViewById(R.id.menu_more);

        libGrid = (GridView) findViewById(R.id.lib_table);
        adapter = new NovelShelfAdapter(context,isCardStyle);

        libGrid.setFocusable(false);

        searchBar.bringToFront();
        menuMore.bringToFront();
    }

    @Override
    public void initData() {
        loadNovels();
    }

    @Override
    public void initListener() {
        addNovelButton.setOnClickListener(buttonListener);
        searchBar.setOnClickListener(buttonListener);
        menuMore.setOnClickListener(buttonListener);

        libGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the placeholder added in loadNovels. With two books the
                // size is 3, so positions 0 and 1 open the reader and position 2 opens
                // NovelPopularityActivity.
                if(position < novels.size() - 1){
                    ReadActivity.startReader(context, novels.get(position), "");
                }
                else {
                    context.startActivity(new Intent(context, NovelPopularityActivity.class));
                }
            }
        });

        libGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on any cell, the placeholder included, opens LibUpdaActivity with
                // no transition animation.
                context.startActivity(new Intent(context, LibUpdaActivity.class).putExtra("isList", isCardStyle));
                ((Activity)context).overridePendingTransition(0, 0);
                return true;
            }
        });
    }

    /**
     * DebouncedClickListener hands clicks to onSafeClick. Each tap on menuMore inflates a fresh
     * popup view, rebinds its listeners and replaces popWindow.
     */
    private class LibButtonListener  extends DebouncedClickListener{
        @Override
        public void onSafeClick(View v) {
            if(v == menuMore){
                //获取PopupWindow布局

                View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow, null);
                // 针对这个View进行事件绑定
                initPopupMenu(contentView);

                //创建PopupWindow并居中显示
                popWindow  = new CustomPopupWindow.Builder(context)
                        .setContentView(contentView)
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .create()
                        .showAtLocation(libGrid, Gravity.CENTER, 0, 0);
            }

            // The search icon closes this screen and does no searching.
            if(v == searchBar){
                finish();
            }

            if(v == addNovelButton){
                context.startActivity(new Intent(context, NovelPopularityActivity.class));
            }
        }
    }
    @Override
    public void finish() {
        super.finish();
        // The slide animation is applied on every close, since this override runs for each finish
        // call, including the one from searchBar.
        overridePendingTransition(R.anim.push_left_in,R.anim.push_right_out);
    }

    public void loadNovels(){
        // The libOreder pref, which defaults to true, picks the sort key: lastTime when true,
        // articleName when false. Both queries pass false as orderBy's second argument.
        isSortByTime = PrefsManager.getInstance().getBoolean("libOreder", true);
        try {
            if(isSortByTime) {
                novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("lastTime", false).query();
            }
            else {
                novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("articleName", false).query();
            }
        } catch (Exception e) {
            // If the query throws, novels keeps its previous list, and that list drives the rest
            // of the method.
            e.printStackTrace();
        }

        // The shelf is shown only when the list is non-empty and the adapter already exists;
        // otherwise the empty view is shown.
        if(novels != null && adapter != null && novels.size() > 0) {
            setViewsVisible(libGrid);
            setViewsGone(backButton,addNovelButton,emptyText);
            // This appended entry becomes the add-book cell and is also sent to checkUpdates with
            // the real books.
            novels.add(new NovLibModel());

            if(isCardStyle)
            {
                libGrid.setNumColumns(3);
            }
            else
            {
                libGrid.setNumColumns(1);
            }
            adapter.setCardMode(isCardStyle);

            long now = System.currentTimeMillis();
            // The cached map is reused within 30 seconds (30 * 1000 ms) of the stored request
            // time. For example, a request at t followed by a load at t+20 s reuses the cache,
            // while a load at t+40 s asks the server.
            if (now - PrefsManager.getInstance().getLong("last_request_time2") < 30 * 1000)
            {
                topUpdates = PrefsManager.getInstance().getObject("isTopUpsSp1", Map.class);
            }
            else
            {
                // The timestamp is saved before the request goes out, so a reply that never comes
                // or comes back empty still blocks another request for 30 seconds.
                PrefsManager.getInstance().putLong("last_request_time2",now);
                NovelApi.checkUpdates(novels, new ObjectListCallback() {
                    @Override
                    public void onResult(List<Object> result) {
                        // An empty result leaves both the map and the adapter unchanged.
                        if (result.size() > 0)
                        {
                            if(topUpdates == null)
                            {
                                topUpdates = new HashMap<>();
                            }
                            for (int i = 0; i < result.size(); i++) {
                                NovelModel novelModel = (NovelModel) result.get(i);

                                Map<String, Object> filters = new HashMap<>();
                                filters.put("articleid", novelModel.articleid);

                                // Looks up the shelf row by articleid and compares only the first
                                // match; a result with no stored row adds no entry.
                                List<NovLibModel> libs = ModelDbUtils.queryByFields(filters, NovLibModel.class);
                                if(libs != null && libs.size() > 0)
                                {
                                    NovLibModel libModel = libs.get(0);
                                    // Compares the integer after the first '|' in each chapter
                                    // string. Server "a|12" against stored "b|10" gives 12 > 10
                                    // and flag 1; an equal or lower number, or a null on either
                                    // side, gives 0.
                                    if (novelModel.lastupdateChapter != null && libModel.lastupadtechap != null
                                            && Integer.parseInt(novelModel.lastupdateChapter.split("\\|")[1]) > Integer.parseInt(libModel.lastupadtechap.split("\\|")[1]))
                                    {
                                        topUpdates.put(novelModel.articleid,1);
                                    }
                                    else
                                    {
                                        topUpdates.put(novelModel.articleid,0);
                                    }

                                }


                            }
                            // The saved map feeds the 30-second cache branch above, and the
                            // adapter is then reset with the new flags.
                            PrefsManager.getInstance().putObject("isTopUpsSp1", topUpdates);
                            adapter.setData(novels, topUpdates);
                            libGrid.setAdapter(adapter);
                        }
                    }
                });
            }


            // Runs right away with whatever map is current, before any server reply arrives; the
            // callback sets the adapter again when results come in.
            adapter.setData(novels, topUpdates);
            libGrid.setAdapter(adapter);
        } else {
            // On an empty shelf the grid is hidden and the back button, add button and empty text
            // are shown.
            setViewsGone(libGrid);
            setViewsVisible(backButton,addNovelButton,emptyText);

            // Resets the title's vertical offset and raises the title, search and menu icons above
            // the empty-state views.
            if(titleView != null){
                titleView.setTranslationY(0);
                titleView.bringToFront();
                searchBar.bringToFront();
                menuMore.bringToFront();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database on every resume, so the grid reflects rows written while this
        // activity was in the background.
        loadNovels();
    }
}
