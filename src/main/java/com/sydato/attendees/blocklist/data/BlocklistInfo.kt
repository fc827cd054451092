/*
 * Holds one user's blacklist state (a ban flag, the entries they created and the entries naming
 * them) and answers user-id lookups over those lists.
 */
package com.sydato.attendees.blocklist.data

import com.sydato.models.BlocklistUser
import com.sydato.persistence.util.GlobalsUtil

data class BlocklistInfo(
    val isUserBanned: Boolean,
    val userBlockedOthers: MutableList<BlocklistUser>,
    val othersBlockedUser: MutableList<BlocklistUser>,
) {
    /**
     * Blocked users come first and the set drops duplicates, so blocked 5, 7 and blockers 7, 9
     * give [5, 7, 9].
     */
    fun getAllBlocklistUserIds(): List<Int> {
        val ids = mutableSetOf<Int>()
        ids.addAll(getListOfBlockedUserIds())
        ids.addAll(getListOfUserIdsBlockingCurrentUser())
        return ids.toList()
    }

    /**
     * Entries with a null user are skipped.
     */
    fun getListOfBlockedUserIds(): List<Int> {
        val blockedUserIds = mutableListOf<Int>()
        userBlockedOthers.forEach {
            it.user?.let { user ->
                blockedUserIds.add(user.userId)
            }
        }
        return blockedUserIds
    }

    fun getListOfUserIdsBlockingCurrentUser(): List<Int> {
        val userIds = mutableListOf<Int>()
        othersBlockedUser.forEach { userIds.add(it.requestorId) }
        return userIds
    }

    /**
     * Returns the blacklistId of the first matching entry, or -1 if none matches.
     */
    fun getUserBlacklistId(otherUserId: Int): Int {
        userBlockedOthers.forEach {
            it.user?.let { user ->
                if (user.userId == otherUserId) {
                    return it.blacklistId
                }
            }
        }
        return -1
    }

    fun ifBlockedByUser(otherUserId: Int): Boolean {
        othersBlockedUser.forEach {
            if (it.requestorId == otherUserId) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false whenever GlobalsUtil.CURRENT_USER is null; otherwise a ban makes every id
     * blocklisted.
     */
    fun isBlocklisted(otherUserId: Int): Boolean {
        GlobalsUtil.CURRENT_USER?.let {
            if (isCurrentUserBanned())  {
                return true
            } else if (getUserBlacklistId(otherUserId) != -1) {
                return true
            } else {
                return ifBlockedByUser(otherUserId)
            }
        }
        return false
    }

    fun isCurrentUserBanned(): Boolean {
        return isUserBanned
    }
}
