/*
 * Starts the single sign-on splash screen when a request is rejected as unauthorized and the
 * account uses gated SSO. A lazily created shared instance exposes both checks.
 */
package com.sydato.android.util;

import android.app.Activity;
import android.content.Context;

import com.sydato.android.feature.sso_login_splash.SSOLoginSplashActivity;

public class SSOUtil
{
    private static SSOUtil instance;

    /**
     * Created on first call, without locking.
     */
    public static SSOUtil getInstance()
    {
        if (instance == null)
        {
            instance = new SSOUtil();
        }
        return instance;
    }

    protected SSOUtil()
    {}

    public boolean checkAndInitiateSSOLogin( int statusCode, Activity activity, Context context, int requestCode )
    {
        boolean isInitiated = false;
        // Only HTTP 401 counts; the method returns true for it even when the splash is not started
        // because the client is not gated.
        if ( statusCode == 401 )
        {
            isInitiated = true;
            checkAndInitiateSSOLogin( activity, context, requestCode );
        }

        return isInitiated;
    }

    public void checkAndInitiateSSOLogin( Activity activity, Context context, int requestCode )
    {
        if ( AccountUtil.isGatedSSOClient() )
        {
           SSOLoginSplashActivity.startForResultCurrentSpace( activity, requestCode );
        }
    }
}
