/*
 * Moves the title up by half its text size over one second and back down, reversing on each of
 * endless repeats. With 48 px text, the title rises 24 px.
 */
package com.ss.photoframe;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Sets the splash title rising and falling like a wave, until the title leaves the screen.
 */
public class TitanicTextViewHelper
{

    public void start(TitanicTextView textView)
    {
        TranslateAnimation wave = new TranslateAnimation(0, 0, 0, -textView.getTextSize() / 2);
        wave.setDuration(1000);
        wave.setRepeatCount(Animation.INFINITE);
        wave.setRepeatMode(Animation.REVERSE);
        textView.startAnimation(wave);
    }
}
