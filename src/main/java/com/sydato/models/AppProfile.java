/*
 * Holds a user's public profile fields, filled from JSON by Gson through the SerializedName keys,
 * and Serializable so Java serialization can write it. Only company and position have setters; the
 * other fields change only through deserialization.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The public profile fields of a user.
 */
public class AppProfile implements Serializable {
    /**
     * Gson matches each field by its SerializedName key, so renaming a Java field keeps the JSON
     * mapping; a key absent from the JSON leaves the field null.
     */
    @SerializedName("company")
    private String company;
    @SerializedName("position")
    private String position;
    @SerializedName("website")
    private String website;
    @SerializedName("contact_email")
    private String contactEmail;
    /**
     * The three social handles are kept as strings exactly as the JSON gives them, with no
     * parsing.
     */
    @SerializedName("twitter_social_handle")
    private String twitterSocialHandle;
    @SerializedName("facebook_social_handle")
    private String facebookSocialHandle;
    @SerializedName("linkedin_social_handle")
    private String linkedinSocialHandle;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWebsite() {
        return website;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getTwitterSocialHandle() {
        return twitterSocialHandle;
    }

    public String getFacebookSocialHandle() {
        return facebookSocialHandle;
    }

    public String getLinkedinSocialHandle() {
        return linkedinSocialHandle;
    }
}
