package com.Zenvatec;

import android.util.Log;

import com.onesignal.ah_2;
import com.onesignal.x_2;

import org.json.JSONObject;

/**
 * Only logs the "customkey" value from the notification's JSON data. Nothing happens when the data
 * or the key is absent.
 */
public class NotificationHandler  implements ah_2.g_2 {
    @Override
    public void a(final x_2 result) {


        // Get custom datas from notification
        JSONObject data = result.d.d;
        if (data != null) {
            String customKey = data.optString("customkey", null);

            if (customKey != null) {
                Log.i("OneSignalExample","customkey set with value: " + customKey);
            }
        }


    }
}
