package sdk;

import android.content.Context;

import sdkplugin.SdkPlugin;

/**
 * Stand-in for the outside SDK that MyApplication starts first: the SDK itself can't be had here,
 * so starting it does nothing.
 */
public class SdkInitializer {

    public static void initialize(Context context, SdkPlugin plugin) {
    }
}
