package com.sollalix.zhuishushenqi.reader;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;

/**
 * The old reader's top bar: back, title and the night-mode button, coloured after the reader
 * theme (1-10 of ReaderSettings) or the night palette.
 */
public class ReaderActionBar extends RelativeLayout {

    /** The reader switches between day and night when the night button is pressed. */
    public interface NightModeListener {
        void onNightModeToggle();
    }

    NightModeListener nightModeListener;
    private ReaderSettings settings;
    private ImageView nightModeButton;
    private TextView titleView;

    public ReaderActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.settings = new ReaderSettings();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) findViewById(R.id.reader_ab_title);
        this.nightModeButton = (ImageView) findViewById(R.id.reader_ab_night_mode);
        if (this.nightModeButton != null) {
            this.nightModeButton.setOnClickListener(new NightModeClickListener(this));
        }
        View back = findViewById(R.id.reader_oper_back);
        if (back != null) {
            back.setOnClickListener(new ActionBarClickListener(this));
        }
    }

    private boolean isNight() {
        return this.settings != null ? this.settings.isNightMode() : AdvertHelper.isNightMode();
    }

    /** The night button shows the mode a press switches to. */
    public final void updateNightMode() {
        if (this.nightModeButton != null) {
            this.nightModeButton.setImageResource(isNight() ? ReaderThemeResources.lightIds[0] : ReaderThemeResources.yejianIds[0]);
        }
        updateTheme();
    }

    /** Background and title colour of the current theme (index = theme - 1) or of night mode. */
    public final void updateTheme() {
        int bg;
        int text;
        if (isNight()) {
            bg = ReaderThemeResources.readerActionbarBgYj;
            text = ReaderThemeResources.readerActionbarTextYj;
        } else {
            int theme = this.settings != null ? this.settings.getBgIndex() : 1;
            int index = theme >= 1 && theme <= ReaderThemeResources.actionbarBgIds.length ? theme - 1 : 0;
            bg = ReaderThemeResources.actionbarBgIds[index];
            text = ReaderThemeResources.actionbarTextIds[index];
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), bg));
        if (this.titleView != null) {
            this.titleView.setTextColor(ContextCompat.getColor(getContext(), text));
        }
    }
}
