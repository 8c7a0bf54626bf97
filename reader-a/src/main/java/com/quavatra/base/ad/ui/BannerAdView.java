/*
 * Banner row showing an ad icon, a text and an action button that opens or installs an app. The
 * constructors inflate the layout and cache its child views. bind then fills those views and wires
 * the action and close buttons, so it must be called before the banner is of any use.
 */
package com.quavatra.base.ad.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatra.base.R;
import com.quavatra.base.common.DebouncedClickListener;
import com.quavatra.base.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerAdView extends LinearLayout {
    private ImageView adIcon;
    private TextView adDes;
    private Button actionButton;
    private ImageView closeButton;
    private Context context;

    public BannerAdView(Context context) {
        super(context);
        initViews();
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressLint("NewApi")
    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
    	// The view's own context is kept for package lookups, launching apps and starting
    	// activities.
    	context = getContext();
        // Inflating with this as root attaches the layout's children directly to this view.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_banner_ad, this);
        adIcon = (ImageView) view.findViewById(R.id.imgIcon);
        adDes = (TextView) view.findViewById(R.id.tvAdDes);
        actionButton = (Button) view.findViewById(R.id.bannerbtn);
        closeButton = (ImageView) view.findViewById(R.id.close);
    }

    public void bind(String text, final String url, String img, final String packageName) {
        adDes.setText(text);
        // img is first tried as a drawable resource name in the app's package. getIdentifier
        // returns 0 when none matches, and img is then passed to ImageLoader as an image URI.
        int resourceId = getResources().getIdentifier(img, "drawable",
                context.getPackageName());
        if(resourceId == 0) {
        	ImageLoader.getInstance().displayImage(img, adIcon);
        }
        else {
        	ImageLoader.getInstance().displayImage("drawable://" + resourceId, adIcon);
        }
        
        // The caption is either an open or an install label, chosen by whether packageName is
        // installed at bind time.
        actionButton.setText(PrefsUtil.isAppInstalled(context, packageName) ? "打开" : "安装");
        actionButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
            	// Installation is checked again at click time, since the app may have been
            	// installed after bind. Launching casts the context to Activity, so the banner
            	// must live in an Activity. With the app missing and an empty url, the click does
            	// nothing.
            	if(PrefsUtil.isAppInstalled(context, packageName)) {
            		PrefsUtil.launchApp((Activity) context, packageName);
            	} else {
            		if(!TextUtils.isEmpty(url)) {
                		Intent it = new Intent(Intent.ACTION_VIEW);  
                        it.setData(Uri.parse(url));  
                        context.startActivity(it);  
                	}
            	}
            }
        });

        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
            	// Hides both the banner and its parent, which must be a FrameLayout for the cast
            	// to succeed.
            	setVisibility(View.GONE);
            	((FrameLayout) getParent()).setVisibility(View.GONE);
            }
        });
    }

}
