/*
 * Holds one row's child views in the order of the ids given to initViews.
 */
package com.sollalix.zhuishushenqi.util;

import android.view.View;

public final class ViewHolder {
    
    public View[] views;

}
