/*
 * Shared constants: integer codes for connection and login outcomes, and string names for the
 * login, logout, status and messaging broadcasts.
 */
package com.cyviro.xs.common;

public class Constants {
    public static final int CONNECT_SUCCESS = 101;// 连接成功
    public static final int LOGIN_SUCCESS = 102;// 登录成功
    public static final int LOGIN_OTHER = 108;
    public static final int WRONG_PASSWORD = 109;

    public Constants() {}

    public static final String IM_LOGIN = "im_login";// 登录广播
    public static final String IM_LOGOUT = "im_logout";// 登出广播
    public static final String IM_STATUS = "im_status";// 状态广播
    public static final String IM_MESSAGING = "im_messaging";// 消息广播
}
