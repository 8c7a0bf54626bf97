/*
 * Login screen fragment that shows the login layout and gets its LoginPresenter from the
 * fragment's component; it sets up no views or listeners of its own.
 */
package com.android.zhuishushenqi.module.login;

import android.view.View;

import com.android.zhuishushenqi.base.BaseFragment;
import com.android.zhuishushenqi.module.booklist.callback.BookListBaseCallback;
import com.sollalix.zhuishushenqi.R;

public class LoginFragment extends BaseFragment<LoginPresenter> implements BookListBaseCallback
{

    @Override
    protected final void injectDependencies()
    {
        // Hands this fragment to the component so that Dagger fills its injected members.
        this.getComponent().inject(this);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_login;
    }

    @Override
    protected final void initViews(View view)
    {
    }
}
