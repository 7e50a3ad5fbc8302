/*
 * Turns second and meter counts into Chinese display strings with hour, minute, second, meter and
 * kilometer units.
 */
package com.cyviro.xs.util;

public class MathUtils {
    public static String formatSecond(int second) {
        if (second == 0) {
            return "0秒";
        }
        String formatTime = "";
        // For example, 3725 seconds gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 120 -
        // 3600 = 5, so 1小时2分钟5秒. The comma flag groups large counts, as in 1,000小时.
        Integer hours = (second) / 3600;
        Integer minutes = (second) / 60 - hours * 60;
        Integer seconds = (second) - (minutes * 60) - (hours * 60 * 60);
        if (hours > 0) {
            formatTime = String.format("%1$,d小时%2$,d分钟%3$,d秒", hours, minutes, seconds);
        } else if (minutes > 0) {
            formatTime = String.format("%1$,d分钟%2$,d秒", minutes, seconds);
        } else {
            formatTime = String.format("%1$,d秒", seconds);
        }
        return formatTime;
    }

    public static String formatMinutes(int second) {
        if (second == 0) {
            return "0秒";
        }
        String formatTime = "";
        Integer hours = (second) / 3600;
        Integer minutes = (second) / 60 - hours * 60;
        // Leftover seconds are dropped, and any input from 1 to 59 matches neither branch, so it
        // returns an empty string.
        if (hours > 0) {
            formatTime = String.format("%1$,d小时%2$,d分钟", hours, minutes);
        } else if (minutes > 0) {
            formatTime = String.format("%1$,d分钟", minutes);
        }
        return formatTime;
    }

    public static String formatMeter(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        // Rounds to one decimal: 1234 gives round(12.34) = 12, so 1.2公里.
        return Double.toString(Math.round(meters / 100.0) / 10.0) + "公里";
    }
}
