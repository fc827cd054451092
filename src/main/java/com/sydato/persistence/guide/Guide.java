/*
 * Holds one row of the guidebook_guide table as plain fields, which GuideDao fills from a cursor
 * through the full constructor or the setters, and reads through the getters when binding
 * statements. Every field uses a wrapper type so that a NULL column stays null instead of turning
 * into 0 or false. getDateTimeZone is the only method that derives a value, turning the stored
 * zone id into a Joda time zone.
 */
package com.sydato.persistence.guide;
import org.joda.time.DateTimeZone;

/**
 * The guide row of a downloaded guide's database: its summary as the builder published it.
 */
public class Guide {
    /**
     * Null until the row is inserted; GuideDao.updateKeyAfterInsert then sets it to the new row
     * id.
     */
    private Long id;
    private String productIdentifier;
    private String name;
    private Long ownerId;
    /**
     * Kept as the stored text; nothing in this class parses these dates.
     */
    private String startDate;
    private String endDate;
    /**
     * A zone id such as "Europe/Paris", read by getDateTimeZone; null or empty means the guide
     * names no zone.
     */
    private String timezone;
    /**
     * Each flag has three states: null for a NULL column, false for 0, true for any nonzero value
     * read back.
     */
    private Boolean timeZoneLocked;
    private Boolean loginRequired;
    private Boolean inviteOnly;
    private Boolean isPreview;
    private Boolean hasTheme;
    private String icon;
    private String iconRaw;
    private String cover;
    private String shortName;
    private Boolean allowNotes;
    private Boolean feedPostingDisabled;
    private Boolean sessionPostingDisabled;

    /**
     * Leaves every field null, ready to be filled through the setters.
     */
    public Guide() {
    }

    /**
     * Only the id is set; every other field stays null.
     */
    public Guide(Long id) {
        this.id = id;
    }

    /** A row with no posting options set (posting allowed). */
    public Guide(Long id, String productIdentifier, String name, Long ownerId, String startDate, String endDate, String timezone, Boolean timeZoneLocked, Boolean loginRequired, Boolean inviteOnly, Boolean isPreview, Boolean hasTheme, String icon, String iconRaw, String cover, String shortName, Boolean allowNotes) {
        // Passes null for both posting flags, so a row built this way stores NULL in those two
        // columns rather than 0.
        this(id, productIdentifier, name, ownerId, startDate, endDate, timezone, timeZoneLocked, loginRequired, inviteOnly, isPreview, hasTheme, icon, iconRaw, cover, shortName, allowNotes, null, null);
    }

    /**
     * Parameters follow the column order of GuideDao.Properties, which GuideDao.readEntity relies
     * on when it passes cursor values by position.
     */
    public Guide(Long id, String productIdentifier, String name, Long ownerId, String startDate, String endDate, String timezone, Boolean timeZoneLocked, Boolean loginRequired, Boolean inviteOnly, Boolean isPreview, Boolean hasTheme, String icon, String iconRaw, String cover, String shortName, Boolean allowNotes, Boolean feedPostingDisabled, Boolean sessionPostingDisabled) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.name = name;
        this.ownerId = ownerId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.timezone = timezone;
        this.timeZoneLocked = timeZoneLocked;
        this.loginRequired = loginRequired;
        this.inviteOnly = inviteOnly;
        this.isPreview = isPreview;
        this.hasTheme = hasTheme;
        this.icon = icon;
        this.iconRaw = iconRaw;
        this.cover = cover;
        this.shortName = shortName;
        this.allowNotes = allowNotes;
        this.feedPostingDisabled = feedPostingDisabled;
        this.sessionPostingDisabled = sessionPostingDisabled;
    }

    /**
     * Also the key the DAO works with: GuideDao.getKey and hasKey read it.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Boolean getTimeZoneLocked() {
        return timeZoneLocked;
    }

    public void setTimeZoneLocked(Boolean timeZoneLocked) {
        this.timeZoneLocked = timeZoneLocked;
    }

    public Boolean getLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(Boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public Boolean getInviteOnly() {
        return inviteOnly;
    }

    public void setInviteOnly(Boolean inviteOnly) {
        this.inviteOnly = inviteOnly;
    }

    public Boolean getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(Boolean isPreview) {
        this.isPreview = isPreview;
    }

    public Boolean getHasTheme() {
        return hasTheme;
    }

    public void setHasTheme(Boolean hasTheme) {
        this.hasTheme = hasTheme;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconRaw() {
        return iconRaw;
    }

    public void setIconRaw(String iconRaw) {
        this.iconRaw = iconRaw;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Boolean getAllowNotes() {
        return allowNotes;
    }

    public void setAllowNotes(Boolean allowNotes) {
        this.allowNotes = allowNotes;
    }

    /**
     * The guide's own time zone; the device default when the guide names none.
     */
    public DateTimeZone getDateTimeZone() {
        // Resolved on every call, not cached. Trace: timezone null or "" gives the device default;
        // "Asia/Tokyo" gives that zone; an id Joda does not know makes DateTimeZone.forID throw
        // IllegalArgumentException.
        return timezone == null || timezone.isEmpty() ? DateTimeZone.getDefault() : DateTimeZone.forID(timezone);
    }

    public Boolean getFeedPostingDisabled() {
        return feedPostingDisabled;
    }

    public void setFeedPostingDisabled(Boolean feedPostingDisabled) {
        this.feedPostingDisabled = feedPostingDisabled;
    }

    public Boolean getSessionPostingDisabled() {
        return sessionPostingDisabled;
    }

    public void setSessionPostingDisabled(Boolean sessionPostingDisabled) {
        this.sessionPostingDisabled = sessionPostingDisabled;
    }
}
