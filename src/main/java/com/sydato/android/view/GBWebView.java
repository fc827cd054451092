package com.sydato.android.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view for guide content. Links tapped in the content open outside the view, in whatever app
 * handles them.
 */
public class GBWebView extends WebView {

    /**
     * Source name for content shown on a detail screen; used as the base URL of the loaded data.
     */
    public static final String EVENTDETAIL = "gb://eventdetail";

    private long guideId;

    public GBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; leave the content as it is.
                }
                return true;
            }
        });
    }

    /**
     * The guide whose content is shown.
     */
    public void setGuide(long guideId) {
        this.guideId = guideId;
    }

    /**
     * Loads the data with the source as its base URL, so relative links resolve against it.
     */
    public void loadData(String data, String mimeType, String encoding, String source) {
        loadDataWithBaseURL(source, data, mimeType, encoding, null);
    }
}
