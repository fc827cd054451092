package com.sydato.android.admin.guideinvite.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a rejected invite; the code maps to GuideInviteError.
 */
data class GuideInviteErrorResponse(@field:SerializedName("error_code") val errorCode: Int)
