/*
 * Checks ImageScaler.loadScaledBitmap on real JPEG files, using native graphics so bitmaps truly
 * encode and decode. Large photos must shrink with their shape kept, small ones must keep their
 * size, EXIF orientation must turn the result, and a file that is not an image must give null.
 */
package com.Zenvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.ss.photoframe.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScalerTest {

    /**
     * Writes a JPEG of the given size, stamps an EXIF orientation into it unless the orientation
     * is null, and loads it through the shared ImageScaler.
     */
    private Bitmap scaled(int width, int height, String orientation) throws IOException {
        File photo = Screens.photo(File.createTempFile("photo", ".jpg").getPath(), width, height);
        if (orientation != null) {
            ExifInterface exif = new ExifInterface(photo.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            exif.saveAttributes();
        }
        return ImageScaler.getInstance().loadScaledBitmap(photo.getPath());
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void largePhotosShrinkIntoTheBoxKeepingTheirShapeAndSmallOnesStay() throws IOException {
        // 2160x1620 halves to 1080x810, and 500x2000 scales by 0.96 to 480x1920; both keep their
        // side ratio. 300x200 stays as it is.
        assertSize(1080, 810, scaled(2160, 1620, null));
        assertSize(480, 1920, scaled(500, 2000, null));
        assertSize(300, 200, scaled(300, 200, null));
    }

    @Test
    public void exifOrientationTurnsThePhoto() throws IOException {
        // EXIF 6 and 8 are quarter turns, so 300x200 comes back as 200x300. 3 is a half turn and 1
        // is upright, and both keep 300x200.
        assertSize(200, 300, scaled(300, 200, "6"));
        assertSize(300, 200, scaled(300, 200, "3"));
        assertSize(200, 300, scaled(300, 200, "8"));
        assertSize(300, 200, scaled(300, 200, "1"));
    }

    @Test
    public void aFileThatIsNoImageGivesNull() throws IOException {
        File text = File.createTempFile("notes", ".jpg");
        Files.write(text.toPath(), "no picture".getBytes());
        assertNull(ImageScaler.getInstance().loadScaledBitmap(text.getPath()));
    }
}
