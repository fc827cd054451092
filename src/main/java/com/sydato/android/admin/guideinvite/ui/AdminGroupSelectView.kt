/*
 * Runs the group-selection screen for a guide invite by forwarding list taps, chip closes, search
 * queries and the save click to AdminGroupSelectPresenter, which calls back through its View
 * methods to update the list, chips, empty states, progress overlay and save button. The presenter
 * is wired to this view at construction, and onCreate must then be called with a guide id to fetch
 * the groups. ActivityObserver keeps two selections, initial and current, across recreation: both
 * come from the launching intent on first creation and from the saved bundle afterwards. The view
 * assumes its context is an ObservableActivity, and the save button's handler also assumes an
 * AdminGroupSelectActivity.
 */
package com.sydato.android.admin.guideinvite.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.chip.Chip
import com.sydato.android.R
import com.sydato.android.admin.guideinvite.activity.AdminGroupSelectActivity
import com.sydato.android.admin.guideinvite.adapter.AdminGroupSelectAdapter
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.presenter.AdminGroupSelectPresenter
import com.sydato.android.admin.guideinvite.util.GuideInviteApi
import com.sydato.android.databinding.ViewAdminGroupSelectBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.search.ComponentSearchView
import com.sydato.ui.component.search.SearchViewPresenter

