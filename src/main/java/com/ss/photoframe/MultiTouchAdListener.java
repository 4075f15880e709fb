/*
 * Ad callback that holds the editor's interstitial and shows it as soon as it reports it has
 * loaded. The context is passed on to AdListenerAdapter.
 */
package com.ss.photoframe;

import android.content.Context;

import com.Zenvatec.AdListenerAdapter;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the editor's interstitial once it has loaded.
 */
class MultiTouchAdListener extends AdListenerAdapter
{

    final InterstitialAd interstitialAd;

    MultiTouchAdListener(MultiTouch multiTouch, Context context, InterstitialAd interstitialAd)
    {
        super(context);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded()
    {
        interstitialAd.show();
    }
}
