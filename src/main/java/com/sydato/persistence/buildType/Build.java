/*
 * Reads build-wide settings from Android resources and shared preferences, and picks the concrete
 * build behaviour. getBuild maps the integer build_type resource to one of the subclasses, and
 * each subclass supplies initializeBuild and launchApp using the context kept by the constructor.
 * The static helpers format app-name strings, cache the package info in a static field, and decide
 * whether the agreement splash is due. Login and nearby-guide checks prefer the current space's
 * settings and fall back to boolean resources when that lookup throws a NullPointerException.
 */
package com.sydato.persistence.buildType;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sydato.common.R;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.SharedPreferencesUtil;

/***
 * Class that handles all operations that depend on BUILD configurations.
 */
public abstract class Build {

    /**
     * Build type codes compared against the build_type integer resource by getBuild and the
     * isNormal, isStandalone and isEnterprise checks.
     */
    public static final int NORMAL = 0;
    public static final int STANDALONE = 1;
    public static final int ENTERPRISE = 2;
    /**
     * Static cache shared by every caller and filled on the first successful getPackageInfo call.
     */
    public static PackageInfo packageInfo;
    /**
     * Kept for subclasses, which read it through getContext when launching or showing messages.
     */
    private Context context;

    protected Build(Context context) {
        this.context = context;
    }

    public static String getAppId(final Context context) {
        return context.getString(R.string.app_id);
    }

    public static String getAppName(final Context context) {
        return context.getString(R.string.application_name);
    }

    public static String getAppNameInSentence(final Context context) {
        String applicationName = getAppName(context);
        // The one literal name checked here is returned as is. Any other name is placed into the
        // APP_NAME_PHRASE format string, so an app named "Acme Expo" comes back as that phrase
        // with "Acme Expo" filled in.
        if (applicationName.equals("Guidebook")) {
            return applicationName;
        }
        return context.getString(R.string.APP_NAME_PHRASE, applicationName);
    }

    public static Build getBuild(final Context context) {
        final int buildType = getBuildType(context);

        // Only 0, 1 and 2 select a real build. Any other value, such as a build_type of 3, yields
        // an InvalidBuild.
        switch (buildType) {
            case NORMAL:
                return new NormalBuild(context);
            case STANDALONE:
                return new StandaloneBuild(context);
            case ENTERPRISE:
                return new EnterpriseBuild(context);
            default:
                return new InvalidBuild(context);
        }
    }

    public static int getBuildType(final Context context) {
        return context.getResources().getInteger(R.integer.build_type);
    }

    public static String getCommitHash(final Context context) {
        return context.getString(R.string.commit_hash);
    }

    public static PackageInfo getPackageInfo(final Context context) {
        try {
            // After the first successful lookup, later calls return the cached object whatever
            // context they pass. If the package name is not found, the method returns null and
            // leaves the cache empty, so the next call tries the lookup again.
            if (null == packageInfo) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getStringLinkUnsupported(final Context context) {
        return context.getString(R.string.MOD_NOT_SUPPORTED, getAppNameInSentence(context));
    }

    public static String getStringModNotSupported(final Context context) {
        return context.getString(R.string.MOD_NOT_SUPPORTED, getAppNameInSentence(context));
    }

    public static String getStringUpdateNeeded(final Context context) {
        return context.getString(R.string.NEED_UPDATE, getAppNameInSentence(context));
    }

    public static boolean hasAgreementSplash(final Context context) {
        // The splash exists only when the agreement_url resource is non-empty.
        return !TextUtils.isEmpty(context.getString(R.string.agreement_url));
    }

    public static void initializeStandalone(final Context applicationContext) {
        final String standaloneProductIdentifier = applicationContext.getString(R.string.standalone_product_identifier);
        applicationContext.getResources().getInteger(R.integer.standalone_guide_id);
        GuideBundleFactory.getExistingOrCreateFromAssets(standaloneProductIdentifier, applicationContext);
    }

    public static boolean isAgreementAccepted(final Context context) {
        // Reads the boolean stored under the "splash" and "agreed" names through
        // SharedPreferencesUtil.
        return SharedPreferencesUtil.getBooleanPreference(context, "splash", "agreed");
    }

    public static boolean isEnterprise(final Context context) {
        return getBuildType(context) == ENTERPRISE;
    }

    public static boolean isFacebookProviderEnabled(final Context context) {
        return context.getResources().getBoolean(R.bool.facebook_social_linking_enabled);
    }

    public static boolean isLinkedInProviderEnabled(final Context context) {
        return context.getResources().getBoolean(R.bool.linkedin_social_linking_enabled);
    }

    /***
     * Returns true if the current space has Guidebook login or SSO enabled. Without a current
     * space, the value from the boolean resources is used.
     *
     * @param context
     * @return True if login is enabled and false otherwise.
     */
    public static boolean isLoginEnabled(final Context context) {
        boolean isGuidebookLoginEnabled;
        boolean isSSOEnabled;
        // A missing current space, or a space whose SSO URL is null, makes this block throw a
        // NullPointerException. In that case the resource value decides the result, even when the
        // space exists but only its SSO URL is null.
        try {
            isGuidebookLoginEnabled = SpacesManager.get().getCurrentSpace().getGuidebookLoginEnabled();
            isSSOEnabled = !SpacesManager.get().getCurrentSpace().getSsoUrl().isEmpty();
        } catch (NullPointerException e) {
            return context.getResources().getBoolean(R.bool.guidebook_login_enabled);
        }
        // A space with login disabled still counts as login-enabled when it has any non-empty SSO
        // URL.
        return isGuidebookLoginEnabled || isSSOEnabled;
    }

    /***
     * Returns true if the current space has nearby guides enabled. Without a current
     * space, the value from the boolean resources is used.
     *
     * @param context
     * @return True if nearby guides is enabled and false otherwise.
     */
    public static boolean isNearbyGuidesEnabled(final Context context) {
        try {
            // A null current space throws here, so the resource flag is used instead.
            return SpacesManager.get().getCurrentSpace().getNearbyGuidesEnabled();
        } catch (NullPointerException e) {
            return context.getResources().getBoolean(R.bool.nearby_guides_enabled);
        }
    }

    public static boolean isNormal(final Context context) {
        return getBuildType(context) == NORMAL;
    }

    public static boolean isSocialLinkingEnabled(final Context context) {
        // True when at least one of the three provider flags is set.
        return isFacebookProviderEnabled(context) || isLinkedInProviderEnabled(context) || isTwitterProviderEnabled(context);
    }

    public static boolean isStandalone(final Context context) {
        return getBuildType(context) == STANDALONE;
    }

    public static boolean isTwitterProviderEnabled(final Context context) {
        return context.getResources().getBoolean(R.bool.twitter_social_linking_enabled);
    }

    public static boolean isUseGoogleMaps(final Context context) {
        return context.getResources().getBoolean(R.bool.google_maps);
    }

    public static boolean shouldShowAgreementSplash(final Context context) {
        // True only when an agreement URL is configured and the stored "agreed" flag is not true.
        return hasAgreementSplash(context) && !isAgreementAccepted(context);
    }

    protected Context getContext() {
        return context;
    }

    public abstract void initializeBuild();

    public abstract void launchApp();

}
