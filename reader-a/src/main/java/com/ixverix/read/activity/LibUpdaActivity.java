/*
 * Lets the user pick books from the bookshelf table and delete them, or switch the list between
 * time order and name order. initData loads the NovLibModel rows in the saved order, creates one
 * false flag per row in selectedMap and hands the list and the map to NovelSelectAdapter. Item
 * taps and the select-all button change the map and selectedCount together, so the select-all
 * label colour can follow the selection. The sort button queries again, carries selections across
 * by articleId and saves the new order. Confirming a delete removes each flagged book from the
 * bookshelf manager, the database and local storage, then closes the screen.
 */
package com.ixverix.read.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavatra.base.activity.BaseNoSwipActivity;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.db.BaseOrmModel;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.manager.support.ConfigCache;
import com.quavatra.base.manager.support.StoragePaths;
import com.umeng.analytics.MobclickAgent;
import com.ixverix.read.R;
import com.ixverix.read.adapter.NovelSelectAdapter;
import com.ixverix.read.db.ModelDbUtils;
import com.ixverix.read.model.NovLibModel;
import com.ixverix.read.remote.BookshelfManager;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LibUpdaActivity extends BaseNoSwipActivity {

    private ImageView backButton;//返回
    private TextView goodButton;//完成
    private GridView updateList;//更新列表
    private TextView selectAllButton;//选择全部
    private TextView deleteButton;   //删除按钮
    private TextView sortButton;    //排序按钮
    /**
     * Read from the "isList" extra in initData; false also makes the grid a single column.
     */
    private Boolean isCardMode;
    private List<NovLibModel> novels = new ArrayList<>();// 书架小说
    /**
     * Keys run from 0 to novels.size() - 1 and are filled in initData. Re-sorting replaces
     * novels and rebuilds these flags so each selected book stays selected at its new index.
     */
    private Map<Integer, Boolean> selectedMap = new HashMap<>();    //选中和不选中的map
    private NovelSelectAdapter adapter;   //适配器
    private ButtonClickListener clickListener = new ButtonClickListener();
    /**
     * Kept equal to the number of true values in selectedMap; select-all compares it with
     * selectedMap.size() to decide whether to select every book or clear them all.
     */
    private int selectedCount = 0;        //记录选中的数目
    /**
     * True runs the lastTime query, and the button then offers a switch to name order.
     */
    private Boolean sortByTime;         //排序方式,true为按时间排序，false为按名称排序

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lib_upda;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        goodButton = (TextView) findViewById(R.id.txt_good);
        selectAllButton = (TextView) findViewById(R.id.txt_upd_all);
        deleteButton = (TextView) findViewById(R.id.txt_delete);
        sortButton = (TextView) findViewById(R.id.txt_time_order);
        updateList = (GridView) findViewById(R.id.list_update);
    }

    @Override
    protected void initData() {
        // Defaults to false when the extra is missing, which gives the one-column layout.
        isCardMode = getIntent().getBooleanExtra("isList", false);
        // Time order is the default when nothing has been saved; the sort button writes this same
        // key after each switch.
        sortByTime = PrefsManager.getInstance().getBoolean("libOreder", true);  //获取排序方式
        if (sortByTime) {       //实现时间排序的更新列表
            try {
               //查询小说出来并进行封装
                sortButton.setText("名称排序");
                novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("lastTime", false).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {            //实现名称排序的更新列表
            try {
                //查询小说出来并进行封装
                sortButton.setText("时间排序");
                novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("articleName", false).query();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //初始化选中状态
        for (int i = 0; i < novels.size(); i++) {
            selectedMap.put(i, false);  //默认状态为未选中
        }
        adapter = new NovelSelectAdapter(this, isCardMode);
        adapter.setData(novels, selectedMap);
        // When not in card mode, the grid is forced to a single column.
        if (!isCardMode) {
            updateList.setNumColumns(1);
        }
        updateList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(clickListener);
        goodButton.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        sortButton.setOnClickListener(clickListener);
        updateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the grid index, and it matches the keys in selectedMap because both
                // follow the order of novels.
                if (selectedMap.get(position)) {       //true为已经设置为选中
                    selectedMap.put(position, false);   //设置为未选中
                    adapter.notifyDataSetChanged();     //通知适配器数据发生了修改
                    // After one book is deselected the count is below the total, so the select-all
                    // label goes back to its normal colour.
                    selectedCount--;     //选中的数目减少
                    if (selectedCount != selectedMap.size()) {
                        selectAllButton.setTextColor(ContextCompat.getColor(context, R.color.msbottomNormal));//不全选
                    } else {
                        return;
                    }
                } else {                                //false为未选中
                    selectedMap.put(position, true);    //设置为选中
                    adapter.notifyDataSetChanged();     //通知适配器数据发生了修改
                    selectedCount++;       //选中的数目加一
                    // The label only turns to the highlighted colour when this tap completes the
                    // selection; for example, with 3 books and 2 already selected, selectedCount
                    // becomes 3 and equals selectedMap.size().
                    if (selectedCount != selectedMap.size()) {
                        return;
                    } else {
                        selectAllButton.setTextColor(ContextCompat.getColor(context, R.color.msbottomClick));//全选
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume are reported as a pair to the Umeng analytics agent so it can track
        // this page's session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Called after novels has been replaced by a re-sorted query, with the list that was shown
     * before. It collects the articleId of each book flagged in the old order, then rebuilds
     * selectedMap index by index for the new list and counts selectedCount again. Example: old
     * order [A,B,C] with index 1 (B) selected and new order [B,C,A] gives index 0 true and a count
     * of 1. A book missing from the new result drops out of the selection.
     */
    private void remapSelection(List<NovLibModel> oldNovels) {
        Set<Object> selectedIds = new HashSet<>();
        for (int i = 0; i < oldNovels.size(); i++) {
            if (Boolean.TRUE.equals(selectedMap.get(i))) {
                selectedIds.add(oldNovels.get(i).articleId);
            }
        }
        // Clearing first removes stale keys when the new result has fewer rows than the old one.
        selectedMap.clear();
        selectedCount = 0;
        for (int i = 0; i < novels.size(); i++) {
            boolean selected = selectedIds.contains(novels.get(i).articleId);
            selectedMap.put(i, selected);
            if (selected) {
                selectedCount++;
            }
        }
    }

    /**
     * 点击监听器
     */
    private class ButtonClickListener extends DebouncedClickListener {

        @Override
        public void onSafeClick(View view) {
            if (view == backButton) {
                LibUpdaActivity.this.finish();
            }
            if (view == goodButton) {
                LibUpdaActivity.this.finish();
            }
            if (view == selectAllButton) {    //全部选中
                // If some book is still unselected, every flag is set to true; otherwise every
                // flag is cleared. An empty list has both counts at 0, so it takes the clearing
                // branch and its loop does nothing.
                if (selectedMap != null && selectedCount != selectedMap.size()) {
                    for (int i = 0; i < selectedMap.size(); i++) {
                        selectedMap.put(i, true);
                        selectAllButton.setTextColor(ContextCompat.getColor(context, R.color.msbottomClick));//全选
                    }
                    adapter.notifyDataSetChanged();
                    selectedCount = selectedMap.size();
                } else if (selectedMap != null && selectedCount == selectedMap.size()) {
                    for (int i = 0; i < selectedMap.size(); i++) {
                        selectedMap.put(i, false);
                        selectAllButton.setTextColor(ContextCompat.getColor(context, R.color.msbottomNormal));//不全选
                    }
                    adapter.notifyDataSetChanged();
                    selectedCount = 0;
                }
            }

            if (view == deleteButton) {        //删除
                // Nothing happens when no book is selected; otherwise the count is shown in the
                // confirmation message.
                if (selectedCount != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LibUpdaActivity.this.context, 5);
                    builder.setTitle("删除");
                    builder.setMessage("是否将这" + selectedCount + "本书从书架删除？");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Walks the current order, so the indexes in selectedMap line up with
                            // novels even after a re-sort. For each selected book it removes the
                            // bookshelf and favourite entries, deletes the database row, then
                            // deletes the path named by its articleId under StoragePaths.bookPath;
                            // an error while deleting that path is swallowed so the loop goes on.
                            for (int i = 0; i < novels.size(); i++) {
                                if (selectedMap.get(i)) {
                                    BookshelfManager.getInstance().removeBook(novels.get(i).articleId);
                                    BookshelfManager.getInstance().removeFavorite(novels.get(i).articleId);
                                    //删除数据库中的小说记录
                                    ModelDbUtils.delete((BaseOrmModel) novels.get(i));
                                    //删除本地对应的小说文件
                                    try {
                                        ConfigCache.deleteFile(new File(StoragePaths.bookPath + novels.get(i).articleId));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // The screen closes after deleting instead of refreshing the grid.
                            LibUpdaActivity.this.finish();
                        }
                    });
                    builder.setNegativeButton("不了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    // Not cancelable, so back presses and outside taps do nothing and the dialog
                    // closes only through one of its two buttons.
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }

            if (view == sortButton) {  //排序
                if (sortByTime) {       //实现名称排序的更新列表
                    try {
                        //查询小说出来并进行封装
                        List<NovLibModel> oldNovels = novels;
                        // oldNovels keeps the previous order so remapSelection can tell which
                        // articleIds were selected.
                        novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("articleName", false).query();
                        remapSelection(oldNovels);
                        adapter.setData(novels, selectedMap);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The label and the flag change even if the query threw; in that case novels
                    // and selectedMap stay as they were.
                    sortButton.setText("时间排序");       //设置文字为时间排序
                    sortByTime = false;
                } else {            //实现时间排序的更新列表
                    try {
                        //查询小说出来并进行封装
                        List<NovLibModel> oldNovels = novels;
                        novels = ModelDbUtils.queryBuilder(NovLibModel.class).orderBy("lastTime", false).query();
                        remapSelection(oldNovels);
                        adapter.setData(novels, selectedMap);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sortButton.setText("名称排序");       //设置文字为名称排序
                    sortByTime = true;
                }
                // Saved under the key initData reads, so the next visit opens in this order.
                PrefsManager.getInstance().putBoolean("libOreder", sortByTime);   //保存新的排序方式
            }
        }//end of onSafeClick

    }//end of ButtonClickListener

}
