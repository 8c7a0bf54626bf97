/*
 * MVP fragment base. onCreateView runs the injection hooks, attaches the presenter, inflates and
 * binds the layout, calls the view hooks and registers on the bus; onDestroyView undoes the
 * registration, attachment and binding. lazyLoaded pairs the user-visible hint with the view's
 * existence, so each visible phase gives exactly one onLazyLoad and one onLazyUnload.
 */
package com.android.zhuishushenqi.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.zhuishushenqi.component.AppComponentHolder;
import com.android.base.BaseView;
import com.android.zhuishushenqi.component.FragmentComponentImpl;
import com.android.zhuishushenqi.component.FragmentComponent;
import com.android.zhuishushenqi.di.module.FragmentModule;
import com.sollalix.zhuishushenqi.event.EventBusHolder;

/**
 * Base of the MVP fragments: the fragment component injects the presenter, the layout is inflated
 * and bound, then the fragment builds its views; while its views exist it is registered on the event
 * bus for its @Subscribe handlers. onLazyLoad/onLazyUnload follow the page becoming visible to the
 * user and hidden again once the view exists.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    /** Public: listeners in the fragments' packages (RightCategoryClickListener, BookClickListener) read it. */
    public T presenter;
    /** The presenter again, under the name the list fragments and their listeners use. */
    public T ProgressHelper;
    /**
     * Set by BaseFragmentInjector.
     */
    protected NewUserUtil mUserUtil;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    /** mContext under the name some pages use. */
    protected Context context;
    /**
     * Non-null only between onCreateView and onDestroyView; setUserVisibleHint uses this to know
     * whether the view exists.
     */
    protected View rootView;
    /**
     * Built on the first getFragmentComponent call and kept for the fragment's life, across
     * recreated views.
     */
    private FragmentComponent fragmentComponent;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    private Unbinder unbinder;
    /**
     * True between an onLazyLoad and its matching onLazyUnload.
     */
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The six hooks run in this fixed order, all before attachView, so any of them may set
        // presenter; a page overrides whichever names it uses.
        attachPresenter();
        initInject();
        initInjector();
        initPresenter();
        injectDependencies();
        bindPresenter();
        // attachView runs before inflation, so no views are bound yet when the presenter receives
        // the view.
        if (presenter != null) {
            presenter.attachView(this);
        }
        int layoutId = getLayoutId();
        // A 0 from getLayoutId falls back to getLayoutResId. For example, a page overriding only
        // getLayoutResId gets that layout.
        if (layoutId == 0) {
            layoutId = getLayoutResId();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(layoutId, container, false);
        // Bound against rootView, so only views inside this layout are found.
        unbinder = ButterKnife.bind(this, rootView);
        // Both view hooks receive the root after binding, so bound fields are already set.
        initView(rootView);
        initViews(rootView);
        // Registered last, so @Subscribe handlers never run before the views are set up.
        EventBusHolder.getBus().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A hint set before the view existed was only stored, so it is applied here. Plain,
        // non-pager fragments have a true hint by default and load here.
        if (getUserVisibleHint()) {
            changeLazyState(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onActivityCreated acts on it later.
        if (rootView != null) {
            changeLazyState(isVisibleToUser);
        }
    }

    private void changeLazyState(boolean visible) {
        // Only changes fire. The sequence true, true, false gives one onLazyLoad, then one
        // onLazyUnload.
        if (visible && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        } else if (!visible && lazyLoaded) {
            lazyLoaded = false;
            onLazyUnload();
        }
    }

    /**
     * The fragment component of this page, built on the application's component.
     */
    public FragmentComponent getFragmentComponent() {
        // Created once, with a module that holds this fragment.
        if (fragmentComponent == null) {
            fragmentComponent = FragmentComponentImpl.builder()
                    .appModule(new FragmentModule(this))
                    .baseComponent(AppComponentHolder.getAppComponent())
                    .build();
        }
        return fragmentComponent;
    }

    /** The presenter the component injected. */
    public T getPresenter() {
        return presenter;
    }

    /** getFragmentComponent() under the name some pages call it by. */
    public FragmentComponent getComponent() {
        return getFragmentComponent();
    }

    /** Layout of the page; 0 means getLayoutResId() names it. */
    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void attachPresenter() {
    }

    protected void initInject() {
    }

    protected void initInjector() {
    }

    protected void initPresenter() {
    }

    protected void injectDependencies() {
    }

    protected void bindPresenter() {
    }

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    /** The page became visible to the user. */
    protected void onLazyLoad() {
    }

    /** The page stopped being visible to the user. */
    protected void onLazyUnload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters first, so no event reaches a page whose views are being torn down.
        EventBusHolder.getBus().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            // Releases the bound view references so the destroyed view can be collected.
            unbinder.unbind();
        }
        // After this, setUserVisibleHint ignores hints until a new view is created.
        rootView = null;
        // Reset without calling onLazyUnload, so the next view starts unloaded and gets onLazyLoad
        // again.
        lazyLoaded = false;
    }
}
