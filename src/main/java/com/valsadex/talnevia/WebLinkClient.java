/*
 * Drives a fragment's web view: the swipe refresh spinner runs from page start to page finish, and
 * link clicks are routed by their URL.
 */
package com.valsadex.talnevia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsadex.locationsaverfinal.R;

/*
 * this class handle actions when start loading a link in the webview
 */
final class WebLinkClient extends WebViewClient{
	
	private HireDeveloperFragment owner ; 
	WebLinkClient(HireDeveloperFragment owner)
	{
		super() ; 
		this.owner = owner ; 
	}
	@Override
	public final void onPageFinished(WebView view,String url)
	{
		super.onPageFinished(view, url);
		owner.swipeRefreshLayout.setRefreshing(false);
	}
	@Override
	public final void onPageStarted(WebView view,String url,Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		owner.swipeRefreshLayout.setRefreshing(true);
	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView,String url){
	// One exact mailto URL opens an email chooser with a preset recipient and subject; any other
	// mailto link falls through to the host check.
	if(url.equals("mailto:contact%40developer.example"))
	{
		Intent email = new Intent(android.content.Intent.ACTION_SEND);	
		email.setType("plain/text");
		email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@developer.example"});
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, "To Location Saver");  
		email.putExtra(android.content.Intent.EXTRA_TEXT, "");  
		owner.getActivity().startActivity(Intent.createChooser(email, "Send mail..."));
	    owner.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out) ;   
		owner.swipeRefreshLayout.setRefreshing(false);
	    return true;
	}
	else if(Uri.parse(url).getHost()==null)
	{
		// URLs without a host, such as other mailto links, are dropped, because returning true
		// stops the web view from loading them.
		owner.swipeRefreshLayout.setRefreshing(false);
		return true;
	}
	else if(!Uri.parse(url).getHost().equals("www.developer.example")) {
	    // Any other host opens outside the app through ACTION_VIEW; only the fragment's own host
	    // reaches the false branch and loads in the web view.
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    if(owner.getActivity()!=null)
	    {
	    	owner.getActivity().startActivity(intent);	    	
	    }	    	    
	    return true ; 
	} 
	else {

	return false;
	}
	}
}
