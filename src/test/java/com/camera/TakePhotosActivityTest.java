/*
 * Drives the start screen, with one new instance, and so one fresh screen from
 * Screens.startScreen, per test. Camera and gallery must ask for permissions before acting. A
 * taken or picked photo must end up scaled in FrameStore, with CategoryList opened. CameraHelper
 * must map document and media URIs to file paths. Share, other-app and rate must send their
 * intents, and back must offer a rate dialog until the user rates.
 */
package com.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.TextView;

import com.Zenvatec.PrefKeys;
import com.Zenvatec.PrefUtils;
import com.melvono.adapter.CategoryList;
import com.ss.photoframe.R;
import com.ss.photoframe.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;

import base.FrameStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotosActivityTest {

    /**
     * Robolectric records a permission request as a started activity with this action.
     */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final TakePhotosActivity start = Screens.startScreen();

    @Test
    public void cameraAsksForPermissionsThenStoresTheScaledPhotoAndOpensCategories() throws Exception {
        // Before any grant, a click only asks for storage read and camera, in that order, under
        // the camera request code. The next start is the permission prompt, not a camera.
        start.findViewById(R.id.camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        assertEquals(789, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        assertEquals(PERMISSION_REQUEST, shadowOf(start).getNextStartedActivity().getAction());

        // Grants both permissions, registers an app that answers ACTION_IMAGE_CAPTURE so the
        // capture intent finds a handler, and creates the DCIM Camera folder in emulated storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();

        start.findViewById(R.id.camera).performClick();
        // Now the click starts the capture for a result, with its output URI under the app's
        // provider authority.
        ShadowActivity.IntentForResult capture = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(1888, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ss.photoframe.provider", output.getAuthority());

        // Acts as the camera: it writes a 2160x1620 JPEG through the output URI, then answers the
        // capture with RESULT_OK.
        File taken = Screens.photo(File.createTempFile("taken", ".jpg").getPath(), 2160, 1620);
        try (OutputStream out = start.getContentResolver().openOutputStream(output)) {
            out.write(java.nio.file.Files.readAllBytes(taken.toPath()));
        }
        shadowOf(start).receiveResult(capture.intent, Activity.RESULT_OK, null);

        // The result must open CategoryList and leave the photo halved to 1080x810, the same
        // shrink ImageScalerTest checks for this size.
        Screens.next(start, CategoryList.class);
        Bitmap stored = FrameStore.getInstance().getPhotoBitmap();
        assertEquals(1080, stored.getWidth());
        assertEquals(810, stored.getHeight());
    }

    @Test
    public void galleryStoresThePickedPhotoAndOpensCategories() throws Exception {
        // Clears any bitmap an earlier test left in the shared FrameStore, so the width check can
        // only pass on a newly picked photo.
        FrameStore.getInstance().setPhotoBitmap(null);
        Screens.pickPhoto(start);
        assertEquals(640, FrameStore.getInstance().getPhotoBitmap().getWidth());
    }

    @Test
    public void galleryAsksForStorageFirstAndACancelledPickDoesNothing() {
        // Without storage permission, the gallery click only requests it under its own code, and
        // after the prompt nothing else has started.
        start.findViewById(R.id.gallery).performClick();
        assertEquals(58, shadowOf(start).getLastRequestedPermission().requestCode);
        assertEquals(PERMISSION_REQUEST, shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Once permission is granted, the pick goes out for a result as a chooser that wraps
        // GET_CONTENT for any image type.
        start.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        // Robolectric keeps started-for-result intents in a separate list, so the earlier chooser
        // is still the next plain start. The null after it shows that the cancelled result opened
        // nothing.
        shadowOf(start).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(start).getNextStartedActivity().getAction());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void pathsResolveFromDocumentAndMediaUris() throws Exception {
        // The picture is registered under media id 7, so the document id image:7 names that row.
        // image:8 names no row and must map to an empty string.
        File picture = Screens.photo(File.createTempFile("picked", ".jpg").getPath(), 10, 10);
        Screens.addToMediaStore("7", picture);
        CameraHelper helper = new CameraHelper(start);

        assertEquals(picture.getAbsolutePath(), helper.getPathFromUri(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:7")));
        assertEquals("", helper.getPathFromUri(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:8")));
        // Not a document: the media row's data column is read instead.
        assertEquals(picture.getAbsolutePath(), helper.getPathFromUri(Uri.parse("content://media/external/images/media/7")));
        // A null URI gives null, not an empty string.
        assertNull(helper.getPathFromUri(null));
    }

    @Test
    public void shareOtherAppAndRateSendTheirIntents() {
        // Share opens a chooser whose wrapped SEND carries this app's store link as its text.
        start.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(start).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ss.photoframe", share.getStringExtra(Intent.EXTRA_TEXT));

        // The ad icon must open another app's store page: the same store prefix, but a package
        // other than this one.
        start.findViewById(R.id.img_adicon).performClick();
        String otherApp = shadowOf(start).getNextStartedActivity().getDataString();
        assertTrue(otherApp.startsWith("https://play.google.com/store/apps/details?id=") && !otherApp.endsWith("=com.ss.photoframe"));

        start.findViewById(R.id.img_rate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ss.photoframe", rate.getDataString());
    }

    @Test
    public void backShowsTheRateDialogUntilRated() {
        // The first back shows the rate dialog with a non-default typeface in its message view and
        // keeps the screen open.
        start.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.txt_message);
        assertTrue(message.getText().toString().startsWith("Rate this app"));
        assertNotEquals(Typeface.DEFAULT, message.getTypeface());
        assertTrue(!start.isFinishing());

        // Dialog buttons reach their listeners through a message on the main looper. The looper is
        // idled before the store launch and the saved rated flag are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.ss.photoframe", shadowOf(start).getNextStartedActivity().getDataString());
        assertTrue(PrefUtils.getBoolean(start, PrefKeys.rateGivenKey));

        // With the flag saved, the next back finishes the screen at once.
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void exitInTheRateDialogFinishesWithoutRating() {
        // Exit, the negative button, finishes the screen and leaves the rated flag false.
        start.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertTrue(!PrefUtils.getBoolean(start, PrefKeys.rateGivenKey));
    }
}
