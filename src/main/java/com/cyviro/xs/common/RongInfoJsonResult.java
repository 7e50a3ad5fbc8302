package com.cyviro.xs.common;

/**
 * 类名:app 数据返回
 */
public class RongInfoJsonResult {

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
     * Kept separate from statusCode; both default to zero.
     */
    public int resultCode;

}
