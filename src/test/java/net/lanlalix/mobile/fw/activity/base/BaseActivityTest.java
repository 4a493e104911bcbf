/*
 * Runs a real BaseActivity subclass under Robolectric against a MockWebServer by pointing the
 * static URL.HOST at it. The test checks that post sends the form to the endpoint path. It also
 * checks that each reply comes back through the main looper to handle_Network with the request's
 * ARG1, a result ARG2 and the body. Screen records the callbacks and next waits for them.
 */
package net.lanlalix.mobile.fw.activity.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.lanlalix.mobile.fw.common.E4Application;
import net.lanlalix.mobile.fw.common.URL;
import net.lanlalix.mobile.fw.handler.E4Handler.ARG1;
import net.lanlalix.mobile.fw.handler.E4Handler.ARG2;

import okhttp3.FormBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = E4Application.class)
public class BaseActivityTest {
    /**
     * Records each handle_Network call as an {arg1, arg2, obj} triple in arrival order, for next
     * to take from the test thread.
     */
    public static class Screen extends BaseActivity {
        final List<Object[]> results = new ArrayList<>();

        @Override
        protected void handle_Network(ARG1 arg1, ARG2 arg2, Object obj) {
            results.add(new Object[]{arg1, arg2, obj});
        }
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, idling the main looper each round so
     * posted callbacks run. If nothing arrives, remove(0) throws and fails the test.
     */
    static Object[] next(Screen screen) throws InterruptedException {
        for (int i = 0; i < 500 && screen.results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.results.remove(0);
    }

    @Test
    public void replyReachesHandleNetworkParsed() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"k\":\"v\"}"));
        server.enqueue(new MockResponse().setBody("[1]"));
        String host = URL.HOST;
        // The trailing slash is stripped so that the URL built by url() has the single slash seen
        // in the recorded path. The finally block restores HOST because it is static and later
        // tests would see the server address.
        URL.HOST = server.url("").toString().replaceAll("/$", "");
        try {
            Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

            // The replies were queued in order, so the first goes to LOGIN and the second to
            // LOGOUT.
            screen.post(URL.LOGIN.url(), new FormBody.Builder().add("a", "1"), ARG1.LOGIN);
            RecordedRequest request = server.takeRequest();
            assertEquals("/app/usr/login.do", request.getPath());
            assertEquals("a=1", request.getBody().readUtf8());
            Object[] result = next(screen);
            assertEquals(ARG1.LOGIN, result[0]);
            assertEquals(ARG2.SUCCESS, result[1]);
            assertEquals("v", ((JsonObject) result[2]).get("k").getAsString());

            // a reply that is no JSON object reaches handle_Network as FAIL with its text
            screen.post(URL.LOGOUT.url(), ARG1.LOGOUT);
            // The request is only taken to keep the server's queue in step with the replies.
            server.takeRequest();
            result = next(screen);
            assertEquals(ARG2.FAIL, result[1]);
            assertEquals("[1]", result[2]);
        } finally {
            URL.HOST = host;
            server.shutdown();
        }
    }
}
