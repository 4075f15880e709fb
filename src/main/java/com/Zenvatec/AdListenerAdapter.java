/*
 * Subclasses the Google Mobile Ads listener so it can be handed to an ad view; the constructor
 * keeps the given Context in a field, and the overrides below replace the base class callbacks.
 */
package com.Zenvatec;

import android.content.Context;

/**
 * Every callback is a no-op.
 */
public class AdListenerAdapter extends com.google.android.gms.ads.AdListener {
    private Context context;

    public AdListenerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }

}
