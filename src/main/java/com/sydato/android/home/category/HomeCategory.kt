package com.sydato.android.home.category

import com.google.gson.annotations.SerializedName

/** A category of the guides a space offers. */
data class HomeCategory(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
)
