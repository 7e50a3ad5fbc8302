/*
 * Named status codes: 0 for failure, 1 for success.
 */
package com.cyviro.xs.common;

public class StatusCode {
    /**
     * 失败
     */
    public static final int FAIL = 0;
    /**
     * 成功
     */
    public static final int SUCCESS = 1;

    public StatusCode() {
    }
}
