/*
 * Covers both ways into the frame grid and the grid itself. The launcher's ListActivity must show
 * a row per category, the grid must show the chosen category's frames in order and pass a tapped
 * frame to the editor, and each back must lead up one level.
 */
package com.ss.photoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import com.camera.TakePhotosActivity;
import com.melvono.adapter.CategoryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.Map;

import base.FrameStore;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameGridTest {

    @Test
    public void aRowOfTheCategoryListOpensTheGridOfThatCategory() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ss.photoframe");
        ListActivity list = null;
        // ListActivity is built only if the package lists it as a launcher entry. Otherwise list
        // stays null and the test fails at findViewById.
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (entry.activityInfo.name.equals(ListActivity.class.getName())) {
                // setup and visible lay the list out, so getChildAt finds the row views.
                list = Robolectric.buildActivity(ListActivity.class, launcher).setup().visible().get();
            }
        }
        ListView rows = list.findViewById(R.id.listView_Categories);
        assertEquals(8, rows.getCount());

        // Row 6 is the seventh name in R.array.categories, which AppUtils pairs with FRAMES'
        // wedding row.
        rows.performItemClick(rows.getChildAt(6), 6, 6);
        assertSame(AppUtils.categoryFrames.get("Wedding"), FrameStore.getInstance().getSelectedCategoryFrames());
        assertEquals(GridViewActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        list.onBackPressed();
        assertEquals(TakePhotosActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void theGridShowsTheCategoryFramesAndATapOpensTheEditorWithThatFrame() throws IOException {
        CategoryList categories = Screens.pickPhoto(Screens.startScreen());
        categories.findViewById(R.id.relative_Kid).performClick();
        GridViewActivity grid = Screens.next(categories, GridViewActivity.class);
        int[] frames = AppUtils.categoryFrames.get("Kid");
        // Each grid item is the one-entry map that GridViewActivity builds, so the frame id is
        // read back under the key frame.
        assertEquals(frames.length, grid.gridView.getCount());
        for (int i = 0; i < frames.length; i++) {
            assertEquals(frames[i], ((Map<?, ?>) grid.gridView.getItemAtPosition(i)).get("frame"));
        }

        // A tap at position 2 must reach the editor in two ways: as the whole array in
        // SELECTEDCAT, and, through FrameStore's index, as the drawable touchView shows.
        grid.gridView.performItemClick(null, 2, 2);
        MultiTouch editor = Screens.next(grid, MultiTouch.class);
        assertArrayEquals(frames, editor.getIntent().getIntArrayExtra("SELECTEDCAT"));
        assertEquals(frames[2], shadowOf(editor.touchView.getDrawable()).getCreatedFromResId());

        grid.onBackPressed();
        assertEquals(CategoryList.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }
}
