/*
 * Hosts a WebView that loads the URL and title given in the launching Intent, and passes stored
 * credentials to pages loaded from the app's assets. After each such page finishes, onPageFinished
 * calls the page's getnztoken function with the stored authorization. For the 健康评估 type it also
 * passes the user id. The toolbar back arrow and the system back key both go through backControl,
 * which picks a destination from the URL now shown.
 */
package com.valsato.healthmanager.presentation.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.util.ShareData;

public class WebViewActivity extends BaseInfoActivity {

    private WebView web_function;
    /**
     * url is the start page; backControl compares against it to decide when to close the screen.
     * type selects which getnztoken arguments are sent.
     */
    private String url, title,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_webview);
        title = getIntent().getStringExtra("WEBVIEW_TITLE");
        type = getIntent().getStringExtra("WEBVIEW_TYPE");
        url = getIntent().getStringExtra("WEBVIEW_URL");
        setBackArrow();
        onBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backControl();
            }
        });
        setTitle(title);
        web_function = findViewById(R.id.web_function);

        web_function.getSettings().setJavaScriptEnabled(true);
        // JavaScript must be on for the javascript: calls in onPageFinished to run.
        web_function.getSettings().setDomStorageEnabled(true); // the assessment pages keep their results in localStorage
        web_function.setWebViewClient(
                new WebViewClient(){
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
                        // Pages outside the app's asset folder never receive the token.
                        if (!isAppAssetPage(url)) {
                            return;
                        }
                        if (type.equals("健康评估")){
                            // Example: with authorization abc and userId 7, this runs
                            // javascript:getnztoken('abc','7').
                            view.loadUrl("javascript:getnztoken('"+ ShareData.getShareStringData("authorization")+"','"+ShareData.getShareStringData("userId")+"')");

                        }else {
                            view.loadUrl("javascript:getnztoken('" + ShareData.getShareStringData("authorization") + "')");
                        }

                    }
                });
        web_function.loadUrl(url);


    }
    private static boolean isAppAssetPage(String pageUrl) {
        return pageUrl != null && pageUrl.startsWith("file:///android_asset/");
    }

    /**
     * The checks run in this order. On the start page the screen closes. Inside an assessment a
     * dialog asks first, and the view goes back one page only on 确定. A result page opens the
     * matching history page, and a history page reloads the start page. Anything else goes back
     * one step.
     */
    void backControl(){
        if (web_function.getUrl().equals(url)){
            finish();
        }else if (web_function.getUrl().contains("healthAssessment")){
            new MaterialDialog.Builder(this).title("退出").content("退出此次评估？").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    web_function.goBack();
                }
            }).show();

        }else  if (web_function.getUrl().contains("assessmentResult1")){
            //取出当前页面的类型，打开对应的评估历史页
            String urlstr=web_function.getUrl();
            // Example: for a URL ending ?type=3, the split's second part is "3", so history opens
            // with type=3. Any parameters after type= are carried over with it.
            String[] typearray=  urlstr.split("type\\=");
            urlstr="file:///android_asset/healthApp_Android/assessmentHistory.html?type="+typearray[1]+"&nztoken="+ShareData.getShareStringData("authorization")+"&pid="+ShareData.getShareStringData("userId");
            web_function.loadUrl(urlstr);
        }else if(web_function.getUrl().contains("assessmentHistory")){
            web_function.loadUrl(url);

        }
        else {

            web_function.goBack();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rules as the toolbar arrow instead of closing the
        // activity directly.
        backControl();

    }
}
