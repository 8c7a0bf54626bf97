// Replacement for hongyang's ChangeSkin library (com.zhy.changeskin.SkinManager): skin resources
// are looked up by name in the app's own resources, with the current skin's suffix
// ("name_suffix") when one is set. injectSkin applies views tagged "skin:<resName>:<attr>"
// (attr = background, textColor or src).
package com.zhy.changeskin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    private Context context;
    private String suffix = "";
    private final List<Activity> activities = new ArrayList<Activity>();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only stores the context; the library's init also restores the saved skin suffix and
        // plugin path from its preferences.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ResourceManager getResourceManager() {
        return new ResourceManager(context, suffix);
    }

    public void register(Activity activity) {
        // Only records the activity; the library also applies the current skin to its views on
        // register.
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public void injectSkin(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("skin:")) {
            String[] parts = ((String) tag).split(":");
            if (parts.length == 3) {
                apply(view, parts[1], parts[2]);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                injectSkin(group.getChildAt(i));
            }
        }
    }

    private void apply(View view, String resName, String attr) {
        // Resources come only from the view's own package; the library can also load them from a
        // skin plugin apk.
        ResourceManager rm = new ResourceManager(view.getContext(), suffix);
        try {
            if ("background".equals(attr)) {
                Drawable d = rm.getDrawableByName(resName);
                if (d != null) {
                    view.setBackground(d);
                } else {
                    view.setBackgroundColor(rm.getColor(resName));
                }
            } else if ("textColor".equals(attr) && view instanceof TextView) {
                ((TextView) view).setTextColor(rm.getColor(resName));
            } else if ("src".equals(attr) && view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(rm.getDrawableByName(resName));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Looks up skin resources by name. */
    public static class ResourceManager {
        private final Context context;
        private final String suffix;

        ResourceManager(Context context, String suffix) {
            this.context = context;
            this.suffix = suffix;
        }

        private int id(String name, String type) {
            Resources res = context.getResources();
            if (!TextUtils.isEmpty(suffix)) {
                int skinned = res.getIdentifier(name + "_" + suffix, type, context.getPackageName());
                if (skinned != 0) {
                    return skinned;
                }
            }
            return res.getIdentifier(name, type, context.getPackageName());
        }

        /** The colour of this name; throws Resources.NotFoundException if there is none. */
        public int getColor(String name) {
            int id = id(name, "color");
            if (id == 0) {
                throw new Resources.NotFoundException("color " + name);
            }
            return context.getResources().getColor(id);
        }

        /** The drawable (or, failing that, mipmap) of this name, or null. */
        public Drawable getDrawableByName(String name) {
            int id = id(name, "drawable");
            if (id == 0) {
                id = id(name, "mipmap");
            }
            return id == 0 ? null : context.getResources().getDrawable(id);
        }
    }
}
