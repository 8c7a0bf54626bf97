/*
 * Asks before clearing the app's cache, clears it on a worker thread, then reports that it is
 * done. onCreateView inflates the layout, finds the views, puts the dialog in its confirm state
 * and wires the buttons, in that order. showState decides which of the three layouts is visible
 * and whether the dialog can be cancelled. The confirm button switches to the clearing state,
 * calls CacheCleaner.clearAll on a new thread, and then posts the done state back to the UI
 * thread. onStart resizes the window each time the dialog becomes visible.
 */
package com.ixverix.read.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixverix.read.R;
import com.ixverix.read.remote.CacheCleaner;
import com.quavatra.base.AppContext;

/**
 * Three-state dialog: confirm, then clearing, then done. Only the confirm state can be cancelled.
 */
public class ClearCacheDialog extends DialogFragment{

    private View rootView;
    private Button confirmButton;
    private Button cancelButton;
    private LinearLayout confirmLayout;
    private Button finishButton;
    private LinearLayout finishLayout;
    private LinearLayout clearingLayout;

    public void initViews() {
        // Android needs window features requested before content is added; running this from
        // onCreateView, before the view is returned, meets that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        confirmButton = (Button) rootView.findViewById(R.id.btConfirmClear);
        cancelButton =(Button) rootView.findViewById(R.id.btCancelClear);
        finishButton = (Button) rootView.findViewById(R.id.btConfirmFinishClear);
        confirmLayout = (LinearLayout)rootView.findViewById(R.id.llConfirmClear);
        clearingLayout = (LinearLayout)rootView.findViewById(R.id.llClearing);
        finishLayout = (LinearLayout)rootView.findViewById(R.id.llFinishClear);
    }

    /**
     *
     * @param state 0：弹出确认框 1：正在清除 2：清除完毕
     */
    public void showState(int state) {
        // Only 1 and 2 are matched here; every other value, including negatives, falls through to
        // the confirm layout.
        if(state == 1) {
            confirmLayout.setVisibility(View.GONE);
            clearingLayout.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);
        } else if(state == 2) {
            confirmLayout.setVisibility(View.GONE);
            clearingLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
        } else {
            confirmLayout.setVisibility(View.VISIBLE);
            clearingLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
            // Only the confirm state may be closed by back or an outside touch; the clearing and
            // done states lock the dialog until the finish button is pressed.
            setCancelable(true);
            return;
        }
        // Both the clearing and done states reach this line, so neither can be closed by back or
        // an outside touch.
        setCancelable(false);
    }

    public void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showState(1);
                // The context is read on the UI thread before the worker starts, and the
                // application context rather than the activity is what the worker gets.
                final Context context = getActivity().getApplicationContext();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This call blocks the worker thread until clearing ends; if it throws,
                        // the done state below is never posted and the dialog stays locked in its
                        // clearing state.
                        CacheCleaner.clearAll(context, new String[0]);
                        // showState changes views, so it must run on the UI thread, not on this
                        // worker.
                        AppContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showState(2);
                            }
                        });
                    }
                }).start();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
        rootView = inflater.inflate(R.layout.dialog_clear_cache, container,false);

        // Views must be looked up before showState and bindListeners use them, so this order is
        // required.
        initViews();
        showState(0);
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, so the resizing is
        // skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog is 70% of the screen width; for example, a 1080 px wide screen gives 756
            // px.
            int width = (int) (dm.widthPixels * 0.7);
            // Only the width is fixed; the height follows whichever of the three layouts is
            // visible.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
