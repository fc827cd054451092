package com.sydato.persistence.guide;

/**
 * A schedule track of the guide: its name and its colour as a hex string (may be empty).
 */
public class GuideTrack {
    private Long id;
    private String name;
    private String hexValue;

    public GuideTrack() {
    }

    public GuideTrack(Long id) {
        this.id = id;
    }

    public GuideTrack(Long id, String name, String hexValue) {
        this.id = id;
        this.name = name;
        this.hexValue = hexValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHexValue() {
        return hexValue;
    }

    public void setHexValue(String hexValue) {
        this.hexValue = hexValue;
    }
}
