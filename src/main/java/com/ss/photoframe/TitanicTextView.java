/*
 * Adds nothing to TextView. The two-argument constructor is the one layout inflation calls, so the
 * view can be declared in XML.
 */
package com.ss.photoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The splash title; TitanicTextViewHelper sets its animation going.
 */
public class TitanicTextView extends TextView
{

    public TitanicTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
