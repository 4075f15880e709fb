/*
 * Splash screen: it applies a typeface from the app assets and black text to a TitanicTextView,
 * starts that view's animation through TitanicTextViewHelper, and posts a FlashScreenRunnable to
 * run on the main thread after 5000 ms.
 */
package com.ss.photoframe;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import base.BaseActivity;

public class FlashScreenActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashscreen);

        TitanicTextView tv = (TitanicTextView) findViewById(R.id.my_text_view);
        String customFont = "Satisfy-Regular.ttf";
        // createFromAsset throws if the named font file is not present in the assets folder.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), customFont);
        tv.setTypeface(typeFace);
        tv.setTextColor(Color.parseColor("#000000"));

        TitanicTextViewHelper titanicTextViewHelper = new TitanicTextViewHelper();
        titanicTextViewHelper.start(tv);

        Handler handler = new Handler();
        handler.postDelayed(new FlashScreenRunnable(this), 5000);

    }
}
