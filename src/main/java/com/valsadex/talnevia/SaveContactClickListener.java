/*
 * Saves the ContactInput form to the contactlist table. A non-null "contactname" extra in the
 * launching intent means the row with that name is edited; without it, a new row is inserted at
 * the activity's longitude and latitude. Both paths refuse an empty name and a name that
 * contactExists reports for another contact, showing a toast instead. Both store the image paths
 * as one JSON object. An edit also updates a matching favorite through FavoriteContactManager and
 * then starts MapActivity, while a successful insert finishes the screen.
 */
package com.valsadex.talnevia;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valsadex.talnevia.favoritecontact.FavoriteContactManager;
import com.valsadex.locationsaverfinal.R;

final class SaveContactClickListener implements View.OnClickListener{
	private ContactInput activity;

	SaveContactClickListener(ContactInput activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent getNameIntent = activity.getIntent();
        // A null extra selects the insert path at the end; otherwise this is the stored name the
        // edit started from, and it stays fixed while the name field may change.
        String receivedName = getNameIntent.getStringExtra("contactname");
        if(receivedName != null){
            // The typed name is used as is, without trimming, so a name of only spaces passes the
            // empty check.
            String name = activity.contactNameField.getEditableText().toString();
            if(name.isEmpty()){
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.namenotnull), Toast.LENGTH_SHORT).show();

            }else if(activity.contactExists(name) && !(name.equalsIgnoreCase(receivedName))){
                // Reached when contactExists(name) is true and name differs from receivedName even
                // ignoring case. A case-only change of the contact's own name, such as Home to
                // home, gets past this check.
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.nameexist), Toast.LENGTH_SHORT).show();
            }else{
                // The comparison is case-sensitive: changing Home to home counts as a rename and
                // rewrites the name column. An identical name takes the else branch, which leaves
                // the name column alone.
                if(name.equals(receivedName) == false){
//------------------------------------------- Change the Name -------------------------------------------------
                    SQLiteDatabase database = new ContactDatabaseHelper(activity).getWritableDatabase();
                    ContentValues values = new ContentValues();

                    String phonenumber = activity.phoneNumberField.getEditableText().toString();
                    String address = activity.addressField.getEditableText().toString();
                    String note = activity.noteField.getEditableText().toString();
                    // newName reads the same field as name, so both hold the same text.
                    String newName = activity.contactNameField.getEditableText().toString();

                    JSONObject obj = new JSONObject();
                    try {
                        // Two paths a and b give {"imagejsonarray":["a","b"]}; if put throws, obj
                        // stays empty and "{}" is stored.
                        obj.put("imagejsonarray", new JSONArray(activity.imagePaths));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    String imagepaths = obj.toString();

                    values.put("phonenumber", phonenumber);
                    values.put("address", address);
                    values.put("note", note);
                    values.put("imagepath", imagepaths);
                    values.put("name", newName);

                    // The favorite is found by receivedName, the name it still holds, and
                    // updateName renames it before the contactlist row itself is updated.
                    FavoriteContactManager favoriteManager = new FavoriteContactManager(receivedName,phonenumber,activity);

                    if(favoriteManager.exists()){
                        favoriteManager.updateName(name);
                    }
                    // The WHERE clause matches receivedName ignoring case, the same way
                    // DeleteContactClickListener matches names.
                    long rs = database.update("contactlist", values, "name=? COLLATE NOCASE", new String[]{receivedName});
                    if(rs != -1){
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.contactsaved), Toast.LENGTH_SHORT).show();
                        database.close();
                        // After an edit the screen is not finished; MapActivity is started with a
                        // plain intent.
                        Intent i = new Intent(activity, MapActivity.class);
                        activity.startActivity(i);
                    }else{
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.erroroccured), Toast.LENGTH_SHORT).show();
                        database.close();
                    }

                }else{
                    SQLiteDatabase database = new ContactDatabaseHelper(activity).getWritableDatabase();
                    ContentValues values = new ContentValues();

                    String phonenumber = activity.phoneNumberField.getEditableText().toString();
                    String address = activity.addressField.getEditableText().toString();
                    String note = activity.noteField.getEditableText().toString();
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("imagejsonarray", new JSONArray(activity.imagePaths));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    String imagepaths = obj.toString();

                    values.put("phonenumber", phonenumber);
                    values.put("address", address);
                    values.put("note", note);
                    values.put("imagepath", imagepaths);

                    // Here name equals receivedName exactly, so the favorite is looked up under
                    // the unchanged name and only its phone number is updated; values holds no
                    // name, so the name column is untouched.
                    FavoriteContactManager favoriteManager = new FavoriteContactManager(name,phonenumber,activity);
                    if(favoriteManager.exists()){
                        favoriteManager.updatePhoneNumber();
                    }

                    long rs = database.update("contactlist", values, "name=? COLLATE NOCASE", new String[]{name});
                    if(rs != -1){
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.contactsaved), Toast.LENGTH_SHORT).show();
                        database.close();
                        Intent i = new Intent(activity, MapActivity.class);
                        activity.startActivity(i);
                    }else{
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.erroroccured), Toast.LENGTH_SHORT).show();
                        database.close();
                    }
                }
            }
        }else{
            // Insert path: the activity was started without a contact name.
            String name = activity.contactNameField.getEditableText().toString();
            if(name.isEmpty()){
                Toast.makeText(activity.getApplicationContext(),
                        activity.getString(R.string.namenotnull), Toast.LENGTH_SHORT).show();
            }else{
                // A name that contactExists already reports gets the nameexist toast; an exact
                // duplicate would also fail the UNIQUE name column and make insert return -1.
                if(!(activity.contactExists(name))){
                    SQLiteDatabase database = new ContactDatabaseHelper(activity).getWritableDatabase();
                    ContentValues values = new ContentValues();

                    String phonenumber = activity.phoneNumberField.getEditableText().toString();
                    String address = activity.addressField.getEditableText().toString();
                    String note = activity.noteField.getEditableText().toString();
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("imagejsonarray", new JSONArray(activity.imagePaths));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    String imagepaths = obj.toString();

                    values.put("name", name);
                    values.put("phonenumber", phonenumber);
                    values.put("address", address);
                    values.put("note", note);
                    values.put("imagepath", imagepaths);
                    // The NOT NULL longtitude and latitude columns are filled only here, from the
                    // activity's fields; neither edit path changes them.
                    values.put("longtitude", activity.longitude);
                    values.put("latitude", activity.latitude);
                    // New contacts start with an empty realtime string rather than NULL.
                    values.put("realtime", "");

                    // When currentVisit is set, the current time is stored as abbreviated day
                    // name, day of month, abbreviated month, four-digit year and 24-hour time in
                    // the default locale; otherwise an empty string is stored.
                    if(activity.currentVisit == true){
                        SimpleDateFormat simpledateformat = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm:ss");
                        String receivedtime = simpledateformat.format(Calendar.getInstance().getTime());
                        values.put("lasttimevisit", receivedtime);
                    }else{
                        values.put("lasttimevisit", "");
                    }

                    // insert returns the new row id, or -1 when a constraint such as the unique
                    // name fails.
                    long rs = database.insert("contactlist",null, values);

                    if(rs != -1){
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.contactsaved), Toast.LENGTH_SHORT).show();
                        database.close();
                        // A new contact closes this screen with finish(), whereas an edit starts
                        // MapActivity instead.
                        activity.finish();
                    }else{
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.erroroccured), Toast.LENGTH_SHORT).show();
                        database.close();
                    }
                }else{
                    Toast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.nameexist), Toast.LENGTH_SHORT).show();
                }
            }
        }
	}

}
