package com.valtaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.channels.FileLock;

import schoolserver.SchoolServer;
import unnamed.AppPreferences;

/**
 * Shared set-up for the app's Robolectric tests: a fresh local school server (stubs/) on the port the app's
 * settings name, for each test, and the app's process-wide singletons reset.
 */
public abstract class AppTestBase {

    protected static final int SERVER_PORT = 8765;

    protected SchoolServer server;
    private RandomAccessFile lockFile;
    private FileLock serverLock;

    @Before
    public void startServerAndResetSingletons() throws Exception {
        // AppPreferences keeps the first context it was given; each test has a new application.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // One server on the port at a time, also across test processes.
        lockFile = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "kps-school-server.lock"), "rw");
        serverLock = lockFile.getChannel().lock();
        server = SchoolServer.start(SERVER_PORT);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (serverLock != null) {
            serverLock.release();
            lockFile.close();
        }
    }

    /** Runs the main looper until the condition holds, or the time runs out. */
    protected static boolean awaitCondition(Condition condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.holds();
    }

    /** Runs the main looper until the activity starts another one, or the time runs out. */
    protected static Intent awaitNextActivity(Activity from, long millis) throws Exception {
        final Intent[] next = new Intent[1];
        awaitCondition(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }
}
