/*
 * Checks that an AES256Cipher decodes what it encoded itself, and that it throws on plain Base64
 * text, on text from another key and on null.
 */
package net.lanlalix.mobile.fw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AES256CipherTest {
    static final String KEY = "0123456789abcdef0123456789abcdef";

    @Test
    public void decodesItsOwnTextAndRefusesAnyOther() throws Exception {
        AES256Cipher aes = new AES256Cipher(KEY);
        assertEquals("12345", aes.aesDecode(aes.aesEncode("12345")));

        // The test keeps any Exception as a pass. fail throws an AssertionError, which is not an
        // Exception, so a decode that returns still fails the test.
        String legacy = Base64.encodeToString("12345".getBytes(), Base64.DEFAULT);
        String otherKey = new AES256Cipher("fedcba9876543210fedcba9876543210").aesEncode("12345");
        for (String text : new String[]{legacy, otherKey, null}) {
            try {
                aes.aesDecode(text);
                fail("decoded " + text);
            } catch (Exception expected) {
            }
        }
    }
}
