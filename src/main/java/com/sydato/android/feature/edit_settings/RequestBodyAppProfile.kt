/*
 * Groups a user's company, position, website, contact email and three social handles as one
 * immutable value whose fields may all be null.
 */
package com.sydato.android.feature.edit_settings

data class RequestBodyAppProfile (
    private val company: String?,
    private val position: String?,
    private val website: String?,
    private val contact_email: String?,
    private val twitter_social_handle: String?,
    private val facebook_social_handle: String?,
    private val linkedin_social_handle: String?
)
