/*
 * Drives a secondary toolbar over a web page, with a back icon, a title and a right icon whose
 * image and action follow the page's state. setActionUrl and parseLinkType store the state that
 * both the right icon's image and its click action depend on. The order of choice is share, then
 * refresh, then a stored help link. Clicks are forwarded to an ActionListener as a URL, a title
 * and an action code: 0 share, 1 refresh, 2 link, 3 back. The static isRefreshMessage and
 * parseLinkType read a JSON object embedded in a message string.
 */
package com.sollalix.zhuishushenqi.ui.webtoolbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.model.CommonEntity;
import com.sollalix.zhuishushenqi.widget.NestedScrollWebView;

public final class SubToolbar implements View.OnClickListener, NestedScrollWebView.ScrollViewListener {
    private ActionListener actionListener;
    /**
     * actionUrl chooses between share and refresh. link and title are filled only by
     * parseLinkType.
     */
    private String actionUrl;
    private ImageView backIcon;
    private ToolbarHost host;
    private String link;
    private ImageView rightIcon;
    private String title;
    private TextView titleText;

    public static abstract interface ActionListener {
        public abstract void sendDotAndStartActivity(String paramString1, String paramString2, int paramInt);
    }

    /**
     * With no content view, no views are built, so updateTitle and setActionUrl do nothing and no
     * click listeners are set.
     */
    public SubToolbar(ToolbarHost toolbarHost) {
        this(null, toolbarHost, null);
    }

    /**
     * With a content view, the inflated toolbar is added to it as its last child and wired to the
     * web view's scroll events.
     */
    public SubToolbar(View contentView, ToolbarHost host, ActionListener actionListener) {
        this.host = host;
        if (contentView != null) {
            NestedScrollWebView wv = (NestedScrollWebView) contentView.findViewById(R.id.wv_web_page);
            // The layout is inflated without attaching it and then added as the last child. The
            // content view must therefore be a ViewGroup that contains the wv_web_page web view.
            View subToolbar = LayoutInflater.from(contentView.getContext()).inflate(R.layout.subtoolbar_view, (ViewGroup) contentView, false);
            ((ViewGroup) contentView).addView(subToolbar);
            this.backIcon = (ImageView) subToolbar.findViewById(R.id.img_back);
            this.backIcon.setOnClickListener(this);
            this.rightIcon = (ImageView) subToolbar.findViewById(R.id.img_right_icon);
            // The refresh icon is the default until setActionUrl picks another.
            this.rightIcon.setImageResource(R.drawable.h5_update_gray_icon);
            this.rightIcon.setOnClickListener(this);

            this.titleText = (TextView) subToolbar.findViewById(R.id.h5_text);

            wv.setScrollViewListener(this);
        }

        if (actionListener != null)
            this.actionListener = actionListener;
    }

    public final void goBack() {
        this.host.onBack();
    }

    /**
     * The host's title is written with alpha 0, so the text is present but invisible. An empty
     * title leaves the old text alone.
     */
    public final void updateTitle() {
        if ((this.titleText != null) && (!TextUtils.isEmpty(this.host.getTitle()))) {
            this.titleText.setText(this.host.getTitle());
            this.titleText.setAlpha(0.0F);
        }
    }

    private boolean hasLink() {
        return !TextUtils.isEmpty(this.link);
    }

    /**
     * For example, a URL containing "share" sets the share icon. A URL with neither word keeps the
     * current icon unless parseLinkType has stored a link, in which case the help icon is set.
     */
    public final void setActionUrl(String actionUrl) {
        try {
            if (this.rightIcon == null)
                return;
            this.actionUrl = actionUrl;
            if (isShareAction()) {
                this.rightIcon.setImageResource(R.drawable.h5_share_gray_icon);
            } else if (isRefreshAction()) {
                this.rightIcon.setImageResource(R.drawable.h5_update_gray_icon);
            } else {
                if (!hasLink())
                    return;
                this.rightIcon.setImageResource(R.drawable.h5_help_gray_icon);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        // The right icon falls back to code 1, refresh, when no action URL or link applies, which
        // matches its default icon.
        switch (v.getId()) {
            case R.id.img_back:
                this.actionListener.sendDotAndStartActivity("", "", 3);
                break;
            case R.id.img_right_icon:
                if (this.actionListener != null)
                    try {
                        if (isShareAction()) {
                            this.actionListener.sendDotAndStartActivity(this.actionUrl, "", 0);
                        } else if (isRefreshAction()) {
                            this.actionListener.sendDotAndStartActivity("", "", 1);
                        } else if (hasLink()) {
                            this.actionListener.sendDotAndStartActivity(this.link, this.title, 2);
                        } else {
                            this.actionListener.sendDotAndStartActivity("", "", 1);
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                break;
        }
    }

    private boolean isShareAction() {
        if (TextUtils.isEmpty(this.actionUrl))
            return false;
        // This is a substring test, so a URL containing both "share" and "refresh" counts as
        // share, because share is checked first everywhere.
        return this.actionUrl.contains("share");
    }

    private boolean isRefreshAction() {
        if (TextUtils.isEmpty(this.actionUrl))
            return false;
        return this.actionUrl.contains("refresh");
    }

    public static boolean isRefreshMessage(String message) {
        try {
            // The JSON is the text from the first "{" through the first "}", so "x{a}y" gives
            // "{a}". A nested object is cut short and fails to parse, and a missing brace makes
            // substring throw. Either way the result is false.
            String jsonMessage = message.substring(message.indexOf("{"), message.indexOf("}") + 1);
            CommonEntity commonEntity = new Gson().fromJson(jsonMessage, CommonEntity.class);
            if ((commonEntity != null) && (commonEntity.isRefreshType())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On success, the link and title are stored for later setActionUrl and onClick calls. On
     * failure, any previously stored link is kept.
     */
    public final boolean parseLinkType(String message) {
        try {
            String jsonMessage = message.substring(message.indexOf("{"), message.indexOf("}") + 1);
            CommonEntity commonEntity = new Gson().fromJson(jsonMessage, CommonEntity.class);
            if ((commonEntity != null) && (commonEntity.isLinkType())) {
                this.link = commonEntity.link;
                this.title = commonEntity.title;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
