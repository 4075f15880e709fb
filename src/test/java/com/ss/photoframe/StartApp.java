/*
 * show() turns each intent into a built, visible activity by its component class, and screenshot()
 * draws that activity's decor view into a bitmap. The intent the splash itself queued is followed,
 * so no start screen type is assumed.
 */
package com.ss.photoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, run on demand: `mvn -q test -Dtest=StartApp`. The app boots from
 * its manifest, the launcher (the splash) starts, its 5 s pass and the start screen opens; a PNG of
 * each screen is written to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Asks the package manager for the manifest's launcher entry, so the test starts whatever
        // activity is declared as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launch);
        screenshot(splash, "target/splash.png");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Follows the intent the splash queued, and if it started none within five seconds this is
        // null and show() fails.
        Activity startScreen = show(shadowOf(splash).getNextStartedActivity());
        screenshot(startScreen, "target/start.png");
        System.out.println("Started " + splash.getClass().getSimpleName() + " then "
                + startScreen.getClass().getSimpleName() + "; screens in target/splash.png, target/start.png");
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component, and a class that is not an Activity
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private void screenshot(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view as laid out by visible(), and native graphics mode makes
        // draw() render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
