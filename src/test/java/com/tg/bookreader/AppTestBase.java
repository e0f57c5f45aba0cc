package com.tg.bookreader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bookserver.StubServer;

/** Starts the server stand-in once per JVM and points the app at it before Apis is loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        int port = StubServer.start(0);
        System.setProperty("bookreader.server", "http://127.0.0.1:" + port);
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds (requests answer on Volley's threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
