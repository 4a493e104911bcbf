/*
 * Robolectric tests for the stamp layout: simulated multi-finger touches must report the matching
 * store id to the layout's callback. press and event build the MotionEvents, storeRow seeds the
 * local table, and the callback queues each reported id so that the tests can read them in order.
 * The tests cover a local table match, a digit stamp checked with a mock HTTP server, and the
 * first-run copy of the shipped database.
 */
package com.mimerex.stamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.mimerex.stamp.util.WaldDeviceDBUtil;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BombeDatabase;
import unnamed.DbConfig;
import unnamed.TableSchema;

@RunWith(RobolectricTestRunner.class)
public class MimeRexStampTest {
    /** A regular pentagon: five angles of 108 degrees, five equal edges. */
    public static final float[][] PENTAGON = new float[5][];
    static {
        // Points lie on a circle of radius 150 around (400, 500), every 72 degrees starting from
        // (400, 350) at the top.
        for (int i = 0; i < 5; i++) {
            double angle = Math.toRadians(72 * i);
            PENTAGON[i] = new float[]{(float) (400 + 150 * Math.sin(angle)), (float) (500 - 150 * Math.cos(angle))};
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the layout callback; the tests poll it to read results in the order they were
     * reported.
     */
    private final LinkedBlockingQueue<String> ids = new LinkedBlockingQueue<>();

    /** One ACTION_DOWN, then an ACTION_POINTER_DOWN for each further point. */
    public static void press(View view, float[][] points) {
        for (int n = 1; n <= points.length; n++) {
            // Event n carries all of the first n points, as a real multi-touch sequence does, so
            // the layout sees the finger count grow from 1 up to points.length.
            view.dispatchTouchEvent(event(n == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, n, points));
        }
    }

    public static MotionEvent event(int action, int count, float[][] points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // For POINTER_DOWN and POINTER_UP the newest pointer's index is packed into the action
        // bits; with 3 pointers that is index 2, shifted by ACTION_POINTER_INDEX_SHIFT.
        int index = action == MotionEvent.ACTION_DOWN ? 0 : (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Down time and event time are both 0, so any timing the layout applies must come from the
        // real delays in the tests, not from these events.
        return MotionEvent.obtain(0, 0, action | index, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    public static void storeRow(Context context, String storeId) {
        BombeDatabase db = new BombeDatabase(context);
        // Inserts one fixed row for the given store id through the same database class the layout
        // reads.
        db.db.execSQL("insert into BombeInfoT (id, storeid, bombe0, bombe1, bombe2, bombe3, bombe4, bombe5, bombe6, bombe7, bombe8, bombe9)"
                + " values (1, ?, 108, 108, 108, 108, 108, 1, 1, 1, 1, 1)", new Object[]{storeId});
        db.close();
    }

    private MimeRexStampRelativeLayout stampLayout() {
        MimeRexStampRelativeLayout layout = new MimeRexStampRelativeLayout(context);
        layout.setCallback(ids::add);
        return layout;
    }

    @Test
    public void fivePointStampGivesStoreIdOfMatchingRow() {
        MimeRexStampRelativeLayout stamp = stampLayout();
        press(stamp, PENTAGON);
        // poll without a timeout returns null on an empty queue, so the result must already be
        // reported when press returns.
        assertEquals("noresult", ids.poll());

        storeRow(context, "1234");
        // The same layout is reused after cleanUp, so the second press has to succeed without
        // building a new layout.
        stamp.cleanUp();
        press(stamp, PENTAGON);
        assertEquals("1234", ids.poll());
    }

    @Test
    public void digitStampIsCheckedWithTheStampServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // MockWebServer answers in the order queued: the first request gets body "5678" and the
        // second an empty reply.
        server.enqueue(new MockResponse().setBody("5678"));
        server.enqueue(new MockResponse());
        WaldDeviceDBUtil.setRetrieveUrl(server.url("/retrieve").toString());
        // DbConfig fields are static and stay pointed at this server for any later test in the
        // same JVM.
        DbConfig.digitLogUrl = server.url("/log").toString();

        // fingers 0 and 1 span the 3x3 grid; the third goes down and lifts in its centre cell, digit 4
        float[][] fingers = {{300, 500}, {500, 500}, {400, 500}};
        MimeRexStampRelativeLayout stamp = stampLayout();
        // a stray tap well before the stamp must not count toward the stamp's 1300 ms
        stamp.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, fingers));
        stamp.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, fingers));
        // The sleep of 1400 ms is longer than the 1300 ms that the stray tap must not count
        // toward.
        Thread.sleep(1400);
        press(stamp, fingers);
        stamp.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 3, fingers));

        // takeRequest returns the first request the server received, waiting up to five seconds,
        // and its body carries the key built from the SHA-512 hex of the digit 4.
        assertEquals("key=" + TableSchema.sha512Hex("4"), server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        String storeId;
        do {
            storeId = ids.poll(5, TimeUnit.SECONDS);
        } while ("Code06".equals(storeId)); // the 700 ms gesture timeout may come first
        assertEquals("5678", storeId);
        server.shutdown();
    }

    @Test
    public void shippedDatabaseIsCopiedOnFirstRun() throws Exception {
        File db = context.getDatabasePath("MimerexStamp.db");
        assertTrue(WaldDeviceDBUtil.copyAssetsDatabase(context));
        // The copy must be byte-length equal to the asset; available() on an asset stream reports
        // its full size.
        assertEquals(context.getAssets().open("database/wald_database.db").available(), db.length());
        // Right after the copy the stored database id reads 0.
        assertEquals(0, WaldDeviceDBUtil.getCurrentDBId(context));
    }
}
