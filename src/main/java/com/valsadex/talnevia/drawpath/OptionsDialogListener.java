/*
 * Opens the route options dialog. It reads four saved booleans from preferences, loads them into
 * both the checkbox array and the selectedOptions map, and shows a multi-choice dialog.
 * OptionsChoiceListener records each toggle, the Set button's SaveOptionsListener writes the
 * values back, and Cancel saves nothing.
 */
package com.valsadex.talnevia.drawpath;

import android.app.AlertDialog;
import android.view.View;

import com.valsadex.locationsaverfinal.R;

final class OptionsDialogListener implements View.OnClickListener {

    DrawPathOption option;
    /**
     * Labels for the four checkboxes, supplied by the caller.
     */
    private final CharSequence[] items;

    OptionsDialogListener(DrawPathOption option, CharSequence[] items) {
        this.option = option;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        boolean highway = option.preferences.getBoolean("ishighwayselected", false);
        boolean toll = option.preferences.getBoolean("istollselected", false);
        boolean ferry = option.preferences.getBoolean("isferryselected", false);
        boolean animation = option.preferences.getBoolean("isanimationselected", false);

        // optionFlags sets the checked states the dialog opens with; it is refilled from
        // preferences on every click, so toggles from a cancelled dialog do not carry over.
        option.optionFlags[0] = highway;
        option.optionFlags[1] = toll;
        option.optionFlags[2] = ferry;
        option.optionFlags[3] = animation;

        // selectedOptions is loaded as well, so SaveOptionsListener finds all four indices even
        // when the user changes nothing.
        option.selectedOptions.put(0, highway);
        option.selectedOptions.put(1, toll);
        option.selectedOptions.put(2, ferry);
        option.selectedOptions.put(3, animation);

        AlertDialog.Builder builder = new AlertDialog.Builder(option);

        // The order of items must match indices 0 to 3: highway, toll, ferry, animation.
        builder.setMultiChoiceItems(items, option.optionFlags, new OptionsChoiceListener(this));
        builder.setTitle(option.getResources().getString(R.string.optionsmall));
        builder.setPositiveButton(option.getResources().getString(R.string.set), new SaveOptionsListener(this));
        builder.setNegativeButton(option.getResources().getString(R.string.cancel), new CancelDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
