package com.sydato.android.registration

import android.content.Context
import com.sydato.android.R

/**
 * Addresses of the legal pages, on the app's own web host.
 */
fun getTermsOfServiceUrl(context: Context): String = legalUrl(context, "terms-of-service")

fun getPrivacyPolicyUrl(context: Context): String = legalUrl(context, "privacy-policy")

/**
 * The page where a user asks for their personal data to be erased.
 */
fun getRightToErasureUrl(context: Context): String = legalUrl(context, "right-to-erasure")

private fun legalUrl(context: Context, page: String): String =
    "https://" + context.getString(R.string.applink_host) + "/legal/" + page + "/"
