/*
 * Checks the distance and duration text MathUtils builds, in Chinese units.
 */
package com.cyviro.xs.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The route screens print distances and times through MathUtils. */
public class MathUtilsTest {

    @Test
    public void metresUnderAKilometreStayMetresAboveRoundToOneDecimal() {
        assertEquals("999米", MathUtils.formatMeter(999));
        // From 1000 metres up the text switches to kilometres with one decimal: 1000 gives 1.0,
        // 1234 gives 1.2.
        assertEquals("1.0公里", MathUtils.formatMeter(1000));
        assertEquals("1.2公里", MathUtils.formatMeter(1234));
    }

    @Test
    public void secondsSplitIntoHoursMinutesSeconds() {
        // 3725 seconds is 3600 + 120 + 5: one hour, two minutes, five seconds.
        assertEquals("1小时2分钟5秒", MathUtils.formatSecond(3725));
        assertEquals("45秒", MathUtils.formatSecond(45));
        assertEquals("", MathUtils.formatMinutes(45));
    }
}
