/*
 * Handles a pick in the interval dialog. It closes the dialog and stores the chosen list position
 * under "reatimeintervalpreference". For positions 0 to 11 it also stores a matching value under
 * "reatimeinterval". IntervalPreferenceClickListener reads the stored position back to preselect
 * that item the next time the dialog opens. Each write uses its own editor and is committed
 * synchronously.
 */
package com.talnevia.realtimetracking;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class IntervalChoiceListener  implements DialogInterface.OnClickListener{

    private IntervalPreferenceClickListener owner;

    IntervalChoiceListener(IntervalPreferenceClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int chosenItem) {
        dialog.dismiss();
        // owner.settings supplies the context, so this writes to the same default preferences that
        // the dialog opener reads.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.settings.getApplicationContext());
        // The raw position is saved before any mapping, so it is kept even for a position with no
        // branch below; reatimeinterval then keeps its earlier value.
        prefs.edit().putInt("reatimeintervalpreference",
                chosenItem).commit();
        // Positions 0 to 11 map in order to 1, 2, 5, 10, 15, 30, 60, 180, 300, 600, 1800 and 3600;
        // for example, position 7 stores 180. The units are not stated in this code.
        if(chosenItem == 0){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 1)
                    .commit();
        }
        if(chosenItem == 1 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 2)
                    .commit();
        }
        if(chosenItem == 2 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 5)
                    .commit();
        }
        if(chosenItem == 3 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 10)
                    .commit();
        }
        if(chosenItem == 4 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 15)
                    .commit();
        }
        if(chosenItem == 5 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 30)
                    .commit();
        }
        if(chosenItem == 6 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 60)
                    .commit();
        }
        if(chosenItem == 7 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 180)
                    .commit();
        }
        if(chosenItem == 8 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 300)
                    .commit();
        }
        if(chosenItem == 9 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 600)
                    .commit();
        }
        if(chosenItem == 10 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 1800)
                    .commit();
        }
        // Position 11 is the last one mapped, so a higher position leaves reatimeinterval
        // unchanged.
        if(chosenItem == 11 ){
            prefs
                    .edit()
                    .putInt("reatimeinterval", 3600)
                    .commit();
        }

    }
}
