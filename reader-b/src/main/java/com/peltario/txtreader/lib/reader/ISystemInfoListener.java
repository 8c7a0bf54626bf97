package com.peltario.txtreader.lib.reader;

/**
 * 系统状态listener
 */
public interface ISystemInfoListener {
    /**
     * 电池电量监听
     *
     * @param size 电量
     */
    void onBatteryChange(int size);
}
