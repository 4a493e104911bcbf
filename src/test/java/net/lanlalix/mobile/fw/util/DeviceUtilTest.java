/*
 * Checks that installAppinApp starts an installer activity for a result. That activity gets the
 * APK through a content URI and is granted read permission on it.
 */
package net.lanlalix.mobile.fw.util;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    @Test
    public void installerGetsThePrivateFileByAUriItMayRead() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DeviceUtil.installAppinApp(activity, "update.apk", 7);

        Intent install = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A content URI is needed rather than a file path, since the installer cannot open the
        // app's private file directly.
        assertEquals("content", install.getData().getScheme());
        // The mask isolates the one flag, so other flags on the intent do not affect the
        // comparison.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
