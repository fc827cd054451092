/*
 * Builds a User from the guest fields denormalized onto a MeetingInvitation.
 */
package com.sydato.android.schedule.adhoc.util

import com.sydato.models.AppProfile
import com.sydato.models.User
import com.sydato.persistence.MeetingInvitation

fun MeetingInvitation.toUser(): User {
    return User().also { user ->
        user.id = guestId.toInt()
        user.avatar = guestAvatarUrl
        user.firstName = guestFirstName
        user.lastName = guestLastName

        // A fresh AppProfile is assigned before its fields are set, so the user's profile holds
        // only the guest's company and position.
        user.appProfile = AppProfile()
        user.appProfile.company = guestCompany
        user.appProfile.position = guestPosition

        user.legacyUserId = guestIdLegacy
    }
}
