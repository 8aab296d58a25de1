package com.valsadex.talnevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valsadex.locationsaverfinal.R;

/**
 * Shows the developer's web page; pulling down reloads it.
 */
public final class HireDeveloperFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;

    private WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hiredeveloper, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        webView = (WebView) rootView.findViewById(R.id.hiredeveloperwebview);
        // WebLinkClient keeps the spinner in step with loading and sends other hosts outside.
        webView.setWebViewClient(new WebLinkClient(this));
        webView.loadUrl("https://www.developer.example/");
        return rootView;
    }

    @Override
    public final void onRefresh() {
        webView.reload();
    }
}
