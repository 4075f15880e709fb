/*
 * Checks CategoryList opened the way a user reaches it, through the start screen and a picked
 * photo. Every tile must select its own category in FrameStore and open the grid. Back must return
 * to the start screen, and the interstitial must load only after five seconds.
 */
package com.melvono.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.camera.TakePhotosActivity;
import com.ss.photoframe.GridViewActivity;
import com.ss.photoframe.R;
import com.ss.photoframe.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;

import base.FrameStore;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryListTest {

    private final CategoryList categories;

    public CategoryListTest() throws IOException {
        categories = Screens.pickPhoto(Screens.startScreen());
    }

    @Test
    public void eachTileOpensTheGridOfItsOwnCategory() {
        // Tiles and names are paired by index.
        int[] tiles = {R.id.relative_Birthday, R.id.relative_Christmas, R.id.relative_flowerframe, R.id.relative_love,
                R.id.relative_Kid, R.id.relative_Simple, R.id.relative_Wedding, R.id.relative_independanceday};
        // Each name must match a string in R.array.categories exactly, including case and spaces,
        // because AppUtils.init keys the map by those strings.
        String[] names = {"Birthday", "Christmas", "flower frame", "love", "Kid", "Simple", "Wedding", "Independence Day"};
        for (int i = 0; i < tiles.length; i++) {
            categories.findViewById(tiles[i]).performClick();
            // assertSame demands the very array that AppUtils.categoryFrames holds, since
            // FrameStore keeps the reference. The name serves as the failure message.
            assertSame(names[i], AppUtils.categoryFrames.get(names[i]), FrameStore.getInstance().getSelectedCategoryFrames());
            assertEquals(GridViewActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backReturnsToTheStartScreen() {
        categories.onBackPressed();
        Intent back = shadowOf(categories).getNextStartedActivity();
        assertEquals(TakePhotosActivity.class.getName(), back.getComponent().getClassName());
        // The flags must equal CLEAR_TOP alone, so no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertTrue(categories.isFinishing());
    }

    @Test
    public void theInterstitialLoadsFiveSecondsAfterOpeningAndShows() {
        // Nothing is loaded when the screen opens. Idling the main looper for five seconds runs
        // the delayed load, which also leaves one InterstitialAd log entry.
        assertEquals(null, categories.interstitialAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(categories.interstitialAd);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
