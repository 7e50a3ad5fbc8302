// Stands in for ShareSDK's cn.sharesdk.framework.authorize.AuthorizeAdapter (not served): the hook that customises
// the authorize page. No authorize page is ever shown, so no page or title bar is attached.
package cn.sharesdk.framework.authorize;

import android.app.Activity;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {

    private Activity activity;
    private TitleLayout titleLayout;

    public void onCreate() {
    }

    public Activity getActivity() {
        return activity;
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }
}
