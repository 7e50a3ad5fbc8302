// Stands in for ShareSDK's cn.sharesdk.framework.ShareSDK (not served): hands out a platform by its name; no
// platform reaches any service.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
