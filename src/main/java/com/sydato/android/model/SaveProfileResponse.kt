package com.sydato.android.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

/**
 * Answer to a profile save: the user as the server now holds it.
 */
data class SaveProfileResponse(
    @SerializedName("current_user")
    val currentUser: User? = null
)
