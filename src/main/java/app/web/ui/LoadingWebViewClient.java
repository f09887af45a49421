/*
 * WebViewClient that hides the WebActivity's loading view once a page finishes loading.
 */
package app.web.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fast.vpn.activity.web.WebActivity;

public class LoadingWebViewClient extends WebViewClient {
    public final WebActivity activity;

    public LoadingWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for each finished page; nothing here shows the loading view again.
        activity.loading.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