@StabilityInferred(parameters = 0)
class AdminGroupSelectView(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context,attrs), AdminGroupSelectPresenter.View,
    AdminGroupSelectAdapter.GroupSelectedListener, SearchViewPresenter.SearchListener {

    private val binding: ViewAdminGroupSelectBinding = ViewAdminGroupSelectBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = AdminGroupSelectAdapter(this)
    /**
     * The presenter gets its own API instance; the init block sets this view as its callback
     * target before any presenter call can be made.
     */
    private val presenter: AdminGroupSelectPresenter = AdminGroupSelectPresenter(RetrofitProvider.newBuilderApi(GuideInviteApi::class.java))

    init {
        presenter.view = this
    }

    class ActivityObserver(private val context: Context, private val presenter: AdminGroupSelectPresenter) : ActivityDelegate.Observer() {

        /**
         * Null entries, or entries of any other Parcelable type, are skipped. A missing array
         * yields an empty list rather than null.
         */
        private fun toAdminInviteGroupList(array: Array<Parcelable?>?): List<AdminInviteGroup>{
            val valueList = mutableListOf<AdminInviteGroup>()
            array?.forEach {
               if(it is AdminInviteGroup) {
                   valueList.add(it)
               }
            }
            return valueList
        }

        override fun onPostCreate(savedInstanceState: Bundle?) {
            super.onPostCreate(savedInstanceState)
            // After recreation, initial and current are restored separately so unsaved edits
            // survive. On a fresh launch both come from the same intent extra, so there is nothing
            // to save yet.
            if (savedInstanceState != null) {
                val initialGroups = toAdminInviteGroupList(savedInstanceState.getParcelableArray("INITIAL_GROUP_SELECTION"))
                presenter.loadInitalGroups(initialGroups)
                val currentGroups = toAdminInviteGroupList(savedInstanceState.getParcelableArray("CURRENT_GROUP_SELECTION"))
                presenter.loadViewGroups(currentGroups)
            } else {
                // Throws ClassCastException if the context is not an Activity.
                val intent = (context as Activity).intent
                val initialGroups = toAdminInviteGroupList(intent.getParcelableArrayExtra("INITIAL_GROUP_SELECTION"))
                presenter.loadInitalGroups(initialGroups)
                presenter.loadViewGroups(initialGroups)
            }
        }

        /**
         * Uses the same two keys that onPostCreate reads, storing the presenter's initalList and
         * selectedGroups.
         */
        override fun onSaveInstanceState(savedInstanceState: Bundle) {
            super.onSaveInstanceState(savedInstanceState)
            savedInstanceState.putParcelableArray(
                "INITIAL_GROUP_SELECTION",
                presenter.initalList.toTypedArray()
            )
            savedInstanceState.putParcelableArray(
                "CURRENT_GROUP_SELECTION",
                presenter.selectedGroups.toTypedArray()
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (context as ObservableActivity).activityObservable.register(ActivityObserver(context, presenter))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The search field stays hidden until something outside this view shows it. With a
        // one-character minimum and no debounce, every keystroke reaches onQueryChanged
        // immediately.
        binding.searchView.visibility = INVISIBLE
        binding.searchView.setMinCharacters(1)
        binding.searchView.setDebounceMillis(0)
        binding.searchView.addSearchListener(this)
        setChipGroupVisibility(false)
        // The lambda reads selectedGroups when the button is clicked, not when inflation finishes,
        // so the latest selection is returned.
        val selectedGroups = { presenter.selectedGroups}
        binding.saveChangesButton.setOnClickListener{ (context as AdminGroupSelectActivity).finishWithResult(selectedGroups.invoke()) }
        presenter.setSaveButtonEnabledOnChanges()
        binding.emptyState.visibility = GONE;
    }

    /**
     * Expected to be called by the host activity; this view never triggers the fetch itself.
     */
    fun onCreate(guideId: Int){
        presenter.getGroups(guideId)
    }

    override fun onQueryChanged(newQuery: String) {
        presenter.applyQuery(newQuery)
        // Scrolling waits 300 ms instead of running immediately, so it happens after the filtered
        // items are in place.
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(0)
        }, 300)
    }

    override fun onQuerySubmitted(newQuery: String) {
        onQueryChanged(newQuery)
    }

    override fun showUnknownError() {
        binding.snackbar.showText(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
    }

    override fun setSearchEmptyStateVisibility(isVisible: Boolean){
        if(isVisible){
            binding.searchEmptyState.visibility = View.VISIBLE
        }else{
            binding.searchEmptyState.visibility = View.GONE
        }

    }

    override fun setNoAvailableGroupsState(){
        binding.groupsContainer.visibility = View.GONE
        binding.emptyState.visibility = View.VISIBLE
    }

    override fun setAdapterItems(items: List<AdminInviteGroup>) {
        adapter.setItems(items)
    }

    override fun setSaveChangesButton(isEnabled: Boolean){
        // A disabled button stays visible at 60% opacity but ignores clicks.
        binding.saveChangesButton.alpha = if(isEnabled) 1f else 0.6f
        binding.saveChangesButton.isClickable = isEnabled
    }

    override fun addItemToChipGroup(item: AdminInviteGroup) {
        val chip = LayoutInflater.from(context).inflate(R.layout.chip,null,false) as Chip
        chip.text = item.name
        chip.closeIcon
        chip.isCloseIconVisible = true
        // The chip is removed from the group at once, and the presenter is then told, so the chips
        // and the presenter's selection stay in step.
        chip.setOnCloseIconClickListener { binding.chipGroup.removeView(chip); presenter.chipClosed(item) }
        binding.chipGroup.addView(chip)
    }

    override fun setChipGroupVisibility(isVisible: Boolean) {
        binding.selectedContainer.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun showProgressOverlay() {
        binding.loadingOverlay.visibility = VISIBLE
    }

    override fun hideProgressOverlay() {
        binding.loadingOverlay.hide()
    }

    override fun groupSelected(item: AdminInviteGroup) {
        presenter.groupSelectedFromList(item)
    }

    val searchView: ComponentSearchView
        get() {
            return binding.searchView
        }
    
    val toolbar: Toolbar
        get() {
            return binding.toolbar
        }

    fun hasUnsavedChanges(): Boolean{
        return presenter.hasUnsavedChanges()
    }

    /**
     * Clearing is the same as typing an empty query, and it also scrolls back to the top.
     */
    override fun onClear() {
        onQueryChanged("")
    }

    /**
     * Back hides the search field again and resets the query through onClear.
     */
    override fun onBack() {
        binding.searchView.visibility = INVISIBLE
        onClear()
    }
}
