/*
 * Shows the images saved for one contact as swipeable, zoomable pages. It looks up the imagepath
 * column of the contactlist row whose name equals the intent's "imagecontactname" extra, ignoring
 * case. That value is parsed as a JSON object whose "imagejsonarray" holds file paths. Each path
 * is loaded with Glide into an ImageViewTouch added to a ViewListPagerAdapter, with a
 * CirclePageIndicator bound to the pager.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsadex.talnevia.imageviewzoom.ImageViewTouch;
import com.valsadex.locationsaverfinal.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 *         activity to show images for a location
 * 
 */
public class ContactImageViewClick extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// need to make sure we request a no title window before calling
		// setContentView()
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contactimageview);

		Intent intent = getIntent();
		String name = intent.getStringExtra("imagecontactname");
		// Without the extra, only the empty layout is shown.
		if (name != null) {
			ContactDatabaseHelper contactDatabaseHelper = new ContactDatabaseHelper(
					getApplicationContext());
			SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
			queryBuilder.setTables("contactlist");
			// COLLATE NOCASE lets "Anna" match "anna"; only the first matching row is used.
			Cursor cursor = queryBuilder.query(
					contactDatabaseHelper.getReadableDatabase(),
					new String[] { "imagepath" }, "name= ? COLLATE NOCASE",
					new String[] { name }, null, null, null, null);
			if (cursor.moveToFirst()) {
				String imagepath = cursor.getString(cursor
						.getColumnIndex("imagepath"));

				ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter();

				ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
				viewPager.setAdapter(viewListPagerAdapter);
				JSONObject json = new JSONObject();
				// If parsing fails, json stays empty, getJSONArray then throws, jsonArray stays
				// empty and the loop adds no pages.
				try {
					json = new JSONObject(imagepath);
				} catch (JSONException e) {
					e.printStackTrace();

				}
				JSONArray jsonArray = new JSONArray();
				try {
					jsonArray = json.getJSONArray("imagejsonarray");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					String src = null;
					try {
						src = jsonArray.get(i).toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					viewPager.getWidth();
					viewPager.getHeight();
					File file = new File(src);

					ImageViewTouch img = new ImageViewTouch(getBaseContext(),
							null);
					// DiskCacheStrategy.NONE makes Glide read each file again rather than keep a
					// disk cache copy.
					Glide.with(
							getApplicationContext()).load(file).diskCacheStrategy(DiskCacheStrategy.NONE)
							.into(img);

					viewListPagerAdapter.addView(img);
					viewListPagerAdapter.notifyDataSetChanged();
					viewPager.setCurrentItem(viewListPagerAdapter
							.getItemPosition(img));
					viewListPagerAdapter.notifyDataSetChanged();
					CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
					// Rebound on each pass so the dots follow the page count after every add;
					// radius 4 * density converts dp to pixels, e.g. density 2.0 gives 8 px.
					indicator.setViewPager(viewPager);

					final float density = getResources().getDisplayMetrics().density;

					indicator.setStrokeWidth(1);
					indicator.setRadius(4 * density);
				}

			}
			// The cursor and helper are closed whether or not a row was found.
			cursor.close();
			contactDatabaseHelper.close();
		}

	}
}
