/*
 * Shows a WebView that loads a hotspot page from the server base address and sends body-part pages
 * to HealthInfoActivity, passing a numeric type and the page URL as extras. Views are bound in
 * onCreateView, and onActivityCreated then sets up the WebView, so the binding must come first.
 * The WebViewClient checks each page start: any URL containing the base, other than the hotspot
 * page, is sent to the activity and the WebView stops loading it. Four buttons open the same
 * activity directly, using the same type and URL pairs. A back press first walks back through the
 * WebView history.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.presentation.activity.HealthInfoActivity;

public class HealthFragment extends BaseFragment {
    @BindView(R.id.body)
    WebView web_function;
    @BindView(R.id.xinnaoweb)
    Button xinnao;
    @BindView(R.id.huxiweb)
    Button huxi;
    @BindView(R.id.yundongweb)
    Button yundong;
    @BindView(R.id.daixieweb)
    Button daixie;
    // Base address of the body pages
    private final String webBase = JGApplication.getContext().getString(R.string.server_web);
    /**
     * webBase is a field initializer, so it is read from the application context as part of this
     * constructor.
     */
    public HealthFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_health,container,false);
        // onActivityCreated uses web_function, so binding has to happen here, before it runs.
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The server pages need JavaScript and DOM storage, and file access is allowed as well.
        WebSettings settings = web_function.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);//设置适应Html5
        settings.setAllowFileAccess(true);
        web_function.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A null URL cannot be matched against the base, so the page start is ignored.
                if(url == null) return;
                // Pages other than the hotspot overview open in their own activity
                if(url.contains(webBase) && !url.equals(webBase + "/hotspots.html")){
                    Intent intent = new Intent(getContext(), HealthInfoActivity.class);
                    // Matching uses contains, so extra text after the page name still matches. For
                    // example, webBase + "/lung.html#top" gets type 4. A page under the base that
                    // matches none of the four gets only WEBVIEW_URL and no WEBVIEW_TYPE.
                    if(url.contains(webBase + "/heart.html")){
                        intent.putExtra("WEBVIEW_TYPE",1);
                    }else if(url.contains(webBase + "/lung.html")){
                        intent.putExtra("WEBVIEW_TYPE",4);
                    }else if(url.contains(webBase + "/kidney.html")){
                        intent.putExtra("WEBVIEW_TYPE",3);
                    }else if(url.contains(webBase + "/muscular.html")){
                        intent.putExtra("WEBVIEW_TYPE",2);
                    }
                    intent.putExtra("WEBVIEW_URL",url);
                    ActivityUtils.startActivity(intent);
                    // Stopping the load keeps the hotspot page on screen while the activity shows
                    // the selected page.
                    view.stopLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


        });
        // The client is installed before this first load, so this page also passes through
        // onPageStarted. It is left in the WebView because it equals the excluded hotspot URL.
        web_function.loadUrl(webBase + "/hotspots.html");
    }
    @Override
    public boolean onBackPressed() {
        // Equality is exact, so the hotspot URL with any query or fragment added counts as a
        // different page and goes back in history. Returning true tells the caller the press was
        // handled here.
        if (!web_function.getUrl().equals(webBase + "/hotspots.html")) {
            web_function.goBack();
            return true;
        } else {
            return super.onBackPressed();
        }
    }
    /**
     * Each button uses the same type as onPageStarted gives its page (heart 1, muscular 2, kidney
     * 3, lung 4), so either path opens the activity the same way.
     */
    @OnClick({R.id.xinnaoweb,R.id.huxiweb,R.id.yundongweb,R.id.daixieweb})
    void onclick(View view){
        switch (view.getId()){
            case R.id.xinnaoweb:
                Intent intent = new Intent(getContext(), HealthInfoActivity.class);
                intent.putExtra("WEBVIEW_TYPE",1);
                intent.putExtra("WEBVIEW_URL",webBase + "/heart.html");
                ActivityUtils.startActivity(intent);
                break;
            case R.id.huxiweb:
                Intent intent2 = new Intent(getContext(), HealthInfoActivity.class);
                intent2.putExtra("WEBVIEW_TYPE",4);
                intent2.putExtra("WEBVIEW_URL",webBase + "/lung.html");
                ActivityUtils.startActivity(intent2);
                break;
            case R.id.yundongweb:
                Intent intent3 = new Intent(getContext(), HealthInfoActivity.class);
                intent3.putExtra("WEBVIEW_TYPE",2);
                intent3.putExtra("WEBVIEW_URL",webBase + "/muscular.html");
                ActivityUtils.startActivity(intent3);
                break;
            case R.id.daixieweb:
                Intent intent4 = new Intent(getContext(), HealthInfoActivity.class);
                intent4.putExtra("WEBVIEW_TYPE",3);
                intent4.putExtra("WEBVIEW_URL",webBase + "/kidney.html");
                ActivityUtils.startActivity(intent4);
                break;
        }
    }

}
