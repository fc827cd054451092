/*
 * Reports whether the current user has any guides that require login. It switches to the main
 * dispatcher and asks the shared GuideAccessManager instance.
 */
package com.sydato.android.feature.edit_settings.domain

import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.common.di.MainDispatcher
import com.sydato.persistence.domain.CurrentUserManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import javax.inject.Inject

class DoesUserHaveGuidesThatRequireLoginUseCase @Inject constructor(
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    val currentUserManager: CurrentUserManager
){
    suspend operator fun invoke(): Boolean = withContext(mainDispatcher) {
        // Requires a current user to be set: the !! throws NullPointerException if currentUser is
        // null.
        return@withContext GuideAccessManager.get().userHasLoginRequiredGuides(currentUserManager.currentUser!!)
    }
}
