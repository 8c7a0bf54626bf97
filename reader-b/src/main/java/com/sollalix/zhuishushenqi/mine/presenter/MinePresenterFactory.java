/*
 * Creates MinePresenter instances with no dependencies set, so a MinePresenter is not usable until
 * its helper is injected.
 */
package com.sollalix.zhuishushenqi.mine.presenter;

/**
 * Makes a bare MinePresenter; the component injects its members afterwards.
 */
public final class MinePresenterFactory {
    private MinePresenterFactory() {
    }

    public static MinePresenter create() {
        return new MinePresenter();
    }
}
