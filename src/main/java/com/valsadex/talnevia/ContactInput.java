package com.valsadex.talnevia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.helpers.ContactListLoader;
import com.valsadex.locationsaverfinal.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding or editing one saved contact. With a "contactname" extra it loads that row
 * from the contactlist table; without one it expects longitude, latitude, address and currentvisit
 * extras for a new location. Photo paths are kept in imagePaths in the order they were added.
 */
public class ContactInput extends Activity {
	/** variable used to store reference to the text field where user enters
	 *  full name*/
	EditText contactNameField;
	/** variable used to store reference to the field where enter the phone 
	 * number of the contact*/
	EditText phoneNumberField;
	/** variable used to store reference to the field where user enter the address*/
	EditText addressField;
	/** variable used to store reference to the field where user enter additional information
	 * about the contact*/
	EditText noteField;
	/** buttons used to save or cancel the contact information*/
	private Button saveButton, cancelButton;
	/** variable used to store the address of the location */
	private String address;
	/** variable used to store the longitude of the location in the map*/
	String longitude;
	/** variable used to store the latitude of the location in map */
	String latitude;
	/** variable used to store the file path to photo*/
	String imagePath;
	/** array list used to store the file paths of the photo*/
	ArrayList imagePaths;
	/** variable used to refer to photo view pager*/
	ViewPager viewPager = null;
	/** variable used to refer to the view list adapter for the view pager used for photos*/
	ViewListPagerAdapter imagePagerAdapter = null;
	/** variable used to keep track if the user visite the location or not */
	boolean currentVisit = false;

	@Override
	protected void onStart() {
		super.onStart();
		// Send a screen view, when the Activity is displayed to the user.
		MyApp.getTracker().a(
				com.google.analytics.tracking.android.R.b().a()); 
	}

	/** This method is used to set up the layout, reference all layouts, define click
	 * and long click and gesture listener 
	 * parameters: Bundle - bundle 
	 */
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		 //Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.contactinformation);
		
		
		//array list below to keep track of file name path of photos taken
		imagePaths = new ArrayList<String>();
		
		// Sets the screen name on the tracker before onStart sends the screen view.
		MyApp.getTracker().a(
				"&cd",
				"Contact Input");
		
		//set the font used for the SERIF typeface
		ContactListLoader.setDefaultFont(getApplicationContext(), 
				"SERIF", "Roboto-Light.ttf");
		
