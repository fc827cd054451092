package com.sydato.persistence;

/**
 * A permission the signed-in user holds in a guide, as last answered by the permissions API.
 */
public class GuidePermission {
    private Long id;
    private String guideId;
    private String permission;

    public GuidePermission() {
    }

    public GuidePermission(Long id, String guideId, String permission) {
        this.id = id;
        this.guideId = guideId;
        this.permission = permission;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
