/*
 * Serializable guest record that can build a single role line.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.model

import android.text.TextUtils
import java.io.Serializable

data class AdhocGuest(
    val id: Long,
    val firstName: String,
    val lastName: String?,
    val avatarUrl: String?,
    val company: String?,
    val position: String?,
) : Serializable {
    /**
     * Joins a non-empty position, then a non-empty company, with ", ", as in "Lead, Ops". Returns
     * null when both are null or empty.
     */
    fun getCompanyPosition(): String? {
        val companyList = mutableListOf<String?>()

        if (!position.isNullOrEmpty())
            companyList.add(position)

        if (!company.isNullOrEmpty())
            companyList.add(company)

        return if (companyList.isNotEmpty())
            TextUtils.join(", ", companyList)
        else null
    }

}
