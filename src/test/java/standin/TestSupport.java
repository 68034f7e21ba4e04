/*
 * A static initializer sends every message of the "OkGo" java.util.logging logger into requests.
 * It also wraps System.out so each println, such as UnitySendMessage's, is kept in a buffer as
 * well. useBackend starts one BackendServer for the whole JVM on its first call, routes HTTPS
 * through it and clears both records, so tests call it in setUp. await pumps the main looper,
 * because OkGo posts its callbacks there.
 */
package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** What the tests share: the back-end stand-in, the requests the app logs, what Unity receives. */
public final class TestSupport {
    private static BackendServer backend;
    /**
     * Held in a static field because java.util.logging keeps loggers only weakly, and a collected
     * logger would take its handler with it. It records only if the app passes "OkGo" as its debug
     * tag.
     */
    private static final Logger okGoLog = Logger.getLogger("OkGo");
    /** Each request the app sends, as OkGo's debug log writes it: "POST url k=v&k=v". */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    private static final ByteArrayOutputStream unity = new ByteArrayOutputStream();

    static {
        // A record reaches this handler only if the level given to OkGo.debug is at or above the
        // logger's effective level, INFO from the root logger by default. A failure logged with
        // isLogException lands in requests too, as "url failed".
        okGoLog.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                requests.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        PrintStream out = System.out;
        // Only println(String) is captured; other print methods go straight through. The lock
        // keeps a reset in useBackend from interleaving with a write from another thread.
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line);
                synchronized (unity) {
                    unity.writeBytes((line + "\n").getBytes());
                }
            }
        });
    }

    /** Points the app's hosts at the shared back-end stand-in, whose newest version is the app's own. */
    public static void useBackend() throws Exception {
        if (backend == null) {
            // Created once and kept for the run, so accounts and uids carry over between tests.
            // With "1.0.0" as the newest version, config/check answers up to date for 1.0.0 or any
            // later versionname.
            backend = new BackendServer("1.0.0");
        }
        backend.useAsProxy();
        requests.clear();
        synchronized (unity) {
            unity.reset();
        }
    }

    /** The lines Unity received since useBackend. */
    public static String unity() {
        synchronized (unity) {
            return unity.toString();
        }
    }

    /** The last request whose url contains path, or null. */
    public static String request(String path) {
        // The whole list is scanned, so with two lines containing "user/login" the second is
        // returned.
        String found = null;
        for (String line : requests) {
            if (line.contains(path)) {
                found = line;
            }
        }
        return found;
    }

    /** Runs the main looper until done, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is tested before each idle, so one that already holds returns at once. The
        // 10 ms sleep gives OkHttp's threads time to post their answers.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
