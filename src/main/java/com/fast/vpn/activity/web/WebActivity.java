/*
 * Opens a page in a WebView: start passes the URL as the intent's data, and onCreate binds the
 * views, installs a client that gets this activity, then loads that same string.
 */
package com.fast.vpn.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.web.ui.LoadingWebViewClient;
import butterknife.ButterKnife;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Shows a web page (the intent's data URI) with a loading view until the page has finished.
 */
public class WebActivity extends AppCompatActivity {

    public View loading;
    public WebView webView;

    public static void start(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).setData(Uri.parse(url)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must run before the WebView is used; until bind runs, webView and loading are still
        // null.
        ButterKnife.bind(this);
        webView.setWebViewClient(new LoadingWebViewClient(this));
        // Gives null if the activity was started without data rather than through start.
        webView.loadUrl(getIntent().getDataString());
    }

    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
    }
}
