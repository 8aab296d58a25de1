package com.valsadex.talnevia;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.helpers.ContactListLoader;
import com.valsadex.locationsaverfinal.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//The adapter that binds searched contacts to the list view
public final class ContactsSearchAdapter extends CursorAdapter implements SectionIndexer { 
	
	//Alphabet for section indexer
	private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * This array is never read or written.
	 */
	private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
	/**
	 * This array is never read or written.
	 */
	private SparseBooleanArray checkedIDs = new SparseBooleanArray();
	
	public ContactsSearchAdapter(Context context, Cursor c) { 
		super(context, c);
	}


	//How data binds to view
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		//Get the data
		String title = cursor.getString(cursor.getColumnIndex("name"));
		String image = cursor.getString(cursor.getColumnIndex("imagepath"));
		String address = cursor.getString(cursor.getColumnIndex("address"));
		
		//Find the title view
		TextView titleText = (TextView) view.findViewById(R.id.title);
		// Set the title
		if (titleText != null) {
			titleText.setText(title);
		}

		//Find the address view
		TextView addressText = (TextView) view.findViewById(R.id.address);
		// Set the address
		if (addressText != null) {
			addressText.setText(address);
		}
		
		//Use the first existing image in the list as the image
		ImageView imageView = (ImageView) view.findViewById(R.id.list_image);
		if (imageView!=null){
			JSONObject imageobject = new JSONObject();
			try {
				// Invalid JSON leaves imageobject empty, so the contact gets the letter picture.
				imageobject = new JSONObject(image);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			JSONArray imagejsonarray = new JSONArray();
			try {
				// A missing key leaves the array empty, so the loop below finds no image.
				imagejsonarray = imageobject.getJSONArray("imagejsonarray");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			for (int i=0; i<imagejsonarray.length(); i++){
				String imagePath = null;
				try {
					imagePath = imagejsonarray.get(i).toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A null path from a failed read makes the File constructor throw.
				File imageFile = new File (imagePath);
				if (imageFile.exists()){
					Glide.with(context.getApplicationContext()).load(imageFile).into(imageView);
					// The first path that exists on disk wins, and binding stops there.
					return;
				}
			}
			//If no image path is found, use letter drawable as the picture
			imageView.setImageBitmap(ContactListLoader.getLetterBitmap(context, title));
			}
	}

	//Row count
	@Override
	public int getCount() {
		return getCursor().getCount();
	}
	
	//Get item
	@Override
	public Object getItem(int position) {
		Cursor cursor = getCursor();
		// Moving the shared cursor changes its position. Returns null when the position is out of
		// range.
		if (cursor.moveToPosition(position)) {
			return cursor.getString(cursor.getColumnIndex("name"));
		}
		return null;
	}
	
	//Get item view type for the cursor
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}
	
	//Get position for each section of the section indexer
	@Override
	public int getPositionForSection(int section) {
            String item;
            char firstChar;
            for (int j=0; j<getCursor().getCount(); j++){
            	item = (String) this.getItem(j);
            	// A null or empty name throws here.
            	firstChar =  item.toUpperCase().charAt(0);
                if(firstChar == this.alphabet.charAt(section)){
                    return j;
                }
            }
        // If no name starts with the section's letter, the list jumps to the top.
        return 0;
    }
	
	//Get the section for the current position
	@Override
	public int getSectionForPosition(int position) {
		// Every position reports section 0.
		return 0;
	}
	
	//Get the sections
	@Override
	public Object[] getSections() {
		String[] sections = new String[this.alphabet.length()];
	     for(int i=0; i<this.alphabet.length(); i++){
	         sections[i] = String.valueOf(this.alphabet.charAt(i));
	     }
	     return sections;

	}
	
	
	//Get the total number of view types for the cursor
	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	//Layout creator
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This layout differs from the one AllContactsAdapter uses.
		View view = inflater.inflate(R.layout.listviewallcontactssearch, parent, false);
		return view;
	}

};
