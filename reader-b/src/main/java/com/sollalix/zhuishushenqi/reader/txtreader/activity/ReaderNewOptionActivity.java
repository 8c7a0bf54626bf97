/*
 * Shows the reader settings screen for one book, whose id arrives in the bookId extra. onCreate
 * binds each toggle and value view into a ReaderToggleViews model and sets this activity as their
 * click listener. onClick maps each clicked id to a freshly created ReaderEventActions callback
 * that receives that same model. Orientation, and in landscape the left margin of the scroll root,
 * follow AdvertHelper.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.githang.statusbar.StatusBarCompat;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.reader.txtreader.action.ReaderEventActions;
import com.sollalix.zhuishushenqi.reader.txtreader.base.FixNightBaseActivity;
import com.sollalix.zhuishushenqi.reader.txtreader.callback.ChapterManager;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderToggleViews;
import com.sollalix.zhuishushenqi.util.ActivityStackManager;

public class ReaderNewOptionActivity extends FixNightBaseActivity implements android.view.View.OnClickListener {

    private ImageView autoBuyView;
    private String bookId;
    private ImageView convertView;
    private ReaderEventActions optionActions;
    private ReaderToggleViews optionModel;
    private TextView screenOffTimeValue;
    private NestedScrollView rootView;
    private ImageView systemBarView;
    private ImageView volumeFlipView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // May be null when the extra is absent; it is passed to the model as given.
        bookId = getIntent().getStringExtra("bookId");
        if (AdvertHelper.isLandscape()) {
            // 0 and 1 are the platform's landscape and portrait orientation constants, set before
            // the layout is inflated.
            this.setRequestedOrientation(0);
        } else {
            this.setRequestedOrientation(1);
        }
        setContentView(R.layout.reader_new_option);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitleRes(R.string.reader_option_title);
        volumeFlipView = (ImageView) findViewById(R.id.reader_option_cb_volume_flip);
        volumeFlipView.setOnClickListener(this);
        convertView = (ImageView) findViewById(R.id.reader_option_convert);
        convertView.setOnClickListener(this);
        autoBuyView = (ImageView) findViewById(R.id.reader_option_auto_buy);
        autoBuyView.setOnClickListener(this);
        systemBarView = (ImageView) findViewById(R.id.display_system_bar);
        systemBarView.setOnClickListener(this);
        // The screen-off and page-scroll rows take clicks as whole rows, while their value text
        // views are only displayed.
        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.reader_option_screen_off_time);
        relativelayout.setOnClickListener(this);
        screenOffTimeValue = (TextView) findViewById(R.id.reader_option_screen_off_time_value);
        RelativeLayout relativelayout1 = (RelativeLayout) findViewById(R.id.reader_option_page_scroll);
        relativelayout1.setOnClickListener(this);
        TextView textview = (TextView) findViewById(R.id.reader_option_page_scroll_value);
        ImageView imageView = (ImageView) findViewById(R.id.reader_option_show_chapter_comment);
        imageView.setOnClickListener(this);
        ImageView imageView2 = (ImageView) findViewById(R.id.flip_on_screen_click);
        imageView2.setOnClickListener(this);

        ImageView coinShowView = (ImageView) findViewById(R.id.coin_show);
        ImageView advertBuyView = (ImageView) findViewById(R.id.advert_buy_show);
        coinShowView.setOnClickListener(this);
        advertBuyView.setOnClickListener(this);

        rootView = (NestedScrollView) this.findViewById(R.id.root_view);
        // Views are passed by position, so this order must match the ReaderToggleViews
        // constructor.
        optionModel = new ReaderToggleViews(this, volumeFlipView, convertView, autoBuyView, systemBarView, textview, screenOffTimeValue, imageView ,imageView2,coinShowView,advertBuyView,bookId);
        optionActions = new ReaderEventActions();
        (new ReaderEventActions.ClearCacheCallback()).bindOptions(optionModel);
        if (AdvertHelper.isLandscape()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // Left margin = dpToPx(safe-area inset) + 15 - dpToPx(20); the 15 is added as a raw
            // pixel count without conversion.
            layoutParams.setMargins(AdvertHelper.dpToPx((float) AdvertHelper.getSafeAreaInset()) + 15 - AdvertHelper.dpToPx(20.0F), 0, 0, 0);
            rootView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A new callback object is built on each click, so anything that must last between clicks
        // has to live in optionModel.
        if (id == R.id.reader_option_cb_volume_flip) {
            (new ReaderEventActions.ReloadCallback()).onOptionClick(optionModel);
        }else if (id == R.id.reader_option_convert) {
            (new ReaderEventActions.PaddingChangeCallback()).onOptionClick(optionModel);
        }else if (id == R.id.reader_option_auto_buy) {
            (new ReaderEventActions.LayoutChangeCallback()).onOptionClick(optionModel);
        }else if (id == R.id.reader_option_screen_off_time) {
            (new ReaderEventActions.BrightnessChangeCallback()).onOptionClick(optionModel);
        }else if (id == R.id.reader_option_page_scroll) {
            (new ReaderEventActions.ReaderRefreshCallback()).onOptionClick(optionModel);
        }else if (id == R.id.display_system_bar) {
            (new ReaderEventActions.ThemeChangeCallback()).onOptionClick(optionModel);
        }else if (id == R.id.reader_option_show_chapter_comment ) {
            return;
        }else if (id == R.id.flip_on_screen_click) {
            (new ReaderEventActions.ChapterChangeCallback()).onOptionClick(optionModel);
        }else if (id == R.id.coin_show) {
            (new ReaderEventActions.PageChangeCallback()).onOptionClick(optionModel);
        }else if (id == R.id.advert_buy_show) {
            // If any of the three ChapterManager checks holds, only a toast is shown and the
            // content-update callback does not run.
            if (ChapterManager.getInstance().isMonthlyAccount() || ChapterManager.getInstance().isFreeReadable() || ChapterManager.getInstance().isShareBook()) {
                ActivityStackManager.showToast(this, "当前已处于免费模式");
            }else{
                (new ReaderEventActions.ContentUpdateCallback()).onOptionClick(optionModel);
            }
        }
    }
}
