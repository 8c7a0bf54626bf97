package com.android.zhuishushenqi.module.login;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login page gets its presenter from the fragment component, bound to the page while it is shown. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Test
    public void presenterServesThePageWhileItIsShown() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment fragment = new LoginFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        LoginPresenter presenter = fragment.getPresenter();
        assertSame(fragment, presenter.view);
        assertTrue(fragment.getView().isShown());

        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(presenter.view);
    }
}
