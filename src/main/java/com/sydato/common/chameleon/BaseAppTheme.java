package com.sydato.common.chameleon;

import java.util.HashMap;

/**
 * A theme: a color for each {@link ThemeColor} it defines, plus the metadata it was published
 * with. get() returns null for a color the theme does not define.
 */
public class BaseAppTheme extends HashMap<ThemeColor, Integer> {
    private int id;
    private String lastUpdated;
    private String createdAt;
    private String uuid;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
