package com.valsadex.talnevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valsadex.locationsaverfinal.R;

/**
 * Shows the info layout with no state or behaviour of its own.
 */
public final class InfoFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // False attaches the inflated view through the fragment rather than directly to the
        // container.
        View rootView = inflater.inflate(R.layout.info, container, false);
        return rootView;
    }
}
