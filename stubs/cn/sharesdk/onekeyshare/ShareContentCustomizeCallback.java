// Stands in for ShareSDK's onekeyshare cn.sharesdk.onekeyshare.ShareContentCustomizeCallback (not in the repo):
// lets the caller change a share's parameters for the chosen platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
