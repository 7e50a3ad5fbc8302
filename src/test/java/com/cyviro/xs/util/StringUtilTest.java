/*
 * Checks StringUtil's static helpers against literal inputs: phone-number rules per region,
 * phone-number normalising, emptiness, and JSON array text turned into lists.
 */
package com.cyviro.xs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The login, register and customer forms rest on these checks. */
public class StringUtilTest {

    @Test
    public void phoneChecksFollowTheCountryOfTheLoginForm() {
        // A mainland number must have 11 digits and start with 1; one digit short or a leading 2
        // fails.
        assertTrue(StringUtil.isPhoneNumberValid("13800138000"));
        assertFalse(StringUtil.isPhoneNumberValid("1380013800"));
        assertFalse(StringUtil.isPhoneNumberValid("23800138000"));
        // Hong Kong and Macau numbers are typed without the prefix; with 852/853 they make 11.
        assertTrue(StringUtil.isHonkongNumValid("91234567"));
        assertEquals(11, ("852" + "91234567").length());
        assertFalse(StringUtil.isHonkongNumValid("9123456"));
        assertTrue(StringUtil.isMacauNumValid("61234567"));
        // The same eight digits that pass for Hong Kong fail for Macau, so the two checks are not
        // interchangeable.
        assertFalse(StringUtil.isMacauNumValid("91234567"));
        assertEquals("13800138000", StringUtil.formatPhoneNumber("+86 138-0013-8000"));
        // Formatting drops the +86 prefix, spaces and dashes, and formatting the result again
        // changes nothing.
        assertEquals("13800138000", StringUtil.formatPhoneNumber(StringUtil.formatPhoneNumber("+86 138-0013-8000")));
    }

    @Test
    public void emptyCoversNullBlankAndJsonNull() {
        assertTrue(StringUtil.empty(null));
        assertTrue(StringUtil.empty(" "));
        // The literal text null counts as empty, as a JSON null read into a string would; 0 does
        // not.
        assertTrue(StringUtil.empty("null"));
        assertTrue(StringUtil.notEmpty("0"));
    }

    @Test
    public void requiredFieldListsComeFromJsonArrayText() {
        assertEquals(Arrays.asList("customerName", "customerTel"), StringUtil.stringToList("[\"customerName\",\"customerTel\"]"));
        assertEquals(Collections.<String>emptyList(), StringUtil.stringToList(""));
        assertTrue(StringUtil.checkIsListHas("customerTel", StringUtil.stringToList("[\"customerTel\"]")));
        // A null list is simply a miss, not an error.
        assertFalse(StringUtil.checkIsListHas("customerTel", null));
        assertTrue(StringUtil.isNumber("89.5"));
        assertFalse(StringUtil.isNumber("1A"));
    }
}
