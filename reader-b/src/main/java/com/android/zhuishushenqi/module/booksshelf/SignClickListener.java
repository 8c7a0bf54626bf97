/*
 * Forwards a debounced click on a ZSHeaderView element to its sign method. ButterKnife's
 * DebouncingOnClickListener ignores further clicks until the first one has been handled.
 */
package com.android.zhuishushenqi.module.booksshelf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SignClickListener extends DebouncingOnClickListener
{
    private ZSHeaderView headerView;

    SignClickListener(ZSHeaderView_ViewBinding binding, ZSHeaderView view)
    {
        super();
        headerView = view;
    }

    @Override
    public final void doClick(View view)
    {
        headerView.sign();
    }
}
