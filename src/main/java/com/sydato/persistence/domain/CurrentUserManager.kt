package com.sydato.persistence.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles all functions related to the current login state of the app. Centralizes all user-login
 * logic and guarantees consistency.
 */
@Singleton
class CurrentUserManager @Inject constructor(){

    /**
     * Seeded from GlobalsUtil.CURRENT_USER at construction. Later changes arrive only through
     * CurrentUserUpdatedEvent.
     */
    private val _currentUserFlow = MutableStateFlow<User?>(GlobalsUtil.CURRENT_USER)
    val currentUserFlow = _currentUserFlow.asStateFlow()

    /**
     * The global user itself, also where it was set without a CurrentUserUpdatedEvent (the flow
     * follows the events only).
     */
    val currentUser: User?
        get() = GlobalsUtil.CURRENT_USER

    val currentUserId: Int?
        get() = currentUser?.id

    val currentUserIdAsLong: Long?
        get() = currentUser?.id?.toLong()


    val isLoggedIn: Boolean
        get() = currentUserFlow.value != null

    /** The signed-in user, whose sign-in lists like the attendees require; null when signed out. */
    val currentLogin: User?
        get() = currentUser

    /**
     * The singleton stays subscribed to the default EventBus for its lifetime.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Helper function that can be used to check if this is the current logged in user.
     *
     * @param userId the other userID to check against
     * @return true if this is the current user, false otherwise
     */
    fun isCurrentUser(userId: Int): Boolean = currentUser.let { it != null && userId == it.id }

    /**
     * Runs on the main thread. It rereads the global user rather than taking it from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent){
        _currentUserFlow.value = GlobalsUtil.CURRENT_USER
    }
}
