package com.valsadex.talnevia;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * A long press picks a phone number from the device contacts; the result comes back under
 * request code 2.
 */
final class PhoneNumberLongClickListener implements View.OnLongClickListener{
	private ContactInput activity;

	PhoneNumberLongClickListener(ContactInput activity){
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {

		Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		// The result handler must check this same code, 2, to tell the picked number apart from
		// other results.
		activity.startActivityForResult(i,2);

		// Consumes the long press so no normal click follows.
		return true;
	}

}
