/*
 * Keeps the activity given at construction. setUp changes only the WebView passed to it, and it
 * has to run before that view loads a page for these settings to apply to the page.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Prepares a screen's webView: JavaScript and DOM storage on, links kept inside the view. It loads
 * no page itself; the screens name what to load.
 */
public class WebViewSetup {
    private final Activity activity;

    public WebViewSetup(Activity activity) {
        this.activity = activity;
    }

    public void setUp(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage lets loaded pages keep data through localStorage.
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient lets the WebView open tapped links itself instead of a browser.
        webView.setWebViewClient(new WebViewClient());
    }
}
