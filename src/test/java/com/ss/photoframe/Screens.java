/*
 * Drives the app through Robolectric as a user would, with each helper handing the screen it
 * reached to the next. startScreen waits out the splash. pickPhoto answers the gallery picker with
 * a generated JPEG held in a fake media store. editor goes on through a category tile and a grid
 * item to MultiTouch.
 */
package com.ss.photoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.camera.TakePhotosActivity;
import com.melvono.adapter.CategoryList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Walks the app's screens as a user would, from the splash on. */
public final class Screens {

    /** The screen that `from` opened last, created and shown as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the newest queued start, and the assertion fails the test if another screen was
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create through resume with that intent, and visible() attaches the window
        // so views can be clicked.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The start screen, opened by the launcher's splash. */
    public static TakePhotosActivity startScreen() {
        // As on a device, the public folders (DCIM, Pictures) lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Activity splash = Robolectric.buildActivity(FlashScreenActivity.class).setup().visible().get();
        // Runs the splash's delayed posts by advancing the paused main looper five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash, TakePhotosActivity.class);
    }

    /** A JPEG of the given size at `path`, as a camera would write it. */
    public static File photo(String path, int width, int height) throws IOException {
        File file = new File(path);
        // Pictures may not exist yet in the test file system, and the result goes unchecked.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Puts a picture in the device's media store under `id`. */
    public static void addToMediaStore(String id, File picture) {
        MediaStore.paths.put(id, picture.getAbsolutePath());
        // Registered under the authority media, so resolver queries on media URIs reach this
        // provider.
        Robolectric.buildContentProvider(MediaStore.class).create("media");
    }

    /** Picks a photo in the gallery of the start screen; returns the category screen it opens. */
    public static CategoryList pickPhoto(TakePhotosActivity start) throws IOException {
        File picture = photo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/42.jpg", 640, 480);
        addToMediaStore("42", picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        start.findViewById(R.id.gallery).performClick();
        // The document id image:42 names the entry stored under 42 above, as a picker result from
        // the media documents provider would.
        Intent picked = new Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42"));
        // Answers the intent that the gallery click started with RESULT_OK and the picked URI, and
        // CategoryList must be started in response for next() to pass.
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), Activity.RESULT_OK, picked);
        return next(start, CategoryList.class);
    }

    /** The editor, reached from the start screen with a photo, a category's tile and a frame. */
    public static MultiTouch editor(int tileId, int frame) throws IOException {
        CategoryList categories = pickPhoto(startScreen());
        categories.findViewById(tileId).performClick();
        GridViewActivity grid = next(categories, GridViewActivity.class);
        // The frame index is both the item position and its id, and no view is passed.
        grid.gridView.performItemClick(null, frame, frame);
        return next(grid, MultiTouch.class);
    }

    /** The device's media store: a row an image id, holding the image's file path. */
    public static class MediaStore extends ContentProvider {
        /**
         * Static, so it outlives each test in the JVM, and putting an id again replaces its path.
         */
        public static final Map<String, String> paths = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Takes the id from the first selection argument if there is one, else from the URI's
            // last segment, so an _id=? lookup and a URI ending in 42 both find the row.
            String id = selectionArgs != null ? selectionArgs[0] : uri.getLastPathSegment();
            // The projection must name exactly one column, as each row holds only the path, and an
            // unknown id gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (paths.containsKey(id)) {
                cursor.addRow(new Object[]{paths.get(id)});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
