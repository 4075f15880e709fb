/*
 * Dialog button handler that finishes the given TakePhotosActivity when Exit is chosen in the
 * rating prompt.
 */
package com.camera;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final TakePhotosActivity activity;
    ExitDialogListener(TakePhotosActivity takePhotosActivity) {
        this.activity = takePhotosActivity;
    }


    public void onClick(DialogInterface dialog, int pos) {

        activity.finish();

    }
}
