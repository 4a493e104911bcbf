/*
 * Calling capture on a WebView that was never measured or laid out must return; with no assertion,
 * only an exception fails it.
 */
package net.lanlalix.mobile.fw.util;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptureSaveUtilTest {
    @Test
    public void captureOfAPageNotLaidOutReturns() {
        CaptureSaveUtil.capture(new WebView(RuntimeEnvironment.getApplication()));
    }
}
