/*
 * Opens the online fee payment page in a WebView with JavaScript, zoom controls and a zoomed-out
 * wide-viewport layout. Because a WebViewClient is set, links followed inside the page load in
 * this WebView rather than an outside browser; both clients' overrides are empty, so progress and
 * load errors produce no visible reaction.
 */
package com.valtaren;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.myly.kps.R;

public class OnlineFeeCollectionActivity extends BaseAppCompatActivity {

    private WebView feeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_fee_collection);

        feeWebView = (WebView) findViewById(R.id.fee_collection_webview);

        WebSettings webSettings = feeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        feeWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        feeWebView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        // Both blocks read the settings of the same WebView, so this one adds to the first rather
        // than replacing it.
        WebSettings webSettings2 = feeWebView.getSettings();
        webSettings2.setUseWideViewPort(true);
        webSettings2.setBuiltInZoomControls(true);
        webSettings2.setSupportZoom(true);
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setLoadWithOverviewMode(true);

        feeWebView.loadUrl("https://payments.example/paymentgateway/payment.php");
    }


}
