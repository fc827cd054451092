/*
 * Holds a process-wide master guide set and a cache of per-space filtered sets in companion
 * statics, while each instance keeps a list of GuideSetItem wrappers around Guide objects.
 * initialize must run before get or forSpace; later calls to it return early, and reInitialize
 * replaces the master and empties the cache. Instance reads and writes synchronize on the
 * instance. add re-sorts the list with a comparator built from the open-date preferences, and a
 * notified remove posts a GuideSetUpdated.Removed event.
 */
package com.sydato.persistence.guideset

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.events.GuideSetUpdated
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideDownloading
import com.sydato.persistence.migration.GuideSetProvider

open class GuideSet internal constructor(context: Context, protected val sessionState: BaseSessionState) : GuideSetProvider {

    companion object {
        /**
         * All three holders are lateinit, so get, forSpace or reInitialize before initialize throw
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak") private lateinit var MASTER: MasterGuideSet
        private lateinit var APPLICATION: Application
        private lateinit var FILTERED_SETS: MutableMap<String, FilteredGuideSet>

        @JvmStatic
        @SuppressWarnings("unused")
        fun get(): MasterGuideSet {
            return MASTER
        }

        @JvmStatic
        @SuppressWarnings("unused")
        fun initialize(context: Context, sessionState: BaseSessionState?, eventReminderReceiver: Class<out BroadcastReceiver>?) {
            // Already initialized? Skip this
            if (::APPLICATION.isInitialized && ::MASTER.isInitialized && ::FILTERED_SETS.isInitialized) {
                return
            }

            // The statics keep the application context rather than the passed one, so they never
            // hold a shorter-lived context.
            APPLICATION = context.applicationContext as Application
            MASTER = MasterGuideSet(APPLICATION, sessionState, eventReminderReceiver)
            MASTER.updateAlarms() // Recreate the upcoming event alarms
            FILTERED_SETS = HashMap()
        }

        @JvmStatic
        fun reInitialize(context: Context, sessionState: BaseSessionState?, eventReminderReceiver: Class<out BroadcastReceiver>?) {
            // Requires a prior initialize(); reading each holder fails fast otherwise
            APPLICATION
            MASTER
            FILTERED_SETS

            // Unlike initialize this always rebuilds. FilteredGuideSet objects that callers got
            // earlier from forSpace keep their reference to the previous master.
            MASTER = MasterGuideSet(APPLICATION, sessionState, eventReminderReceiver)
            MASTER.updateAlarms() // Recreate the upcoming event alarms
            FILTERED_SETS = HashMap()
        }

        @JvmStatic
        fun forSpace(spaceUid: String): GuideSet? {
            // Filtered sets are created lazily, one per space uid, and the same instance is
            // returned on later calls until reInitialize empties the cache.
            if (!FILTERED_SETS.containsKey(spaceUid)) {
                FILTERED_SETS[spaceUid] = FilteredGuideSet(APPLICATION, MASTER.sessionState, spaceUid, MASTER)
            }

            return FILTERED_SETS[spaceUid]
        }
    }

    /**
     * Re-sorted with itemComparator on every add, so index-based access follows the comparator's
     * order.
     */
    protected val guideSetItems: MutableList<GuideSetItem> = mutableListOf()
    private val downloadDates: SharedPreferences = GuideUtil.getOpenDateSharedPreferences(context)
    private val itemComparator: GuideSetItemComparator = GuideSetItemComparator(context, downloadDates)

    /**
     * Always notifies; subclasses can call the two-argument form to remove silently.
     */
    protected fun remove(productIdentifier: String?) {
        remove(productIdentifier, true)
    }

    @Synchronized protected open fun add(guide: Guide) {
        guideSetItems.add(GuideSetItem(guide))
        sortGuides()
    }

    @Synchronized protected open fun remove(productIdentifier: String?, notify: Boolean) {
        // Null and empty identifiers both become "", so a null request removes an item whose
        // product identifier is null or empty. The break means only the first match in sorted
        // order is removed.
        val nonNullIdentifier: String = if (TextUtils.isEmpty(productIdentifier)) "" else productIdentifier!!
        val iterator: MutableIterator<GuideSetItem> = guideSetItems.iterator()

        while (iterator.hasNext()) {
            val item: GuideSetItem = iterator.next()
            val itemNonNullIdentifier: String = if (TextUtils.isEmpty(item.guide.productIdentifier)) "" else item.guide.productIdentifier

            if (nonNullIdentifier == itemNonNullIdentifier) {
                iterator.remove()
                if (notify) {
                    GuideSetUpdated.Removed(nonNullIdentifier).post()
                }
                break
            }
        }
    }

    @Synchronized fun size(): Int {
        return guideSetItems.size
    }

    @Synchronized operator fun get(i: Int): Guide? {
        return if (i >= 0 && i < guideSetItems.size) {
            // Out-of-range indexes, including negative ones, return null instead of throwing.
            guideSetItems.map { it.guide }[i]
        } else {
            null
        }
    }

    @Synchronized override operator fun get(productIdentifier: String?): Guide? {
        if (productIdentifier == null) {
            return null
        }

        return guideSetItems
            .map { it.guide } // Convert list of GuideSetItems to list of Guides
            .firstOrNull() { it.productIdentifier == productIdentifier } // Get the first guide matching the productId
    }

    @Synchronized fun getDownloadedWithId(guideId: Int): Guide? {
        // -1 means no id and matches nothing. Otherwise the number is compared as text with the
        // summary id: 42 matches a summary id of "42".
        if (guideId == -1) {
            return null
        }

        return guideSetItems
            .map { it.guide } // Convert list of GuideSetItems to list of Guides
            .filter { it !is GuideDownloading } // Filter out GuideDownloading items
            .firstOrNull { it.getSummary().id == guideId.toString() } // Get the first guide matching the guide id
    }

    @Synchronized operator fun contains(guideId: Int): Boolean {
        // Unlike getDownloadedWithId, this compares guideId directly and also counts
        // GuideDownloading entries.
        return guideSetItems.firstOrNull() { it.guide.guideId == guideId } != null
    }
    
    protected open fun sortGuides() {
        // Not synchronized itself; add calls it while already holding the instance lock.
        guideSetItems.sortWith(itemComparator)
    }

    @Synchronized fun isGuideDownloading(productIdentifier: String?): Boolean {
        if (TextUtils.isEmpty(productIdentifier)) {
            return false
        }

        val guide = get(productIdentifier)

        return guide != null && guide is GuideDownloading
    }

    @Synchronized fun getGuides(): List<Guide> {
        // map builds a new list, so the caller's copy does not change when items are later added
        // or removed.
        return guideSetItems.map { it.guide }
    }
}
