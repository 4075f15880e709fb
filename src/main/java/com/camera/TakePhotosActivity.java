/*
 * Start screen that gets a photo from the camera or the gallery, scales it, and opens the category
 * list with it. onClick routes the camera, gallery, share, promotion and rate buttons. Camera and
 * gallery start child activities whose results return to onActivityResult under request codes 1888
 * and 20. There the image path is resolved, the image is loaded through ImageScaler and stored
 * with categorySelector, and CategoryList starts. Until the user has accepted the rating prompt,
 * pressing back shows that prompt.
 */
package com.camera;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.Zenvatec.CustomTextview;
import com.Zenvatec.ImageScaler;
import com.Zenvatec.PrefKeys;
import com.Zenvatec.PrefUtils;
import com.melvono.adapter.CategoryList;
import com.ss.photoframe.R;

import java.io.File;
import java.io.IOException;

import base.BaseActivity;

public class TakePhotosActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView cameraButton;
    CameraHelper cameraHelper;
    protected ImageView galleryButton;
    ImageView shareButton, adIconButton, rateButton;
    File frameImagesDir;
    Intent launchIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_take_photos);

        frameImagesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/FrameImages");

        initViews();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.camera) {

            // Capture needs both storage and camera permission; if either is missing, the request
            // runs instead and the user must tap again once it is granted.
            if (cameraHelper.hasStoragePermission() && cameraHelper.hasCameraPermission()) {
                try {
                    cameraHelper.dispatchTakePictureIntent();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Camera could not start", Toast.LENGTH_SHORT).show();
                }
            } else {
                cameraHelper.requestMissingPermissions();
            }


        } else if (view.getId() == R.id.gallery) {


            // Returns false while the permission dialog is showing, so no picker opens on this
            // tap.
            if (cameraHelper.requestStoragePermissionIfNeeded()) {


                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select an Image"), 20);

            }

        } else if (view.getId() == R.id.img_share) {

            // Shares the app name as subject and the app's store link as text; any failure to
            // start the chooser is ignored.
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = getResources().getString(R.string.app_name);
                String shareSub = "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(sendIntent, "choose one"));
            } catch (Exception e) {

            }
        } else if (view.getId() == R.id.img_adicon) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.gs.callrecorder"));
            startActivity(i);
        } else if (view.getId() == R.id.img_rate) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }


    /**
     * Must run after the layout is set, because it looks up the buttons in it. It also creates the
     * CameraHelper that onClick and onActivityResult use.
     */
    private void initViews() {
        cameraHelper = new CameraHelper(this);


        cameraButton = (ImageView) findViewById(R.id.camera);
        cameraButton.setOnClickListener(this);

        galleryButton = (ImageView) findViewById(R.id.gallery);
        galleryButton.setOnClickListener(this);

        shareButton = (ImageView) findViewById(R.id.img_share);
        shareButton.setOnClickListener(this);

        adIconButton = (ImageView) findViewById(R.id.img_adicon);
        adIconButton.setOnClickListener(this);

        rateButton = (ImageView) findViewById(R.id.img_rate);
        rateButton.setOnClickListener(this);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Neither branch reads resultCode. A cancelled pick can deliver a null intent; its getData
        // call throws and is swallowed, which leaves the URI null, so nothing happens.
        if (requestCode == 20) {
            Uri selectedImageUri = null;
            try {
                selectedImageUri = intent.getData();
            } catch (Exception E) {
            }

            try {
                if (selectedImageUri != null) {
                    String url = cameraHelper.getPathFromUri(selectedImageUri);

                    // A null bitmap, from an undecodable file or a failed path lookup, becomes an
                    // exception so both end in the same toast.
                    Bitmap bitmapImage = ImageScaler.getInstance().loadScaledBitmap(url);
                    if (bitmapImage == null)
                        throw new IOException("Not a decodable image: " + url);

                    // The scaled bitmap is handed to categorySelector before CategoryList starts.
                    categorySelector.setPhotoBitmap(bitmapImage);
                    startActivity(new Intent(context, CategoryList.class));
                    overridePendingTransition(R.anim.in, R.anim.out);
                }
            } catch (Exception e) {
                Toast.makeText(context, "Image could not be opened", Toast.LENGTH_SHORT).show();
            }
        } else {

            try {
                if (requestCode == 1888) {
                    // Reads back the file that dispatchTakePictureIntent created. If the camera
                    // wrote nothing, the empty file fails to decode, and the exception is
                    // swallowed without a message.
                    String imgPath = cameraHelper.getCapturedImagePath();
                    if (imgPath != null) {

                        Bitmap bitmapImage = ImageScaler.getInstance().loadScaledBitmap(imgPath);
                        if (bitmapImage == null)
                            throw new IOException("Not a decodable image: " + imgPath);

                        categorySelector.setPhotoBitmap(bitmapImage);
                        startActivity(new Intent(context, CategoryList.class));
                        overridePendingTransition(R.anim.in, R.anim.out);
                    }
                }
            } catch (Exception E) {
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Only RateDialogListener sets this flag, so back keeps showing the prompt until the user
        // has chosen Yes once.
        if(!PrefUtils.getBoolean(getApplicationContext(), PrefKeys.rateGivenKey)){
            showRateDialog();
        }else{
            super.onBackPressed();
        }

    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button: Yes opens the store page and
     * records the flag, while Exit finishes the activity without recording it.
     */
    public void showRateDialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        View inputDialogView = factory.inflate(R.layout.input_dialog, null);


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(inputDialogView);
        CustomTextview dialogTextMessage = (CustomTextview) inputDialogView.findViewById(R.id.txt_message);
        dialogTextMessage.setText("Rate this app\n\nIf you enjoy using this app,would you mind taking a minute to rate it? Thanks for your support!");
        alertDialog.setCancelable(false)
                .setPositiveButton("Yes", new RateDialogListener(TakePhotosActivity.this))
                .setNegativeButton("Exit", new ExitDialogListener(TakePhotosActivity.this));
        AlertDialog alert = alertDialog.create();
        alert.show();


    }

}
