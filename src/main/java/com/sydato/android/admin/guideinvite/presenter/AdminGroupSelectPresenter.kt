/*
 * Lets a user search groups and pick a set of them for a guide invite. getGroups loads groups from
 * the API into masterList, and applyQuery shows the view the groups whose names match the last
 * query and that are not yet selected. Selecting a group moves it into selectedGroups and onto a
 * chip; closing a chip moves it back into the results. hasUnsavedChanges compares selectedGroups
 * with initalList to enable or disable the save button. view is lateinit, so it must be assigned
 * before any method that reaches it.
 */
package com.sydato.android.admin.guideinvite.presenter

import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.util.GuideInviteApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdminGroupSelectPresenter(
    val api: GuideInviteApi
) {
    lateinit var view: View
    /**
     * Holds the selection as it was on entry; loadInitalGroups only appends to it, and nothing
     * here clears it.
     */
    val initalList = mutableListOf<AdminInviteGroup>()
    val selectedGroups = mutableListOf<AdminInviteGroup>()
    /**
     * Stays false until the first getGroups callback, failed or not, so the search empty state is
     * not shown while groups are still loading.
     */
    var initialRequestIsComplete = false

    var masterList = mutableListOf<AdminInviteGroup>()
    var previousQuery = ""

    /**
     * Adds only groups not already present (by equals), so pre-selected groups from loadViewGroups
     * are not doubled when the fetch returns them too.
     */
    private fun addGroupsToMasterList(groups: List<AdminInviteGroup>) {
        groups.forEach {
            if (!masterList.contains(it)) {
                masterList.add(it)
            }
        }

        applyQuery(previousQuery)
    }

    private fun isMatch(item: AdminInviteGroup, query: String): Boolean {
        return item.name.contains(query, ignoreCase = true)
    }

    private fun isNotSelected(item: AdminInviteGroup): Boolean {
        return !selectedGroups.contains(item)
    }

    fun applyQuery(query: String) {
        previousQuery = query
        val filteredList = masterList.filter { isMatch(it, query) && isNotSelected(it) }.toMutableList()
        // Orders by where the query first occurs in the name: query "art" puts "Art club" (index
        // 0) before "Smart team" (index 2); an empty query gives every item index 0, and the
        // stable sort keeps master order.
        filteredList.sortBy { it.name.indexOf(query, ignoreCase = true) }
        view.setAdapterItems(filteredList)

        if (filteredList.size == 0 && initialRequestIsComplete) {
            view.setSearchEmptyStateVisibility(true)
        } else {
            view.setSearchEmptyStateVisibility(false)
        }
    }

    /**
     * A removed group is no longer excluded by isNotSelected, so it reappears in the results under
     * the current query.
     */
    fun chipClosed(item: AdminInviteGroup) {
        selectedGroups.remove(item)
        applyQuery(previousQuery)
        setSaveButtonEnabledOnChanges()

        if (selectedGroups.size == 0) view.setChipGroupVisibility(false)
    }

    fun getGroups(guideId: Int) {
        val call = api.getGroups(guideId)
        call.enqueue(object : Callback<List<AdminInviteGroup>> {
            override fun onFailure(call: Call<List<AdminInviteGroup>>, t: Throwable) {
                initialRequestIsComplete = true
                view.hideProgressOverlay()
                view.showUnknownError()
            }

            override fun onResponse(call: Call<List<AdminInviteGroup>>, response: Response<List<AdminInviteGroup>>) {
                initialRequestIsComplete = true
                view.hideProgressOverlay()

                when {
                    response.isSuccessful -> {
                        if (response.body() != null) {
                            when {
                                // A successful but empty list shows the no-groups state; a null
                                // body only hides the overlay.
                                response.body()!!.isEmpty() -> view.setNoAvailableGroupsState()

                                else -> {
                                    addGroupsToMasterList(response.body()!!)
                                    applyQuery(previousQuery)
                                }
                            }
                        }
                    }

                    else -> view.showUnknownError()
                }
            }

        })

        view.showProgressOverlay()
    }

    fun groupSelectedFromList(item: AdminInviteGroup) {
        // Repeat selections are ignored, so each group gets one chip.
        if (!selectedGroups.contains(item)) {
            selectedGroups.add(item)
            applyQuery(previousQuery)
            setSaveButtonEnabledOnChanges()

            view.addItemToChipGroup(item)
            view.setChipGroupVisibility(true)
        }
    }

    /**
     * Order-insensitive comparison: initial [A, B] against selected [B, A] gives false, against
     * [A, C] or [A] gives true.
     */
    fun hasUnsavedChanges(): Boolean {
        if (selectedGroups.size != initalList.size) {
            return true
        }

        selectedGroups.forEach {
            if (!initalList.contains(it)) {
                return true
            }
        }

        return false
    }

    fun loadInitalGroups(initalGroups: List<AdminInviteGroup>) {
        initalList.addAll(initalGroups)
    }

    /**
     * Pre-selected groups go into both lists, so they stay out of the results while selected yet
     * return to them when their chip is closed.
     */
    fun loadViewGroups(preSelectedGroups: List<AdminInviteGroup>) {
        if (preSelectedGroups.isNotEmpty()) {
            selectedGroups.addAll(preSelectedGroups)
            addGroupsToMasterList(preSelectedGroups)
            selectedGroups.forEach { view.addItemToChipGroup(it) }
            view.setChipGroupVisibility(true)
            setSaveButtonEnabledOnChanges()
        }
    }

    fun setSaveButtonEnabledOnChanges() {
        when {
            hasUnsavedChanges() -> view.setSaveChangesButton(true)
            else -> view.setSaveChangesButton(false)
        }
    }

    interface View {
        fun setAdapterItems(items: List<AdminInviteGroup>)
        fun setSearchEmptyStateVisibility(isVisible: Boolean)
        fun setNoAvailableGroupsState()
        fun setChipGroupVisibility(isVisible: Boolean)
        fun addItemToChipGroup(item: AdminInviteGroup)
        fun showProgressOverlay()
        fun hideProgressOverlay()
        fun setSaveChangesButton(isEnabled: Boolean)
        fun showUnknownError()
    }
}
