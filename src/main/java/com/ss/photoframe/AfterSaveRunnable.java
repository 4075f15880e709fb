/*
 * Task that makes the editor load its interstitial when it runs. MultiTouchTest expects this
 * within 400 ms of a save, not at once.
 */
package com.ss.photoframe;

/**
 * Runs after a save and loads the editor's interstitial.
 */
class AfterSaveRunnable implements Runnable
{

    final MultiTouch activity;

    AfterSaveRunnable(MultiTouch multiTouch)
    {
        this.activity = multiTouch;
    }

    @Override
    public void run()
    {
        activity.loadInterstitialAd();
    }
}
