// Stands in for JPush Android's cn.jpush.android.api.CustomPushNotificationBuilder (not served): the layout and
// icons push notifications would be shown with. The stand-in SDK shows none.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder {
    public int statusBarDrawable;
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId,
                                         int textViewId) {
    }
}
