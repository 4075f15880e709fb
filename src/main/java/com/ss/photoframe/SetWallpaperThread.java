/*
 * Does no work off the main thread: run only posts one task there. In that task the save with the
 * wallpaper flag comes before progressDialog is dismissed, so the dialog stays up until the
 * picture is set.
 */
package com.ss.photoframe;

/**
 * Has the editor save the framed picture and set it as wallpaper on the main thread, where its
 * drawing cache and Toasts work, then dismisses the progress dialog.
 */
class SetWallpaperThread extends Thread
{

    final MultiTouch activity;

    SetWallpaperThread(MultiTouch multiTouch)
    {
        this.activity = multiTouch;
    }

    @Override
    public void run()
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.saveImage(true);
                activity.progressDialog.dismiss();
            }
        });
    }
}
