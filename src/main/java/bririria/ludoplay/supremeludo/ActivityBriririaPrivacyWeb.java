/*
 * Opens the privacy policy address from AdConfig in an in-app WebView and keeps link navigation
 * and back steps inside that page history.
 */
package bririria.ludoplay.supremeludo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.WebViewSetup;

/**
 * Shows AdConfig.privacyPolicyLink in privacy_web. The separate R.id.webView only receives the
 * shared WebViewSetup.
 */
public class ActivityBriririaPrivacyWeb extends AppCompatActivity {

    private WebView webView;

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the screen only when no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_privacy_web);

        WebView setupWebView = findViewById(R.id.webView);
        new WebViewSetup(this).setUp(setupWebView);

        webView = findViewById(R.id.privacy_web);

        webView.setWebViewClient(new PrivacyWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(AdConfig.privacyPolicyLink);
    }

    public class PrivacyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String webUrl) {

            // Every navigation is loaded in this same WebView. Returning true tells the WebView
            // that the host has handled the URL, so no outside app is opened.
            webView.loadUrl(webUrl);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String webUrl, Bitmap favicon) {
            // This only delegates to the base class; no loading state is tracked.
            super.onPageStarted(webView, webUrl, favicon);
        }
    }
}
