/*
 * Dagger module whose constructor accepts a BaseComponent but keeps nothing from it.
 */
package com.android.zhuishushenqi.di.module;

import com.android.zhuishushenqi.base.BaseComponent;

import dagger.Module;

@Module
public final class BaseModule {
    public BaseModule(BaseComponent baseComponent) {
    }
}
