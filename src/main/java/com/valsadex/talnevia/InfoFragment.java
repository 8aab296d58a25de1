/*
 * Inflates the info layout and wires two of its text views to click handlers, both given the
 * hosting activity. One opens the feedback mail chooser and the other is a
 * ContributorsClickListener.
 */
package com.valsadex.talnevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsadex.locationsaverfinal.R;

/**
 * Shows the info layout; its feedback and contributors texts act as in AppInfo.
 */
public final class InfoFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.info, container, false);
        ((TextView) rootView.findViewById(R.id.textView52)).setOnClickListener(new EmailFeedbackClickListener(getActivity()));
        ((TextView) rootView.findViewById(R.id.textView522)).setOnClickListener(new ContributorsClickListener(getActivity()));
        return rootView;
    }
}
