/*
 * Shows a titleless confirmation dialog on a transparent background, 70% of the screen width, with
 * a message taken from the "info" argument. It has confirm and cancel buttons. Each button calls
 * the matching method of the optional ConfirmListener, then dismisses the dialog. The listener
 * must be set before a click to be notified, and the fragment needs an arguments bundle before its
 * view is created.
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
import android.widget.Button;
import android.widget.TextView;

import com.ixverix.read.R;

public class ConfirmDialog extends DialogFragment{

    private View rootView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView infoText;
    private ConfirmListener listener;

    /**
     * Called from onCreateView after rootView is inflated, so the view lookups depend on that
     * order. getArguments must return a bundle, otherwise the getString call throws.
     */
    public void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        confirmButton = (Button) rootView.findViewById(R.id.btConfirm);
        cancelButton = (Button) rootView.findViewById(R.id.btCancel);
        infoText = (TextView) rootView.findViewById(R.id.confirmInfo);

        Bundle arguments = getArguments();
        String confirmInfo = arguments.getString("info");
        // A null or empty message leaves the text that the layout defines.
        if (confirmInfo == null || confirmInfo.length() == 0) {
        } else {
            infoText.setText(confirmInfo);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void setListener(ConfirmListener listener) {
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
        rootView = inflater.inflate(R.layout.dialog_confirm, container,false);

        initViews();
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
            // On a screen 1080 px wide the dialog is 756 px wide; the height follows the content.
            int width = (int) (dm.widthPixels * 0.7);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Callback for the two buttons: one method runs per click, before the dialog is dismissed.
     */
    public interface ConfirmListener{
        public void onConfirm();
        public void onCancel();
    }
}
