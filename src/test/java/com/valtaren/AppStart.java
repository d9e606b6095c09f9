package com.valtaren;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: starts the local school server (stubs/) and the app from its launcher under
 * Robolectric, follows the launch to the screen it reaches (running the services it starts, the sync among them),
 * prints that screen with its visible texts and saves a screenshot to target/screenshot.png.
 * With -Dstart.login=true the data set's parent logs in first, so the launch reaches the main screen.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.login=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.login")) {
            logIn();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        for (Intent next; (next = awaitNextActivity(screen, 5000)) != null; ) {
            screen = open(next);
        }
        if (screen instanceof MainActivity) {
            runSync();
        }
        runStartedServices();
        // Images (the school's logo, the children's photos) arrive from the server meanwhile.
        awaitCondition(() -> false, 3000);

        StringBuilder report = new StringBuilder("\n==== Screen reached: " + screen.getClass().getSimpleName() + " ====\n");
        texts(screen.getWindow().getDecorView(), report);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ownedBy(dialog.getContext(), screen)) {
                report.append("---- dialog on top ----\n");
                texts(dialog.getWindow().getDecorView(), report);
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "screenshot.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        report.append("==== Screenshot: ").append(file.getAbsolutePath()).append(" ====\n");
        System.out.println(report);
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean ownedBy(Context context, Activity screen) {
        while (context instanceof ContextWrapper && context != screen) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == screen;
    }

    /** The texts of the views shown within the window, top to bottom. */
    private static void texts(View view, StringBuilder report) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            report.append("  ").append(((TextView) view).getText().toString().trim().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), report);
            }
        }
    }
}
