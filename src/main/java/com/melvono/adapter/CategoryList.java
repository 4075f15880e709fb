/*
 * Shows a grid of eight category tiles in four rows and turns a tap on a tile into a category
 * choice. initViews reads the category names from the string-array resource, gives the four rows a
 * shared height and margin, and registers this activity as click listener on every tile. onClick
 * maps each tile's view id to a fixed index in that list, passes the name to the inherited
 * categorySelector and opens GridViewActivity. Back returns to TakePhotosActivity, and a
 * CategoryListRunnable is posted to run on the main thread five seconds after creation.
 */
package com.melvono.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.camera.TakePhotosActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ss.photoframe.GridViewActivity;
import com.ss.photoframe.R;

import java.util.ArrayList;

import base.BaseActivity;
import util.AppUtils;

public class CategoryList extends BaseActivity implements View.OnClickListener
{

    /**
     * Created anew by each loadInterstitialAd call and stays null until that method runs.
     */
    InterstitialAd interstitialAd;
    /**
     * Filled in resource order; onClick reads it by fixed indices 0 to 7, so the categories array
     * must hold at least eight entries in the order the tiles expect.
     */
    ArrayList<String> categoryNames;

    protected PercentRelativeLayout firstRowLayout;
    protected PercentRelativeLayout secondRowLayout;
    protected PercentRelativeLayout thirdRowLayout;
    protected PercentRelativeLayout fourthRowLayout;

    protected PercentRelativeLayout birthdayLayout;
    protected PercentRelativeLayout flowerFrameLayout;
    protected PercentRelativeLayout kidLayout;
    protected PercentRelativeLayout weddingLayout;

    protected RelativeLayout christmasLayout;
    protected RelativeLayout loveLayout;
    protected RelativeLayout simpleLayout;
    RelativeLayout independenceDayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_category_detail);
        // Must follow setContentView, because every findViewById in initViews searches that
        // layout; a missing id leaves a null and the following setOnClickListener throws.
        initViews();
        Handler handler = new Handler();
        // The Handler is bound to the thread running onCreate, so the runnable executes on the
        // main thread about 5000 ms later.
        handler.postDelayed(new CategoryListRunnable(this), 5000);
    }

    private void initViews()
    {
        categoryNames = new ArrayList<String>();
        String[] category = resources.getStringArray(R.array.categories);
        for (String str : category)
        {
            categoryNames.add(str);
        }


        firstRowLayout = (PercentRelativeLayout) findViewById(R.id.relative_gridlayout_firstrow);
        secondRowLayout = (PercentRelativeLayout) findViewById(R.id.relative_gridlayout_seocndrow);
        thirdRowLayout = (PercentRelativeLayout) findViewById(R.id.relative_gridlayout_thirdrow);
        fourthRowLayout = (PercentRelativeLayout) findViewById(R.id.relative_gridlayout_fourrow);

        // Has to run after the four row views are looked up, since it sets params on each of them.
        setRowLayoutParams();

        birthdayLayout = (PercentRelativeLayout) findViewById(R.id.relative_Birthday);
        birthdayLayout.setOnClickListener(this);

        flowerFrameLayout = (PercentRelativeLayout) findViewById(R.id.relative_flowerframe);
        flowerFrameLayout.setOnClickListener(this);

        kidLayout = (PercentRelativeLayout) findViewById(R.id.relative_Kid);
        kidLayout.setOnClickListener(this);

        weddingLayout = (PercentRelativeLayout) findViewById(R.id.relative_Wedding);
        weddingLayout.setOnClickListener(this);

        // The field is typed RelativeLayout, and the cast to PercentRelativeLayout still assigns
        // because that class extends RelativeLayout.
        christmasLayout = (PercentRelativeLayout) findViewById(R.id.relative_Christmas);
        christmasLayout.setOnClickListener(this);

        loveLayout = (PercentRelativeLayout) findViewById(R.id.relative_love);
        loveLayout.setOnClickListener(this);

        simpleLayout = (PercentRelativeLayout) findViewById(R.id.relative_Simple);
        simpleLayout.setOnClickListener(this);

        independenceDayLayout = (PercentRelativeLayout)findViewById(R.id.relative_independanceday);
        independenceDayLayout.setOnClickListener(this);

    }

    public void setRowLayoutParams()
    {
        // One LayoutParams object serves all four rows: full parent width, height
        // AppUtils.toPixels(25) and a top margin of AppUtils.toPixels(2). The params type assumes
        // the rows sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.toPixels(25));
        layoutParams.topMargin = AppUtils.toPixels(2);
        firstRowLayout.setLayoutParams(layoutParams);
        secondRowLayout.setLayoutParams(layoutParams);
        thirdRowLayout.setLayoutParams(layoutParams);
        fourthRowLayout.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v)
    {

        // Tile-to-index mapping: Birthday 0, Christmas 1, flower frame 2, love 3, kid 4, simple 5,
        // wedding 6, independence day 7. For example, tapping the wedding tile selects
        // categoryNames.get(6).
        if (v.getId() == R.id.relative_flowerframe)
        {

            categorySelector.selectCategory(categoryNames.get(2));

        }
        else if (v.getId() == R.id.relative_Kid)
        {

            categorySelector.selectCategory(categoryNames.get(4));

        }
        else if (v.getId() == R.id.relative_Wedding)
        {

            categorySelector.selectCategory(categoryNames.get(6));

        }
        else if (v.getId() == R.id.relative_Christmas)
        {

            categorySelector.selectCategory(categoryNames.get(1));

        }
        else if (v.getId() == R.id.relative_love)
        {

            categorySelector.selectCategory(categoryNames.get(3));

        }
        else if (v.getId() == R.id.relative_Simple)
        {

            categorySelector.selectCategory(categoryNames.get(5));

        }
        else if (v.getId() == R.id.relative_Birthday)
        {

            categorySelector.selectCategory(categoryNames.get(0));

        }
        else if (v.getId() == R.id.relative_independanceday)
        {

            categorySelector.selectCategory(categoryNames.get(7));

        }

        // Reached after every branch, so any click routed here opens GridViewActivity; the
        // selection made above is stored before that screen starts.
        Intent intent = new Intent(context, GridViewActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in, R.anim.out);

    }


    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(getApplicationContext(), TakePhotosActivity.class);
        // With CLEAR_TOP, the activities above an existing TakePhotosActivity in the task are
        // cleared; finish() then removes this screen in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.rightin, R.anim.rightout);
        finish();
    }

    public void loadInterstitialAd()
    {

        // Built with the application context, and the listener receives both this activity and
        // that context; this method only requests the ad, and nothing here displays it.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new CategoryListAdListener(this, getApplicationContext()));

    }

}
