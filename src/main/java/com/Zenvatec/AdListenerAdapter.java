package com.Zenvatec;

import android.content.Context;

/**
 * Every callback is a no-op. The int callback falls straight through to default and returns.
 */
public class AdListenerAdapter extends com.google.android.gms.ads.AdListener {
    private Context context;

    public AdListenerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void a(int i) {
        switch (i) {
            default:
                return;
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

}
