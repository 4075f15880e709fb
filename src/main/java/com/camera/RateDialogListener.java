/*
 * Handles the Yes button of the rating prompt. It opens the app's own Play Store page, records the
 * rated flag so back no longer shows the prompt, and closes the dialog.
 */
package com.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.Zenvatec.PrefKeys;
import com.Zenvatec.PrefUtils;

class RateDialogListener implements DialogInterface.OnClickListener {

    final TakePhotosActivity activity;
    RateDialogListener(TakePhotosActivity takePhotosActivity) {
        this.activity = takePhotosActivity;
    }


    public void onClick(DialogInterface dialog, int pos) {

        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent in = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the store page open in its own task.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.setData(Uri.parse(url));
        activity.startActivity(in);
        PrefUtils.saveBoolean(activity.getApplicationContext(),PrefKeys.rateGivenKey,true);
        dialog.dismiss();

    }
}
