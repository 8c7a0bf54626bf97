package com.android.zhuishushenqi.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.base.BaseView;
import com.android.zhuishushenqi.component.ActivityComponent;
import com.android.zhuishushenqi.component.ActivityComponentImpl;
import com.android.zhuishushenqi.di.module.ActivityModule;
import com.android.zhuishushenqi.widget.ZSToolBar;
import com.sollalix.zhuishushenqi.event.EventBusHolder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the MVP screens: the activity component injects the presenter and helpers, the layout of
 * getLayoutId() is set and bound, the title bar is set up on the layout's ZSToolBar, then the
 * screen builds its views and is registered on the event bus for its @Subscribe handlers until it is
 * destroyed. Screens name their steps differently; every name is called here.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {
    // Public: the screens' listener classes in their own packages call the presenter too.
    public T presenter;
    public T mPresenter;
    public T progressHelper;
    protected CompositeDisposable mCompositeDisposable;
    protected NightThemeHelper mNightThemeHelper;
    protected ToolBarHelper mToolBarHelper;
    protected ZSToolBar toolBar;
    private ActivityComponent actComponent;
    private Unbinder unbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectComponent();
        attachPresenter();
        if (mNightThemeHelper != null) {
            mNightThemeHelper.applyTheme(this);
        }
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        parseIntent();
        toolBar = findToolBar(getWindow().getDecorView());
        if (toolBar != null && mToolBarHelper != null) {
            mToolBarHelper.setToolBar(toolBar);
            addTitleView(mToolBarHelper);
            setupToolbar(mToolBarHelper);
            initToolBar(mToolBarHelper);
            setupTitleBar(mToolBarHelper);
        }
        initViews();
        initView();
        EventBusHolder.getBus().register(this);
    }

    private static ZSToolBar findToolBar(View view) {
        if (view instanceof ZSToolBar) {
            return (ZSToolBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ZSToolBar found = findToolBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The activity component of this screen, built on the application's component.
     */
    public ActivityComponent getActComponent() {
        if (actComponent == null) {
            actComponent = ActivityComponentImpl.builder()
                    .setActivityModule(new ActivityModule(this))
                    .setAppComponent(AppComponentHolder.getAppComponent())
                    .build();
        }
        return actComponent;
    }

    /** getActComponent() under the names some screens call it by. */
    public ActivityComponent getActivityComponent() {
        return getActComponent();
    }

    public ActivityComponent getComponent() {
        return getActComponent();
    }

    protected abstract int getLayoutId();

    /** Injection step of the screen (through getActComponent()); none by default. */
    protected void injectComponent() {
    }

    /** Injection step under its other name; none by default. */
    protected void attachPresenter() {
    }

    protected void addTitleView(ToolBarHelper toolBarHelper) {
    }

    protected void setupToolbar(ToolBarHelper toolBarHelper) {
    }

    protected void initToolBar(ToolBarHelper toolBarHelper) {
    }

    protected void setupTitleBar(ToolBarHelper toolBarHelper) {
    }

    /** Reads the start intent; nothing by default. */
    protected void parseIntent() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
