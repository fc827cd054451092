/*
 * One page of account ids, with a nullable cursor string for the next page.
 */
package com.sydato.attendees.repo

data class PagedAccountIds(
    val next: String?,
    val accountIds: List<Int>
)
