package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sign-in account linked to a user; provider names the identity provider ("guidebook" for
 * email and password).
 */
public class UserAccount implements Serializable {
    @SerializedName("provider")
    private String provider;

    public String getProvider() {
        return provider;
    }
}
