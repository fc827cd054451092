package com.sydato.android.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.User;

/**
 * The legacy sign-in answer: its data holds the session token and the signed-in user.
 */
public class LegacyUserSignInResponse {

    public static class Data {
        @SerializedName("jwt")
        private String jwt;

        @SerializedName("user")
        private User user;

        public String getJwt() {
            return jwt;
        }

        public User getUser() {
            return user;
        }
    }
}
