/*
 * A TextView that can load its typeface from an app asset named in layout XML. Each constructor
 * first calls the matching TextView constructor, then reads the fontName attribute and, when it is
 * present, sets a font loaded from the assets fonts folder.
 */
package com.Zenvatec;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ss.photoframe.R;

public class CustomTextview extends TextView {

    public CustomTextview(Context context) {
        super(context);

        // Views built in code have no attribute set, so the default typeface stays.
        applyCustomFont(null);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs){

        //Check if custom attribute in layout file
        if(attrs!=null)
        {

            /*Get font name from the custom attribute*/
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            String fontName = ta.getString(R.styleable.CustomTextView_fontName);

            /*Set font to the custom TextView*/
            if (fontName != null) {
                try {

                    // For fontName "a.ttf" this loads the asset "fonts/a.ttf"; a missing or
                    // unreadable font throws, is printed, and leaves the default typeface.
                    Typeface customTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                    setTypeface(customTypeface);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returns the TypedArray to the system pool once the attribute has been read; this
            // runs whether or not a font name was found.
            ta.recycle();
        }

    }
}
