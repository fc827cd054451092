package com.sydato.android.attendance.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;

/**
 * The account a login link's token signs in: its user and a JWT for it.
 */
public class ValidateMagicLinkTokenResponse {
    @SerializedName("jwt")
    public String jwt;

    @SerializedName("user")
    public User user;
}
