/*
 * Process-wide setup that runs in Application.onCreate, before any activity starts: it initializes
 * the SDK with an SdkPlugin, gives AppUtils the application context, keeps a static reference to
 * this object, and starts OneSignal with in-focus display turned off and a NotificationHandler.
 */
package com.ss.photoframe;

import android.app.Application;

import com.onesignal.OneSignal;
import com.Zenvatec.NotificationHandler;

import sdk.SdkInitializer;
import sdkplugin.SdkPlugin;
import util.AppUtils;

public class MyApplication extends Application
{

    private static MyApplication instance;

    @Override
    public void onCreate()
    {
        super.onCreate();

        SdkInitializer.initialize(this, new SdkPlugin());
        AppUtils.init(getApplicationContext());

        instance = this;

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .init();

        // A second startInit chain sets a NotificationHandler and calls init again.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationHandler())
                .init();
    }


}
