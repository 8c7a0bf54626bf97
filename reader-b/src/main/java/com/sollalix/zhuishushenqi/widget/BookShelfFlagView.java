/*
 * A TextView that turns a numeric flag into a coloured text label or hides itself. setType stores
 * the value, picks the text and background colour in a switch, and ends visible with white text.
 * Any value that matches no case returns early with the view GONE.
 */
package com.sollalix.zhuishushenqi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.Advert;

/**
 * The small label on a shelf row: 3 an unread update, 4 a feed with new chapters piling up,
 * Advert.FLAG_PROMOTION / FLAG_ADVERT a promoted or advertised row; 0 (or anything else) shows nothing.
 */
public class BookShelfFlagView extends TextView {
    /**
     * Stored even when the type hides the view.
     */
    private int type;

    public BookShelfFlagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        String label;
        int color;
        switch (type) {
            case 3:
                label = "更新";
                color = Color.parseColor("#E64B3C");
                break;
            case 4:
                label = "养肥";
                color = Color.parseColor("#F5A623");
                break;
            // The Advert constants are case labels, so they must be compile-time constants
            // different from 3 and 4, or the switch would not compile.
            case Advert.FLAG_PROMOTION:
                label = "推广";
                color = Color.parseColor("#4A90E2");
                break;
            case Advert.FLAG_ADVERT:
                label = "广告";
                color = Color.parseColor("#9B9B9B");
                break;
            default:
                // Returns before setText, so the text and colour from an earlier type stay in
                // place but are not shown.
                setVisibility(View.GONE);
                return;
        }
        setText(label);
        setTextColor(Color.WHITE);
        setBackgroundColor(color);
        setVisibility(View.VISIBLE);
    }
}
