/*
 * Constant custom permission names, prefixed with the application id, for the two push
 * integrations.
 */
package com.cyviro.xs.activity;

/**
 * 利用推送SDK时,权限声明需要的Permission名称.
 * format as:applicationId.permission.XXX(权限声明).
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cyviro.xs.activity.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.cyviro.xs.activity.permission.MIPUSH_RECEIVE";
    }
}
