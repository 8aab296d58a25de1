/*
 * Removes the photo on the current pager page and keeps three things in step: the pager, the
 * activity's imagePaths list and the default SharedPreferences entry keyed by the page number. On
 * the first page the click only closes the dialog.
 */
package com.valsadex.talnevia;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class DialogRemoveClickListener implements View.OnClickListener{
	private final Dialog dialog;
    private SingleTapDialogListener parent;

	DialogRemoveClickListener(SingleTapDialogListener parent,Dialog dialog){
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// On page 0 nothing is removed; the click just dismisses the dialog.
		if(parent.activity.viewPager.getCurrentItem() == 0){
            dialog.dismiss();
        }else{
			View removingView = parent.activity.imagePagerAdapter.getView(parent.activity.viewPager.getCurrentItem());
            int deletingitem = parent.activity.imagePagerAdapter.removeViewFromPager(parent.activity.viewPager, removingView);
            // If removeViewFromPager returns 2, the pager moves to page 1, imagePaths loses entry
            // 1 and the preference key "2" is removed.
            parent.activity.viewPager.setCurrentItem(deletingitem - 1);
            parent.activity.imagePagerAdapter.notifyDataSetChanged();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(parent.activity.getApplicationContext());
            // Page 0 is the insert tile, so the photo on page n is imagePaths entry n-1.
            parent.activity.imagePaths.remove(deletingitem - 1);
            // commit() writes the removal synchronously, before the dialog is dismissed.
            sharedPreferences.edit().remove(String.valueOf(deletingitem)).commit();
            dialog.dismiss();
        }
	}

}
