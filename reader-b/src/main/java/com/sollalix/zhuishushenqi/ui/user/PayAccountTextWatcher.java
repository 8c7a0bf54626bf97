/*
 * Text watcher for the pay account input that updates the clear button and the confirm label color
 * on each change: non-empty text shows the clear button and uses the confirm color, while empty
 * text hides the button and uses the gray border color.
 */
package com.sollalix.zhuishushenqi.ui.user;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.R;

final class PayAccountTextWatcher implements TextWatcher {
    private PayAccountActivity activity;

    PayAccountTextWatcher(PayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    /**
     * Only onTextChanged does work, because the new length is all it needs; the before and after
     * hooks are left empty.
     */
    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        TextView view;
        int color;
        // If a color resource is missing, the exception is printed and the label keeps its
        // previous color.
        try {
            // Example: typing one character into an empty field gives length 1 and the active
            // state, and deleting it gives length 0 and the gray state.
            if (text.length() > 0) {
                this.activity.clearButton.setVisibility(0);
                view = this.activity.confirmView;
                color = this.activity.getResources().getColor(R.color.new_dialog_confirm_color);
            } else {
                // 8 is View.GONE, so the clear button takes no layout space while the field is
                // empty; 0 above is View.VISIBLE.
                this.activity.clearButton.setVisibility(8);
                view = this.activity.confirmView;
                color = this.activity.getResources().getColor(R.color.border_gray_TE);
            }

            view.setTextColor(color);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
