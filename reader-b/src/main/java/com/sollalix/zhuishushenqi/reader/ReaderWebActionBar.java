/*
 * Forwards clicks on the bar's buttons to one listener. onFinishInflate wires the buttons to a
 * WebActionBarClickListener, which reports the view id through handleClick.
 */
package com.sollalix.zhuishushenqi.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollalix.zhuishushenqi.R;

/**
 * The web reader's top bar. Its buttons (back, topic, read mode, chapter address) report the
 * clicked view id to the ActionBarListener.
 */
public class ReaderWebActionBar extends RelativeLayout {
    /**
     * Ids missing from the inflated layout are skipped rather than failing.
     */
    private static final int[] BUTTON_IDS = {R.id.reader_oper_back, R.id.reader_ab_topic,
            R.id.reader_ab_read_mode, R.id.reader_ab_chapter_url_view};

    /**
     * One choice made on a bar or a dialog: a clicked view id, a share target or a pay type. Each
     * listener handles the forms it is used with.
     */
    public interface ActionBarListener {
        /**
         * The defaults chain into each other, so a listener that overrides only onActionClick also
         * receives share and pay choices, with the type passed as if it were a view id.
         */
        default void onActionClick(int id) {
        }

        default void onPayTypeSelected(int type) {
            onActionClick(type);
        }

        default void onShareSelected(int type) {
            onPayTypeSelected(type);
        }
    }

    private ActionBarListener listener;

    public ReaderWebActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        WebActionBarClickListener clickListener = new WebActionBarClickListener(this);
        for (int id : BUTTON_IDS) {
            View button = findViewById(id);
            if (button != null) {
                button.setOnClickListener(clickListener);
            }
        }
    }

    public final void setActionBarListener(ActionBarListener listener) {
        this.listener = listener;
    }

    static void handleClick(ReaderWebActionBar bar, int id) {
        // Clicks are dropped until a listener is set.
        if (bar.listener != null) {
            bar.listener.onActionClick(id);
        }
    }
}
