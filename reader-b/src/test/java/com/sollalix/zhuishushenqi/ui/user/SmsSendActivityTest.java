package com.sollalix.zhuishushenqi.ui.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsSendActivityTest {
    private SmsSendActivity start() {
        return Robolectric.buildActivity(SmsSendActivity.class,
                SmsSendActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), 1)).setup().get();
    }

    @Test
    public void sendEnabledOnlyForElevenDigitNumber() {
        SmsSendActivity activity = start();
        assertFalse(activity.mSendButton.isEnabled());
        activity.mNumberText.setText("138 0013 8000");
        assertTrue(activity.mSendButton.isEnabled());
        activity.mNumberText.setText("+8613800138000");
        assertTrue(activity.mSendButton.isEnabled());
        activity.mNumberText.setText("1380013800");
        assertFalse(activity.mSendButton.isEnabled());
    }

    @Test
    public void wrongNumberIsRefusedOnSend() {
        SmsSendActivity activity = start();
        assertFalse(SmsSendActivity.isValidPhone(activity, "23800138000"));
        assertTrue(SmsSendActivity.isValidPhone(activity, "86 138 0013 8000"));
    }
}
