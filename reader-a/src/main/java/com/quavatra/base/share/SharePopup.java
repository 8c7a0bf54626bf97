/*
 * Shows a share sheet in a dialog at the bottom of the screen and sends each tile to WeChat, QQ,
 * Qzone or the browser. The three entry points inflate the same layout and wire the cancel text
 * and five tiles. They differ in which tiles are visible, whether a link is wrapped in a fixed
 * share page URL, which titles are sent and whether analytics events are logged. Two of them also
 * slide the top row's children up with a spring chain. Each dialog is shown first, then gets its
 * gravity, width and content view.
 */
package com.quavatra.base.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.quavatra.base.R;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.shopping.ui.WarpLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;

public class SharePopup {

    /**
     * Hides the WeChat tiles, wraps the url in the share page only for QQ, gives Qzone and the
     * visible browser tile the raw url, and animates the top row in.
     */
    public static void showShareDialog(final Context context,int[] rids, final String url, final String share_title,
                                       final String share_message,
                                       final String iconUrl, final QqShare.ShareCallback callback){
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        // Touching outside the sheet dismisses the dialog, and every tile also dismisses it before
        // acting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The view is inflated without a parent, so the XML root's layout params are not applied;
        // setContentView at the end attaches it.
        View shareRoot = LayoutInflater.from(context).inflate(R.layout.pop_share_grid, null);

        final WarpLinearLayout toplayout = (WarpLinearLayout) shareRoot.findViewById(R.id.toplayout);
        TextView tv = (TextView) shareRoot.findViewById(R.id.tvShareCancel);
        tv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        View layout1 = shareRoot.findViewById(R.id.layout1);
        // INVISIBLE hides the tile but keeps its space in the row, unlike GONE, so the other tiles
        // do not shift. Its click listener is still set.
        layout1.setVisibility(View.INVISIBLE);
        layout1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                // The raw url is percent-encoded and appended as the url query parameter of a
                // fixed share page; p?id=1&n=2 becomes p%3Fid%3D1%26n%3D2. The one-argument encode
                // uses the platform default charset.
                String shareUrl = "https://www.share.example/abc.html?url=" + URLEncoder.encode(url);
                // The integer selects the WeChat target as WeChatShare reads it: 0 on this tile
                // and 1 on the next.
                WeChatShare.shareWebPage(context,0,shareUrl,share_title,share_message,iconUrl);
            }
        });

        View layout2 = shareRoot.findViewById(R.id.layout2);
        layout2.setVisibility(View.INVISIBLE);
        layout2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                String shareUrl = "https://www.share.example/abc.html?url=" + URLEncoder.encode(url);
                WeChatShare.shareWebPage(context,1,shareUrl,share_title,share_message,iconUrl);
            }
        });

        shareRoot.findViewById(R.id.layout3).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                String shareUrl = "https://www.share.example/abc.html?url=" + URLEncoder.encode(url);
                // The cast requires the context to be an Activity; any other Context throws
                // ClassCastException when the tile is tapped.
                QqShare.shareToQq((Activity) context,shareUrl,share_title,share_message,iconUrl,callback);
            }
        });

        shareRoot.findViewById(R.id.layout4).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                // Qzone gets the raw url here, while the QQ tile above gets the wrapped share page
                // URL.
                QqShare.shareToQzone((Activity) context,url,share_title,share_message,iconUrl,callback);
            }
        });
        View layout5 = shareRoot.findViewById(R.id.layout5);
        // Only this variant shows the browser tile, which opens the raw url with an ACTION_VIEW
        // intent.
        layout5.setVisibility(View.VISIBLE);

        layout5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        // The top row's children start 400 px below their places and spring up to them.
        animateChildren(toplayout);
        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        // Bottom gravity and full width stretch the sheet along the lower edge of the screen;
        // onWindowAttributesChanged applies them to the dialog that is already showing.
        final WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(p);
        dialog.setContentView(shareRoot);

    }


    /**
     * Builds the same sheet from the anchor view's context, which is used for the dialog, the
     * inflater, the casts and startActivity, but not for positioning. WeChat and QQ get the raw
     * url and only Qzone gets the wrapped share page URL. The browser tile is GONE and no spring
     * animation runs.
     */
    public static void showShareDialogFromView(final View anchorview, int[] rids, final String url,
                                               final String share_title, final String share_message,
                                               final String iconUrl, final QqShare.ShareCallback callback){
        final Dialog dialog = new Dialog(anchorview.getContext(), R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View shareRoot = LayoutInflater.from(anchorview.getContext()).inflate(R.layout.pop_share_grid, null);
        TextView tv = (TextView) shareRoot.findViewById(R.id.tvShareCancel);
        tv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        View layout1 = shareRoot.findViewById(R.id.layout1);
        layout1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                WeChatShare.shareWebPage(anchorview.getContext(),0,url,share_title,share_message,iconUrl);
            }
        });

        View layout2 = shareRoot.findViewById(R.id.layout2);
        layout2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                WeChatShare.shareWebPage(anchorview.getContext(),1,url,share_title,share_message,iconUrl);
            }
        });

        shareRoot.findViewById(R.id.layout3).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                // The anchor's context must be an Activity for this cast to succeed.
                QqShare.shareToQq((Activity) anchorview.getContext(),url,share_title,share_message,iconUrl,callback);
            }
        });

        shareRoot.findViewById(R.id.layout4).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                // The url is wrapped the same way as in showShareDialog, but in this variant only
                // the Qzone tile gets the wrapped link.
                String shareUrl = "https://www.share.example/abc.html?url=" + URLEncoder.encode(url);
                QqShare.shareToQzone((Activity) anchorview.getContext(),shareUrl,share_title,share_message,iconUrl,callback);
            }
        });
        View layout5 = shareRoot.findViewById(R.id.layout5);
        // GONE removes the browser tile and its space from the row, so it cannot be tapped even
        // though a listener is set below.
        layout5.setVisibility(View.GONE);
        layout5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                anchorview.getContext().startActivity(intent);
            }
        });

        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        final WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(p);
        dialog.setContentView(shareRoot);

    }

    // Animate the children views of a given ViewGroup.
    public static  void animateChildren(ViewGroup view) {
        // Create a spring chain
        SpringChain chain = SpringChain.create(40, 6,50,7);

        // Add listeners that map spring values to translation values on each view.
        int childCount = view.getChildCount();
        // One spring is added per child, in child order, so spring i moves only child i. The chain
        // was created with tension 40 and friction 6 for the control spring and tension 50 and
        // friction 7 for the attached springs.
        for (int i = 0; i < childCount; i++) {
            final View child = view.getChildAt(i);
            chain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    // Each spring step writes the spring value straight into translationY in
                    // pixels. A value of 400 places the child 400 px below its laid-out position,
                    // and 0 puts it back.
                    child.setTranslationY((float) spring.getCurrentValue());
                }
            });
        }

        // Make a change to the chain by setting new spring coordinates.
        for (Spring s : chain.getAllSprings()) {
            // Start the springs off-screen
            s.setCurrentValue(400);
        }
        // Spring 0 becomes the control and heads for 0. In a SpringChain each other spring follows
        // its neighbour, so the children rise one after another, starting with the first.
        chain.setControlSpringIndex(0).getControlSpring().setEndValue(0);
    }

    /**
     * 弹出分享列表
     */
    public static void showShareMenu(final Context context, int[] rids, final String url, final String share_title, final String share_message,
                                     final String iconUrl, final QqShare.ShareCallback callback) {


        // Logs an analytics event per tile and sends the raw url to every target. Both WeChat
        // tiles replace share_title with fixed promotional text, and the first also replaces
        // share_message; QQ and Qzone use the caller's title and message.
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View shareRoot = LayoutInflater.from(context).inflate(R.layout.pop_share_grid, null);
        final WarpLinearLayout toplayout = (WarpLinearLayout) shareRoot.findViewById(R.id.toplayout);
        TextView tv = (TextView) shareRoot.findViewById(R.id.tvShareCancel);
        tv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        View layout1 = shareRoot.findViewById(R.id.layout1);

        layout1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                // Each event is logged before its share starts, so it counts taps whether or not
                // the share then completes.
                MobclickAgent.onEvent(context, "wx_share");
                WeChatShare.shareWebPage(context,0,url,"亲~在吗？我为你找到了一个完全免费的正版小说平台，点击就有哦~ ","海量免费言情小说，真正免费，不玩虚的，一起来吧!" ,iconUrl);
            }
        });

        View layout2 = shareRoot.findViewById(R.id.layout2);

        layout2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                MobclickAgent.onEvent(context, "weixin_fir_share");
                WeChatShare.shareWebPage(context,1,url,"看小说，就是不要钱，海量小说，真正免费，还不快来？",share_message,iconUrl);
            }
        });

        shareRoot.findViewById(R.id.layout3).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                 MobclickAgent.onEvent(context, "qq_share");
                QqShare.shareToQq((Activity) context, url, share_title, share_message, iconUrl, callback);

            }
        });

        shareRoot.findViewById(R.id.layout4).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                MobclickAgent.onEvent(context, "qzone_share");
                QqShare.shareToQzone((Activity) context, url, share_title, share_message, iconUrl, callback);
            }
        });
        View layout5 = shareRoot.findViewById(R.id.layout5);
        // INVISIBLE keeps the browser tile's space in the row but hides the tile.
        layout5.setVisibility(View.INVISIBLE);
        layout5.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                dialog.dismiss();
                try{
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });


        // Uses the same top-row spring entrance as showShareDialog.
        animateChildren(toplayout);

        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        final WindowManager.LayoutParams p = window.getAttributes();
        // Uses the same bottom, full-width window setup as the other two variants.
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(p);
        dialog.setContentView(shareRoot);

    }
}
