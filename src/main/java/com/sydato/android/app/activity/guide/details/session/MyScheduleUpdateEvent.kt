package com.sydato.android.app.activity.guide.details.session

/**
 * The user's My Schedule may have changed (e.g. another user signed in); screens showing it
 * reload.
 */
class MyScheduleUpdateEvent
