package net.lanlalix.mobile.fw.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {
    @Test
    public void diffAddAndReformat() {
        assertEquals(1, DateUtil.dateDiff('M', "20241231", "20250101", DateUtil.FORMAT_DT));
        assertEquals(-1, DateUtil.dateDiff('h', "20250101013000", "20250101000000", DateUtil.FORMAT_DS));
        assertEquals("20240229", DateUtil.dateAdd('M', 1, "20240131", DateUtil.FORMAT_DT));
        assertEquals("120000", DateUtil.format("20250101120000", DateUtil.FORMAT_DS, DateUtil.FORMAT_HMS));
    }

    @Test
    public void leapYearsAndMonthLengths() {
        assertEquals(28, DateUtil.daysInMonth(1900, 2));
        assertEquals(29, DateUtil.daysInMonth(2000, 2));
        assertEquals(30, DateUtil.daysInMonth(2025, 11));
    }
}
