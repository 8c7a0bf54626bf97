/*
 * Declares a Dagger component with one inject method per fragment type. A caller passes a fragment
 * in to have its injectable members filled.
 */
package com.android.zhuishushenqi.component;

import com.android.zhuishushenqi.di.module.FragmentModule;
import com.android.zhuishushenqi.module.booklist.fragment.MyBookListFragment;
import com.android.zhuishushenqi.module.booksshelf.BookShelfFragment;
import com.android.zhuishushenqi.module.login.LoginFragment;
import com.sollalix.zhuishushenqi.mine.fragment.MineFragment;
import com.sollalix.zhuishushenqi.ui.category.fragment.HomeCategoryFragment;
import com.sollalix.zhuishushenqi.ui.endpage.fragment.ReaderEndPageRecommendFragment;

import dagger.Component;

/**
 * Because AppComponent is listed as a dependency, an AppComponent instance must be supplied when
 * this component is built. FragmentModule adds the remaining bindings.
 */
@Component(dependencies = {AppComponent.class}, modules = {FragmentModule.class})
public interface FragmentComponent {
    void inject(MyBookListFragment myBookListFragment);

    void inject(BookShelfFragment bookShelfFragment);

    void inject(LoginFragment loginFragment);

    void inject(MineFragment mineFragment);

    void inject(HomeCategoryFragment homeCategoryFragment);

    void inject(ReaderEndPageRecommendFragment readerEndPageRecommendFragment);
}
