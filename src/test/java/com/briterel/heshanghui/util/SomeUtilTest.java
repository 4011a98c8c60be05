/*
 * Plain JUnit checks of SomeUtil: number and count formatting, mobile and number checks, date
 * parsing and MD5 hex output.
 */
package com.briterel.heshanghui.util;

import org.junit.Test;

import java.text.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SomeUtilTest {

    @Test
    public void pricesAndCountsDropTrailingZeros() {
        assertEquals("19.9", SomeUtil.killzero(19.9f));
        assertEquals("20", SomeUtil.killzero(20.0));
        // 0.049 rounds to two places, 0.05.
        assertEquals("0.05", SomeUtil.killzero(0.049));
        assertEquals("9999", SomeUtil.newCount(9999));
        // Counts from 10000 up are shown in 万 units: 12500 / 10000 = 1.25, and 20000 gives 2 with
        // the zeros dropped.
        assertEquals("1.25万", SomeUtil.newCount(12500));
        assertEquals("2万", SomeUtil.newCount(20000));
    }

    @Test
    public void checksAcceptOnlyWhatTheyName() {
        assertTrue(SomeUtil.isMobileNum("13800138000"));
        // A second digit of 2 is rejected, and so are 10 digits.
        assertFalse(SomeUtil.isMobileNum("12800138000"));
        assertFalse(SomeUtil.isMobileNum("1380013800"));
        assertTrue(SomeUtil.isNumberDecimal("1536.5"));
        assertFalse(SomeUtil.isNumberDecimal("--"));
        assertFalse(SomeUtil.isNumberDecimal(null));
        assertTrue(SomeUtil.isInteger("12"));
        assertFalse(SomeUtil.isInteger("1.5"));
        assertTrue(SomeUtil.isStrNull(""));
        // A single space does not count as empty.
        assertFalse(SomeUtil.isStrNull(" "));
    }

    @Test
    public void datesAreParsedAndReformatted() throws ParseException {
        // 03-01 00:00 to 03-02 01:00 is 25 h = 90,000,000 ms; taking the difference keeps the
        // check independent of the time zone.
        assertEquals(25 * 3600 * 1000L, SomeUtil.dateToStamp("2024-03-02 01:00:00") - SomeUtil.dateToStamp("2024-03-01 00:00:00"));
        assertEquals("2024-03-02", SomeUtil.dateToStampToDate("2024-03-02 13:04:05", "yyyy-MM-dd"));
    }

    @Test(expected = ParseException.class)
    public void unparsableDateThrows() throws ParseException {
        SomeUtil.dateToStamp("--");
    }

    @Test
    public void md5IsLowerCaseHex() {
        // The expected MD5 of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SomeUtil.getMD5ofStr("abc"));
    }
}
