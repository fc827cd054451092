/*
 * Watches the pages an authentication WebView loads so it can catch the moment the provider
 * redirects back with a verifier code. Subclasses supply the redirect URL and the expected state
 * value. When a page starts at the redirect URL with a matching state query parameter, loading
 * stops and the code is passed to the listener. A load error reports its description to the
 * listener, then removes the hosting fragment if one was set.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public abstract class AuthenticationWebView extends BaseAuthenticationWebView {

    public AuthenticationWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AuthenticationWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthenticationWebView(Context context) {
        super(context);
    }

    protected abstract String getState();

    public abstract void setState(String state);

    protected final WebViewClient client = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Uri uri = Uri.parse(url);

            // URLs are matched by prefix, so a redirect URL with added query parameters still
            // matches.
            if (url.startsWith(getRedirectUrl())) {
                String verifierCode = uri.getQueryParameter("code");
                String stateCode = uri.getQueryParameter("state");

                // The state parameter must equal the one stored for this session. If it does not,
                // the callback does nothing and the redirect page is neither stopped nor reported.
                if (getState().equals(stateCode)) {
                    // Stops loading the redirect target before handing over the code, so that page
                    // does not load further.
                    view.stopLoading();
                    if (listener != null) {
                        listener.onVerifierReceived(verifierCode);
                    }
                }
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (listener != null) {
                listener.onError(description);
            }
            // The fragment is removed on every load error, whether or not a listener is set.
            finishView(AuthenticationWebView.this);
        }
    };

    @Override
    public WebViewClient getWebViewClient() {
        return client;
    }

    public abstract String getRedirectUrl();

    private Fragment fragment;

    private void finish() {
        // Removal is skipped when no fragment was set or when the fragment is no longer attached
        // to an activity.
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    static void finishView(AuthenticationWebView view) {
        view.finish();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
