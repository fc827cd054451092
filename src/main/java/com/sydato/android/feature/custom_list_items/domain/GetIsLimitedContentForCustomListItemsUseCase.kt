package com.sydato.android.feature.custom_list_items.domain

import android.annotation.SuppressLint
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetIsLimitedContentForCustomListItemsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager
) {

    /**
     * Returns the negation of the custom list gated-feature check for the given category in the
     * given guide, using the logged-in attendee's id (or an empty string) as the user key.
     */
    @SuppressLint("Range")
    suspend operator fun invoke(category: String?, guideId: Long): Boolean = withContext(ioDispatcher) {
        // An attendeeId of -1 means no attendee, so it falls back to the same key as a logged-out
        // user.
        val username = if (currentUserManager.isLoggedIn && RegisterUserManager.get().attendeeId != -1L) {
            RegisterUserManager.get().attendeeId.toString()
        } else {
            ""
        }

        // Reads per-guide gated-feature data, so it runs on the IO dispatcher. True means custom
        // lists are not gated for this user key and category.
        !Persistence.GATED_FEATURE_PERSISTENCE
            .get(guideId)
            .isGatedFeature(
                username,
                category,
                GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST
            )
    }
}
