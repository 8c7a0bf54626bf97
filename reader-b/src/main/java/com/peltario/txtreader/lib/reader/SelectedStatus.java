/*
 * Selection actions, copy and share, with numeric type codes 1 and 2.
 */
package com.peltario.txtreader.lib.reader;

/**
 * 选中的文本类型
 */
public enum SelectedStatus {
    COPY(1),SHARE(2);
    public int type;

    SelectedStatus(int type){
        this.type=type;
    }
}
