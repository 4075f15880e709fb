package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: no ad SDK can be had here.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
