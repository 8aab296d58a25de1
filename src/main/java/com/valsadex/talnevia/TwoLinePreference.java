/*
 * A preference that forces the standard title text view to a single line each time its view is
 * bound.
 */
package com.valsadex.talnevia;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/*
 * this class is a preference whose title is kept on a single line
 */
public class TwoLinePreference extends Preference{

	
		public TwoLinePreference( Context context, AttributeSet attrs, int defStyle ) {
			super( context, attrs, defStyle );
		}

		public TwoLinePreference( Context context, AttributeSet attrs ) {
			super( context, attrs );
		}

		public TwoLinePreference( Context context ) {
			super( context );
		}

		@Override
		protected void onBindView( View view )
		{
			super.onBindView( view );

			TextView textView = (TextView) view.findViewById(android.R.id.title);
			// Layouts without an android.R.id.title view are left unchanged.
			if( textView != null )
				textView.setSingleLine(true);
		}
		
	}
