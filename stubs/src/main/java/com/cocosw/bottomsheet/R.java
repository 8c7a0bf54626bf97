// Stand-in for the resource ids of com.cocosw:bottomsheet that the code names; the style maps to
// a framework theme, since this replacement ships no resources.
package com.cocosw.bottomsheet;

public final class R {
    public static final class style {
        public static final int BottomSheet_Dialog = android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar;
        public static final int BottomSheet_Dialog_Transparent = android.R.style.Theme_Translucent_NoTitleBar;
    }
}
