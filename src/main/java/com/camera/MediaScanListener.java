/*
 * Completion callback for the media scan that CameraHelper starts after a capture; it keeps the
 * helper but does nothing when the scan ends.
 */
package com.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final CameraHelper cameraHelper;

    MediaScanListener(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
