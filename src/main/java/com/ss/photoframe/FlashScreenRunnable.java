/*
 * Ends the splash when it runs: it starts TakePhotosActivity from the splash activity and then
 * finishes the splash, so back does not return to it. AppTest expects this after five seconds.
 */
package com.ss.photoframe;

import android.content.Intent;

import com.camera.TakePhotosActivity;

/**
 * Ends the splash: opens the start screen and finishes FlashScreenActivity.
 */
class FlashScreenRunnable implements Runnable
{

    final FlashScreenActivity activity;

    FlashScreenRunnable(FlashScreenActivity flashScreenActivity)
    {
        this.activity = flashScreenActivity;
    }

    @Override
    public void run()
    {
        activity.startActivity(new Intent(activity, TakePhotosActivity.class));
        activity.finish();
    }
}
