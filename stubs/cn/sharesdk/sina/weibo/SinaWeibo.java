// Stands in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (not served): only the platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
