package com.cyviro.xs.view.base;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Pop-up window for choosing a province on the address screen.
 */
public class ProvincePopupWindow extends PopupWindow {

    public ProvincePopupWindow(Context context) {
        super(context);
    }
}
