package com.sydato.attendees.data

import com.sydato.models.Invitation

/** Whether the user [userId] sent this invitation (is its inviter). */
fun Invitation.isInviteSent(userId: Int): Boolean = inviter?.id == userId
