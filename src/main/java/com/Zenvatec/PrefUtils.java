/*
 * Reads and writes boolean flags in the private preferences file named by PrefKeys.prefsName.
 */
package com.Zenvatec;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {


    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.prefsName, Context.MODE_PRIVATE);

        // A key that was never saved reads as false.
        return prefs.getBoolean(key, false);
    }




}
