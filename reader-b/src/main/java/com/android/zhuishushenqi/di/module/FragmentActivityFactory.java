/*
 * Dagger factory for a fragment's Activity. get() asks the FragmentModule on every call. For a
 * fragment not attached to an Activity, getActivity returns null, so checkNotNull throws
 * NullPointerException.
 */
package com.android.zhuishushenqi.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentActivityFactory implements Factory {
    private final FragmentModule module;

    private FragmentActivityFactory(FragmentModule module) {
        this.module = module;
    }

    public static FragmentActivityFactory create(FragmentModule fragmentModule) {
        return new FragmentActivityFactory(fragmentModule);
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
