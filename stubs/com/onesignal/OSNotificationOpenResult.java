package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push notification SDK's opened-notification result:
 * notification.payload.additionalData is the notification's JSON data.
 */
public class OSNotificationOpenResult {

    public final OSNotification notification = new OSNotification();

    public static class OSNotification {
        public final OSNotificationPayload payload = new OSNotificationPayload();
    }

    public static class OSNotificationPayload {
        public JSONObject additionalData;
    }
}
