/*
 * Sets MinePresenter's MineRetrofitHelper field directly, as the step after
 * MinePresenterFactory.create.
 */
package com.sollalix.zhuishushenqi.mine.presenter;

import com.android.zhuishushenqi.model.http.MineRetrofitHelper;

/**
 * Sets the presenter's own injected field.
 */
public final class MinePresenterMembersInjector {
    private MinePresenterMembersInjector() {
    }

    public static void injectMineRetrofitHelper(MinePresenter instance, MineRetrofitHelper helper) {
        instance.mineRetrofitHelper = helper;
    }
}
