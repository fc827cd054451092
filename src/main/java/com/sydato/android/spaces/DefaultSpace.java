/*
 * Supplies a Space whose values are read once, in the constructor, from the app's string and
 * boolean resources, plus a theme parsed from a bundled JSON asset. Every getter returns a stored
 * field or a constant, so no value changes after construction. The Context passed in must resolve
 * every referenced resource entry, or construction fails.
 */
package com.sydato.android.spaces;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.persistence.Space;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.theme.AppTheme;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DefaultSpace extends Space {

    private final String UID;
    private final String NAME;
    private final long ID;
    private final String SSO_URL;
    private final boolean IS_GATED_SSO;
    private final String CUSTOM_AUTH_SOCIAL_PROVIDER;
    private final String SSO_LOGIN_DISPLAY_NAME;
    private final boolean GUIDEBOOK_LOGIN_ENABLED;
    private final boolean NEARBY_GUIDES_ENABLED;
    private final boolean SHOW_MOBILE_ADMIN;
    private final boolean SHOW_GUIDEBOOK_ID;
    private final boolean PASSPHRASE_ENABLED;

    public DefaultSpace(Context context) {
        UID = context.getString(R.string.space_uid);
        NAME = context.getString(R.string.app_full_name);
        // Long.parseLong requires space_id to be a decimal long, for example "42" gives 42L. Any
        // other text throws NumberFormatException and aborts construction.
        ID = Long.parseLong(context.getString(R.string.space_id));
        SSO_URL = context.getString(R.string.gb_sso_login_url);
        IS_GATED_SSO = context.getResources().getBoolean(R.bool.is_gated_sso);
        CUSTOM_AUTH_SOCIAL_PROVIDER = context.getResources().getString(R.string.custom_auth_social_provider);
        SSO_LOGIN_DISPLAY_NAME = context.getResources().getString(R.string.social_provider_display_name);
        GUIDEBOOK_LOGIN_ENABLED = context.getResources().getBoolean(R.bool.guidebook_login_enabled);
        NEARBY_GUIDES_ENABLED = context.getResources().getBoolean(R.bool.nearby_guides_enabled);
        SHOW_MOBILE_ADMIN = context.getResources().getBoolean(R.bool.show_mobile_admin);
        SHOW_GUIDEBOOK_ID = context.getResources().getBoolean(R.bool.show_guidebook_id);
        PASSPHRASE_ENABLED = context.getResources().getBoolean(R.bool.passphrase_enabled);

        // try-with-resources closes the reader and then the stream. A missing or unreadable asset
        // throws IOException, which is caught and printed, so setTheme is skipped and construction
        // still completes.
        try (InputStream themeStream = context.getAssets().open("themes/theme.json");
             InputStreamReader themeReader = new InputStreamReader(themeStream)) {
            // Gson's parse failures are unchecked exceptions, not IOException, so malformed JSON
            // escapes this catch and makes the constructor throw.
            AppTheme theme = RetrofitProvider.getGson().fromJson(themeReader, AppTheme.class);
            setTheme(theme);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer getSchemaVersion() {
        // Returns a fixed value that does not depend on any resource.
        return 6;
    }

    @Override
    public Long getId() {
        // The primitive field is boxed on return, so this getter, like every Boolean getter below,
        // never returns null.
        return ID;
    }

    @Override
    public String getUid() {
        return UID;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getDescription() {
        // The description is the same resource text as the name.
        return NAME;
    }

    @Override
    public String getImage() {
        // Returns a fixed literal string rather than a resource value.
        return "image";
    }

    @Override
    public String getSsoUrl() {
        return SSO_URL;
    }

    @Override
    public Boolean getIsGatedSso() {
        // The value comes from the is_gated_sso boolean resource, read once in the constructor.
        return IS_GATED_SSO;
    }

    @Override
    public String getCustomAuthSocialProvider() {
        return CUSTOM_AUTH_SOCIAL_PROVIDER;
    }

    @Override
    public String getSsoLoginDisplayName() {
        return SSO_LOGIN_DISPLAY_NAME;
    }

    @Override
    public Boolean getGuidebookLoginEnabled() {
        return GUIDEBOOK_LOGIN_ENABLED;
    }

    @Override
    public Boolean getNearbyGuidesEnabled() {
        return NEARBY_GUIDES_ENABLED;
    }

    @Override
    public Boolean getShowGuidebookId() {
        return SHOW_GUIDEBOOK_ID;
    }

    @Override
    public Boolean getShowMobileAdmin() {
        return SHOW_MOBILE_ADMIN;
    }

    @Override
    public Boolean getPassphraseEnabled() {
        return PASSPHRASE_ENABLED;
    }
}
