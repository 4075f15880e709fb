package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the push notification SDK: no push service can be had here. init() keeps the handler
 * that the builder was given; notificationOpened stands in for the push service and hands an
 * opened notification's data to that handler.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        None
    }

    private static ah_2.g_2 notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void notificationOpened(JSONObject data) {
        x_2 result = new x_2();
        result.d.d = data;
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.a(result);
        }
    }

    public static class Builder {

        private ah_2.g_2 handler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder a(ah_2.g_2 handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            if (handler != null) {
                notificationOpenedHandler = handler;
            }
        }
    }
}
