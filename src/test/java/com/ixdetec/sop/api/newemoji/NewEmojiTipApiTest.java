/*
 * Checks NewEmojiTipApi.queryNewEmojiTip end to end by pointing the app's server_emoji setting at
 * a server and collecting whatever reaches the callback. TestApp swaps that one string resource
 * while the static base is set, and plainSetting clears it after each test. One test therefore
 * sends its requests to its own HttpServer, while the other uses StubServer's seed data. query
 * turns the asynchronous callback into a return value through a latch, so each assertion sees
 * either an ApiResponse or the Throwable given to onError.
 */
package com.ixdetec.sop.api.newemoji;

import android.content.res.Resources;

import com.ixdetec.sop.api.client.ResultCallback;
import com.ixdetec.sop.api.models.ApiResponse;
import com.ixdetec.sop.api.models.open.modelinfos.NewEmojiTip;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;

import org.json.JSONException;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = NewEmojiTipApiTest.TestApp.class)
public class NewEmojiTipApiTest {

    /** The app, with the setting server_emoji replaced while base is set. */
    public static class TestApp extends JGApplication {
        /**
         * Static so that the application instance Robolectric builds sees the value a test set.
         * While it is null, every string is the one the app defines.
         */
        static String base;

        @Override
        public Resources getResources() {
            Resources res = super.getResources();
            if (base == null) {
                return res;
            }
            // A new Resources on the same assets, metrics and configuration that overrides only
            // getString(int), so every other lookup behaves as in the app.
            return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.server_emoji ? base : super.getString(id);
                }
            };
        }
    }

    @BeforeClass
    public static void startStandIn() {
        StubServer.ensureStarted();
    }

    @After
    public void plainSetting() {
        // Without this reset, the second test's redirect would outlive it and send later tests'
        // queries to a port that is no longer served.
        TestApp.base = null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tipComesFromTheStandIn() throws Exception {
        ApiResponse<NewEmojiTip> response = (ApiResponse<NewEmojiTip>) query();
        assertEquals(200, (int) response.getCode());
        // seed.json: emojiTip {"newEmojiCount": 3, "daysAgo": 1}; the timestamp is 12:00 that day, in millis
        assertEquals(3, response.getData().getNewEmojiCount());
        // Worked example: at 09:00, noon of the day before is 21 h back. The age runs from about
        // 12 h just after midnight to 36 h just before it, inside the 0 to 48 h window asserted
        // below.
        long age = System.currentTimeMillis() - Long.parseLong(response.getData().getNewEmojiCountTimestamp());
        assertTrue(age > 0 && age < TimeUnit.DAYS.toMillis(2));
    }

    @Test
    public void repliesWithoutATipAndTransportFailuresReachOnError() throws Exception {
        final String[] body = new String[1];
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/checkpackage/new", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // body is read on each request, so the test can change the reply between queries
                // without restarting the server. The one-slot array lets the anonymous handler see
                // those changes.
                byte[] bytes = body[0].getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        server.start();
        TestApp.base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            body[0] = "{\"code\":200}";
            // A reply with a code but no data is expected to reach onError with exactly this
            // message, not onSuccess.
            assertEquals("response is empty or not right", ((Exception) query()).getMessage());
            body[0] = "{\"data\":{\"newEmojiCount\":3}}";
            // Data without a code is expected to fail while the JSON is read, and that
            // JSONException is handed to onError.
            assertTrue(query() instanceof JSONException);
        } finally {
            // stop(0) waits for no open exchanges, and base still names this port for the query
            // after the finally block.
            server.stop(0);
        }
        // nothing listens on that port any more
        assertTrue(query() instanceof IOException);
    }

    /** Runs queryNewEmojiTip and returns what reached the callback: the response or the error. */
    private static Object query() throws InterruptedException {
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        new NewEmojiTipApi().queryNewEmojiTip(new ResultCallback<NewEmojiTip>() {
            @Override
            public void onSuccess(ApiResponse<NewEmojiTip> response) {
                result[0] = response;
                done.countDown();
            }

            @Override
            public void onError(Throwable e) {
                result[0] = e;
                done.countDown();
            }
        });
        // await returns false once 10 s pass without a callback. The latch also makes the write to
        // result on the callback's thread visible here.
        assertTrue("no callback within 10 s", done.await(10, TimeUnit.SECONDS));
        return result[0];
    }
}
