// Stands in for RongCloud IM's io.rong.imkit.RongExtension (not served): the chat input bar, handed to plugins.
package io.rong.imkit;

import android.content.Context;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {

    public RongExtension(Context context) {
        super(context);
    }
}
