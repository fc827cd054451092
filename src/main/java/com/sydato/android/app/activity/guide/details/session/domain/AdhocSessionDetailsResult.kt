/*
 * Result of loading ad hoc session details: either Deleted, or Success carrying the details.
 */
package com.sydato.android.app.activity.guide.details.session.domain

sealed class AdhocSessionDetailsResult {

    data object Deleted : AdhocSessionDetailsResult()

    data class Success(
        val adhocSessionDetails: AdhocSessionDetails
    ) : AdhocSessionDetailsResult()
}
