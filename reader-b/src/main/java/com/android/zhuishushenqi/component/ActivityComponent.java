/*
 * Declares the Dagger component that fills injected fields in the book-list, category and end-page
 * activities. Dagger generates its implementation, combining bindings from ActivityModule with
 * objects supplied by an AppComponent instance. That AppComponent must be given to the generated
 * builder before build() is called. Each activity then calls the matching inject overload,
 * normally early in its setup.
 */
package com.android.zhuishushenqi.component;

import com.android.zhuishushenqi.di.module.ActivityModule;
import com.android.zhuishushenqi.module.booklist.activity.AddBookOnShelfActivity;
import com.android.zhuishushenqi.module.booklist.activity.BookListCommentActivity;
import com.android.zhuishushenqi.module.booklist.activity.EditBookListActivity;
import com.android.zhuishushenqi.module.booklist.activity.SearchBookActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryDetailActivity;
import com.sollalix.zhuishushenqi.ui.category.activity.CategoryHomePageActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.MoreRelatedBookActivity;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;

import dagger.Component;

/**
 * Only types that AppComponent exposes through its provision methods can be resolved from the
 * parent; anything else must come from ActivityModule.
 */
@Component(
        modules = {
                ActivityModule.class
        },
        dependencies = {
                AppComponent.class
        }
)
public interface ActivityComponent{

    // Dagger picks the overload by static type and fills only the fields that type declares, so a
    // new activity needs its own overload here.
    void inject(AddBookOnShelfActivity activity);

    void inject(BookListCommentActivity activity);

    void inject(EditBookListActivity activity);

    void inject(SearchBookActivity activity);

    void inject(CategoryDetailActivity activity);

    void inject(CategoryHomePageActivity activity);

    void inject(MoreRelatedBookActivity activity);

    void inject(ReaderEndPageActivity activity);
}
