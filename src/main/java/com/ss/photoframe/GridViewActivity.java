/*
 * Shows the frames of the category last chosen in FrameStore as a grid and opens the editor for a
 * tapped frame. The array is read once in onCreate and wrapped in one-entry maps for a
 * SimpleAdapter. A tap passes the position on through FrameStore and the whole array as the
 * SELECTEDCAT extra. Back returns to CategoryList rather than to the previous screen.
 */
package com.ss.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.melvono.adapter.CategoryList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import base.BaseActivity;

/**
 * Grid of the chosen category's frames. A tap opens MultiTouch with that frame.
 */
public class GridViewActivity extends BaseActivity implements AdapterView.OnItemClickListener
{

    GridView gridView;
    int[] categoryFrames;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);

        // Must not be null: a category has to be chosen in FrameStore before this screen opens, or
        // the loop below throws.
        categoryFrames = categorySelector.getSelectedCategoryFrames();
        List<Map<String, Integer>> items = new ArrayList<>();
        for (int frame : categoryFrames)
        {
            // SimpleAdapter binds an Integer to an ImageView as an image resource, so each cell
            // shows its frame's drawable.
            items.add(Collections.singletonMap("frame", frame));
        }

        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setAdapter(new SimpleAdapter(context, items, R.layout.grid_item, new String[]{"frame"}, new int[]{R.id.img_frame}));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        categorySelector.setSelectedFrameIndex(position);

        Intent intent = new Intent(context, MultiTouch.class);
        intent.putExtra("SELECTEDCAT", categoryFrames);
        startActivity(intent);
        overridePendingTransition(R.anim.in, R.anim.out);
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), CategoryList.class);
        // Reuses a CategoryList already in the task and closes the screens above it, and finish
        // removes this grid as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.rightin, R.anim.rightout);
        finish();
    }
}
