/*
 * Formats a millisecond duration as MM:SS, or HH:MM:SS when at least one hour is present, padding
 * each field to two digits.
 */
package com.cyviro.xs.util.aliyunplayerutils;

/**
 * 计算时间显示单位
 */
public class Formatter {

    public static String formatTime(int time) {
        // Example: 3725000 ms gives second 5, minute 2, hour 1, so 01:02:05; fields that come out
        // zero or negative print as 00.
        int seconds = time / 1000;
        int second = seconds % 60;
        int minutes = seconds / 60;
        int minute = minutes % 60;
        final int hour = minutes / 60;
        String str = "";
        if (hour > 9) {
            str = hour + ":";
        } else if (hour > 0) {
            str = "0" + hour + ":";
        } else
            str = "";
        if (minute > 9) {
            str += minute + ":";
        } else if (minute > 0) {
            str += "0" + minute + ":";
        } else {
            str += "00:";
        }
        if (second > 9) {
            str += second;
        } else if (second > 0) {
            str += "0" + second;
        } else {
            str += "00";
        }
        return str;
    }

}
