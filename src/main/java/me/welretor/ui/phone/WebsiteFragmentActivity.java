/*
 * Opens a screen made of a single WebView that loads the URL passed in its intent.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the web page whose URL comes in the extra "ARGS".
 */
public class WebsiteFragmentActivity extends Activity {

    /**
     * The URL is stored under "ARGS", the key onCreate reads, without any check that it is well
     * formed.
     */
    public static Intent createIntent(Context context, String url) {
        return new Intent(context, WebsiteFragmentActivity.class).putExtra("ARGS", url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("ARGS"));
    }
}
