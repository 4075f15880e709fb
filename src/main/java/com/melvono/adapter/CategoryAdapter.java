/*
 * Lists category names one per row in the platform's single-line text layout, and each row shows
 * its string exactly as given.
 */
package com.melvono.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One row a category; each item is the category's name.
 */
public class CategoryAdapter extends ArrayAdapter<String>
{

    public CategoryAdapter(Context context, List<String> categoryNames)
    {
        super(context, android.R.layout.simple_list_item_1, categoryNames);
    }
}
