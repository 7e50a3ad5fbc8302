// Stands in for ShareSDK's cn.sharesdk.framework.TitleLayout (not served): the title bar of the authorize page.
package cn.sharesdk.framework;

import android.content.Context;
import android.widget.LinearLayout;

public class TitleLayout extends LinearLayout {

    public TitleLayout(Context context) {
        super(context);
    }
}
