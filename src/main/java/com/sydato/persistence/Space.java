/*
 * Plain data holder for one row of the space table, built and written by SpaceDao, plus an
 * in-memory theme that never reaches the database. Fields are nullable wrappers, so each Boolean
 * has three states: null for a NULL column, then true or false, and callers must check for null
 * before unboxing. id is the primary key and is bound as is when set.
 */
package com.sydato.persistence;

import com.sydato.common.chameleon.BaseAppTheme;

/**
 * A space: a branded collection of guides with its own sign-in settings. Kept in the app
 * database, keyed by the server's space id.
 */
public class Space {

    /**
     * Primary key; null until SpaceDao's updateKeyAfterInsert fills it after an insert, unless the
     * caller sets it first.
     */
    private Long id;
    private String uid;
    private String name;
    private String description;
    private String image;
    private String ssoUrl;
    /**
     * Boolean wrapper: null means the column was NULL, so unboxing it in an if throws
     * NullPointerException.
     */
    private Boolean isGatedSso;
    private String customAuthSocialProvider;
    private String ssoLoginDisplayName;
    private Boolean guidebookLoginEnabled;
    private Boolean nearbyGuidesEnabled;
    private Boolean showGuidebookId;
    private Boolean showMobileAdmin;
    private Boolean passphraseEnabled;
    /**
     * Read and written like any other column; nothing in this class compares it.
     */
    private Integer schemaVersion;
    /** Not a column: kept on the instance, which the DAO's identity scope hands out again. */
    private transient BaseAppTheme theme;

    /**
     * Leaves every field null, including id.
     */
    public Space() {
    }

    /**
     * Argument order is the column order SpaceDao.readEntity uses, from id (column 0) to
     * schemaVersion (column 14); many neighbours share a type, so a swap still compiles.
     */
    public Space(Long id, String uid, String name, String description, String image, String ssoUrl, Boolean isGatedSso, String customAuthSocialProvider, String ssoLoginDisplayName, Boolean guidebookLoginEnabled, Boolean nearbyGuidesEnabled, Boolean showGuidebookId, Boolean showMobileAdmin, Boolean passphraseEnabled, Integer schemaVersion) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.description = description;
        this.image = image;
        this.ssoUrl = ssoUrl;
        this.isGatedSso = isGatedSso;
        this.customAuthSocialProvider = customAuthSocialProvider;
        this.ssoLoginDisplayName = ssoLoginDisplayName;
        this.guidebookLoginEnabled = guidebookLoginEnabled;
        this.nearbyGuidesEnabled = nearbyGuidesEnabled;
        this.showGuidebookId = showGuidebookId;
        this.showMobileAdmin = showMobileAdmin;
        this.passphraseEnabled = passphraseEnabled;
        this.schemaVersion = schemaVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    /**
     * uid is a separate text column from id; this class does not tie them together.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public void setSsoUrl(String ssoUrl) {
        this.ssoUrl = ssoUrl;
    }

    /**
     * Named getIsGatedSso, not isGatedSso, and SpaceDao calls it by that name.
     */
    public Boolean getIsGatedSso() {
        return isGatedSso;
    }

    public void setIsGatedSso(Boolean isGatedSso) {
        this.isGatedSso = isGatedSso;
    }

    public String getCustomAuthSocialProvider() {
        return customAuthSocialProvider;
    }

    public void setCustomAuthSocialProvider(String customAuthSocialProvider) {
        this.customAuthSocialProvider = customAuthSocialProvider;
    }

    public String getSsoLoginDisplayName() {
        return ssoLoginDisplayName;
    }

    public void setSsoLoginDisplayName(String ssoLoginDisplayName) {
        this.ssoLoginDisplayName = ssoLoginDisplayName;
    }

    public Boolean getGuidebookLoginEnabled() {
        return guidebookLoginEnabled;
    }

    public void setGuidebookLoginEnabled(Boolean guidebookLoginEnabled) {
        this.guidebookLoginEnabled = guidebookLoginEnabled;
    }

    public Boolean getNearbyGuidesEnabled() {
        return nearbyGuidesEnabled;
    }

    public void setNearbyGuidesEnabled(Boolean nearbyGuidesEnabled) {
        this.nearbyGuidesEnabled = nearbyGuidesEnabled;
    }

    public Boolean getShowGuidebookId() {
        return showGuidebookId;
    }

    public void setShowGuidebookId(Boolean showGuidebookId) {
        this.showGuidebookId = showGuidebookId;
    }

    public Boolean getShowMobileAdmin() {
        return showMobileAdmin;
    }

    public void setShowMobileAdmin(Boolean showMobileAdmin) {
        this.showMobileAdmin = showMobileAdmin;
    }

    public Boolean getPassphraseEnabled() {
        return passphraseEnabled;
    }

    public void setPassphraseEnabled(Boolean passphraseEnabled) {
        this.passphraseEnabled = passphraseEnabled;
    }

    public Integer getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(Integer schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
     * A Space built from a row starts with this null, and refreshing a row through SpaceDao leaves
     * it unchanged.
     */
    public BaseAppTheme getTheme() {
        return theme;
    }

    /**
     * Only held in memory; saving the space through SpaceDao does not store it.
     */
    public void setTheme(BaseAppTheme theme) {
        this.theme = theme;
    }
}
