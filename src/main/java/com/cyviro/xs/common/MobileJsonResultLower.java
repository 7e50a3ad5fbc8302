package com.cyviro.xs.common;

/**
 * 类名:手机数据请求结构 JSON
 */
public class MobileJsonResultLower {

    public int resultCode;

    /**
     * StatusCode<br>
     * 是否成功状态码.
     */
    public int statusCode;
    /**
     * Title<br>
     * 标题.
     */
    public String title;
    /**
     * Content<br>
     * 内容.
     */
    public String content;
    /**
     * Extend<br>
     * 扩展内容.
     */
    public String extend;

    /**
     * Same fields as MobileJsonResult in lower case, without urlPath; strings start null, codes
     * zero.
     */
    public MobileJsonResultLower() {
        super();
    }

}
