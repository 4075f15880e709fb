/*
 * Wraps an Activity to run camera capture, gallery path lookup and runtime permission checks for
 * it. dispatchTakePictureIntent creates an empty JPEG under the public DCIM/Camera folder and
 * records its file: URI in currentPhotoUri. It then starts the camera with write access to that
 * file through a FileProvider URI. getCapturedImagePath later reads currentPhotoUri back, so it
 * needs the same instance that dispatched the capture.
 */
package com.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraHelper {

    /**
     * Returns the path of the last capture, or null when no capture URI is recorded or the file
     * cannot be opened. On success it also asks the media scanner to index the file.
     */
    public String getCapturedImagePath() {

        Uri fileUri = null;

        try {
            // Uri.parse throws on a null string; that leaves fileUri null, so the method returns
            // null.
            fileUri = Uri.parse(currentPhotoUri);
        } catch (Exception e) {
        }

        String path = null;

        if (fileUri != null) {
            File newfile = new File(fileUri.getPath());

            // Only checks that the captured file exists
            try {
                // Opening and closing a stream proves the file is readable; FileNotFoundException
                // is an IOException, so a missing file yields null.
                new FileInputStream(newfile).close();
            } catch (IOException e) {
                return path;
            }

            MediaScannerConnection.scanFile(activity,
                    new String[]{fileUri.getPath()},
                    null,
                    new MediaScanListener(this));

            Log.e("=>>Path=>", "" + fileUri.getPath());

            path = fileUri.getPath();


        }

        return path;

    }


    /**
     * Set only by createImageFile, as "file:" plus the absolute path.
     */
    public String currentPhotoUri;
    Activity activity;


    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps a gallery content URI to a file path, or returns null for a null URI. On KitKat and
     * newer it tries the document-ID lookup first, and if that throws, it queries the URI's own
     * data column instead.
     */
    public String getPathFromUri(Uri contentUri) {


        String imgPath = null;
        if (contentUri != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    imgPath = FilePathResolver.getDocumentPath(activity, contentUri);
                } catch (Exception exception) {
                    imgPath = FilePathResolver.getDataColumnPath(activity, contentUri);
                }

            } else {
                imgPath = FilePathResolver.getDataColumnPath(activity, contentUri);
            }


        }

        return imgPath;
    }

    public void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go

            // An IOException here reaches the caller, which tells the user.
            File photoFile = createImageFile();
            if (photoFile == null) {
                return;
            }


            // The authority is the package name plus ".provider" and must match the app's declared
            // FileProvider.
            Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                    photoFile);

            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each activity that can handle the capture intent gets read and write permission on
            // the URI, since the camera app writes into this file.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request code 1888 is the one TakePhotosActivity.onActivityResult treats as a camera
            // result.
            activity.startActivityForResult(takePictureIntent, 1888);

        }
    }


    /**
     * createTempFile inserts random digits between prefix and suffix, so two captures within one
     * second still get distinct names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Adding the int 100 to the string appends the digits "100" to the timestamp.
        String imageFileName = timeStamp + 100;
        // If DCIM/Camera does not exist, createTempFile throws IOException and the caller tells the
        // user that the camera could not start.
        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera"
        );
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoUri = "file:" + image.getAbsolutePath();
        return image;
    }


    /**
     * Before Marshmallow, permissions are granted at install, so this returns true there.
     */
    public boolean hasStoragePermission() {
        boolean havePermission = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            havePermission = true;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

        {
            havePermission = true;
        }

        return havePermission;
    }

    /**
     * Returns true when storage read access is already held. Otherwise it starts the system
     * request with code 58 and returns false, so the caller must act again after the user answers.
     */
    public boolean requestStoragePermissionIfNeeded() {

        boolean havePermission = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        58);
            } else {
                havePermission = true;
            }

        } else
            havePermission = true;

        return havePermission;
    }

    public boolean hasCameraPermission() {
        boolean havePermission = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            havePermission = true;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            havePermission = true;
        }

        return havePermission;
    }


    /**
     * Requests every missing storage or camera permission at once, with code 789; when both are
     * held, nothing is requested.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestMissingPermissions() {

        List<String> errorMessages = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();

        if (!checkAndCollectPermission(permissionsNeeded, Manifest.permission.READ_EXTERNAL_STORAGE))
            errorMessages.add("Storage");

        if (!checkAndCollectPermission(permissionsNeeded, Manifest.permission.CAMERA))
            errorMessages.add("Camera");


        if (permissionsNeeded.size() > 0) {

            if (errorMessages.size() > 0) {

                activity.requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 789);

            } else {
                activity.requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 789);
            }


        }
    }

    /**
     * Adds a permission that is not granted to permissionsNeeded. Returns false only when the
     * permission is missing and no rationale should be shown, as before the first request or after
     * the user chose not to be asked again.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkAndCollectPermission(List<String> permissionsNeeded, String permissionCode) {
        if (activity.checkSelfPermission(permissionCode) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permissionCode);
            if (!activity.shouldShowRequestPermissionRationale(permissionCode))
                return false;
        }

        return true;
    }

}
