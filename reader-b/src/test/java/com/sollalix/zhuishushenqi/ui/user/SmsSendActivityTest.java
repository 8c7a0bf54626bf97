/*
 * Tests the phone entry step before the SMS code screen. The send button's enabled state is a
 * length check only, made while the user types. Whether the text is a real phone number is checked
 * on tap: a valid number starts SmsVerifyActivity and an invalid one shows a dialog.
 */
package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sollalix.zhuishushenqi.UserTap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The phone check before the SMS code: only a phone number (with or without +86) goes on to the code screen. */
@RunWith(RobolectricTestRunner.class)
public class SmsSendActivityTest {
    /**
     * Shared by both tests. It grants permissions first, then builds the screen from createIntent
     * with the argument 1.
     */
    private SmsSendActivity start() {
        UserServer.grantPermissions();
        return Robolectric.buildActivity(SmsSendActivity.class,
                SmsSendActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1)).setup().get();
    }

    @Test
    public void phoneNumberGoesOnToTheCodeScreen() {
        SmsSendActivity activity = start();
        // With the field empty and with ten digits the button stays off; the eleven digits in the
        // second test do turn it on.
        assertFalse(activity.mSendButton.isEnabled());
        activity.mNumberText.setText("1380013800");
        assertFalse(activity.mSendButton.isEnabled());
        // The +86 prefix and the spaces are accepted, because this text still reaches the code
        // screen.
        activity.mNumberText.setText("+86 138 0013 8000");
        UserTap.tap(activity.mSendButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsVerifyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void elevenDigitsThatAreNoPhoneAreRefusedOnSend() {
        SmsSendActivity activity = start();
        // Eleven digits starting with 2 pass the length check and enable the button, but tapping
        // starts nothing and shows a dialog.
        activity.mNumberText.setText("23800138000");
        assertTrue(activity.mSendButton.isEnabled());
        UserTap.tap(activity.mSendButton);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
