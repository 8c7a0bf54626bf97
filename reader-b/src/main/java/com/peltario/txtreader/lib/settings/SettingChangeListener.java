/*
 * Callback that Setting invokes with a key constant and the old and new values.
 */
package com.peltario.txtreader.lib.settings;

public interface SettingChangeListener {

    void onChange(String action, Object oldValue, Object newValue);


}
