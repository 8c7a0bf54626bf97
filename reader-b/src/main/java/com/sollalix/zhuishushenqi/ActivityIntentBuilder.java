/*
 * Wraps an IntentBuilder and gives it the name the screens use, passing each call straight to it.
 * The setters return this so calls chain, and build() returns whatever the wrapped builder
 * produced.
 */
package com.sollalix.zhuishushenqi;

import android.content.Context;
import android.content.Intent;

/** The IntentBuilder under the name the screens use for intents that open an activity. */
public final class ActivityIntentBuilder {
    private final IntentBuilder builder = new IntentBuilder();

    public ActivityIntentBuilder setTarget(Context context, Class<?> target) {
        builder.setTarget(context, target);
        return this;
    }

    public ActivityIntentBuilder putString(String key, String value) {
        builder.putString(key, value);
        return this;
    }

    public ActivityIntentBuilder putInt(String key, int value) {
        builder.putInt(key, value);
        return this;
    }

    public Intent build() {
        return builder.build();
    }
}
