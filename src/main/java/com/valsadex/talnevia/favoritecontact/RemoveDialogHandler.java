/*
 * Asks the user to confirm the removal of a favorite contact. The confirm button gets a listener
 * bound to this handler and the item position. The cancel button gets a listener that only
 * refreshes the list and closes the dialog.
 */
package com.valsadex.talnevia.favoritecontact;

import android.app.AlertDialog;

import com.valsadex.locationsaverfinal.R;

/**
 * Favorite contact delete dialog component handler
 */
final class RemoveDialogHandler implements OnRemoveListener {
    /**
     * Kept package-visible so the confirm listener can reach the fragment's activity and its
     * cursor field.
     */
    final SlidingFavouriteContact fragment;

    RemoveDialogHandler(SlidingFavouriteContact fragment) {
        this.fragment = fragment;
    }

    /**
     * Show a confirmation dialog on removing a selected item.
     *
     * @param position of the selected item
     */
    @Override
    public void onRemove(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getActivity().getString(R.string.removefvcontact));
        builder.setMessage(fragment.getActivity().getString(R.string.removecontactquestion))
                .setCancelable(false)
                .setPositiveButton(fragment.getActivity().getString(R.string.removeconfirm), new ConfirmRemoveListener(this, position))
                .setNegativeButton(fragment.getActivity().getString(R.string.cancel), new CancelRemoveListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        // With both setCancelable(false) and this call, back presses and outside taps cannot close
        // the dialog, so the user must pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
    }
}
