/*
 * Builds selectors in code, with the pressed look shown both while pressed and while selected. The
 * resource and alias methods all end in createStateDrawable, or in the ColorStateList builder for
 * text colours.
 */
package com.quavatra.base.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Press-state backgrounds and text colours built in code: the first argument is the normal look,
 * the second the pressed one.
 */
public class DrawableUtil {

    public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // State sets are matched in the order they are added and the first match wins. The empty
        // set matches every state, so it has to come last, or the pressed look would never show.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        return createStateDrawable(normal, pressed);
    }

    public static StateListDrawable createStateDrawableFromResources(Context context, int normalRes, int pressedRes) {
        // Both resources are loaded right away from the context's resources before the selector is
        // built.
        return createStateDrawable(context.getResources().getDrawable(normalRes),
                context.getResources().getDrawable(pressedRes));
    }

    public static StateListDrawable createResSelector(Context context, int normalRes, int pressedRes) {
        return createStateDrawableFromResources(context, normalRes, pressedRes);
    }

    public static ColorStateList createColorSelector(int normal, int pressed) {
        // The state rows and colours pair by index: pressed and selected both map to the pressed
        // colour, and the empty row is the fallback for every other state.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{pressed, pressed, normal});
    }
}
