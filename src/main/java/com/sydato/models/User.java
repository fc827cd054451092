/*
 * Holds a user account as the API sends it, with Gson filling the fields by their JSON names and
 * plain getters and setters around them. It is Serializable so a whole user can go into
 * Serializable or Parcel payloads, as Posting does for a card's author. There are two ways to
 * build a name: getName() joins the raw names here, while getName(Context) passes them to
 * UserUtil.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user account as the API returns it (Gson fills the fields by their JSON names).
 */
public class User implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("legacy_user_id")
    private String legacyUserId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gender")
    private String gender;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("app_profile")
    private AppProfile appProfile;
    /**
     * Starts as an empty list, so a user made by a constructor, or parsed from JSON that has no
     * user_accounts, returns an empty list rather than null.
     */
    @SerializedName("user_accounts")
    private List<UserAccount> userAccountList = new ArrayList<>();

    public User() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLegacyUserId() {
        return legacyUserId;
    }

    public void setLegacyUserId(String legacyUserId) {
        this.legacyUserId = legacyUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * "first last", leaving out a missing part.
     */
    public String getName() {
        // Example: first "Ann" and last null gives "Ann"; first null and last "Lee" gives "Lee";
        // both set gives "Ann Lee"; both null gives an empty string, never null.
        StringBuilder name = new StringBuilder();
        if (firstName != null) {
            name.append(firstName);
        }
        if (lastName != null) {
            // The space is added only when something was appended before it, so a lone last name
            // gets no leading space. An empty first name also counts as no first name here.
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName);
        }
        return name.toString();
    }

    /**
     * The name to show, as UserUtil builds it from the first and last names.
     */
    public String getName(android.content.Context context) {
        return com.sydato.models.util.UserUtil.getName(context, firstName, lastName);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public AppProfile getAppProfile() {
        return appProfile;
    }

    public void setAppProfile(AppProfile appProfile) {
        this.appProfile = appProfile;
    }

    public List<UserAccount> getUserAccountList() {
        return userAccountList;
    }
}
