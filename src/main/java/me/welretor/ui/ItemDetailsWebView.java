package me.welretor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import me.welretor.R;

/**
 * A web view for an item's HTML description, drawn on the card's background without margins.
 */
public class ItemDetailsWebView extends WebView {

    public ItemDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadCardBackgroundColor() {
        // Same color as BaseCardView, so the page blends into the card.
        setBackgroundColor(getResources().getColor(R.color.card_background));
    }

    public void loadDataWithoutDefaultPadding(String html) {
        // Zero body margin and padding remove the browser's default margin, so text lines up with
        // the card. A null base URL loads as about:blank.
        loadDataWithBaseURL(null, "<html><body style=\"margin:0;padding:0\">" + html + "</body></html>", "text/html", "utf-8", null);
    }
}
