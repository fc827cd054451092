package com.sydato.android.util;

import android.net.Uri;
import android.webkit.WebView;

import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.rest.RetrofitProvider;

import java.util.Collections;

/**
 * Loads pages of the app's own server with the signed-in user's session token, so they open signed in.
 */
public class WebViewUtil {

    private WebViewUtil() {
    }

    private static String getJwt() {
        String jwt = BaseSessionState.getInstance().getData();
        return jwt == null || jwt.isEmpty() ? null : jwt;
    }

    /**
     * True when a user is signed in and the link goes to the app's API host; the token is never sent
     * to other hosts.
     */
    public static boolean shouldIncludeJwt(String url) {
        if (url == null || getJwt() == null || RetrofitProvider.BASE_URL_DEFAULT == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String apiHost = Uri.parse(RetrofitProvider.BASE_URL_DEFAULT).getHost();
        return host != null && host.equalsIgnoreCase(apiHost);
    }

    /**
     * Loads the link, adding the "Authorization: JWT ..." header when {@link #shouldIncludeJwt} allows.
     */
    public static void loadWithJwt(WebView webView, String url) {
        if (shouldIncludeJwt(url)) {
            webView.loadUrl(url, Collections.singletonMap("Authorization", "JWT " + getJwt()));
        } else {
            webView.loadUrl(url);
        }
    }
}
