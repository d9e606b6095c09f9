package com.valtaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.myly.kps.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;
import unnamed.AppPreferences;
import unnamed.ProviderUris;
import unnamed.SchoolDatabaseHelper;
import unnamed.VolleyManager;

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
        // The same holds for the database helper and the Volley queue.
        for (Class<?> singleton : new Class<?>[] {AppPreferences.class, SchoolDatabaseHelper.class, VolleyManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // One server on the port at a time, also across test processes.
        lockFile = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "kps-school-server.lock"), "rw");
        serverLock = lockFile.getChannel().lock();
        // The S3 replacement's folder, which the server reads too (README, stand-ins): each test has its own.
        System.setProperty("s3.dir", RuntimeEnvironment.getTempDirectory().create("s3").toString());
        server = SchoolServer.start(SERVER_PORT);
        // As on a device, the public Download folder lies inside the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // As on a device, the system has an Android ID (Robolectric leaves it unset); the push
        // registration builds the device UUID from it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "6f1c2a9b3d4e5f60");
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

    /** Mobile number of the data set's parent (stubs/data/school-data.json). */
    protected static final String PARENT_MOBILE = "9876543210";

    /** Logs the data set's parent in through the login screen; returns the screen it opens (the main screen). */
    protected Intent logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_edittext)).setText(PARENT_MOBILE);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(server.passwordOf(PARENT_MOBILE));
        login.findViewById(R.id.email_sign_in_button).performClick();
        return awaitNextActivity(login, 30000);
    }

    /** Runs the services the app has started so far: intent services to their end, the others started. */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<?> type = Class.forName(service.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<IntentService>) type, service).create().handleIntent();
            } else {
                Robolectric.buildService((Class<Service>) type, service).create().startCommand(0, 1);
            }
        }
    }

    /** The sync's broadcasts (com.myly.kps.SYNC_BROADCAST) since the test's first runSync, oldest first. */
    protected final List<Intent> syncBroadcasts = new ArrayList<Intent>();
    private BroadcastReceiver syncReceiver;

    /**
     * Logs in (logIn), opens the main screen, which picks the default child and starts the sync, and runs that
     * pass to its end broadcast. Returns the main screen's controller.
     */
    protected ActivityController<MainActivity> loginAndSync() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        if (runSync() == null) {
            throw new AssertionError("the sync pass sent no end broadcast");
        }
        return main;
    }

    /**
     * Runs the services the app has started (runStartedServices) and waits for the broadcast that ends the sync
     * pass among them: the status (com.valtaren.STATUS) or Logout. Returns it, or null when none came in 30 s.
     */
    protected Intent runSync() throws Exception {
        if (syncReceiver == null) {
            syncReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    syncBroadcasts.add(intent);
                }
            };
            RuntimeEnvironment.getApplication().registerReceiver(syncReceiver, new IntentFilter("com.myly.kps.SYNC_BROADCAST"));
        }
        final int from = syncBroadcasts.size();
        final Intent[] end = new Intent[1];
        runStartedServices();
        awaitCondition(() -> {
            for (Intent intent : syncBroadcasts.subList(from, syncBroadcasts.size())) {
                if (intent.hasExtra("com.valtaren.STATUS") || "Logout".equals(intent.getStringExtra("com.valtaren.Action"))) {
                    end[0] = intent;
                }
            }
            return end[0] != null;
        }, 30000);
        return end[0];
    }

    /** The alert dialog shown last, while it shows; else null. */
    protected static AlertDialog shownAlert() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** The message of the alert dialog shown last, while it shows; else null. */
    protected static String shownAlertMessage() {
        AlertDialog dialog = shownAlert();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The column of the first row of the app's table (through its content provider) that matches where and its args. */
    protected static String column(String table, String column, String where, String... args) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.withAppendedPath(ProviderUris.baseUri, table), new String[]{column}, where, args, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The button with the label in the activity's floating menu. */
    protected static View fab(Activity activity, String label) {
        FloatingActionMenu menu = activity.findViewById(R.id.floating_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
                return child;
            }
        }
        throw new AssertionError("no button " + label);
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }
}
