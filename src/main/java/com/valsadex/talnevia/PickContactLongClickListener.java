/*
 * On a long click, opens the system contact picker with request code 4, so the picked contact
 * comes back to ContactInput's onActivityResult; returning true consumes the long click.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

final class PickContactLongClickListener implements View.OnLongClickListener{
	private ContactInput activity;

	PickContactLongClickListener(ContactInput activity){
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {

		Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		activity.startActivityForResult(i,4);

		return true;
	}

}
