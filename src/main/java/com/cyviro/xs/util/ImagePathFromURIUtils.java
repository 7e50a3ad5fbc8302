/*
 * Declares an empty class with no fields or methods.
 */
package com.cyviro.xs.util;

public class ImagePathFromURIUtils {
}
