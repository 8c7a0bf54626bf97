/*
 * Groups the two listener interfaces used for settings notices; the private constructor keeps the
 * holder class from being instantiated.
 */
package com.sollalix.zhuishushenqi.reader;

/**
 * The callbacks through which ReaderSettings tells the old reader's setting panel about changes.
 */
public final class ReaderSetting {

    private ReaderSetting() {
    }

    /** A value shown by the panel changed (font size, line spacing, brightness). */
    public interface SettingWidgetChangeCallback {
        void onSettingChanged();
    }

    /** The theme changed: the panel restyles itself. */
    public interface SettingWidgetTriggerCallback {
        void onTriggered();
    }
}
