package com.onesignal;

/**
 * Stand-in for the push notification SDK's holder of the handler type: g_2 hears a notification
 * that the user opened.
 */
public class ah_2 {

    public interface g_2 {
        void a(x_2 result);
    }
}
