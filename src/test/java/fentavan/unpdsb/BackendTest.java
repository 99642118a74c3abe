package fentavan.unpdsb;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.concurrent.Callable;

import backend.Server;
import fentavan.unpdsb.api.BaseUrl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the replacement backend on a free local port and points the app at it, as the start does;
 * waits for answers by running the main looper.
 */
public abstract class BackendTest {
    protected static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new Server().start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        pointAt(server.address());
    }

    public static void pointAt(String address) {
        BaseUrl.DomainName = address;
        BaseUrl.BASEURL = address + "business1.2.0/";
        Api.baseUrl = BaseUrl.BASEURL;
        Constans.ischangeurl = "1";
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
