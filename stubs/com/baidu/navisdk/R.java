// Stands in for Baidu Navi SDK's resource class com.baidu.navisdk.R (not served): the two ids the app names.
// Neither is reached at run time (nothing builds FullScreenPopWin or uses com.cyviro.xs.view.MenuPopupWindow),
// so they are plain constants, distinct from each other and outside the app's 0x7f resource range so they can
// never equal one of the app's ids in a switch.
package com.baidu.navisdk;

public final class R {
    public static final class drawable {
        public static final int nsdk_drawable_common_btn_white_selector = 0x7e020001;
    }

    public static final class style {
        public static final int Text_NextDist = 0x7e0d0001;
    }
}
