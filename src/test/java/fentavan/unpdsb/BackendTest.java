package fentavan.unpdsb;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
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

    /** Constans' statics as the app starts: restored before each test, so that no test sees what another set. */
    private static final Map<Field, Object> START = new HashMap<>();

    static {
        try {
            for (Field f : Constans.class.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                f.setAccessible(true);
                START.put(f, f.get(null));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void pointAppAtServer() throws Exception {
        for (Map.Entry<Field, Object> e : START.entrySet()) e.getKey().set(null, e.getValue());
        // a new event bus: the screens of earlier tests, never destroyed, no longer get this test's events
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife takes taps again only once a posted runnable runs, which a view tapped while
        // detached, or a test that ended first, never runs: taps start enabled, as at the app's start
        Field taps = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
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
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
            } catch (NullPointerException notYet) {
                // what the condition reads (a list's adapter, a page) is not made yet
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
