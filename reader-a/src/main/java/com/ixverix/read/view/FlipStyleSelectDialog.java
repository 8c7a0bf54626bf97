/*
 * Lets the user pick one of three page flip styles from a radio group in a titleless dialog 70% of
 * the screen wide. On creation it checks the button for the saved "flipStyle" preference. On
 * confirm it reads the checked button's tag as the style, saves it modulo 3, passes it to the
 * optional listener, shows a toast and dismisses.
 */
package com.ixverix.read.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;
import com.ixverix.read.remote.MessageUtil;

public class FlipStyleSelectDialog extends DialogFragment {

    /**
     * Position i holds the radio button for stored style i, so the order must match the values the
     * confirm handler saves.
     */
    private int[] styleIds = {R.id.rbPageFlipOne, R.id.rbPageFlipTwo, R.id.rbPageFlipThree};
    public static String TAG = FlipStyleSelectDialog.class.getSimpleName();

    private View rootView;
    private RadioGroup styleGroup;
    private FlipStyleListener listener;

    public void bindConfirm() {
        rootView.findViewById(R.id.btConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedId = styleGroup.getCheckedRadioButtonId();
                // The style comes from the checked button's tag, which must parse as an integer. A
                // tag of 4 would be saved as 1 but passed to the listener as 4.
                int style = Integer.valueOf(rootView.findViewById(checkedId).getTag().toString());
                PrefsManager.getInstance().putInt("flipStyle", style%3);
                if (listener != null) {
                    listener.onStyleSelected(style);
                }
                MessageUtil.showToast(style);

                dismiss();
            }
        });
    }

    public void setListener(FlipStyleListener listener) {
        this.listener = listener;
    }



    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_select_flipstyle, container,false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        styleGroup = (RadioGroup) rootView.findViewById(R.id.rgSelectFlipStyle);
        // A missing preference defaults to 0, the first button. Taking the value modulo 3 keeps
        // any non-negative stored value inside styleIds; for example, 5 selects the third button.
        int style = PrefsManager.getInstance().getInt("flipStyle", 0);
        bindConfirm();


        MessageUtil.showToast(Integer.valueOf(style%3));
        styleGroup.check(styleIds[style%3]);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = (int) (dm.widthPixels * 0.7);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Receives the checked button's tag value as it is, not the value reduced modulo 3 that is
     * saved.
     */
    public interface FlipStyleListener {
        public void onStyleSelected(int styleIndex);
    }
}
