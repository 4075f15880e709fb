/*
 * Checks app start-up. The application class must ready AppUtils before any screen, the splash
 * must show its animated title and hand over to the start screen after five seconds, and an opened
 * notification must log only its custom key.
 */
package com.ss.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.camera.TakePhotosActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {

    @Test
    public void appStartReadiesAppUtilsBeforeAnyScreen() {
        // Robolectric creates the manifest's application before the test body runs, so the eight
        // categories and the save folder must be in place without any activity.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(8, AppUtils.categoryFrames.size());
        assertTrue(AppUtils.saveDirectory.endsWith("/FrameImages"));
    }

    @Test
    public void splashShowsItsTitleThenOpensTheStartScreenAfterFiveSeconds() {
        FlashScreenActivity splash = Robolectric.buildActivity(FlashScreenActivity.class).create().get();
        TitanicTextView title = splash.findViewById(R.id.my_text_view);
        assertEquals("Photo Frame", title.getText().toString());
        assertNotNull(title.getAnimation());

        // No start after 4900 ms but one after 100 ms more means the splash waits more than 4.9
        // and at most 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TakePhotosActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOpenedNotificationLogsItsCustomKey() throws Exception {
        // Only the first payload has customkey. A payload without that key, and a null payload,
        // must log nothing and must not throw.
        OneSignal.notificationOpened(new JSONObject().put("customkey", "spring"));
        OneSignal.notificationOpened(new JSONObject().put("other", "x"));
        OneSignal.notificationOpened(null);

        assertEquals(1, ShadowLog.getLogsForTag("OneSignalExample").size());
        assertEquals("customkey set with value: spring", ShadowLog.getLogsForTag("OneSignalExample").get(0).msg);
    }
}
