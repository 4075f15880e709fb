/*
 * Lets the user drag, pinch-zoom and rotate a photo beneath a chosen frame image, then save, share
 * or set the result as wallpaper. onCreate takes the frame image array from the intent's
 * "SELECTEDCAT" extra or a default set, and initViews shows the stored photo from FrameStore and
 * the frame at the stored index. Touches land on the frame view, but onTouch builds a Matrix that
 * it applies to the photo view, and each move restarts from the matrix saved when the gesture
 * began. saveImage and shareImage both write drawingFrame's drawing cache as a timestamped JPEG
 * under AppUtils.saveDirectory, and onClick routes the toolbar taps to them and to navigation.
 */
package com.ss.photoframe;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.camera.CameraHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import base.BaseActivity;
import base.FrameStore;
import util.AppUtils;

public class MultiTouch extends BaseActivity implements View.OnClickListener, View.OnTouchListener
{

    /**
     * Holds the dialog opened for the wallpaper action, so it stays reachable after onClick
     * returns.
     */
    ProgressDialog progressDialog;

    ImageView photoView;
    ImageView touchView;
    FrameLayout drawingFrame;

    int currentIndex = 0;

    protected ImageView backButton;

    protected PercentRelativeLayout rateLayout;
    protected PercentRelativeLayout setWallpaperLayout;
    protected PercentRelativeLayout shareLayout;
    protected PercentRelativeLayout saveLayout;

    /**
     * Drawable resource ids of the frames; initViews indexes it with FrameStore's selected frame
     * index, which must lie within its length.
     */
    private int[] categoryImages;
    // these matrices will be used to move and zoom image
    private Matrix matrix = new Matrix();
    /**
     * A copy of matrix taken when a gesture starts. Each move resets matrix to this copy before
     * applying the new offset, scale or turn, so changes do not pile up from one event to the
     * next.
     */
    private Matrix savedMatrix = new Matrix();

    // we can be in one of these 3 states
    private int touchMode = 0;
    /**
     * A touchMode of 0 means no gesture, TOUCH means a one-finger drag, and TWO_POINTER_TOUCH
     * means a pinch or rotation.
     */
    private static final int TOUCH = 1;
    private static final int TWO_POINTER_TOUCH = 2;

    // remember some things for zooming
    private PointF startPoint = new PointF();
    /**
     * The centre between the first two pointers, used as the fixed point for scaling.
     */
    private PointF midPoint = new PointF();
    /**
     * The finger distance at the start of a pinch; the scale factor is each new distance divided
     * by this value.
     */
    private float oldDistance = 1f;
    private float startAngle = 0f;
    private float currentAngle = 0f;
    /**
     * Non-null only while a two-finger gesture is active, and its presence enables rotation in
     * ACTION_MOVE.
     */
    private float[] pointerCoords = null;

