/*
 * Uses an empty BaseActivity subclass under the framework's E4Application. It checks that
 * multi-finger touch streams reach a content view. It also checks that permission requests report
 * their outcome to a listener and that a denial is shown in a dialog. Touch events are built by
 * hand with one pointer per finger.
 */
package com.welrenia.android.lottemagicpass.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lanlalix.mobile.fw.common.E4Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = E4Application.class)
public class BaseActivityTest {
    /**
     * Adds nothing, so tests see only BaseActivity's behaviour; it is public static so Robolectric
     * can instantiate it.
     */
    public static class Screen extends BaseActivity {
    }

    /**
     * Builds an event with one pointer per finger, ids 0 to n-1, at x = 10, 50, 90 … and y = 200;
     * a POINTER_DOWN action must already carry its pointer index.
     */
    static MotionEvent touch(int action, int fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 10 + 40 * i;
            coords[i].y = 200;
        }
        // downTime and eventTime are 0, meta and button state 0, precision 1, and deviceId, edge
        // flags and flags 0.
        return MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void multiTouchReachesTheViews() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final int[] fingers = {0};
        View stampView = new View(screen);
        stampView.setOnTouchListener((v, event) -> {
            // Records the largest pointer count seen in any single event.
            fingers[0] = Math.max(fingers[0], event.getPointerCount());
            return true;
        });
        screen.setContentView(stampView);
        shadowOf(Looper.getMainLooper()).idle();

        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1));
        // Shifting index 1 into the action bits marks the second finger going down; POINTER_DOWN
        // (5) | 1 << 8 gives 0x105.
        screen.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
        // dispatchTouchEvent returns true because the listener consumed the event.
        assertTrue(screen.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 3)));
        assertEquals(3, fingers[0]);
    }

    @Test
    public void permissionResultReachesListenerAndDenialIsShown() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        screen.requestPermission(Manifest.permission.CAMERA, 1102, results::add, null);
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // A denial reaches the listener as false and leaves a dialog showing.
        screen.onRequestPermissionsResult(1102, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(false), results);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the new request reports true at once, with no result
        // callback in between.
        screen.requestPermission(Manifest.permission.CAMERA, 1102, results::add, null);
        assertEquals(List.of(false, true), results);
    }
}
