/*
 * Dagger factory for the Activity held by an ActivityModule. get() calls the module's
 * provideActivity on every request, and Preconditions.checkNotNull throws NullPointerException
 * with the given message if the module holds null.
 */
package com.android.zhuishushenqi.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory {
    private final ActivityModule module;

    private ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityFactory create(ActivityModule activityModule) {
        return new ActivityFactory(activityModule);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
