/*
 * Formats a message with String.format and throws it as an IllegalArgumentException.
 */
package com.app.baselibrary.okhttp.utils;

/**
 * description 抛出参数异常
 *
 */

public class Exceptions {

    public static void illegalArgument(String msg, Object... params) {
        throw new IllegalArgumentException(String.format(msg, params));
    }

}
