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

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static NotificationOpenedHandler notificationOpenedHandler;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void notificationOpened(JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = data;
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }

    public static class Builder {

        private NotificationOpenedHandler handler;

        /**
         * The display option is ignored here, while the real SDK uses it to choose how
         * notifications appear while the app is in focus.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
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
