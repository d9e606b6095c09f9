/*
 * Shows a handbook page bundled in the app's assets inside a WebView with JavaScript turned on.
 * Phone, SMS, MMS and mail links are handed to other apps, and a link starting with callback6
 * closes the activity. Back walks the WebView history before closing, and any options item acts as
 * Back.
 */
package com.valtaren.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.myly.kps.R;

public class HandbookFragment extends BaseFragment {

    private WebView webView;

    public static HandbookFragment newInstance() {
        return new HandbookFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected never receives the action bar's items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handbook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webView = (WebView) view.findViewById(R.id.handbook_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; any other URL
                // returns false and loads in place.
                boolean isHandled = false;
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
                        || url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the scheme, the link still counts as handled, so
                        // nothing loads in the WebView.
                        e.printStackTrace();
                    }
                    isHandled = true;
                } else if (url.startsWith("callback6")) {
                    activity.finish();
                    isHandled = true;
                }
                return isHandled;
            }
        });
        webView.loadUrl("file:///android_asset/handbookhtml/hb_list.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the Up arrow, is treated as Back.
        activity.onBackPressed();
        return true;
    }

    @Override
    public void refresh() {

    }

    public void navigateBack() {
        // Steps back through pages visited in the WebView first and closes the activity only from
        // the first page.
        if (webView.canGoBack())
            webView.goBack();
        else
            activity.finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is set only when an activity is attached and it has a support action bar.
        if (activity != null) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.handbook);
            }
        }
    }
}
