/*
 * A TouchableSpan whose tap turns its InsideLink into an InsideLinkIntent and starts it from the
 * stored context. Its colours come from resources once, at construction.
 */
package com.sollalix.zhuishushenqi.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.sollalix.zhuishushenqi.R;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;

/** The label of a [[type:value label]] link; a tap opens what the link names. */
public class InsideLinkSpan extends TouchableSpan {
    private final Context context;
    private final InsideLink link;

    public InsideLinkSpan(Context context, InsideLink link) {
        // Normal and pressed text share the link colour, so pressing changes only the background,
        // to span_pressed_bg.
        super(ContextCompat.getColor(context, R.color.span_link_color),
                ContextCompat.getColor(context, R.color.span_link_color),
                ContextCompat.getColor(context, R.color.span_pressed_bg));
        this.context = context;
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        try {
            // Only UnImplementException, raised while building the intent, is caught; it is logged
            // with the link's type.
            context.startActivity(new InsideLinkIntent(context, link));
        } catch (UnImplementException e) {
            // A link type this version cannot open stays plain text on tap.
            Log.w("InsideLinkSpan", "cannot open " + link.getType());
        }
    }
}
