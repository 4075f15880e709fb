/*
 * Handles a tap on a OneSignal push notification by reading the payload's additional data and
 * logging its customkey entry; it takes no other action.
 */
package com.Zenvatec;

import android.util.Log;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationHandler  implements OneSignal.NotificationOpenedHandler {
    @Override
    public void notificationOpened(final OSNotificationOpenResult result) {


        // Get custom datas from notification
        JSONObject data = result.notification.payload.additionalData;
        if (data != null) {
            // The null fallback makes an absent key yield null, which skips the log line.
            String customKey = data.optString("customkey", null);

            if (customKey != null) {
                Log.i("OneSignalExample","customkey set with value: " + customKey);
            }
        }


    }
}
