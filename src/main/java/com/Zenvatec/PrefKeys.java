/*
 * Names of the shared preferences file and of the flag recording a rating.
 */
package com.Zenvatec;

public class PrefKeys {
    public static String prefsName = "gsrecorder";
    public static String rateGivenKey="isgivenrate";
}
