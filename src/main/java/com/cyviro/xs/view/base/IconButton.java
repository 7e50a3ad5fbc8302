package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that shows an icon beside its text (a compound drawable set in the layout or in code).
 */
public class IconButton extends Button {

    public IconButton(Context context) {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
