/*
 * Ad callback that reads CategoryList's interstitialAd field when the ad reports it has loaded,
 * then shows it. The field must already hold that ad by then.
 */
package com.melvono.adapter;

import android.content.Context;

import com.Zenvatec.AdListenerAdapter;

/**
 * Shows CategoryList's interstitial once it has loaded.
 */
class CategoryListAdListener extends AdListenerAdapter
{

    final CategoryList activity;

    CategoryListAdListener(CategoryList categoryList, Context context)
    {
        super(context);
        this.activity = categoryList;
    }

    @Override
    public void onAdLoaded()
    {
        activity.interstitialAd.show();
    }
}
