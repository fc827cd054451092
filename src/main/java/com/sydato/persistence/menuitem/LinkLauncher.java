/*
 * Opens contact and social links in external apps through ACTION_SEND, ACTION_DIAL and ACTION_VIEW
 * intents. linkLaunch dispatches on a link type, and socialNetworkLaunch dispatches on a network
 * name. Facebook and Twitter first try their app URI schemes and fall back to the web profile if
 * starting that activity throws. Email and web launches catch and print any failure. Phone
 * launches and the social fallbacks let exceptions reach the caller.
 */
package com.sydato.persistence.menuitem;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkLauncher {
    public static void launchEmail(Context activityContext, String email) {
        try {
            Intent mailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the chooser to apps that handle mail messages; the
            // null chooser title leaves the system default.
            mailIntent.setType("message/rfc822");
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ email });
            activityContext.startActivity(Intent.createChooser(mailIntent, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchFacebook(Context activityContext, String uid) {
        try {
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + uid)));
        } catch (Exception e) {
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + uid)));
        }
    }

    public static void launchLinkedin(Context activityContext, String url) {
        launchWeb(activityContext, url);
    }

    public static void launchPhone(Context activityContext, String phone) {
        // The character class keeps digits, '+' and a literal '|', and drops everything else: " +1
        // (555) 010-0000 " becomes "tel:+15550100000". ACTION_DIAL only fills the dialer and does
        // not place the call.
        String phoneNumber = "tel:" + phone.trim().replaceAll("[^0-9|\\+]", "");
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse(phoneNumber));
        activityContext.startActivity(phoneIntent);
    }

    public static void launchTwitter(Context activityContext, String uid, String username) {
        try {
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=" + uid)));
        } catch (Exception e) {
            // The web fallback uses the username while the app URI uses the numeric uid, so
            // callers must pass both.
            activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + username)));
        }
    }

    public static void launchWeb(Context activityContext, String url) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void linkLaunch(Context activityContext, String type, String url) {
        // Calling equals on type throws for a null type; an unrecognized type opens nothing.
        if (type.equals("email")) {
            launchEmail(activityContext, url);
        } else if (type.equals("phone")) {
            launchPhone(activityContext, url);
        } else if (type.equals("website")) {
            launchWeb(activityContext, url);
        }
    }

    public static void socialNetworkLaunch(Context activityContext, String username, String uid, String network, String url) {
        if (network.equals("facebook")) {
            launchFacebook(activityContext, uid);
        } else if (network.equals("twitter")) {
            launchTwitter(activityContext, uid, username);
        } else if (network.equals("linkedin") || network.equals("linkedin2")) {
            launchLinkedin(activityContext, url);
        } else {
            launchWeb(activityContext, url);
        }
    }
}
