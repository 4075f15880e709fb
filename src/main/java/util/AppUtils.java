/*
 * Static app data that init fills from a Context: screen density for dp conversion, the save
 * folder, and the name-to-frames map that FrameStore.selectCategory reads. Until init runs, the
 * map is empty, saveDirectory is null and toPixels returns 0, so init must run before any screen.
 * AppTest expects the application to call it at start.
 */
package util;

import android.content.Context;
import android.os.Environment;

import com.ss.photoframe.R;

import java.util.HashMap;
import java.util.Map;

public class AppUtils
{

    /** Each category's frames, in the order of R.array.categories. */
    private static final int[][] FRAMES = {
            {R.drawable.frame_birthday_1, R.drawable.frame_birthday_2, R.drawable.frame_birthday_3},
            {R.drawable.frame_christmas_1, R.drawable.frame_christmas_2, R.drawable.frame_christmas_3},
            {R.drawable.frame_flower_1, R.drawable.frame_flower_2, R.drawable.frame_flower_3},
            {R.drawable.frame_love_1, R.drawable.frame_love_2, R.drawable.frame_love_3},
            {R.drawable.frame_kid_1, R.drawable.frame_kid_2, R.drawable.frame_kid_3},
            {R.drawable.frame_simple_1, R.drawable.frame_simple_2, R.drawable.frame_simple_3},
            {R.drawable.frame_wedding_1, R.drawable.frame_wedding_2, R.drawable.frame_wedding_3},
            {R.drawable.frame_independence_1, R.drawable.frame_independence_2, R.drawable.frame_independence_3}};

    /** Frames the editor shows when it is opened without a category's frames. */
    public static int[] defaultFrames = FRAMES[5];

    /** Category name to its frames. */
    public static Map<String, int[]> categoryFrames = new HashMap<String, int[]>();

    /** Where the editor saves its pictures. */
    public static String saveDirectory;

    private static float density;

    public static void init(Context context)
    {
        density = context.getResources().getDisplayMetrics().density;
        saveDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FrameImages";

        String[] categories = context.getResources().getStringArray(R.array.categories);
        // Pairs names and frame rows by index, so R.array.categories must list its names in FRAMES
        // order. A ninth name would run past FRAMES and throw, and a repeated name keeps the later
        // row.
        for (int i = 0; i < categories.length; i++)
        {
            categoryFrames.put(categories[i], FRAMES[i]);
        }
    }

    /** Converts dp to pixels. */
    public static int toPixels(int dp)
    {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * density);
    }
}
