/*
 * Shows the fonts the reader can pick or download, starting from the saved "font_type" preference,
 * and keeps each row's progress bar and state in step with download events. onCreate registers
 * with the event bus, builds the font list and hands it to a FontAdapter. Row actions come back
 * through onItemDownload and onResult. The Otto subscribers then receive progress, success and
 * failure events and change the matching row. onDestroy unregisters, so events stop once the
 * activity is gone.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.squareup.otto.Subscribe;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.adapter.FontAdapter;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.event.PositionEvent;
import com.sollalix.zhuishushenqi.event.SelectedIndexEvent;
import com.sollalix.zhuishushenqi.event.SizeEvent;
import com.sollalix.zhuishushenqi.fontdownload.FontDownloadManager;
import com.sollalix.zhuishushenqi.listener.FontDownloadListener;
import com.sollalix.zhuishushenqi.model.FontDataModel;
import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.sollalix.zhuishushenqi.ui.WebCommonActivity;
import com.sollalix.zhuishushenqi.util.font.FontManager;

import java.util.ArrayList;

public class FontSetingActivity extends BaseActivity implements View.OnClickListener,
        FontDownloadListener {
    
    /**
     * Created at the end of onCreate; onResult calls notifyDataSetChanged on it, so it must be set
     * before any result arrives.
     */
    FontAdapter fontAdapter;
    
    /**
     * Replaced in onCreate by the list from buildFontList. The adapter and updateFontStates work
     * on that same list instance, which is why a notifyDataSetChanged call is enough to show state
     * changes.
     */
    ArrayList<FontDataModel> fontModels = new ArrayList<FontDataModel>();
    
    private ListView fontListView;
    private SharedPreferences prefs;
    
    private View imgClickView;
    
    /**
     * Page opened in WebCommonActivity, passed as the "url" extra, when the image view is tapped.
     */
    private String fontDownloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.founder.fontcreator";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ll_layout_font_activity);
        
        // The @Subscribe methods below are called only while registered; the matching unregister
        // is in onDestroy.
        EventBusHolder.getBus().register(this);
        
        FontManager.ensureFontDir();

        setTitle2("");
        
        // 获取当前设置与系统字体选项
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When no font has been chosen yet, "system_font_default" is passed to buildFontList as
        // the current setting.
        String currentSetting = prefs.getString("font_type", "system_font_default");
        fontModels = FontManager.buildFontList(currentSetting);
        
        // 添加font模块
        fontListView = (ListView) findViewById(R.id.lv_font);

        imgClickView = findViewById(R.id.img_click);

        imgClickView.setOnClickListener(this);

        // The activity is passed both as context and as the FontDownloadListener, so the adapter's
        // row actions return to onItemDownload and onResult here.
        fontAdapter = new FontAdapter(this, 0, fontModels, this);
        fontListView.setAdapter(fontAdapter);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_click:
                Intent intent = new Intent(this, WebCommonActivity.class);

                intent.putExtra("url", fontDownloadUrl);

                startActivity(intent);
                break;
            default:
                break;
        }
    }
    
    @Override
    public final void onResult(String result) {
        // Font states in the shared list are updated from the result string first, then the list
        // is redrawn from them.
        FontManager.updateFontStates(fontModels, result);
        fontAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemDownload(Object fontObj,int index) {
        FontDataModel model = (FontDataModel) fontObj;
        // The row's list position is passed along with its model; the progress handler later reads
        // a row index back out of its event.
        FontDownloadManager.INSTANCE.downloadFont("", model, index);
        
    }
    
    @Subscribe
    public void OnProgressEvent(SizeEvent event) {
        if (event != null) {
            // SizeEvent is reused here: its width carries the progress value and its height the
            // row index.
            int updateSize = event.getWidth();
            int index = event.getHeight();
            try {
                // getChildAt counts only the rows currently attached to the ListView, not adapter
                // positions. When there is no child at index it returns null, the getTag call
                // throws, and the empty catch drops that progress update.
                View view = fontListView.getChildAt(index);
                Object tag = view.getTag();
                if (tag instanceof FontAdapter.FontViewHolder) {
                    ((FontAdapter.FontViewHolder) tag).progressBar.setProgress(updateSize);
                }
            }
            catch (Exception e1) {
            }
        }
    }
    
    @Subscribe
    public void OnSuccessEvent(SelectedIndexEvent data) {
        // The change is posted through runOnUiThread, so view and adapter work happens on the main
        // thread whichever thread posted the event.
        runOnUiThread(new FontActivityMarkDownloadedRunnable(this, data));
    }
    
    @Subscribe
    public void onFailureEvent(PositionEvent position) {
        runOnUiThread(new FontActivityMarkAvailableRunnable(this, position));
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus delivery to this destroyed activity and its views.
        EventBusHolder.getBus().unregister(this);
    }

}
