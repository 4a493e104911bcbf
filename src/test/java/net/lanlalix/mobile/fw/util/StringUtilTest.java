/*
 * Checks number parsing with defaults and the rebuilding of a query string in a given charset.
 */
package net.lanlalix.mobile.fw.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void parsesNumbersWithDefaults() {
        // Spaces around the number are trimmed, and a non-numeric string gives the default; the
        // forms without a default use 0.
        assertEquals(12, StringUtil.parseInt(" 12 ", -1));
        assertEquals(-1, StringUtil.parseInt("MTIz", -1));
        assertEquals(0, StringUtil.parseInt(null));
        assertEquals(20250101120000L, StringUtil.parseLong("20250101120000"));
        assertEquals(0L, StringUtil.parseLong(""));
    }

    @Test
    public void reEncodesQueryInGivenCharset() throws Exception {
        // A key with an empty value and a bare key both come back as key=, the space becomes +,
        // and the keys keep their input order.
        String query = StringUtil.urlEncode(StringUtil.getQueryMap("name=가 나&empty=&flag"), "EUC-KR");
        assertEquals("name=%B0%A1+%B3%AA&empty=&flag=", query);
    }
}
