package com.valsadex.talnevia;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valsadex.locationsaverfinal.R;

/**
 * Preference category whose header view gets the color_setting background. Its two constructors
 * match those used when the category is inflated from preference XML.
 */
public class MyPreferenceCategory extends PreferenceCategory {  
    public MyPreferenceCategory(Context context, AttributeSet attrs) {  
        super(context, attrs);  
  
    }  
  
    public MyPreferenceCategory(Context context, AttributeSet attrs,  
            int defStyle) {  
        super(context, attrs, defStyle);  
  
    }  
    @Override  
    protected View onCreateView(ViewGroup parent) {  
        // The cast assumes the superclass header view is a LinearLayout; any other view type
        // throws ClassCastException.
        LinearLayout layout = (LinearLayout)super.onCreateView(parent);  
        layout.setBackgroundResource(R.drawable.color_setting);  
        return layout;  
    }  
  
}