		//references to the text fields for user inputs
		phoneNumberField = (EditText) findViewById(R.id.phonenumber);
		addressField = (EditText)findViewById(R.id.address);
		contactNameField = (EditText)findViewById(R.id.contactname);
		noteField = (EditText)findViewById(R.id.note);
		
		
		//initialize the image pager adapter that holds images for current contact 
		// that user is adding information to
		imagePagerAdapter = new ViewListPagerAdapter();
		//references to view pager that of the of layout
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		//set the adapter for the view pager
		viewPager.setAdapter(imagePagerAdapter);
		//inflate the insert layout
		FrameLayout frameLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.framelayout, null);
		// inserted the insert layout at position 0
		imagePagerAdapter.insertView(frameLayout, 0);
		// The insert tile at position 0 must be in the adapter before photos are added, so loaded
		// and new photos always come after it.
		imagePagerAdapter.notifyDataSetChanged();
		//gesture detector which will used to detected when user tap the insert layout
		GestureDetector tapGestureDetector = new GestureDetector(this, new SingleTapDialogListener(this));
		//set gesture touch listener for the view pager
		viewPager.setOnTouchListener(new GestureTouchListener(this, tapGestureDetector));
		
		// get the contact name from the intent
		String contactName = getIntent().getStringExtra("contactname");
		// if it is not null
		if(contactName != null){
			ContactDatabaseHelper databaseHelper = new ContactDatabaseHelper(getApplicationContext());
			
			//builder to build database query to query the contact table
			SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
			// table name
			String table = "contactlist";		
			//set table
			sqLiteQueryBuilder.setTables(table);
			//query to compare the name of the the query name with the name in contact table
			String selections = "name = ? COLLATE NOCASE ";
			// Passing the name as a bound argument keeps quotes in the name from breaking the
			// query; COLLATE NOCASE matches the name regardless of letter case.
			String[] selectionArgs = new String[]{contactName};
			//query the table
			Cursor cursor = sqLiteQueryBuilder.query(databaseHelper.getReadableDatabase(),
			        null, // leaving "columns" null just returns all the columns.
			        selections, // cols for "where" clause
			        selectionArgs, // values. will add to the "where" clause
			        null, // don't group the rows
			        null, // don't filter by row groups
			        null // The sort order
			);
			
			// Only the first matching row is used; if nothing matches, the fields stay empty and
			// no photos load.
			if (cursor.moveToNext()) 
			{
				//get the phone number from queried database
				String phoneNumber = cursor.getString(cursor.getColumnIndex("phonenumber"));
				//get the address associated with the contact
				String address = cursor.getString(cursor.getColumnIndex("address"));
				//get the additional contact inforamtion need 
				String note = cursor.getString(cursor.getColumnIndex("note"));
				//get the list of images of the contact
				String imagePathJson = cursor.getString(cursor.getColumnIndex("imagepath"));
				//set the text for the name field
				contactNameField.setText(contactName);
				//set the text for phone number field
				phoneNumberField.setText(phoneNumber);
				//set the text for the additional information field
				noteField.setText(note);
				//set the text for address field
				addressField.setText(address);
				
				// A malformed or missing JSON string in imagepath is logged and skipped, so the
				// text fields still show even when the photos fail to load.
				try {
					//try loading the photos from the JSON file, unless a recreated screen
					//gets them back from its saved state below
					if (bundle == null) loadPhotosFromJson(imagePathJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			//close the cursor
			cursor.close();
			//close the database
			databaseHelper.close();
			
		}
		//otherwise, contact is not from the existing contact list,
		//rather is just a location
		else{
			//get the longtitude of the location 
			longitude = getIntent().getExtras().getString("longtitude");
			//get the latitude of the location 
			latitude  = getIntent().getExtras().getString("latitude");
			// get the address selected
			address = getIntent().getExtras().getString("address");
			//set the address into the address field
			addressField.setText(address);
			//get the boolean value if the location is visted current by the user
			currentVisit = getIntent().getExtras().getBoolean("currentvisit");
		}
		// A recreated screen shows again the photos it held and keeps the file the camera writes to.
		if (bundle != null) {
			for (String filePath : bundle.getStringArrayList("filepath")) addPhoto(filePath);
			imagePath = bundle.getString("imagepath");
		}
		
		//listener to detect long click event in the numberfield 
		phoneNumberField.setOnLongClickListener(new PhoneNumberLongClickListener(this));
		//listener for contact name field to allow user long press in the small icon
		//at the end of the name field to choose contact from device contact list
		contactNameField.setOnLongClickListener(new PickContactLongClickListener(this));
		//reference to the save button
		saveButton = (Button)findViewById(R.id.saveinformation);
		//listener for save button
		saveButton.setOnClickListener(new SaveContactClickListener(this));
		//reference to the cancel button
		cancelButton = (Button)findViewById(R.id.cancel);
		//listener for the cancel button
		cancelButton.setOnClickListener(new CancelContactClickListener(this));
	}
	/**
	 * this method is used to save the file path of photos into 
	 * passed in bundle parameter
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState){
		// Saves the photo paths under "filepath" and the camera's file under "imagepath"; onCreate
		// reads both back on recreation.
		outState.putStringArrayList("filepath", imagePaths);
		outState.putString("imagepath", imagePath);
		super.onSaveInstanceState(outState);
	}

	/**
	 * dialog is used to show dialog window for getting photos selection where the
	 * popup window will display and provide 2 options:
	 * 1. Take Photo to take different photos and save
	 * 2. From Gallery to select photos from gallery
	 */
	
	public final void showPhotoDialog() {
		// popupwindow
		final Dialog alert = new Dialog(this);
		//remove title
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//format for the window
		LayoutParams layoutParam = alert.getWindow().getAttributes();
		//location for the window
		layoutParam.gravity = Gravity.TOP;
		//y value for the pop up window
		layoutParam.y = 500;
		//set up view content
		alert.setContentView(R.layout.photodialog);
		//set up the layout parameter
		alert.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		//set the background window
		alert.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);	
		//show the window
		alert.show();
		
		// Buttons are looked up on the dialog, not the activity, because they live in the
		// photodialog layout. The lookup happens after show(), once the content view exists.
		Button captureImage = (Button)alert.findViewById(R.id.takephoto);
		//listerner for capture image
		captureImage.setOnClickListener(new CaptureImageClickListener(this, alert));
		
		Button selectImage = (Button)alert.findViewById(R.id.fromgallery);
		//listener for select from gallery
		selectImage.setOnClickListener(new FromGalleryClickListener(this, alert));
	}
	/**
	 * this method is used to check if the contact already exists
	 * @param contactName
	 * @return
	 */ 
	protected final boolean contactExists(String contactName){
		// Returns true when at least one row has this name, ignoring letter case; the limit of 1
		// stops the query at the first match.
		ContactDatabaseHelper databaseHelper = new ContactDatabaseHelper(getApplicationContext());
		SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
		String table = "contactlist";
		
		sqLiteQueryBuilder.setTables(table);
		
		String[]columns = new String[]{"name"};
		String selections = "name= ? COLLATE NOCASE";
		String[] selectionArgs = new String[]{contactName};
		String limit = "1";
		
		Cursor cursor = sqLiteQueryBuilder.query(databaseHelper.getReadableDatabase(), columns,
				selections, selectionArgs,null,null,null,limit);
		boolean exists = cursor.moveToFirst();
		databaseHelper.close();
		cursor.close();
		return exists;
		
	}
	/**
	 * method that needs to be overide when the activity result is back
	 * parameters: int requestCode - check to see which type of result being received
	 * Intent data - data received from the result 
	 */

	protected void onActivityResult(int requestCode, int resultCode, 
			Intent data){		
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 1 is the camera capture into imagePath, 2 picks a phone number, 3 picks a
		// gallery image, 4 picks a contact name. Results other than RESULT_OK are ignored.
		if(requestCode == 1 && 
				resultCode == Activity.RESULT_OK){	
			// imagePath was set by createImageFile before the camera started, so the photo is
			// already written to that path.
			addPhoto(imagePath);
			
		}else if (requestCode == 2 && resultCode == Activity.RESULT_OK){
			Uri contactData = data.getData();
			String[] PHONE_LOOKUP_PROJECTION = new String[] {Phone.NUMBER};
			Cursor phones = this.getContentResolver().query(contactData, 
					PHONE_LOOKUP_PROJECTION, null, null, null);
			// Assumes the picked contact row has a number; an empty cursor would make getString
			// fail.
			phones.moveToFirst();
			String phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
			phones.close();
			phoneNumberField.setText(phoneNumber);
			
		}else if(requestCode ==3 && 
				resultCode == Activity.RESULT_OK){
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(
					selectedImage, filePathColumn, null, null, null);
			// MediaStore.Images.Media.DATA gives a file path only for images with a local file
			// behind them.
			cursor.moveToFirst();
			//get name of data
			int columnIndex = cursor
					.getColumnIndex(filePathColumn[0]);
			//path of file
			String filePath = cursor
					.getString(columnIndex);
			cursor.close();
			addPhoto(filePath);
		}else if(requestCode == 4 && resultCode == Activity.RESULT_OK){
			Uri contactData = data.getData();
			Cursor cursor = getContentResolver().query(contactData, null,
					null,null, null);
			// If the picked contact has no row, the name field is left as it was.
			if(cursor.moveToFirst()){
				String name = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
				contactNameField.setText(name);
			}
			cursor.close();

		}
		
	}

	/**
	 * creates an empty jpg file named after the current time in the external
	 * storage folder and remembers its path for the captured photo
	 */
	File createImageFile() throws IOException {
		// The timestamp only prefixes the name; createTempFile adds a unique suffix, so two shots
		// in the same second still get different files.
		String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
		File storageDir = Environment.getExternalStorageDirectory();
		new File(storageDir, "Google map folder").mkdirs();
		File image = File.createTempFile(imageFileName, ".jpg", new File(storageDir, "Google map folder"));
		imagePath = image.getAbsolutePath();
		return image;
	}
	
	/**
	 * Shows a photo as a new last page, selects it, records its path, and stores the path in
	 * default preferences keyed by its page position.
	 */
	private void  addPhoto(String filePath){
		int width = viewPager.getWidth();
		int height = viewPager.getHeight();
		
		File file = new File(filePath);
		ImageView imageView = new ImageView(getBaseContext());
		
		Glide.with(getApplicationContext())
		.load(file)
		.skipMemoryCache(true)
		.diskCacheStrategy(DiskCacheStrategy.NONE)
		.into(imageView);
	
		// notifyDataSetChanged runs before setCurrentItem so the pager knows about the new page
		// before it is selected.
		imagePagerAdapter.addView(imageView);
		imagePagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(imagePagerAdapter.getItemPosition(imageView));
		imagePagerAdapter.notifyDataSetChanged();
		//add that file path to the Array list
		imagePaths.add(filePath);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Editor editor = prefs.edit();
		// The key is the page index as a string, such as "1" for the first photo after the insert
		// tile, so a new photo at the same index overwrites the earlier path.
		editor.putString(String.valueOf(imagePagerAdapter.getItemPosition(imageView)), filePath);
		editor.commit();
	}
	/**
	 * Expects JSON shaped like {"imagejsonarray":[path, ...]}; a missing key throws JSONException.
	 * Photos added before the failing entry stay in place.
	 */
	private void loadPhotosFromJson(String jsonImagePath) throws JSONException{
		// create json object
		JSONObject jsonObject = new JSONObject(jsonImagePath);
		//create json array 
		JSONArray jsonArray = jsonObject.getJSONArray("imagejsonarray");
		//loop through to load file path into array
		for(int i=0; i < jsonArray.length(); i++){
			String filePath = jsonArray.get(i).toString();
			imagePaths.add(filePath);
			
			int width = viewPager.getWidth();
			int height = viewPager.getHeight();
			
			File file = new File(filePath);
			ImageView imageView = new ImageView(getBaseContext());
			
			Glide.with(getApplicationContext())
			.load(file)
			.skipMemoryCache(true)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.into(imageView);
		
			//add the imageview to the viewpager
			imagePagerAdapter.addView(imageView);
			imagePagerAdapter.notifyDataSetChanged();
			viewPager.setCurrentItem(imagePagerAdapter.getItemPosition(imageView));
			imagePagerAdapter.notifyDataSetChanged();
			
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			Editor editor = sharedPreferences.edit();
			editor.putString(String.valueOf(imagePagerAdapter.getItemPosition(imageView)), filePath);
			editor.commit();
		}
	}
}
