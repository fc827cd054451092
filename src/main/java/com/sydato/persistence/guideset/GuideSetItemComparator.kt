package com.sydato.persistence.guideset

import android.content.Context
import android.content.SharedPreferences

/**
 * Most recently opened guides first; guides never opened keep their relative order at the end.
 */
class GuideSetItemComparator(context: Context, private val openDates: SharedPreferences) : Comparator<GuideSetItem> {
    override fun compare(o1: GuideSetItem, o2: GuideSetItem): Int {
        val d1 = openDates.getLong(o1.guide.productIdentifier, 0L)
        val d2 = openDates.getLong(o2.guide.productIdentifier, 0L)
        return d2.compareTo(d1)
    }
}
