/*
 * Posted task that makes its CategoryList load the interstitial when it runs. CategoryListTest
 * expects this five seconds after the list opens.
 */
package com.melvono.adapter;

/**
 * Loads CategoryList's interstitial once the screen has been open for a while.
 */
class CategoryListRunnable implements Runnable
{

    final CategoryList activity;

    CategoryListRunnable(CategoryList categoryList)
    {
        this.activity = categoryList;
    }

    @Override
    public void run()
    {
        activity.loadInterstitialAd();
    }
}
