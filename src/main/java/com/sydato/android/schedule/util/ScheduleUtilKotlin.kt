package com.sydato.android.schedule.util

import android.content.Context
import com.sydato.models.User
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.AdHocScheduleItemDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.util.GlobalsUtil
import java.util.Date

/**
 * Ad hoc items (the user's own sessions and meetings) held in the app database.
 */
object ScheduleUtilKotlin {

    /** The ad hoc item with this id in the guide, or null. */
    fun getAdHocScheduleItem(context: Context, guideId: Long, adhocId: Long): AdHocScheduleItem? =
        dao(context).queryBuilder()
            .where(AdHocScheduleItemDao.Properties.Id.eq(adhocId),
                AdHocScheduleItemDao.Properties.GuideId.eq(guideId.toInt()))
            .list().firstOrNull()

    /** The ad hoc item a meeting was built into (its builder id), or null. */
    fun getAdHocScheduleItemFromBuilderID(context: Context, guideId: Long, builderId: Long): AdHocScheduleItem? =
        dao(context).queryBuilder()
            .where(AdHocScheduleItemDao.Properties.BuilderId.eq(builderId),
                AdHocScheduleItemDao.Properties.GuideId.eq(guideId.toInt()))
            .list().firstOrNull()

    /** A reminder is offered for an ad hoc item only while it has not started. */
    fun shouldShowAdHocAlarm(context: Context, adhocId: Long, guideId: Long): Boolean =
        getAdHocScheduleItem(context, guideId, adhocId)?.startTime?.after(Date()) == true

    /**
     * The item's owner as a user: the stored owner fields, or the signed-in user when the item is
     * theirs and carries no owner name (items the user created on this device). Null without owner.
     */
    fun getAdHocScheduleItemOwner(context: Context, item: AdHocScheduleItem?): User? {
        val ownerId = item?.ownerId ?: return null
        val current = GlobalsUtil.CURRENT_USER
        if (item.ownerFirstName == null && current != null && current.id.toLong() == ownerId) {
            return current
        }
        return User().apply {
            id = ownerId.toInt()
            legacyUserId = item.ownerLegacyId
            firstName = item.ownerFirstName
            lastName = item.ownerLastName
            avatar = item.ownerAvatarUrl
        }
    }

    private fun dao(context: Context): AdHocScheduleItemDao =
        GuidebookDatabase(context).newAppSession().adHocScheduleItemDao
}
