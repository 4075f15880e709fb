/*
 * Loads image files as bitmaps no larger than 1080x1920 for the photo screens. getInstance hands
 * out one shared instance, created on first call. loadScaledBitmap reads the image bounds first
 * and derives a target size and a subsampling factor from them. It then decodes at that reduced
 * resolution and draws the result into a bitmap of exactly the target size. Finally it rotates
 * that bitmap by the EXIF orientation and re-encodes it as JPEG.
 */
package com.Zenvatec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageScaler {

    public static ImageScaler instance;


    public static ImageScaler getInstance() {
        if (instance == null)
            instance = new ImageScaler();

        return instance;
    }

    /**
     * Decodes the file at path to fit within 1080x1920 with its aspect ratio kept, applies the
     * EXIF rotation, and returns it after a JPEG round trip at quality 85. Returns null when the
     * file cannot be decoded or memory runs out.
     */
    public Bitmap loadScaledBitmap(String path) {

        BitmapFactory.Options optionsfirst = new BitmapFactory.Options();
        optionsfirst.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this only fills outWidth and outHeight and returns null, so
        // src stays null unless the second decode succeeds.
        Bitmap src = BitmapFactory.decodeFile(path, optionsfirst);

        int targetHeight = optionsfirst.outHeight;
        int targetWidth = optionsfirst.outWidth;

        float rWidth = 1080f;
        float rHeight = 1920f;

        float rRatio = (float) targetWidth / targetHeight;


        // Fits the image inside the box with its aspect ratio kept; smaller images keep their
        // size. For 3000x4000 the ratio 0.75 exceeds 1080/1920 = 0.5625, so width becomes 1080 and
        // height 1080/3000*4000 = 1440. For 1000x3000 the ratio 0.33 is smaller, so height becomes
        // 1920 and width 640.
        if (targetHeight > rHeight || targetWidth > rWidth) {
            //Image bigger than rectangle so will be resized

            if (rRatio < (rWidth /rHeight)) {

                targetHeight = (int) rHeight;
                targetWidth = (int) (targetWidth * (rHeight / optionsfirst.outHeight));
            } else if (rRatio > (rWidth /rHeight)) {


                targetWidth = (int) rWidth;
                targetHeight = (int) ((rWidth / optionsfirst.outWidth) * targetHeight);

            } else {
                targetWidth = (int) rWidth;
                targetHeight = (int) rHeight;
            }


        }


        // Subsampling at decode time keeps the decoded bitmap near the target size instead of
        // loading every pixel.
        optionsfirst.inSampleSize = calculateInSampleSize(optionsfirst, targetWidth, targetHeight);
        optionsfirst.inJustDecodeBounds = false;
        optionsfirst.inDither = false;
        optionsfirst.inPurgeable = true;
        optionsfirst.inInputShareable = true;
        optionsfirst.inTempStorage = new byte[16 * 1024];


        try {


            src = BitmapFactory.decodeFile(path, optionsfirst);

        } catch (
                OutOfMemoryError exception

                ) {
            exception.printStackTrace();
        }

        if (src == null)
            return null;

        Bitmap dst = null;
        try {
            dst = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        }

        if (dst == null)
            return null;

        // After the real decode, outWidth and outHeight hold the subsampled size, so these ratios
        // stretch the decoded bitmap to the target, scaled about the canvas center where it is
        // drawn.
        float ratioX = targetWidth / (float) optionsfirst.outWidth;
        float ratioY = targetHeight / (float) optionsfirst.outHeight;

        float middleX = targetWidth / 2.0f;
        float middleY = targetHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);


        Canvas canvas = new Canvas(dst);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(src, middleX - src.getWidth() / 2, middleY - src.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));


        try {
            // Orientation is read from the original file, because the drawn bitmap carries no EXIF
            // data.
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            // Any other orientation, or an IOException reading the tags, leaves the bitmap
            // unrotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // A 90 or 270 degree rotation swaps width and height.
            dst = Bitmap.createBitmap(dst, 0, 0, dst.getWidth(), dst.getHeight(), matrix, true); // rotating bitmap


        } catch (IOException e) {
            e.printStackTrace();
        }


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoding to JPEG at quality 85 and decoding the bytes back returns a newly decoded
        // bitmap rather than dst itself.
        dst.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        byte[] b = baos.toByteArray();

        dst = BitmapFactory.decodeByteArray(b, 0, b.length);

        return dst;

    }


    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the subsampled pixel count is at most twice the requested count. For 3000x4000 into
     * 1080x1440, both ratios round to 3, and 12,000,000/9 is about 1,333,333, under 3,110,400, so
     * it returns 3.
     */
    private int calculateInSampleSize(BitmapFactory.Options boundOptions, int reqWidth, int reqHeight) {

        int height = boundOptions.outHeight;
        int width = boundOptions.outWidth;
        int inSampleSize = 1;


        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        final float totalPixels = width * height;
        final float totalReqPixels = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixels) {
            inSampleSize++;
        }

        return inSampleSize;

    }

}
