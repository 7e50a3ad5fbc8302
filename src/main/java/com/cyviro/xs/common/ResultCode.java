/*
 * Named integer result codes 0 to 4: failure, success, warning tip, login required and not
 * permitted.
 */
package com.cyviro.xs.common;

public class ResultCode {

    public ResultCode() {
    }

    /**
     * 失败
     */
    public static final int FAIL = 0;
    /**
     * 成功
     */
    public static final int SUCCESS = 1;

    /**
     * 提示警告
     */
    public static final int TIP_WARN = 2;

    /**
     * 需要登录
     */
    public static final int NEED_LOGIN = 3;

    /**
     * 不被允许
     */
    public static final int NOT_AUTH = 4;
}
