/*
 * Shows a bundled asset page in a WebView. Each time a page under the asset directory finishes
 * loading, it passes the stored authorization token to that page's getnztoken script function. A
 * back press walks back through the WebView history, and on the start page it goes to the base
 * class.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.util.ShareData;

public class InfoFragment extends BaseFragment {
    @BindView(R.id.web_info)
    WebView web_function;

    public InfoFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info,container,false);
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // JavaScript is needed for the page itself and for the javascript: URL that onPageFinished
        // loads.
        web_function.getSettings().setJavaScriptEnabled(true);
        web_function.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hand the stored authorization token to the page's script, only on the app's own pages
                if (url == null || !url.startsWith("file:///android_asset/")) {
                    return;
                }
                // The token goes inside single quotes, so the stored value abc becomes
                // javascript:getnztoken('abc').
                view.loadUrl("javascript:getnztoken('" +  ShareData.getShareStringData("authorization")+ "')");
            }
        });
        // The client is set before this load, so the first page also gets the token.
        web_function.loadUrl("file:///android_asset/healthApp_Android/healthConsult.html");
    }
    @Override
    public boolean onBackPressed() {
        // Exact equality, so only this URL counts as the start page.
        if (!web_function.getUrl().equals("file:///android_asset/healthApp_Android/healthConsult.html")) {
            web_function.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }


}
