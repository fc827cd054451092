package com.sydato.util.eventbus

/**
 * Posted on the default EventBus after the signed-in user changed (sign-in, sign-out, profile
 * update).
 */
class CurrentUserUpdatedEvent
