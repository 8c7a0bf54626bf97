/*
 * Exposes the Activity hosting the given Fragment. The lookup happens at provision time, so it
 * yields null whenever the fragment is not attached.
 */
package com.android.zhuishushenqi.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public final Activity provideActivity() {
        return this.fragment.getActivity();
    }
}
