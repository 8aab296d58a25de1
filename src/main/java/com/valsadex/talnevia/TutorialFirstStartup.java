/*
 * Runs the first-start tutorial: nine drawables become zoomable image pages in a pager, a circle
 * indicator tracks the page, and a text view shows the caption for the current page. The caption
 * language is picked once from the default locale, Vietnamese for vi and English otherwise. Both
 * arrays go to the page change listener so it can keep the caption in step. The skip button hands
 * control to TutorialStartClickListener.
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

import java.util.Locale;

/*
 * this class handles the display of tutorial on first startup
 */
public class TutorialFirstStartup extends Activity{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);	
 
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.contactimageviewtutorial);
   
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
         
        // Each caption array has one entry per drawable in ids, in the same order, since index i
        // labels page i.
        String[] engtext = {
			  "Input location using current location or search by name",
		      "Long click on the map to choose your input location",
			   "Add location to your location list",
			   "Click on location marker to show location details",
			   "Swipe left to show menu",
			   "Navigation from your location to your chosen destination",
			   "Track your realtime location",
			   "Your saved tracks",
			   "Swipe right to show favourite locations"
 		   		};
          
          
        
          
          String[] vietext = {
  			  "Nhập địa điểm bằng vị trí hiện tại hoặc tìm kiếm theo tên",
  		      "Nhấn giữ chọn trên bản đồ để thêm địa điểm mới",
  			   "Thêm địa điểm vào danh sách",
  			   "Nhấn chọn vào biểu tượng trên bản đồ để hiện thông tin chi tiết địa điểm",
  			   "Vuốt sang trái để hiện menu",
  			   "Dẫn đường từ địa điểm danh bạ đến vị trí bạn yêu cầu",
  			   "Theo dõi địa điểm theo thời gian thực",
  			   "Thời gian thực đã lưu",
  			   "Vuốt sang phải để hiện địa điểm yêu thích"

   		   		};
          ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter();
 		   ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager); 
 		   viewPager.setAdapter(pagerAdapter);
 		  CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
		  Button skipButton = (Button) findViewById(R.id.skipbutton);
		  skipButton.setOnClickListener(new TutorialStartClickListener(this));
		  TextView textView = (TextView) findViewById(R.id.tuttext) ; 
		 
		  // larger text on large and extra large screens
		  if((getResources().getConfiguration().screenLayout & 
	                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
		       textView.setTextSize(17);

         // The loop bound of 9 must not exceed the length of ids or of either caption array.
         for (int i = 0; i < 9; i++) {
           
            int w = viewPager.getWidth();
            int h = viewPager.getHeight(); 
            ImageViewTouch image = new ImageViewTouch(getBaseContext(),null);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Images load from resource ids through Glide with disk caching turned off.
            Glide.with(getApplicationContext()).load(Integer.valueOf(ids[i])).diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
            pagerAdapter.addView(image);
            // Notifying after each added view keeps the adapter's page count in step with its
            // views.
            pagerAdapter.notifyDataSetChanged();
        }
		   viewPager.setCurrentItem(0);
		   String currentlang = Locale.getDefault().getLanguage() ; 
			if (currentlang.equals("vi"))
		   {
			   // Only the Vietnamese branch relabels the skip button; otherwise it keeps its
			   // layout text.
			   textView.setText(vietext[0]);
			   skipButton.setText("Bỏ qua");
		   }
		   else
				   textView.setText(engtext[0]);
		   indicator.setViewPager(viewPager);
		   final float density = getResources().getDisplayMetrics().density;
		   indicator.setStrokeWidth(1.0f);
		   // The radius scales with screen density, for example 8 pixels at density 2.0.
		   indicator.setRadius(4 * density);
		   indicator.setOnPageChangeListener(new TutorialFirstPageChangeListener(this,textView,vietext,engtext));
    }

	  
}