    FrameStore frameStore;
    CameraHelper storageChecker;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.main);

        storageChecker = new CameraHelper(this);
        frameStore = FrameStore.getInstance();

        Bundle extras = getIntent().getExtras();
        if (extras == null)
        {

            // With no extras at all the default frame set is used; otherwise the array comes from
            // the "SELECTEDCAT" extra.
            categoryImages = AppUtils.defaultFrames;

        }
        else
        {

            categoryImages = extras.getIntArray("SELECTEDCAT");

        }

        // initViews reads categoryImages, so the branch above has to set it first.
        initViews();
        initListeners();

    }

    private void initViews()
    {
        photoView = (ImageView) findViewById(R.id.imageView);
        touchView = (ImageView) findViewById(R.id.imageView2);
        // The frame image goes on the view that receives the gestures, while the photo below it is
        // what moves.
        touchView.setImageResource(categoryImages[frameStore.getSelectedFrameIndex()]);
        drawingFrame = (FrameLayout) findViewById(R.id.frame);

        photoView.setImageBitmap(frameStore.getPhotoBitmap());

        touchView.setOnTouchListener(this);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event)
    {

        // Gestures arrive on the frame view, but every transform is applied to the photo view.
        ImageView view = photoView;

        // Masking drops the pointer-index bits, so a second finger's ACTION_POINTER_DOWN matches
        // its case whatever the pointer's index.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:

                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = TOUCH;
                pointerCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:

                oldDistance = spacing(event);
                // Fingers closer than 10 pixels are not treated as a pinch: touchMode keeps its
                // previous value and the saved matrix is not refreshed.
                if (oldDistance > 10f)
                {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    touchMode = TWO_POINTER_TOUCH;
                }

                // Only pointers 0 and 1 are read, so a third finger does not change the measured
                // distance, midpoint or angle.
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                startAngle = rotation(event);

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                // Lifting any finger ends the gesture, so later moves do nothing until a new
                // ACTION_DOWN or until a second finger lands far enough from the first.
                touchMode = 0;
                pointerCoords = null;
                break;

            case MotionEvent.ACTION_MOVE:

                if (touchMode == TOUCH)
                {
                    matrix.set(savedMatrix);

                    // Offsets are measured from the touch-down point, not from the previous event:
                    // dragging from (100, 100) to (130, 90) applies postTranslate(30, -10) to the
                    // saved matrix.
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    matrix.postTranslate(dx, dy);
                }
                else if (touchMode == TWO_POINTER_TOUCH)
                {
                    float newDistance = spacing(event);
                    if (newDistance > 10f)
                    {
                        matrix.set(savedMatrix);
                        // For example, fingers 100 pixels apart at pinch start and 150 apart now
                        // give a factor of 1.5, applied around the stored midpoint.
                        float scaleFactor = newDistance / oldDistance;
                        matrix.postScale(scaleFactor, scaleFactor, midPoint.x,
                                midPoint.y);
                    }
                    // rotation reads pointer index 1, so the angle is only taken while exactly two
                    // pointers are down.
                    if (pointerCoords != null && event.getPointerCount() == 2)
                    {
                        currentAngle = rotation(event);
                        // The angle is the change since the pinch began: a start of 0 degrees and
                        // fingers now at 45 degrees rotate the image by 45 degrees.
                        float angle = currentAngle - startAngle;

                        // Rotation pivots on the centre of the photo view, not on the finger
                        // midpoint used for scaling, and the measured size is halved with integer
                        // division (1081 gives 540).
                        matrix.postRotate(angle, view.getMeasuredWidth() / 2,
                                view.getMeasuredHeight() / 2);

                    }
                }
                break;
        }

        // Perform the transformation
        view.setImageMatrix(matrix);

        return true; // indicate event was handled
    }

    private float spacing(MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Euclidean distance between pointers 0 and 1; for example, differences of 30 and 40 give
        // 50.
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event)
    {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private float rotation(MotionEvent event)
    {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the direction of the line from pointer 1 to pointer 0 in radians, between
        // minus pi and pi, which is then converted to degrees.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    void saveImage(Boolean setAsWallpaper)
    {

        // Enabling the cache makes getDrawingCache return a bitmap of drawingFrame as it is
        // currently drawn.
        drawingFrame.setDrawingCacheEnabled(true);
        Bitmap bitmap = drawingFrame.getDrawingCache();

        File sdCardDirectory = new File(AppUtils.saveDirectory);
        // Creates the directory and any missing parents; if that fails, opening the stream throws
        // and the catch below reports it.
        sdCardDirectory.mkdirs();
        // Named by the time in milliseconds, so a new picture never overwrites an earlier one.
        String fname = System.currentTimeMillis() + ".jpg";

        File image = new File(sdCardDirectory, fname);

        String path = image.getAbsolutePath();
        System.err.print("Path of saved image." + path);

        // Encode the file as a JPEG image. The stream is closed however the block ends.
        try (FileOutputStream bas = new FileOutputStream(image))
        {
            // JPEG quality is 90 of 100 here, while the share path uses 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bas);

            if (setAsWallpaper)
            {// save image and set wallpaper

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                // Half the screen size is passed as the desired wallpaper size: a 1080 by 1920
                // display gives 540 by 960.
                int height = metrics.heightPixels / 2;
                int width = metrics.widthPixels / 2;

                WallpaperManager wm = WallpaperManager.getInstance(this);
                try
                {
                    wm.setBitmap(bitmap);

                    wm.suggestDesiredDimensions(width, height);
                    Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_SHORT).show();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    Toast.makeText(this, "Wallpaper not set", Toast.LENGTH_SHORT).show();
                    // On failure the method returns here; the JPEG has already been written, and
                    // the try-with-resources still closes the stream.
                    return;
                }

            }

            // Only the plain save path hands the file to the media scanner; after a wallpaper is
            // set, the JPEG stays on disk without a scan.
            if (setAsWallpaper)
            {
                Toast.makeText(context, "Wallpaper Set...", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(context, "save image...", Toast.LENGTH_SHORT).show();

                // Hands the new file to the media scanner so that galleries show it.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            }
            bas.flush();
        }
        catch (Exception e)
        {
            // Catches any exception from opening or writing the file or from the calls above it,
            // and only reports it with a toast.
            Toast.makeText(context, "Image not saved", Toast.LENGTH_SHORT).show();
        }

    }

    // to share image on social media
    private void shareImage()
    {
        drawingFrame.setDrawingCacheEnabled(true);
        // The same capture as in saveImage, but written at full quality and passed to another app
        // instead of being scanned.
        Bitmap bitmap = drawingFrame.getDrawingCache();

        File sdCardDirectory = new File(AppUtils.saveDirectory);
        sdCardDirectory.mkdirs();
        String fname = System.currentTimeMillis() + ".jpg";

        File image = new File(sdCardDirectory, fname);

        String path = image.getAbsolutePath();
        System.err.print("Path of saved image." + path);

        // Encode the file as a JPEG image.
        try (FileOutputStream bas = new FileOutputStream(image))
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bas);

            bas.flush();

        }
        catch (Exception e)
        {
            Toast.makeText(context, "Image not shared", Toast.LENGTH_SHORT).show();
            // Returning here skips the share chooser when the file could not be written.
            return;
        }

        Intent i1 = new Intent(android.content.Intent.ACTION_SEND);

        // CLEAR_WHEN_TASK_RESET marks the launched activity to be cleared when the task is reset,
        // so reopening the app from the launcher returns to this screen.
        i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        i1.setType("image/*");

        // The stream extra carries a file URI pointing to the JPEG just written.
        Uri screenshotUri = Uri.fromFile(image);

        i1.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        // createChooser lets the user pick the receiving app each time, with "Share Image" as the
        // chooser title.
        startActivity(Intent.createChooser(i1, "Share Image"));

    }

    @Override
    public void onBackPressed()
    {

        // super.onBackPressed runs first; then GridViewActivity is brought forward with CLEAR_TOP
        // and a slide-right transition.
        super.onBackPressed();
        Intent backIntent = new Intent(getApplicationContext(), GridViewActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backIntent);
        overridePendingTransition(R.anim.rightin, R.anim.rightout);

        finish();
    }

    //-----------InterstitialAd------
    public void loadInterstitialAd()
    {

        // Creates a new local ad object on each call; the listener receives it along with this
        // activity and the application context, and nothing here shows the ad.
        com.google.android.gms.ads.InterstitialAd mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());

        mInterstitialAdMob.setAdUnitId(getResources().getString(R.string.interstitial_ID));
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        mInterstitialAdMob.loadAd(adRequest);
        mInterstitialAdMob.setAdListener(new MultiTouchAdListener(this, getApplicationContext(), mInterstitialAdMob));

    }

    @Override
    public void onClick(View v)
    {

        if (v.getId() == R.id.img_back)
        {
            Intent backIntent = new Intent(context, GridViewActivity.class);

            backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(backIntent);
            overridePendingTransition(R.anim.rightin, R.anim.rightout);
            finish();

        }
        else if (v.getId() == R.id.relative_rate)
        {

            // Builds the store page address from this app's package name and opens it with
            // ACTION_VIEW in a new task.
            String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
        else if (v.getId() == R.id.relative_setwallpaper)
        {
            // The dialog is shown before the thread starts, so it is visible while
            // SetWallpaperThread runs.
            progressDialog = ProgressDialog.show(this, "", "set wallpaper...");
            new SetWallpaperThread(this).start();
        }
        else if (v.getId() == R.id.relative_share)
        {
            shareImage();
        }
        else if (v.getId() == R.id.relative_save)
        {

            // Saving happens only when the storage check returns true; otherwise this tap saves
            // nothing.
            if (storageChecker.requestStoragePermissionIfNeeded())
            {
                saveImage(false);
                Handler handler = new Handler();
                // AfterSaveRunnable is posted to the main thread to run about 400 ms after
                // saveImage returns.
                handler.postDelayed(new AfterSaveRunnable(this), 400);
            }

        }
    }

    private void initListeners()
    {

        // These are the same ids that onClick compares against, so each registered view reaches
        // its own branch there.
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        rateLayout = (PercentRelativeLayout) findViewById(R.id.relative_rate);
        rateLayout.setOnClickListener(this);

        setWallpaperLayout = (PercentRelativeLayout) findViewById(R.id.relative_setwallpaper);
        setWallpaperLayout.setOnClickListener(this);

        shareLayout = (PercentRelativeLayout) findViewById(R.id.relative_share);
        shareLayout.setOnClickListener(this);

        saveLayout = (PercentRelativeLayout) findViewById(R.id.relative_save);
        saveLayout.setOnClickListener(this);
    }

}
