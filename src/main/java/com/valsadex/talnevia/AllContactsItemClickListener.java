/*
 * Opens MapActivity for a tapped contact row and passes it a content URI that identifies that
 * contact.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

//Listener for clicking on contacts
final class AllContactsItemClickListener implements AdapterView.OnItemClickListener {
	
	private AllContactsDisplay activity;
	
	AllContactsItemClickListener(AllContactsDisplay activity){
			this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int arg2, long id) {
		// The row id from the cursor-backed list is appended to the provider URI, so id 42 gives
		// CONTENT_URI/42. The parent view and position arguments are not used.
		Uri contacturi = Uri.withAppendedPath(ContactContentProvider.CONTENT_URI, String.valueOf(id));
		Intent intent = new Intent(activity,MapActivity.class);
		intent.putExtra("contacturi", contacturi);
		activity.startActivity(intent);

	}
	
	

}
