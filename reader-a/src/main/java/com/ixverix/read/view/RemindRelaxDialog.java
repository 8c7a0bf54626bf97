/*
 * Shows a reminder of how many minutes the user has been reading, passed in as the show tag. The
 * tag is kept in readMinutes, restored from the fragment tag after recreation and cleared on
 * dismiss. The confirm button stores the current time in preferences under "dialog_notice" and
 * closes the dialog.
 */
package com.ixverix.read.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quavatra.base.manager.PrefsManager;
import com.ixverix.read.R;

public class RemindRelaxDialog extends DialogFragment {
    /**
     * Minutes as text; onCreateView inserts it into the message, so it must be set before the view
     * is created.
     */
    public String readMinutes = null;
    private View contentView;

    public void bindConfirmButton() {
        View button = contentView.findViewById(R.id.btConfirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsManager.getInstance().putLong("dialog_notice", System.currentTimeMillis());
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        readMinutes = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field starts out null again, but the fragment keeps its tag, which
        // holds the same minutes.
        if (savedInstanceState != null && readMinutes == null) {
            readMinutes = getTag();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog exists by the time onCreateView runs, so its window can be restyled here.
        Window window = getDialog().getWindow();

        // 取消dialog创建时候的外边框，否则dialog被自定义的边框包着
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);

        contentView = inflater.inflate(R.layout.dialog_remind_relax, container, false);

        TextView textView = (TextView) contentView.findViewById(R.id.tvTime);
        textView.setText("您已经连续阅读" + readMinutes + "分钟了！");

        bindConfirmButton();
        return contentView;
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
            DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = getActivity();
            // Example: on a screen 1080 pixels wide the dialog becomes 756 pixels wide.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // 宽度设为屏幕宽度的70%，高度自适应
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show commits a fragment transaction that runs later, so setting the field
        // afterwards still comes before onCreateView reads it.
        super.show(manager, tag);

        // show方法，回传的参数是阅读的时间为字符串
        readMinutes = tag;
    }
}
