package com.sydato.android.attendance.model;

import com.google.gson.annotations.SerializedName;

/**
 * The email to look up on a guide's invite list.
 */
public class ValidateEmailBody {
    @SerializedName("email")
    public final String email;

    public ValidateEmailBody(String email) {
        this.email = email;
    }
}
