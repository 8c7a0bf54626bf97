/*
 * Supplies application-wide objects to Dagger from one BaseApplication. The instance itself backs
 * the config lookups, and its application context is what provideApplication returns. The
 * remaining providers build helpers without module state, which is why they are static. All except
 * provideBaseInfo are @Singleton. provideBaseInfo has no scope, so it yields a new
 * NightThemeHelper for each injection.
 */
package com.android.zhuishushenqi.di.module;

import android.app.Application;

import com.android.base.BaseApplication;
import com.android.config.ConfigHelper;
import com.android.config.ConfigManager;
import com.android.zhuishushenqi.base.NewUserUtil;
import com.android.zhuishushenqi.base.NightThemeHelper;
import com.android.zhuishushenqi.base.ToolBarHelper;
import com.android.zhuishushenqi.model.db.DBHelper;

import dagger.Module;
import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final Application application;
    private BaseApplication context;

    /**
     * Both fields come from the one argument, so the config providers and provideApplication
     * always refer to the same application that built the module.
     */
    public AppModule(BaseApplication baseApplication) {
        this.context = baseApplication;
        this.application = baseApplication.getApplicationContext();
    }

    @Singleton
    @Provides
    static CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    static NightThemeHelper provideBaseInfo() {
        return new NightThemeHelper();
    }

    @Singleton
    @Provides
    final Application provideApplication() {
        return this.application;
    }

    @Singleton
    @Provides
    final ConfigManager provideConfigManager() {
        return ConfigManager.getInstance(this.context);
    }

    @Singleton
    @Provides
    final ConfigHelper provideConfigHelper() {
        return ConfigHelper.getInstance(this.context);
    }

    @Singleton
    @Provides
    static ToolBarHelper provideReaderSettings() {
        return new ToolBarHelper();
    }

    @Singleton
    @Provides
    static DBHelper provideDbHelper() {
        return new DBHelper();
    }

    @Singleton
    @Provides
    static NewUserUtil provideReaderState() {
        return new NewUserUtil();
    }
}
