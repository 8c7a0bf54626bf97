// Replacement for the obfuscated view holder com.yuyh.a.a.b (yuyh's EasyAdapter EasyLVHolder,
// renamed by the obfuscator): keeps a row's views by id and sets text, images, visibility and
// click listeners on them.
package com.yuyh.a.a;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class b {
    private final SparseArray<View> views = new SparseArray<View>();
    private final Context context;
    private final View convertView;

    private b(Context context, View convertView) {
        this.context = context;
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new one with the layout inflated. */
    public static b get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        b holder;
        // position is ignored here; the library's holder stores it on new and reused rows.
        if (convertView != null && convertView.getTag() instanceof b) {
            holder = (b) convertView.getTag();
        } else {
            holder = new b(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return holder;
    }

    /** The row view. */
    public View getConvertView() {
        return convertView;
    }

    /** The view with this id in the row. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** Sets a TextView's text. */
    public b setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Loads an image URL into an ImageView, showing the placeholder until (or if not) loaded. */
    public b setImageUrl(int viewId, String url, int placeholderRes) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
        return this;
    }

    /** Sets an ImageView's picture from a drawable resource. */
    public b setImageResource(int viewId, int imageRes) {
        ImageView view = getView(viewId);
        view.setImageResource(imageRes);
        return this;
    }

    /** Sets a view's visibility (View.VISIBLE, INVISIBLE or GONE). */
    public b setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** Shows (VISIBLE) or hides (GONE) a view. */
    public b setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public b setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
