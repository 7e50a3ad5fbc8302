package com.cyviro.xs.common;

/**
 * 类名:手机数据请求结构 JSON
 */
public class MobileJsonResult {
    /**
     * Public fields with capitalised names; MobileJsonResultLower holds the lower-case form.
     */
    public int ResultCode;

    /**
     * StatusCode<br>
     * 是否成功状态码.
     */
    public int StatusCode;
    /**
     * Title<br>
     * 标题.
     */
    public String Title;
    /**
     * Content<br>
     * 内容.
     */
    public String Content;
    /**
     * Extend<br>
     * 扩展内容.
     */
    public String Extend;

    /**
     * UrlPath<br>
     * URL地址.
     */
    public String urlPath = "";

    /**
     * Leaves urlPath as the empty string and the other strings null.
     */
    public MobileJsonResult() {
        super();
    }

}
