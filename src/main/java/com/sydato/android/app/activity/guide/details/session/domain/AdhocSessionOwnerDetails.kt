/*
 * Models a session owner as either a full profile, with an id, a legacy user id, names and an
 * optional avatar URL, position and company, or as the data-less LoggedOutOwner case.
 */
package com.sydato.android.app.activity.guide.details.session.domain

sealed class AdhocSessionOwnerDetails {

    data class Owner(
        val ownerId: Long,
        val legacyUserId: String,
        val lastName: String,
        val firstName: String,
        val avatarUrl: String?,
        val position: String?,
        val company: String?
    ) : AdhocSessionOwnerDetails()

    data object LoggedOutOwner : AdhocSessionOwnerDetails()
}
