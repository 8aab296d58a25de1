/*
 * On a confirmed single tap, looks up the contact whose name is shown in the map activity. It
 * opens ContactImageViewClick for that name only if at least one stored image path points to an
 * existing file. The paths come from the imagepath column of the contactlist table, which holds a
 * JSON object with an "imagejsonarray" array of path strings.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ImagePagerTapListener extends GestureDetector.SimpleOnGestureListener
{
	private MapActivity activity;
	ImagePagerTapListener(MapActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event)
	{
		boolean isFileExist = false;
		String contactName = (String) activity.contactNameText.getText();
		
		ContactDatabaseHelper helper = new ContactDatabaseHelper(activity.getApplicationContext());
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		queryBuilder.setTables("contactlist");
		
		String dbColumn[] = {"imagepath"};
		// The name match ignores case, and only the first matching row is read.
		Cursor cursor = queryBuilder.query(helper.getReadableDatabase(), dbColumn, "name= ? COLLATE NOCASE", new String[] {contactName},
				null, null, null, null);   	
		if (cursor.moveToFirst())
		{
			int columnIndex = cursor.getColumnIndex("imagepath");
			String imagePathJson = cursor.getString(columnIndex);
			JSONArray imageArray = new JSONArray();
			JSONObject imageObject = new JSONObject();
			
			// A parse failure is only logged. The empty object then makes getJSONArray fail too,
			// which leaves the empty array and no match.
			try {
				imageObject = new JSONObject(imagePathJson);
			} catch (JSONException e2) {

				e2.printStackTrace();
			}
			try {
				
				imageArray = imageObject.getJSONArray("imagejsonarray");
			} catch (JSONException e1) {
	
				e1.printStackTrace();
			}

			// Open the image viewer only if at least one stored image file still exists
			for (int i = 0; i<imageArray.length(); i++)
			{
				
				try {
					String imageString = imageArray.get(i).toString();
					File pictureFile = new File(imageString);
	    	  	
					if (pictureFile.exists()) {

						isFileExist = true;
						break;
					}
				} catch (JSONException e) {
		
					e.printStackTrace();
				}
	    	 
			}
		}
		// The cursor and helper are closed whether or not a row was found.
		cursor.close();
		helper.close();
		if (isFileExist)
		{
		activity.startActivity(new Intent(activity, ContactImageViewClick.class).putExtra("imagecontactname", contactName));
		}
		// Returning false reports the tap as not consumed, whether or not the viewer was started.
		return false;
	}
}
