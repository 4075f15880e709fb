package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for the push notification SDK's opened-notification result: d.d is the notification's
 * JSON data.
 */
public class x_2 {

    public final Notification d = new Notification();

    public static class Notification {
        public JSONObject d;
    }
}
