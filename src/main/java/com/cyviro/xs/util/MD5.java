/*
 * Returns the lowercase 32-character hex MD5 of a string's UTF-8 bytes; null or empty input, and
 * any failure while hashing, come back unchanged.
 */
package com.cyviro.xs.util;

import java.security.MessageDigest;

public class MD5 {
    public static String Md5(String string) {
        String result = string;
        if (string != null && !string.equals("")) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                        '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                byte[] strTemp = string.getBytes("UTF8");
                md.update(strTemp);
                byte[] tmp = md.digest();
                char str[] = new char[32];
                int k = 0;
                // Each of the 16 digest bytes becomes two hex characters, high nibble first; the &
                // 0xf strips the sign bits a negative byte gets when shifted.
                for (int i = 0; i < 16; i++) {
                    str[k++] = hexDigits[tmp[i] >>> 4 & 0xf];
                    str[k++] = hexDigits[tmp[i] & 0xf];
                }
                result = new String(str);
            } catch (Exception ex) {
            }
        }
        return result;
    }
}
