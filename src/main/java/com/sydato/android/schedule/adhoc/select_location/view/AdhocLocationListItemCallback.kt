/*
 * Drives the adapter's diffing: a row's identity is its coordinates, and its content is its name
 * plus coordinates.
 */
package com.sydato.android.schedule.adhoc.select_location.view

import androidx.recyclerview.widget.DiffUtil
import com.sydato.android.schedule.adhoc.select_location.vm.AdhocLocation

object AdhocLocationListItemCallback : DiffUtil.ItemCallback<AdhocLocation>() {

    /**
     * Two locations that both have null lat and lng count as the same item.
     */
    override fun areItemsTheSame(oldItem: AdhocLocation, newItem: AdhocLocation): Boolean =
        oldItem.lat == newItem.lat && oldItem.lng == newItem.lng

    /**
     * The onClicked lambda is not compared, so a changed callback alone does not rebind the row.
     */
    override fun areContentsTheSame(oldItem: AdhocLocation, newItem: AdhocLocation): Boolean =
        oldItem.name == newItem.name && oldItem.lat == newItem.lat && oldItem.lng == newItem.lng

}
