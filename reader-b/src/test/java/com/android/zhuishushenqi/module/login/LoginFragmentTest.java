package com.android.zhuishushenqi.module.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login module's page is built through the fragment component, which gives it its presenter. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Test
    public void componentInjectsThePresenterAndTheLayoutShows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment fragment = new LoginFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getPresenter());
        assertTrue(fragment.getView().isShown());
    }
}
