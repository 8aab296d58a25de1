package com.valsadex.talnevia.favoritecontact;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.helpers.ContactListLoader;
import com.valsadex.talnevia.ContactDatabaseHelper;
import com.valsadex.locationsaverfinal.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Favorites contact adapter sets and binds the views with each row of the cursor.
 */
public final class FavoriteContactAdapter extends CursorAdapter {

    /**
     * Instantiates a new favorite contact adapter.
     *
     * @param context the application context
     * @param c       the favorite contact cursor
     */
    public FavoriteContactAdapter(Context context, Cursor c) {
        super(context, c);
    }

    /**
     * Sets the view based data to the views from a column of the cursor.
     * Load contact image from file using image loader library
     * or
     * Set default contact image if file does not exists.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {

        // Favorite rows hold only a name and a number. The image path is looked up by name in the
        // separate contactlist table, once for every bound row.
        String contactName = cursor.getString(cursor.getColumnIndex("name"));

        ContactDatabaseHelper dbHelper = new ContactDatabaseHelper(context);
        SQLiteQueryBuilder sqliteQuery = new SQLiteQueryBuilder();
        sqliteQuery.setTables("contactlist");

        String queryString = "name = ? COLLATE NOCASE";
        String[] selectionArgs = new String[]{contactName};

        Cursor imageCursor = sqliteQuery.query(dbHelper.getReadableDatabase(),
                new String[]{"imagepath"}, queryString, selectionArgs, null, null, null, null);

        // Stays an empty photo list (letter image) when no contact with this name exists in
        // contactlist.
        String imagePath = "{\"imagejsonarray\":[]}";
        if (imageCursor != null && imageCursor.moveToFirst()) {
            imagePath = imageCursor.getString(imageCursor.getColumnIndex("imagepath"));
        }
        if (imageCursor != null) {
            imageCursor.close();
        }
        dbHelper.close();

        TextView titleView = (TextView) view.findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(contactName);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.list_image);

        if (imageView != null) {
            // The stored path is expected to be a JSON object whose "imagejsonarray" lists image
            // file paths; one that isn't parses as an empty list, so the letter image is shown.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(imagePath);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray = jsonObject.getJSONArray("imagejsonarray");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            boolean fileExists = false;
            // The first path whose file exists is used; later paths are ignored.
            for (int i = 0; i < jsonArray.length(); i++) {
                String filePath = null;
                try {
                    filePath = jsonArray.get(i).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                File imgFile = new File(filePath);
                if (imgFile.exists()) {
                    fileExists = true;
                    // Load the contact image from the first existing file.
                    Glide.with(context.getApplicationContext())
                            .load(imgFile)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .into(imageView);
                    break;
                }
            }
            // When none of the listed files exists, the row shows the bitmap returned for this
            // contact name.
            if (!fileExists) {
                // if image file does not exists, set the default image.
                final Bitmap bitmap = ContactListLoader.getLetterBitmap(context, contactName);
                imageView.setImageBitmap(bitmap);
            }
        }

    }

    /**
     * Fill favorite contact list row.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent supplies the layout params, and attachToRoot is false because the list adds
        // the row itself.
        return inflater.inflate(R.layout.listviewfvcontacts, parent, false);
    }

}
