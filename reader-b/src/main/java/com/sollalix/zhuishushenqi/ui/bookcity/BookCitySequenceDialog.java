/*
 * Shows a bottom dialog where the user arranges book city tips in an EasyTipDragView, filled with
 * the add and drag lists from TipDataModel. The dialog registers on the shared event bus when
 * created. On destroy it posts a CheckedEvent carrying sequenceChanged and then unregisters, so
 * listeners learn whether the order changed. The flag is set through the static setter, which
 * other classes in this package can call.
 */
package com.sollalix.zhuishushenqi.ui.bookcity;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.zhuishushenqi.module.advert.AdvertHelper;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.event.CheckedEvent;
import com.sollalix.zhuishushenqi.event.EventBusHolder;
import com.sollalix.zhuishushenqi.model.TipDataModel;
import com.sollalix.zhuishushenqi.view.EasyTipDragView;

public class BookCitySequenceDialog
extends DialogFragment
implements View.OnClickListener {
    private EasyTipDragView tipDragView;
    /**
     * Package-private flag reported in the CheckedEvent on destroy; it stays false unless
     * setSequenceChanged sets it.
     */
    boolean sequenceChanged;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getActivity().getApplicationContext();
        EventBusHolder.getBus().register((Object)this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            View view = layoutInflater.inflate(R.layout.bookcity_sequence_dialog_rl, viewGroup, false);
            this.tipDragView = (EasyTipDragView)view.findViewById(R.id.easy_tip_drag_view);
            this.tipDragView.setAddData(TipDataModel.getAddTips(this.getActivity()));
            this.tipDragView.setDragData(TipDataModel.getDragTips(this.getActivity()));
            this.tipDragView.setDataResultCallback(new BookCitySortListener(this));
            this.tipDragView.setOnCompleteCallback(new BookCityDismissListener(this));
            this.tipDragView.setVisibility(0);
            // 1 is Window.FEATURE_NO_TITLE; the window is then sized to full width and anchored
            // with gravity 80, which is Gravity.BOTTOM.
            this.getDialog().requestWindowFeature(1);
            Window window = this.getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 is MATCH_PARENT. Example for the height below: on a screen 1920 pixels tall, 1920
            // << 2 is 7680, and dividing by 5 gives 1536.
            layoutParams.width = -1;
            // dialog takes four fifths of the screen height, anchored at the bottom
            layoutParams.height = (AdvertHelper.getScreenSize(this.getActivity())[1] << 2) / 5;
            layoutParams.gravity = 80;
            layoutParams.windowAnimations = R.style.SequenceDialogAnimation;
            window.setAttributes(layoutParams);
            // A plain ColorDrawable replaces the default dialog background behind the view.
            window.setBackgroundDrawable(new ColorDrawable());
            return view;
        }
        catch (Exception exception) {
            // Any failure while building the dialog is printed and null is returned, so the
            // fragment shows no view.
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View view) {
    }

    static void setSequenceChanged(BookCitySequenceDialog dialog, boolean changed) {
        dialog.sequenceChanged = changed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted before unregistering and carries whatever value the flag holds at
        // the end of the dialog's life.
        EventBusHolder.getBus().post(new CheckedEvent(this.sequenceChanged));
        EventBusHolder.getBus().unregister((Object)this);
    }
}
