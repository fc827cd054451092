package com.sydato.attendees.blocklist.data

import com.sydato.attendees.blocklist.domain.GetOthersBlockedUserUseCase
import com.sydato.attendees.blocklist.domain.GetUserBlockedOthersUseCase
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The users the current user blocked or is blocked by in the current guide, for hiding their
 * content.
 */
@Singleton
class BlocklistRepository @Inject constructor(
    private val getUserBlockedOthersUseCase: GetUserBlockedOthersUseCase,
    private val getOthersBlockedUserUseCase: GetOthersBlockedUserUseCase,
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager,
) {
    /**
     * Both lists of the current guide's block-list for the signed-in user; null with no user or
     * guide, or when the server does not answer.
     */
    suspend fun getBlocklistInfo(): BlocklistInfo? {
        val userId = currentUserManager.currentUserId ?: return null
        val guideId = currentGuideManager.currentGuideIdAsLong() ?: return null
        val userBlockedOthers = getUserBlockedOthersUseCase(guideId, userId) ?: return null
        val othersBlockedUser = getOthersBlockedUserUseCase(guideId, userId) ?: return null
        return BlocklistInfo(false, userBlockedOthers.toMutableList(), othersBlockedUser.toMutableList())
    }

    /** The ids of the users blocked either way (empty when unknown). */
    suspend fun getBlocklist(): List<Int> = getBlocklistInfo()?.getAllBlocklistUserIds().orEmpty()
}
