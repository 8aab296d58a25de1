/*
 * Long-pressing a favourite opens a confirmation dialog whose confirm and cancel listeners get
 * this listener as parent, reaching the activity's favourites adapter through its activity field.
 */
package com.valsadex.talnevia;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteQueryBuilder;
import android.view.View;
import android.widget.AdapterView;

import com.valsadex.locationsaverfinal.R;

final class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    MapActivity activity;
    private final SQLiteQueryBuilder builder;
    
    FavoriteItemLongClickListener(MapActivity activity, SQLiteQueryBuilder builder) {
        this.activity = activity;
        this.builder = builder;
    }

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // This local builder shadows the SQLiteQueryBuilder field, so the confirm listener
        // receives the field as this.builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.removefvcontact));
        builder.setMessage(activity.getString(R.string.removecontactquestion)).setCancelable(false)
                .setPositiveButton(activity.getString(R.string.removeconfirm),
                        new RemoveFavoriteConfirmListener(this, position, this.builder))
                .setNegativeButton(activity.getString(R.string.cancel), new RemoveFavoriteCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Together with setCancelable(false), this leaves the two buttons as the only way to close
        // the dialog.
        alertDialog.setCanceledOnTouchOutside(false);

		return true;
    }
}
