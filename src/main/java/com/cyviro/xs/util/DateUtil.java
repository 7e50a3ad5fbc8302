/*
 * Declares an empty utility class with no members.
 */
package com.cyviro.xs.util;

public class DateUtil {
}
