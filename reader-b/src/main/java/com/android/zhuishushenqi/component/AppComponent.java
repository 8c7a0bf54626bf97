/*
 * Declares the application-level Dagger component, built from AppModule and NetworkModule, which
 * supplies configuration, theme and toolbar helpers, the database helper, the HTTP helpers and a
 * disposable container. Dependent components such as ActivityComponent can use only the types
 * listed here. So the interface acts as the export list between the two graphs. Holding one built
 * instance for the process lets each activity component draw on the same singleton-scoped objects.
 */
package com.android.zhuishushenqi.component;

import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.base.NightThemeHelper;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.di.module.AppModule;
import com.android.zhuishushenqi.di.module.NetworkModule;
import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.http.BookListRetrofitHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.http.CategoryRetrofitHelper;
import com.android.zhuishushenqi.model.http.MineRetrofitHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.http.RetrofitHelper;
import com.android.zhuishushenqi.model.http.response.BookSearchRetrofitHelper;

import dagger.Component;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        NetworkModule.class
})
public interface AppComponent {

    // Dagger resolves each provision method by its return type alone, never by its name. Deleting
    // one hides that type from every dependent component, and their generated code then fails to
    // compile.
    ConfigManager getLocalStore();

    NewUserUtil getPreferencesHelper();

    ConfigHelper getSettingsManager();

    ToolBarHelper getAppHelper();

    NightThemeHelper getBaseHelper();

    DBHelper getDBHelper();

    RetrofitHelper getRetrofitHelper();

    BookShelfHttpHelper getBookShelfHttpHelper();

    BookListRetrofitHelper getBookListRetrofitHelper();

    CategoryRetrofitHelper getCategoryRetrofitHelper();

    MineRetrofitHelper getMineRetrofitHelper();

    CompositeDisposable getCompositeDisposable();

    ReaderEndPageRetrofitHelper getReaderEndPageRetrofitHelper();

    BookSearchRetrofitHelper getBookSearchRetrofitHelper();
}
