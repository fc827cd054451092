package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web view that runs an OAuth-style sign-in page and reports the verifier code the provider
 * redirects back with (or the error that stopped the page) to its listener. Subclasses supply the
 * client that watches the redirects; it is installed when the view is attached.
 */
public abstract class BaseAuthenticationWebView extends WebView {

    /**
     * Told the outcome of the sign-in page.
     */
    public interface Listener {
        void onVerifierReceived(String verifierCode);

        void onError(String description);
    }

    protected Listener listener;

    public BaseAuthenticationWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseAuthenticationWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAuthenticationWebView(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public abstract WebViewClient getWebViewClient();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setWebViewClient(getWebViewClient());
    }
}
