// Stands in for the obfuscated name under which the code calls ChangeSkin's SkinManager
// (com.zhy.changeskin.b_2): a() = getInstance(), a(Context) = init(Context).
package com.zhy.changeskin;

import android.content.Context;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(Context context) {
        SkinManager.getInstance().init(context);
    }
}
