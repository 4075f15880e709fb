package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: no ad SDK can be had here. Callbacks under the names
 * the app calls: a(int) failed to load; a() closed; b() left the application; c() opened; d() loaded.
 */
public abstract class AdListener {

    public void a(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
