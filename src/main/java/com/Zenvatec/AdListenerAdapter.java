package com.Zenvatec;

import android.content.Context;

/**
 * Every callback is a no-op. The int callback falls straight through to default and returns.
 */
public class AdListenerAdapter extends com.google.android.gms.ads.AdListener {
    private Context context;

    public AdListenerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            default:
                return;
        }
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
