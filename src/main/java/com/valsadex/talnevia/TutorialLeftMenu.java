/*
 * Shows the left-menu tutorial with the same nine image pages and pager indicator as the
 * first-start tutorial. Its captions come from string resources tut0 to tut8, so their language
 * follows the app's resource selection. The skip button closes it through
 * TutorialLeftMenuCloseListener, and onStart reports a screen view each time the activity starts.
 */
package com.valsadex.talnevia;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsadex.talnevia.imageviewzoom.ImageViewTouch;
import com.valsadex.locationsaverfinal.R;
import com.viewpagerindicator.CirclePageIndicator;

/*
 * this class handles the display of tutorial left menu
 */
public class TutorialLeftMenu extends Activity{


		/**
		 * Deprecation warnings in this method are suppressed.
		 */
		@SuppressWarnings("deprecation")
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The no-title request must come before setContentView, since window features can't be
	        // requested after content is added.
	        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
	        setContentView(R.layout.contactimageviewtutorialleftmenu);
	        int[] ids = {    		
	       		 R.drawable.g1,
	       		 R.drawable.g2,
	       		 R.drawable.g3,
	       		 R.drawable.g4,
	       		 R.drawable.g5,
	       		 R.drawable.g6,
	       		 R.drawable.g7,
	       		 R.drawable.g8,
	       		 R.drawable.g9  		 
	            };
	         
	        // Entry i is the caption for page i, so this array and ids must keep the same length
	        // and order.
	        String[] text = {
	        		getResources().getString(R.string.tut0),
	        		getResources().getString(R.string.tut1),
	        		getResources().getString(R.string.tut2),
	        		getResources().getString(R.string.tut3),
	        		getResources().getString(R.string.tut4),
	        		getResources().getString(R.string.tut5),
	        		getResources().getString(R.string.tut6),
	        		getResources().getString(R.string.tut7),
	        		getResources().getString(R.string.tut8)

	       		   		};
	              
	   
	          ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter();
	 		   ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager); 
	 		   viewPager.setAdapter(pagerAdapter);
	 		  CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
	 		Button skipButton = (Button) findViewById(R.id.skipbutton);
	 		  skipButton.setOnClickListener(new TutorialLeftMenuCloseListener(this));
			  TextView textView = (TextView) findViewById(R.id.tuttext) ; 
			  // larger text on large and extra large screens
		 	  if((getResources().getConfiguration().screenLayout & 
	                                       Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
	                                       textView.setTextSize(17);
	           // Each page is a new zoomable image view cropped to fill, loaded by Glide without
	           // disk caching, and the adapter is notified after each add.
	           for (int i = 0; i < 9; i++) {
	            int w = viewPager.getWidth();
	            int h = viewPager.getHeight(); 
	            ImageViewTouch image = new ImageViewTouch(getBaseContext(),null);
	            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
	            Glide.with(getApplicationContext()).load(Integer.valueOf(ids[i])).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
	            pagerAdapter.addView(image);
	            pagerAdapter.notifyDataSetChanged();
	        }
			   viewPager.setCurrentItem(0);
			   // Only the first caption is set here; later pages get theirs from the page change
			   // listener below.
			   textView.setText(text[0]);
			   indicator.setViewPager(viewPager);
			   final float density = getResources().getDisplayMetrics().density;
			   indicator.setStrokeWidth(1.0f);
			   // The radius is 4 density-independent pixels converted to pixels, for example 6
			   // pixels at density 1.5.
			   indicator.setRadius(4 * density);
			   indicator.setOnPageChangeListener(new TutorialLeftMenuPageChangeListener(this,textView,text));
	    }

		@Override
		protected void onStart() {
			super.onStart();
			// send a screen view to the tracker
			MyApp.getTracker().a(com.google.analytics.tracking.android.R.b().a());
		}
}
