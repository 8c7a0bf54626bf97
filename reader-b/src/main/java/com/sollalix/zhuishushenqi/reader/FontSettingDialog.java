/*
 * Bottom-sheet dialog form of the font list, using the same download and event flow as the font
 * activity. onCreate chooses a dialog style from the "night_mode" preference, registers with the
 * event bus and loads FontManager.getFontList. onCreateView sizes the window to full width and two
 * thirds of the screen height, pinned to the bottom. It then builds the adapter with the chosen
 * style. Download callbacks and bus events update rows as in the activity, and onDestroy
 * unregisters from the bus.
 */
package com.sollalix.zhuishushenqi.reader;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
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
import com.sollalix.zhuishushenqi.ui.WebCommonActivity;
import com.sollalix.zhuishushenqi.util.font.FontManager;

import java.util.ArrayList;

public class FontSettingDialog extends DialogFragment implements View.OnClickListener,
               FontDownloadListener {
       
       FontAdapter fontAdapter;
       
       ArrayList<FontDataModel> fontModels = new ArrayList<FontDataModel>();
       
       private ListView fontListView;
       private SharedPreferences prefs;
       
       /**
        * Used twice: as the dialog theme in setStyle and as the style handed to FontAdapter.
        */
       private int styleRes;
       private boolean nightMode;
       
       @SuppressLint("ValidFragment")
	public FontSettingDialog() {
       }

       @Override
       public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);

    		// A missing preference counts as day mode and selects the DF style; true selects the
    		// YJ style.
    		nightMode = AdvertHelper.getBooleanPref(getActivity(),
    				"night_mode", false);
    		if (nightMode) {
    			styleRes = R.style.New_Bottom_Dialog_YJ;
    		} else {
    			styleRes = R.style.New_Bottom_Dialog_DF;
    		}
    		// setStyle takes effect only if called before the dialog is created, which is why it
    		// runs in onCreate and not in onCreateView.
    		setStyle(DialogFragment.STYLE_NO_TITLE, styleRes);

           EventBusHolder.getBus().register(this);
           
           FontManager.ensureFontDir();

           // 获取当前设置与系统字体选项
           prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

           // Unlike the activity, the list comes from getFontList without passing the saved
           // "font_type" setting.
           fontModels = FontManager.getFontList();


       }

       @Override
       public View onCreateView(LayoutInflater inflater, ViewGroup container, 
               Bundle savedInstanceState) {
           // Any exception while building the view is printed and null is returned, so the dialog
           // then has no content view.
           try {
               View settingView = inflater.inflate(R.layout.ll_layout_font_activity, container, false);
              getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

               Window window = getDialog().getWindow();
               window.getDecorView().setPadding(0, 0, 0, 0);
               WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
               p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
               // The height is two thirds of the second value from getScreenSize. Shifting left
               // doubles the value before the integer division, so for 1920 it is (1920<<1)/3 =
               // 3840/3 = 1280.
               p.height = (AdvertHelper.getScreenSize(getActivity())[1] << 1) / 3;
               p.gravity = Gravity.BOTTOM;
               p.windowAnimations = R.style.FontSettingDialogAnimation;
               window.setAttributes(p);     //设置生效
               // An empty ColorDrawable has color 0, fully transparent, so only the layout's own
               // background shows around the content.
               window.setBackgroundDrawable(new ColorDrawable());

               fontListView = (ListView) settingView.findViewById(R.id.lv_font);

               imgClickView = settingView.findViewById(R.id.img_click);

               imgClickView.setOnClickListener(this);

               // The activity passes 0 here; the dialog passes its night or day style so the rows
               // follow the same theme.
               fontAdapter = new FontAdapter(getActivity(),styleRes,fontModels,this);
               fontListView.setAdapter(fontAdapter);
               return settingView;               
           } catch (Exception e) {
               e.printStackTrace();
           }
           return null;
       }

       private View imgClickView;
       
       private String fontDownloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.founder.fontcreator";
       
       @Override
       public void onClick(View v) {
           switch (v.getId()) {
               case R.id.img_click:
                   // The host activity is the context, so this runs only while the fragment is
                   // attached.
                   Intent intent = new Intent(getActivity(), WebCommonActivity.class);

                   intent.putExtra("url", fontDownloadUrl);

                   startActivity(intent);
                   break;
               default:
                   break;
           }
       }
       
	@Override
	public final void onItemDownload(Object fontObj, int index) {
		FontDataModel model = (FontDataModel) fontObj;
		FontDownloadManager.INSTANCE.downloadFont("", model, index);

	}

       @Override
       public final void onResult(String result) {
           // The shared list is updated in place and then redrawn, as in the activity version.
           FontManager.updateFontStates(fontModels, result);
           fontAdapter.notifyDataSetChanged();
       }
       
       @Subscribe
       public void OnProgressEvent(SizeEvent event) {
           if (event != null) {
               // Width carries the progress value and height the row index. A missing child at
               // that index throws, and the empty catch drops the update.
               int updateSize = event.getWidth();
               int index = event.getHeight();
               try {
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
    	   // The row change is posted through the host activity's runOnUiThread, so adapter work
    	   // runs on the main thread.
    	   getActivity().runOnUiThread(new FontSettingDialogMarkDownloadedRunnable(this, data));
       }
       
       @Subscribe
       public void onFailureEvent(PositionEvent position) {
    	   getActivity().runOnUiThread(new FontSettingDialogMarkAvailableRunnable(this, position));
       }
       
       @Override
       public void onDestroy()
       {
           super.onDestroy();
           // Unregistering here matches the register call in onCreate, so events stop once the
           // fragment is destroyed.
           EventBusHolder.getBus().unregister(this);
       }
       

   }
