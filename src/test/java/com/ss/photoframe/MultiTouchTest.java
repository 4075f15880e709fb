/*
 * Exercises the editor, built per test by Screens.editor with R.id.relative_love and 1. One finger
 * must drag the photo and two fingers must scale and turn it. Save must ask for storage, then
 * write one new picture and later load the interstitial. Set-wallpaper must finish through its
 * thread and dialog, share must offer a written picture, and rate and back must leave as expected.
 */
package com.ss.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchTest {

    private final MultiTouch editor;

    public MultiTouchTest() throws IOException {
        editor = Screens.editor(R.id.relative_love, 1);
    }

    /** Sends a touch event to the frame, with one (x, y) pair a finger. */
    private void touch(int action, float... xy) {
        // Pointer ids equal the pair index, so ids stay stable between events, and pointer 1 in a
        // move is the finger that POINTER_DOWN added.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        editor.touchView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Gestures go to touchView but are checked on photoView's image matrix.
     */
    private float[] photoMatrix() {
        float[] values = new float[9];
        editor.photoView.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void draggingTheFrameMovesThePhotoAndTwoFingersZoomAndTurnIt() {
        // Going from 100,100 to 130,90 is a move of +30 in x and -10 in y, which the matrix must
        // hold as its translation.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 90);
        touch(MotionEvent.ACTION_UP, 130, 90);
        assertEquals(30, photoMatrix()[Matrix.MTRANS_X], 0.01);
        assertEquals(-10, photoMatrix()[Matrix.MTRANS_Y], 0.01);

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The action's upper bits carry the index of the finger going down, here 1.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The fingers spread from 100 px to 200 px apart and turn a quarter.
        touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        float[] values = photoMatrix();
        // For scale s and angle a, the matrix holds s cos a in MSCALE_X and s sin a in MSKEW_Y.
        // Their hypotenuse gives s = 2, and atan2 gives a = 90 degrees.
        assertEquals(2, Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]), 0.01);
        assertEquals(90, Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])), 0.01);
    }

    @Test
    public void saveAsksForStorageThenWritesTheFramedPictureAndLoadsTheInterstitial() throws IOException {
        // With storage denied, save must only request permission under the storage code and write
        // nothing, not even the folder.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.relative_save).performClick();
        assertEquals(58, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertFalse(new File(AppUtils.saveDirectory).exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 10000 earlier pictures, named 0.jpg to 9999.jpg, all stay as they were.
        new File(AppUtils.saveDirectory).mkdirs();
        // The old files stay empty, so the one non-empty file afterwards is the new picture and no
        // old file was overwritten.
        for (int i = 0; i < 10000; i++) {
            new File(AppUtils.saveDirectory, i + ".jpg").createNewFile();
        }
        editor.findViewById(R.id.relative_save).performClick();
        // 10001 entries means the picture took a name that none of the 10000 files had.
        assertEquals(10001, new File(AppUtils.saveDirectory).list().length);
        File[] saved = new File(AppUtils.saveDirectory).listFiles(file -> file.length() > 0);
        assertEquals(1, saved.length);
        // The new file must also be handed to the media scanner and must decode at the size of
        // drawingFrame.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.drawingFrame.getWidth(), picture.getWidth());
        assertEquals(editor.drawingFrame.getHeight(), picture.getHeight());

        // The interstitial load is delayed: there is no log right after the save, and one after
        // 400 ms of main-looper time.
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void setWallpaperSetsTheFramedPictureAndDismissesTheDialog() throws InterruptedException {
        // The click shows progressDialog at once, but the wallpaper arrives from another thread
        // through runOnUiThread. The loop sleeps so that thread can post, idles the main looper to
        // run what it posted, and gives up after 500 rounds of about 10 ms.
        editor.findViewById(R.id.relative_setwallpaper).performClick();
        assertTrue(editor.progressDialog.isShowing());
        for (int i = 0; i < 500 && editor.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(editor.progressDialog.isShowing());
        // The wallpaper must be the framed picture, as wide as drawingFrame.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(editor.drawingFrame.getWidth(), wallpaper.getWidth());
    }

    @Test
    public void shareWritesTheFramedPictureAndOffersIt() {
        // The chooser wraps a SEND whose stream URI points to a file that decodes as a bitmap, so
        // the picture was written before it was shared.
        editor.findViewById(R.id.relative_share).performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));
    }

    @Test
    public void rateOpensTheStorePageAndBackReturnsToTheGrid() {
        editor.findViewById(R.id.relative_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.ss.photoframe", shadowOf(editor).getNextStartedActivity().getDataString());

        // The back icon must return to GridViewActivity with CLEAR_TOP as the only flag and finish
        // the editor. The system back key must lead there too.
        editor.findViewById(R.id.img_back).performClick();
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(GridViewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(editor.isFinishing());

        editor.onBackPressed();
        assertEquals(GridViewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
