/*
 * Builds a first-run welcome screen by inflating a layout into this RelativeLayout, then wiring a
 * debounced enter button and a page-indicator image driven by the scroll layout's page-change
 * callback. The constructor runs init, which fetches the PrefsManager singleton before initViews,
 * so the click handler has it. A host registers a WelcomeClickListener. A click then stores the
 * welcome version and first-load time, notifies the listener and syncs the login session.
 */
package com.ixverix.read.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.common.ProgressCallback;
import com.quavatra.base.manager.PrefsManager;
import com.quavatra.base.util.GlobalConfig;
import com.quavatra.base.view.MyScrollLayout;
import com.ixverix.read.R;
import com.ixverix.read.session.LoginSession;

/**
 * First-run welcome screen built from a scroll layout with a page-indicator image.
 */
public class WelcomeView extends RelativeLayout {

    private ImageView lineImage;
    private MyScrollLayout scrollLayout;
    private TextView welcomeButton;

    private WelcomeClickListener clickListener;
    private PrefsManager manager = null;
    private int[] lineIds = null;

    public WelcomeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        manager = PrefsManager.getInstance();
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate adds the layout to this view and returns this view, so
        // the lookups below search its new children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.activity_firstwelcome, this, true);
        scrollLayout = (MyScrollLayout) root.findViewById(R.id.ScrollLayout);
        lineImage = (ImageView) root.findViewById(R.id.img_line);
        welcomeButton = (TextView) root.findViewById(R.id.welcome_button);
        welcomeButton.setOnClickListener(new DebouncedClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSafeClick(View v) {
                // The first-run markers are only saved when a listener is set, but the session
                // sync runs on every click.
                if (clickListener != null) {
                    manager.saveValue("first_welcome_version",
                            GlobalConfig.welcomeVersion);
                    // Stores the current time in milliseconds as a string.
                    manager.saveValue("first_load_app", System
                            .currentTimeMillis() + "");

                    // The listener is called after both values are saved, so the host already sees
                    // the stored markers when it reacts.
                    clickListener.onWelcomeClick();
                }
                LoginSession.syncUserSession();
            }
        });

        // The callback's progress value is the page index, which the switch below maps to the
        // indicator drawable.
        scrollLayout.setOnPageChangeListener(new ProgressCallback() {
            @Override
            public void onProgress(int progress) {
                // Only pages 0 to 2 change the indicator; any other index leaves the last image.
                switch (progress) {
                    case 0:
                        lineImage.setImageResource(R.drawable.line1);
                        break;
                    case 1:
                        lineImage.setImageResource(R.drawable.line2);
                        break;
                    case 2:
                        lineImage.setImageResource(R.drawable.line3);
                        break;
                }

            }
        });
    }


    public void setWelcomeClickListener(WelcomeClickListener l) {
        // Can be set at any time after construction, since the click handler reads the field only
        // when a click happens.
        this.clickListener = l;
    }

    public interface WelcomeClickListener {
        void onWelcomeClick();
    }
}
