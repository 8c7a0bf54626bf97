/*
 * Hands the Activity given to its constructor to Dagger unchanged. ActivityFactory reads it
 * through provideActivity and rejects null.
 */
package com.android.zhuishushenqi.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    public final Activity provideActivity() {
        return activity;
    }
}
