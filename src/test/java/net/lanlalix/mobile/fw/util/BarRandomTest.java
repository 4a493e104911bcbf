/*
 * Checks that a dynamic barcode keeps the given prefix and stays the same inside one PERIOD
 * window, and that it changes at the next window or with another seed.
 */
package net.lanlalix.mobile.fw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BarRandomTest {
    @Test
    public void barcodeChangesEveryFiveMinutes() {
        BarRandom random = new BarRandom();
        // start is an exact multiple of PERIOD, so start to start + PERIOD - 1 is one whole
        // window.
        long start = 5_666_666L * BarRandom.PERIOD;
        String code = random.getDynamicBarcode("MSR", "seed", start);

        assertTrue(code.startsWith("MSR"));
        assertEquals(code, random.getDynamicBarcode("MSR", "seed", start + BarRandom.PERIOD - 1));
        assertNotEquals(code, random.getDynamicBarcode("MSR", "seed", start + BarRandom.PERIOD));
        assertNotEquals(code, random.getDynamicBarcode("MSR", "other", start));
    }
}
