package com.sydato.models;

/**
 * A permission the server grants a user in a guide, by the name the permissions API uses.
 */
public enum GBPermission {
    GUIDE_VERIFY_ATTENDEE("guide_verify_attendee");

    private final String apiName;

    GBPermission(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }

    /**
     * The permission of that API name; null for a name this app does not know.
     */
    public static GBPermission fromApiName(String name) {
        for (GBPermission permission : values()) {
            if (permission.apiName.equals(name)) {
                return permission;
            }
        }
        return null;
    }
}
