/*
 * Lists the names from the categories string array through a CategoryAdapter. Tapping a row
 * records its position, hands the tapped item's text to the inherited categorySelector and opens
 * GridViewActivity; Back returns to TakePhotosActivity with the activities above it cleared.
 */
package com.ss.photoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.camera.TakePhotosActivity;
import com.melvono.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

public class ListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	CategoryAdapter categoryAdapter;
	ListView listView;
	List<String> categoryNames;
	/**
	 * Written on each tap with the last tapped row index, and 0 until the first tap.
	 */
	int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setupListView();
	}

	private void setupListView()
	{
		listView = (ListView) findViewById(R.id.listView_Categories);
		categoryNames=new ArrayList<>();
		String[] category = resources.getStringArray(R.array.categories);
		for(String str:category) {
			categoryNames.add(str);
		}

		categoryAdapter = new CategoryAdapter(context,categoryNames);
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
	{

		this.selectedPosition = position;
		// The name passed on is whatever the adapter returns for that position, converted with
		// toString, so it follows the adapter's items rather than reading categoryNames directly.
		categorySelector.selectCategory(parent.getItemAtPosition(position).toString());

		Intent intent = new Intent(context, GridViewActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.in, R.anim.out);

	}



	@Override
	public void onBackPressed()
	{
		Intent intent = new Intent(getApplicationContext(), TakePhotosActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.rightin, R.anim.rightout);
		finish();
	}

}
