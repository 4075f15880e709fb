/*
 * Keeps what the user has picked so far in one process-wide instance: the photo, the frame array
 * of a category looked up in AppUtils.categoryFrames, and the frame position that GridViewActivity
 * sets.
 */
package base;

import android.graphics.Bitmap;

import util.AppUtils;

/**
 * One shared store of the user's choices: the scaled photo, the chosen category's frames and the
 * selected frame's index.
 */
public class FrameStore
{

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static FrameStore instance;

    private Bitmap photoBitmap;
    private int[] selectedCategoryFrames;
    /**
     * Stays 0 until a position is set.
     */
    private int selectedFrameIndex;

    public static FrameStore getInstance()
    {
        if (instance == null)
            instance = new FrameStore();

        return instance;
    }

    public void selectCategory(String categoryName)
    {
        // Stores the map's own array, not a copy. A name that AppUtils.init never put in the map
        // yields null.
        selectedCategoryFrames = AppUtils.categoryFrames.get(categoryName);
    }

    public int[] getSelectedCategoryFrames()
    {
        return selectedCategoryFrames;
    }

    public Bitmap getPhotoBitmap()
    {
        return photoBitmap;
    }

    public void setPhotoBitmap(Bitmap photoBitmap)
    {
        this.photoBitmap = photoBitmap;
    }

    public int getSelectedFrameIndex()
    {
        return selectedFrameIndex;
    }

    public void setSelectedFrameIndex(int selectedFrameIndex)
    {
        this.selectedFrameIndex = selectedFrameIndex;
    }
}
