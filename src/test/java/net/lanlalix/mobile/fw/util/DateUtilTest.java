/*
 * Checks that dateDiff counts Dec 31 to Jan 1 as one month, that it gives -1 hour for a 90-minute
 * backward gap, and that format extracts the time.
 */
package net.lanlalix.mobile.fw.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilTest {
    @Test
    public void diffAndReformat() {
        assertEquals(1, DateUtil.dateDiff('M', "20241231", "20250101", DateUtil.FORMAT_DT));
        assertEquals(-1, DateUtil.dateDiff('h', "20250101013000", "20250101000000", DateUtil.FORMAT_DS));
        assertEquals("120000", DateUtil.format("20250101120000", DateUtil.FORMAT_DS, DateUtil.FORMAT_HMS));
    }
}
